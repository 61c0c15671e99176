/*
 * Holds the delivery address of an order being confirmed. The address is split into province, city
 * and area names, detail, receiver and phone, plus an address id and a flag field. Unlike the
 * read-only reply classes, it has a setter for each field, so code can build or change an address
 * in place.
 */
package com.pritania.word.bean;

/**
 * Delivery address of an order being confirmed.
 */
public class OrderInfoDelivery {

    private String area_name;
    private String city_name;
    private String delivery_detail;
    /**
     * Address id kept as text. The other fields describe the address, and this one identifies it.
     */
    private String delivery_id;
    /**
     * Flag kept as a string. Its values are decided by the code that sets and reads it, not here.
     */
    private String flagNull;
    private String prov_name;
    private String reciver_name;
    private String telphone;

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDelivery_detail() {
        return delivery_detail;
    }

    public void setDelivery_detail(String delivery_detail) {
        this.delivery_detail = delivery_detail;
    }

    public String getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    public String getFlagNull() {
        return flagNull;
    }

    public void setFlagNull(String flagNull) {
        this.flagNull = flagNull;
    }

    public String getProv_name() {
        return prov_name;
    }

    public void setProv_name(String prov_name) {
        this.prov_name = prov_name;
    }

    public String getReciver_name() {
        return reciver_name;
    }

    public void setReciver_name(String reciver_name) {
        this.reciver_name = reciver_name;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }
}
