package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the order count call: how many orders stand in each status.
 */
public class OrderStatusEntity {

    private int code;
    private List<OrderStatusInfo> data;

    public int getCode() {
        return code;
    }

    public List<OrderStatusInfo> getData() {
        return data;
    }

    public static class OrderStatusInfo {

        private String count;
        private String order_status;

        public String getCount() {
            return count;
        }

        public String getOrder_status() {
            return order_status;
        }
    }
}
