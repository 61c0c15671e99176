package com.pritania.word.bean;

/**
 * Reply of the order pay result call, with the result page url.
 */
public class OrderQueryDataEntity {

    private int code;
    private String message;
    private OrderQueryData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OrderQueryData getData() {
        return data;
    }

    public static class OrderQueryData {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
