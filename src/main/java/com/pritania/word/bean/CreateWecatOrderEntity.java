/*
 * Models a WeChat pay order as a flat set of String fields: the pay request values, the order
 * number and a signed string. Unlike the other replies it has no code or message, so nothing here
 * signals failure apart from null fields.
 */
package com.pritania.word.bean;

/**
 * WeChat pay order: the pay request fields, the order number and the signed string.
 */
public class CreateWecatOrderEntity {

    private String appid;
    private String noncestr;
    private String order_sn;
    private String partnerid;
    private String prepayid;
    private String sign;
    /**
     * The field is named string and its getter is getString(). Use these names as they stand.
     */
    private String string;
    /**
     * Kept as a String, so any numeric use must parse it first.
     */
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getString() {
        return string;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
