/*
 * Wraps the banner check reply as a code and a nested record giving the banner's id, name, link,
 * type, status, user type, a message and a share object. It has getters only and is filled by
 * reflection.
 */
package com.pritania.word.bean;

/**
 * Reply of the banner check call, telling where a tapped banner leads.
 */
public class CheckBannerEntity {

    private int code;
    private CheckBanner data;

    public int getCode() {
        return code;
    }

    public CheckBanner getData() {
        return data;
    }

    public static class CheckBanner {

        private String banner_id;
        private String banner_link;
        private String banner_name;
        /**
         * This message sits inside data, not on the outer reply as in entities with a top-level
         * message.
         */
        private String message;
        /**
         * share nests a WebShare object and is null when the reply carries no share key.
         */
        private WebShare share;
        private String status;
        private String type;
        private String user_type;

        public String getBanner_id() {
            return banner_id;
        }

        public String getBanner_link() {
            return banner_link;
        }

        public String getBanner_name() {
            return banner_name;
        }

        public String getMessage() {
            return message;
        }

        public WebShare getShare() {
            return share;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getUser_type() {
            return user_type;
        }
    }
}
