/*
 * Models the reply of the dynamic comment list call as one tree: the outer entity holds the status
 * code, message and a data block, and the data block holds the dynamic in info, its comments in
 * items, and page totals. Every field is private and has only a getter, so the values are read and
 * never changed by code here.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the dynamic comment list call, with the dynamic itself in info.
 */
public class CommentListEntity {

    /**
     * Primitive int, so a reply without a code reads as 0, not null.
     */
    private int code;
    private String message;
    private CommentListData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public CommentListData getData() {
        return data;
    }

    /**
     * Nested data block. Its totals are Strings, so paging code must parse them:
     * Integer.parseInt("4") gives 4, but a null total_pages throws NumberFormatException.
     */
    public static class CommentListData {

        private DynamicInfo info;
        private List<CommentInfo> items;
        private String total_items;
        private String total_pages;

        public DynamicInfo getInfo() {
            return info;
        }

        /**
         * Returns the stored list itself, not a copy, and it is null if the reply had no items.
         */
        public List<CommentInfo> getItems() {
            return items;
        }

        public String getTotal_items() {
            return total_items;
        }

        public String getTotal_pages() {
            return total_pages;
        }
    }
}
