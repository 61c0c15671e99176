/*
 * Holds a login reply: a status code, a message and a LoginThreeData that reports whether login
 * may proceed, together with the user's record. Every accessor stores or returns the reference
 * unchanged, so null checks fall to the caller, level by level, down to UserData.
 */
package com.pritania.word.bean;

import java.io.Serializable;

public class LoginThreeEntity implements Serializable {

    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int code;
    private String message;
    private LoginThreeData data;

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

    public LoginThreeData getData() {
        return data;
    }

    public void setData(LoginThreeData data) {
        this.data = data;
    }

    /**
     * Inner class, so creating one with new needs a LoginThreeEntity instance.
     */
    public class LoginThreeData {
        private String type;
        /**
         * A text flag, not a boolean; compare it as a string and allow for null when absent.
         */
        private String can_login;
        /**
         * May stay null, so readers must check it before taking the token or customer id.
         */
        private UserData login_info;

        public String getCan_login() {
            return can_login;
        }

        public void setCan_login(String can_login) {
            this.can_login = can_login;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public UserData getLogin_info() {
            return login_info;
        }

        public void setLogin_info(UserData login_info) {
            this.login_info = login_info;
        }


        /**
         * The customer record. Token, auth_code and ids are all plain strings, and nothing in this
         * class validates or clears them.
         */
        public class UserData {
            private String cus_telphone;
            private String auth_code;
            private String token;
            private String customer_name;
            private String customer_id;
            /**
             * Text, so comparing or ranking levels needs parsing first.
             */
            private String user_level;
            private String cus_email;

            public String getCus_email() {
                return cus_email;
            }

            public void setCus_email(String cus_email) {
                this.cus_email = cus_email;
            }

            public String getCus_telphone() {
                return cus_telphone;
            }

            public void setCus_telphone(String cus_telphone) {
                this.cus_telphone = cus_telphone;
            }

            public String getAuth_code() {
                return auth_code;
            }

            public void setAuth_code(String auth_code) {
                this.auth_code = auth_code;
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

            public String getCustomer_id() {
                return customer_id;
            }

            public void setCustomer_id(String customer_id) {
                this.customer_id = customer_id;
            }

            public String getUser_level() {
                return user_level;
            }

            public void setUser_level(String user_level) {
                this.user_level = user_level;
            }
        }

    }
}
