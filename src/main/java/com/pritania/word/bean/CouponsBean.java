/*
 * Holds one coupon shown on a goods detail page. It is Serializable and declares no
 * serialVersionUID, so the JVM derives one from the class shape: adding, removing or retyping a
 * field changes it, and older serialized copies then fail with InvalidClassException.
 */
package com.pritania.word.bean;

import java.io.Serializable;

/**
 * Coupon offered on a goods detail page.
 */
public class CouponsBean implements Serializable {

    private String coupon_id;
    private String description;
    private String discount;
    private String expire_time;
    private String remark;
    private String title;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount() {
        return discount;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }
}
