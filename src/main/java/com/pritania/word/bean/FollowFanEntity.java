/*
 * Wraps a follow or fan list result: a status code and message around FollowFanData. That class
 * holds a count string and a list of FollowFan profile records. All three levels are getter and
 * setter holders with no logic. The count is stored on its own, so it need not match the list
 * size. FollowFanData and FollowFan are inner classes tied to an outer instance.
 */
package com.pritania.word.bean;

import java.util.List;

public class FollowFanEntity {

    private int code;

    private String message;

    /**
     * Null until set; getData returns it without a check.
     */
    private FollowFanData data;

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

    public FollowFanData getData() {
        return data;
    }

    public void setData(FollowFanData data) {
        this.data = data;
    }

    /**
     * An inner class, not a static one, so building one needs an existing FollowFanEntity, as in
     * entity.new FollowFanData().
     */
    public class FollowFanData {

        /**
         * Text, kept apart from list.size(). Nothing here keeps the two equal, so paging code
         * cannot take one from the other.
         */
        private String count;

        /**
         * Returned as stored: adding or removing through getList changes this object's list. It is
         * null until set.
         */
        private List<FollowFan> list;

        public List<FollowFan> getList() {
            return list;
        }

        public void setList(List<FollowFan> list) {
            this.list = list;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * An inner class of FollowFanData, so each FollowFan references its enclosing data object,
         * and through it the entity.
         */
        public class FollowFan {

            private String customer_id;

            private String nice_name;

            private String thrumb_img;

            private String user_id;

            private String auth_code;

            private String cus_sign;

            /**
             * Follow state is stored as text. After a follow or unfollow the caller has to store a
             * new string here; nothing updates it on its own.
             */
            private String is_follow;

            private String auth_type;

            private String user_type;

            public String getAuth_type() {
                return auth_type;
            }

            public void setAuth_type(String auth_type) {
                this.auth_type = auth_type;
            }

            public String getCustomer_id() {
                return customer_id;
            }

            public void setCustomer_id(String customer_id) {
                this.customer_id = customer_id;
            }

            public String getNice_name() {
                return nice_name;
            }

            public void setNice_name(String nice_name) {
                this.nice_name = nice_name;
            }

            public String getThrumb_img() {
                return thrumb_img;
            }

            public void setThrumb_img(String thrumb_img) {
                this.thrumb_img = thrumb_img;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getAuth_code() {
                return auth_code;
            }

            public void setAuth_code(String auth_code) {
                this.auth_code = auth_code;
            }

            public String getCus_sign() {
                return cus_sign;
            }

            public void setCus_sign(String cus_sign) {
                this.cus_sign = cus_sign;
            }

            public String getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(String is_follow) {
                this.is_follow = is_follow;
            }

            public String getUser_type() {
                return user_type;
            }

            public void setUser_type(String user_type) {
                this.user_type = user_type;
            }
        }
    }
}
