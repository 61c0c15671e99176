/*
 * Wraps an int code, a message and a CreateWecatOrderEntity record, which may be null if nothing
 * filled it.
 */
package com.pritania.word.bean;

/**
 * Reply of the WeChat pay order call.
 */
public class WecatOrderDataEntity {

    private int code;
    private String message;
    private CreateWecatOrderEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public CreateWecatOrderEntity getData() {
        return data;
    }
}
