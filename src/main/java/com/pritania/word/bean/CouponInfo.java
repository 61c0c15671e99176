package com.pritania.word.bean;

import java.io.Serializable;

/**
 * One coupon of the user, handed back to the order screen when chosen.
 */
public class CouponInfo implements Serializable {

    private String choosed_msg;
    private String description;
    private String discount;
    private String id;
    private String userNo;

    public String getChoosed_msg() {
        return choosed_msg;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount() {
        return discount;
    }

    public String getId() {
        return id;
    }

    public String getUserNo() {
        return userNo;
    }
}
