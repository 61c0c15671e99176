/*
 * Holds a page of goods reviews: a code, then data with the review list and a total count. Each
 * review has the reviewer's name, avatar, id and types, plus its text, image links, a reply, a
 * vote and the vote's time. All fields are read-only and stay null until filled from outside.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the goods review list call.
 */
public class RecommentListsEntity {

    private int code;
    private RecommentListData data;

    public int getCode() {
        return code;
    }

    public RecommentListData getData() {
        return data;
    }

    public static class RecommentListData {

        private List<RecommentInfo> items;
        /**
         * Total count as text, kept apart from items. Parse it before comparing it with the list
         * size.
         */
        private String total_items;

        public List<RecommentInfo> getItems() {
            return items;
        }

        public String getTotal_items() {
            return total_items;
        }

        public static class RecommentInfo {

            private String auth_type;
            private String content;
            /**
             * Image links as plain strings. The list is null until filled and can hold any number
             * of entries.
             */
            private List<String> imgs;
            private String nice_name;
            private String reply;
            private String thrumb_img;
            private String user_id;
            private String user_type;
            /**
             * Vote kept as text. Parse it before using it as a score.
             */
            private String vote;
            private String vote_time;

            public String getAuth_type() {
                return auth_type;
            }

            public String getContent() {
                return content;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public String getNice_name() {
                return nice_name;
            }

            public String getReply() {
                return reply;
            }

            public String getThrumb_img() {
                return thrumb_img;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_type() {
                return user_type;
            }

            public String getVote() {
                return vote;
            }

            public String getVote_time() {
                return vote_time;
            }
        }
    }
}
