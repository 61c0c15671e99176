/*
 * Models the reading list reply: a code and a data block with a count String and a list of
 * ArticleInfo.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the reading list call.
 */
public class HomeReaderEntity {

    private int code;
    private HomeReaderData data;

    public int getCode() {
        return code;
    }

    public HomeReaderData getData() {
        return data;
    }

    public static class HomeReaderData {

        /**
         * A String set independently of list, so it need not match list.size().
         */
        private String count;
        private List<ArticleInfo> list;

        public String getCount() {
            return count;
        }

        public List<ArticleInfo> getList() {
            return list;
        }
    }
}
