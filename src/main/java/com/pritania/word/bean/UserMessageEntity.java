/*
 * Holds one page of user messages: a count and an items list. Each entry names a user
 * (customer_id, user_name, userface, user_type, auth_type) and carries an id, post_title, cover,
 * is_video, content, time and type. Every value is text, the count included, so callers parse or
 * compare it themselves. data, items and any value may be null if nothing filled them.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the user message list call.
 */
public class UserMessageEntity {

    private UserMessageData data;

    public UserMessageData getData() {
        return data;
    }

    public static class UserMessageData {

        private String count;
        private List<UserMessageInfo> items;

        public String getCount() {
            return count;
        }

        public List<UserMessageInfo> getItems() {
            return items;
        }

        public static class UserMessageInfo {

            private String auth_type;
            private String content;
            private String cover;
            private String customer_id;
            private String id;
            /**
             * A string flag, not a boolean, so a check against it must use the same text the data
             * carries.
             */
            private String is_video;
            private String post_title;
            private String time;
            /**
             * Kept as given; nothing here maps it to kinds of message.
             */
            private String type;
            private String user_name;
            private String user_type;
            private String userface;

            public String getAuth_type() {
                return auth_type;
            }

            public String getContent() {
                return content;
            }

            public String getCover() {
                return cover;
            }

            public String getCustomer_id() {
                return customer_id;
            }

            public String getId() {
                return id;
            }

            public String getIs_video() {
                return is_video;
            }

            public String getPost_title() {
                return post_title;
            }

            public String getTime() {
                return time;
            }

            public String getType() {
                return type;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_type() {
                return user_type;
            }

            public String getUserface() {
                return userface;
            }
        }
    }
}
