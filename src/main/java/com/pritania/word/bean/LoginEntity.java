/*
 * Models the reply shared by the login, register and phone binding calls: a code, a message and a
 * UserData block with the user's ids, contact data, level and token, all as Strings.
 */
package com.pritania.word.bean;

/**
 * Reply of the login, register and phone binding calls, with the user in data.
 */
public class LoginEntity {

    private int code;
    private String message;
    /**
     * Null when the reply has no data block, so check it before reading the token or customer id.
     */
    private UserData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserData getData() {
        return data;
    }

    /**
     * Seven String fields with getters only, so after parsing nothing here can change them. The
     * level is a String, so parse it before any numeric compare: "10" sorts before "9" as text.
     */
    public static class UserData {

        private String auth_code;
        private String cus_email;
        private String cus_telphone;
        private String customer_id;
        private String customer_name;
        /**
         * Held as a plain String, returned as is, and never copied or cleared by this class.
         */
        private String token;
        private String user_level;

        public String getAuth_code() {
            return auth_code;
        }

        public String getCus_email() {
            return cus_email;
        }

        public String getCus_telphone() {
            return cus_telphone;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getToken() {
            return token;
        }

        public String getUser_level() {
            return user_level;
        }
    }
}
