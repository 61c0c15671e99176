/*
 * Models the hot search words reply: a code and a list of entries, each holding one keyword
 * String.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the hot search words call.
 */
public class HotSearchDataEntity {

    private int code;
    /**
     * The list comes straight under data and may be null.
     */
    private List<HotSearchInfo> data;

    public int getCode() {
        return code;
    }

    public List<HotSearchInfo> getData() {
        return data;
    }

    public static class HotSearchInfo {

        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
