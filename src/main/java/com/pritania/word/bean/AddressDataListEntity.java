/*
 * Wraps the address list reply as a code, a message and data holding a count string and a list of
 * AddressDataInfo.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the address list call.
 */
public class AddressDataListEntity {

    private int code;
    private String message;
    private AddressDataListData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AddressDataListData getData() {
        return data;
    }

    public static class AddressDataListData {

        /**
         * count is stored as text beside the list, and nothing here ties it to list.size(); either
         * can be null when its key is absent.
         */
        private String count;
        private List<AddressDataInfo> list;

        public String getCount() {
            return count;
        }

        public List<AddressDataInfo> getList() {
            return list;
        }
    }
}
