package com.pritania.word.bean;

/**
 * Code of any reply, read before the reply is handed on.
 */
public class BaseNetBean {

    private int code;

    public int getCode() {
        return code;
    }
}
