/*
 * Models one page of the video list reply, with videos carried as ArticleInfo items and current
 * and total page numbers as Strings.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the video list call.
 */
public class HomeVideoEntity {

    private int code;
    private HomeVideoData data;

    public int getCode() {
        return code;
    }

    public HomeVideoData getData() {
        return data;
    }

    public static class HomeVideoData {

        /**
         * Parse before comparing to total_pages: Integer.parseInt("3") < Integer.parseInt("12")
         * holds, but "3".compareTo("12") is positive.
         */
        private String current_page;
        private List<ArticleInfo> items;
        private String total_pages;

        public String getCurrent_page() {
            return current_page;
        }

        public List<ArticleInfo> getItems() {
            return items;
        }

        public String getTotal_pages() {
            return total_pages;
        }
    }
}
