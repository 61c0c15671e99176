/*
 * Carries a reply code and data with a count string and a list of ArticleInfo entries. The count
 * must be parsed before numeric use, and parsing throws on null or blank text.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the article search and collected articles calls.
 */
public class SearchArticleEntity {

    private int code;
    private SearchArticleData data;

    public int getCode() {
        return code;
    }

    public SearchArticleData getData() {
        return data;
    }

    public static class SearchArticleData {

        private String count;
        private List<ArticleInfo> items;

        public String getCount() {
            return count;
        }

        public List<ArticleInfo> getItems() {
            return items;
        }
    }
}
