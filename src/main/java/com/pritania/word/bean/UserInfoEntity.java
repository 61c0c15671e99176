/*
 * Wraps an int code, a message and the UserInfo record, which may be null if nothing filled it.
 */
package com.pritania.word.bean;

/**
 * Reply of the user info call.
 */
public class UserInfoEntity {

    private int code;
    private String message;
    private UserInfo data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserInfo getData() {
        return data;
    }
}
