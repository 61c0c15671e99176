/*
 * Models the Alipay order reply, whose data block carries only the signed order string in
 * sign_string.
 */
package com.pritania.word.bean;

/**
 * Reply of the Alipay order call: the signed order string.
 */
public class CreateSignOrderEntity {

    private int code;
    private String message;
    private CreateSignOrderData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public CreateSignOrderData getData() {
        return data;
    }

    public static class CreateSignOrderData {

        /**
         * Returned unchanged by its getter. It is null when the reply has no data block or no such
         * key.
         */
        private String sign_string;

        public String getSign_string() {
            return sign_string;
        }
    }
}
