/*
 * Models the recommended users reply. Unlike most replies, data is the user list itself rather
 * than a block wrapping it, so callers read getData() directly as a List.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the recommended users call.
 */
public class CommunityMasterEntity {

    private int code;
    private String message;
    /**
     * Null when the reply carries no data, so loops over it need a null check.
     */
    private List<CommunityMasterInfo> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CommunityMasterInfo> getData() {
        return data;
    }

    /**
     * One recommended user. All four values are Strings, and the image field is spelled thrumb_img
     * in both the field and its getter.
     */
    public static class CommunityMasterInfo {

        private String auth_type;
        private String customer_id;
        private String nice_name;
        private String thrumb_img;

        public String getAuth_type() {
            return auth_type;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public String getNice_name() {
            return nice_name;
        }

        public String getThrumb_img() {
            return thrumb_img;
        }
    }
}
