/*
 * Holds one saved delivery address as text: province, city and area ids and names, street detail,
 * receiver, phone, a default flag and its own id. It is Serializable with String fields only, so
 * an address can be passed whole to an editing screen.
 */
package com.pritania.word.bean;

import java.io.Serializable;

/**
 * One delivery address of the user.
 */
public class AddressDataInfo implements Serializable {

    private String area_id;
    private String area_name;
    private String city_id;
    private String city_name;
    private String delivery_detail;
    private String delivery_id;
    /**
     * flagNull is the only field with a setter, so it is the one value code can set on an address
     * after it is filled from a reply.
     */
    private String flagNull;
    /**
     * is_default is a string flag; compare it as text, with the literal first so a null does not
     * throw.
     */
    private String is_default;
    private String prov_name;
    private String province_id;
    private String reciver_name;
    private String telphone;

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDelivery_detail() {
        return delivery_detail;
    }

    public String getDelivery_id() {
        return delivery_id;
    }

    public String getFlagNull() {
        return flagNull;
    }

    public void setFlagNull(String flagNull) {
        this.flagNull = flagNull;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getProv_name() {
        return prov_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getReciver_name() {
        return reciver_name;
    }

    public String getTelphone() {
        return telphone;
    }
}
