/*
 * Wraps an int code and one page of orders: the items list of OrderFairInfo, with current_page,
 * total_pages and total_items as text. A caller that pages through must parse current_page and
 * total_pages to tell whether another page remains, since nothing here does that comparison.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the order list call.
 */
public class UserOrderEntity {

    private int code;
    private UserOrderData data;

    public int getCode() {
        return code;
    }

    public UserOrderData getData() {
        return data;
    }

    public static class UserOrderData {

        private String current_page;
        private List<OrderFairInfo> items;
        private String total_items;
        private String total_pages;

        public String getCurrent_page() {
            return current_page;
        }

        public List<OrderFairInfo> getItems() {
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
