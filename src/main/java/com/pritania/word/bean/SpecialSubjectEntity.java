package com.pritania.word.bean;

/**
 * Reply of the subject detail call.
 */
public class SpecialSubjectEntity {

    private int code;
    private Subject data;

    public int getCode() {
        return code;
    }

    public Subject getData() {
        return data;
    }
}
