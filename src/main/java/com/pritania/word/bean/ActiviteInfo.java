/*
 * Describes one activity card as read-only text: ids, title, address, times, status, images and
 * the poster's name, signature and types. It is Serializable with only String fields, so a card
 * can be passed whole between screens. Values come in by reflection.
 */
package com.pritania.word.bean;

import java.io.Serializable;

/**
 * Activity card shown in feeds and activity lists.
 */
public class ActiviteInfo implements Serializable {

    private String activity_id;
    private String address;
    private String auth_type;
    private String cover;
    private String cus_sign;
    private String customer_id;
    private String endtime;
    private String nice_name;
    private String starttime;
    private String status;
    private String thrumb_img;
    private String title;
    private String user_type;

    public String getActivity_id() {
        return activity_id;
    }

    /**
     * Only activity_id and status have setters, so they are the two values code can change on a
     * card after it is filled.
     */
    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getAddress() {
        return address;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public String getCover() {
        return cover;
    }

    public String getCus_sign() {
        return cus_sign;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getNice_name() {
        return nice_name;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Rewrites status in place, so any list already holding this card sees the new value without a
     * new reply.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getThrumb_img() {
        return thrumb_img;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_type() {
        return user_type;
    }
}
