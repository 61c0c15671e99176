/*
 * Holds the text fields of one social login account: the two tokens, openid and unionid, and
 * profile values such as nice_name, sex and headimgurl. Every field has a plain getter and setter
 * with no check, so any of them may be null or empty. Being Serializable, the whole record can be
 * placed in an Intent or Bundle.
 */
package com.pritania.word.bean;

import java.io.Serializable;

/**
 * Account data returned by a social login.
 */
public class SocialInfo implements Serializable {

    /**
     * Both tokens are kept as plain strings and travel wherever the object is serialized or
     * passed.
     */
    private String accessToken;
    private String headimgurl;
    private String nice_name;
    private String openid;
    private String refreshToken;
    private String sex;
    /**
     * Free text; nothing here limits it to known values.
     */
    private String type;
    private String unionid;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNice_name() {
        return nice_name;
    }

    public void setNice_name(String nice_name) {
        this.nice_name = nice_name;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
