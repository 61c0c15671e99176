package com.pritania.word.bean;

/**
 * Reply of the share log and app log calls.
 */
public class FuncSharelogEntity {

    private int code;
    private FuncSharelogData data;

    public int getCode() {
        return code;
    }

    public FuncSharelogData getData() {
        return data;
    }

    public static class FuncSharelogData {

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
