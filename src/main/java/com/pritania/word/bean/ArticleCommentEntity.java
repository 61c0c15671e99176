/*
 * Wraps the comment list reply as a code, a message and data holding a list of CommentInfo plus a
 * total string.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the article comment list call.
 */
public class ArticleCommentEntity {

    private int code;
    private String message;
    private ArticleCommentData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArticleCommentData getData() {
        return data;
    }

    public static class ArticleCommentData {

        private List<CommentInfo> items;
        /**
         * total_items is text kept apart from items, so it is not derived from items.size() and
         * needs parsing before comparing.
         */
        private String total_items;

        public List<CommentInfo> getItems() {
            return items;
        }

        public String getTotal_items() {
            return total_items;
        }
    }
}
