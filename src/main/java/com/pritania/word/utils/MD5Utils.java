/*
 * Hashes the UTF-8 bytes of text with MD5 and writes the 16-byte digest as 32 lower-case hex
 * digits; getMd5 forwards to getMD5, so both give the same string.
 */
package com.pritania.word.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of UTF-8 text as 32 lower-case hex digits.
 */
public class MD5Utils {

    public static String getMD5(String text) {
        try {
            // String.valueOf turns a null text into "null", which is then hashed instead of
            // throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // Each byte gives two digits, high nibble first; the 0xF masks drop sign
                // extension, so byte -1 becomes "ff".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The request signature; same digest as getMD5. */
    public static String getMd5(String text) {
        return getMD5(text);
    }
}
