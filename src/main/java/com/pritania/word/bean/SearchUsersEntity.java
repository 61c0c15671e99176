/*
 * Holds a user search result: data with a count and a list of users. Each user has id, name,
 * avatar, signature, types and a follow flag. Unlike most replies here, it has no code field.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the user search call.
 */
public class SearchUsersEntity {

    /**
     * The reply's only field, so there is no status to check before reading it. It is null until
     * set.
     */
    private SearchUserData data;

    public SearchUserData getData() {
        return data;
    }

    public static class SearchUserData {

        private String count;
        private List<SearchUserInfo> items;

        public String getCount() {
            return count;
        }

        public List<SearchUserInfo> getItems() {
            return items;
        }

        public static class SearchUserInfo {

            private String auth_type;
            private String cus_sign;
            private String customer_id;
            /**
             * Follow flag as text, and the only field here with a setter. An entry can therefore
             * be changed in place without fetching the list again.
             */
            private String is_follow;
            private String nice_name;
            private String thrumb_img;
            private String user_type;

            public String getAuth_type() {
                return auth_type;
            }

            public String getCus_sign() {
                return cus_sign;
            }

            public String getCustomer_id() {
                return customer_id;
            }

            public String getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(String is_follow) {
                this.is_follow = is_follow;
            }

            public String getNice_name() {
                return nice_name;
            }

            public String getThrumb_img() {
                return thrumb_img;
            }

            public String getUser_type() {
                return user_type;
            }
        }
    }
}
