package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of an activity list call: one page of activities and the total count.
 */
public class ActiviteListsEntity {

    private int code;
    private ActiviteListData data;

    public int getCode() {
        return code;
    }

    public ActiviteListData getData() {
        return data;
    }

    public static class ActiviteListData {

        private String count;
        private List<ActiviteInfo> items;

        public String getCount() {
            return count;
        }

        public List<ActiviteInfo> getItems() {
            return items;
        }
    }
}
