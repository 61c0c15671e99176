package com.pritania.word.bean;

/**
 * Reply of the SMS code call.
 */
public class SmsCodeEntity {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
