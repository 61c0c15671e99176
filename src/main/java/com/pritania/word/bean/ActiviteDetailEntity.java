package com.pritania.word.bean;

/**
 * Reply of the activity detail call.
 */
public class ActiviteDetailEntity {

    private int code;
    private ActiveEventDetailInfo data;

    public int getCode() {
        return code;
    }

    public ActiveEventDetailInfo getData() {
        return data;
    }
}
