/*
 * Carries the result of a token check: a status code, a message and a nested user record. Getters
 * and setters are the only behaviour. Both levels implement Serializable, so the whole tree can go
 * into an object stream or a Bundle as one value.
 */
package com.pritania.word.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field can then stop earlier stored instances from being read back.
 */
public class CheckTokenEntity implements Serializable {

    private int code;

    private String message;

    /**
     * Null until set. getData returns it unchecked, so a caller reading user fields must check it
     * first.
     */
    private UserData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserData getData() {
        return data;
    }

    public void setData(UserData data) {
        this.data = data;
    }

    /**
     * An inner class, not a static one: each UserData holds a hidden reference to its
     * CheckTokenEntity. It can only be created through an outer instance, and serializing it alone
     * also writes that outer object.
     */
    public class UserData implements Serializable {

        private String customer_id;//用户id
        private String customer_name;//用户姓名
        /**
         * Every user value, the token and level included, is stored as text with no parsing or
         * checks here.
         */
        private String token;
        private String cus_telphone;
        private String cus_email;
        private String auth_code;
        private String is_new_add;
        private String user_level;

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getCus_telphone() {
            return cus_telphone;
        }

        public void setCus_telphone(String cus_telphone) {
            this.cus_telphone = cus_telphone;
        }

        public String getCus_email() {
            return cus_email;
        }

        public void setCus_email(String cus_email) {
            this.cus_email = cus_email;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getAuth_code() {
            return auth_code;
        }

        public void setAuth_code(String auth_code) {
            this.auth_code = auth_code;
        }

        public String getIs_new_add() {
            return is_new_add;
        }

        public void setIs_new_add(String is_new_add) {
            this.is_new_add = is_new_add;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }
    }
}
