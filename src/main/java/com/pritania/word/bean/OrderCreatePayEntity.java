/*
 * Carries the reply to creating an order: a code and message, and data with the amount to confirm,
 * a customer order string and the order numbers created.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the order creation call.
 */
public class OrderCreatePayEntity {

    private int code;
    private String message;
    private OrderCreatePayData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OrderCreatePayData getData() {
        return data;
    }

    public static class OrderCreatePayData {

        private String confirm_pay_amount;
        private String cus_order;
        /**
         * A list, so one creation can return more than one order number. It is null until filled.
         */
        private List<String> order_sn;

        public String getConfirm_pay_amount() {
            return confirm_pay_amount;
        }

        public String getCus_order() {
            return cus_order;
        }

        public List<String> getOrder_sn() {
            return order_sn;
        }
    }
}
