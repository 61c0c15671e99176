/*
 * Wraps the reply for related items as a code and data holding a list of nested records plus a
 * count. Each record carries id, title, thumbnail, author name, like and view counts and a video
 * flag, all as text and read through getters only.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Holder of the related-article types shown under an article or video.
 */
public class ArticleRelationsEntity {

    private int code;
    private ArticleRelationData data;

    public int getCode() {
        return code;
    }

    public ArticleRelationData getData() {
        return data;
    }

    public static class ArticleRelationData {

        private List<ArticleRelations> items;
        /**
         * count sits beside items as text; nothing here checks it against items.size(), and either
         * is null when its key is missing.
         */
        private String count;

        public List<ArticleRelations> getItems() {
            return items;
        }

        public String getCount() {
            return count;
        }

        public static class ArticleRelations {

            /**
             * is_video is a string flag, so code compares text rather than reading a boolean.
             */
            private String is_video;
            /**
             * like_count and view_count are text; sorting or summing them requires parsing each
             * one first.
             */
            private String like_count;
            private String nice_name;
            private String post_id;
            private String post_title;
            private String thumb_img;
            private String view_count;

            public String getIs_video() {
                return is_video;
            }

            public String getLike_count() {
                return like_count;
            }

            public String getNice_name() {
                return nice_name;
            }

            public String getPost_id() {
                return post_id;
            }

            public String getPost_title() {
                return post_title;
            }

            public String getThumb_img() {
                return thumb_img;
            }

            public String getView_count() {
                return view_count;
            }
        }
    }
}
