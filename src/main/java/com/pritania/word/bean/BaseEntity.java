package com.pritania.word.bean;

/**
 * Plain reply with only a code and a message.
 */
public class BaseEntity {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
