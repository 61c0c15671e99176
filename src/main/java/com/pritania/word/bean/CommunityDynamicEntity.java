/*
 * Models one page of the community dynamic list: a status code plus a data block with the page's
 * dynamics and the current and total page numbers as Strings.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the community dynamic list call.
 */
public class CommunityDynamicEntity {

    private int code;
    private CommunityDynamicData data;

    public int getCode() {
        return code;
    }

    public CommunityDynamicData getData() {
        return data;
    }

    /**
     * Compare pages only after parsing: as Strings, "10".compareTo("2") is negative, so "10" would
     * sort before "2".
     */
    public static class CommunityDynamicData {

        private String current_page;
        private List<DynamicInfo> items;
        private String total_pages;

        public String getCurrent_page() {
            return current_page;
        }

        /**
         * The live list is returned, and it may be null.
         */
        public List<DynamicInfo> getItems() {
            return items;
        }

        public String getTotal_pages() {
            return total_pages;
        }
    }
}
