/*
 * Issues and verifies HS256-signed JSON Web Tokens. Both methods take the key as a string, so a
 * token from createJWT only parses with the same key it was signed with.
 */
package com.pritania.word.utils;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;

public class JwtUtil {
    public static String createJWT(String id, String jwtKey, Claims claims, long nowMillis) {
        // 构建并返回一个字符串
        JwtBuilder builder = Jwts.builder()
                .setClaims(claims)
                .setId(id)	// 唯一的ID
                .setIssuedAt(new Date(nowMillis))	// jwt的签发时间
                .setExpiration(new Date(nowMillis + 20000))
                .signWith(SignatureAlgorithm.HS256, jwtKey.getBytes()); // 设置签名使用的签名算法和签名使用的秘钥
        return builder.compact();
    }

    // 验证
    public static Claims parseJWT(String jwtKey, String jsonWebToken) {
        Claims claims = Jwts.parser()
                .setSigningKey(jwtKey.getBytes())
                .parseClaimsJws(jsonWebToken).getBody();
        return claims;
    }
}
