/*
 * Carries the reply to an account-binding lookup as a wrapper whose nested data holds five
 * strings, one per bound channel. Both classes have getters only, so values arrive from outside by
 * reflection, and an unbound or missing channel reads as null.
 */
package com.pritania.word.bean;

/**
 * Reply of the account-binding query: data tells which accounts are bound to the user.
 */
public class AccountBindEntity {

    private AccountBindData data;

    public AccountBindData getData() {
        return data;
    }

    public static class AccountBindData {

        private String email;
        private String phone;
        private String qq;
        private String weibo;
        private String weixin;

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getQq() {
            return qq;
        }

        public String getWeibo() {
            return weibo;
        }

        public String getWeixin() {
            return weixin;
        }
    }
}
