/*
 * Models the coupon list reply: a code, a message and a data block whose items are CouponInfo
 * entries.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the coupon list call.
 */
public class CouponDataEntity {

    private int code;
    private String message;
    private CouponData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public CouponData getData() {
        return data;
    }

    public static class CouponData {

        /**
         * Null if the reply lacks items. The getter returns this same list.
         */
        private List<CouponInfo> items;

        public List<CouponInfo> getItems() {
            return items;
        }
    }
}
