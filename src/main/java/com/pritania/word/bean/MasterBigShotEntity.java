/*
 * Holds a reply listing user profiles. Code and message wrap MasterBigShotData, which carries a
 * count and two separate BigShotInfo lists, items and list. Each BigShotInfo is a set of profile
 * strings including follow state and fan count. Accessors only store and return references, so
 * callers null-check each level and pick which list to read.
 */
package com.pritania.word.bean;

import java.util.List;

public class MasterBigShotEntity {

    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int code;
    private String message;
    private MasterBigShotData data;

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

    public MasterBigShotData getData() {
        return data;
    }

    public void setData(MasterBigShotData data) {
        this.data = data;
    }


    public class MasterBigShotData {

        /**
         * Stored text, not derived from either list, so it may differ from both list sizes.
         */
        private String count;
        /**
         * items and list share a type but are independent fields; reading one never falls back to
         * the other when it is null.
         */
        private List<BigShotInfo> items;
        private List<BigShotInfo> list;

        public List<BigShotInfo> getList() {
            return list;
        }

        public void setList(List<BigShotInfo> list) {
            this.list = list;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<BigShotInfo> getItems() {
            return items;
        }

        public void setItems(List<BigShotInfo> items) {
            this.items = items;
        }

        /**
         * One profile. fans_count is text, so sorting by it needs parsing first; compared as
         * strings, "9" sorts after "10".
         */
        public class BigShotInfo {

            private String auth_type;
            private String fans_count;
            private String customer_id;
            private String nice_name;
            private String thrumb_img;
            private String auth_code;
            private String user_type;
            private String cus_sign;
            /**
             * Text, not a boolean; changing follow state means calling the setter with a new
             * string.
             */
            private String is_follow;

            public String getAuth_type() {
                return auth_type;
            }

            public void setAuth_type(String auth_type) {
                this.auth_type = auth_type;
            }

            public String getFans_count() {
                return fans_count;
            }

            public void setFans_count(String fans_count) {
                this.fans_count = fans_count;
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
