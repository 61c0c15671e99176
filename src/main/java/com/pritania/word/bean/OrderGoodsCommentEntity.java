/*
 * Carries the ordered goods still to review, with a reply code and message. Each entry is a
 * RemarkInfo, whose setters let the same objects hold what the user writes.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the order goods to review call.
 */
public class OrderGoodsCommentEntity {

    private int code;
    private String message;
    private OrderGoodsCommentData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OrderGoodsCommentData getData() {
        return data;
    }

    public static class OrderGoodsCommentData {

        /**
         * Null until filled. Its RemarkInfo entries are mutable, so a change to one is seen by
         * anyone holding the list.
         */
        private List<RemarkInfo> items;

        public List<RemarkInfo> getItems() {
            return items;
        }
    }
}
