/*
 * Holds one activity's full data as read-only text: ids and names for province, city and area,
 * address, times, cost, enrolment figures, cover, detail url, contact and a list of extra strings.
 * There are only getters, so the fields are set from outside by reflection. Because every field is
 * a String or a String array, both serializable, the whole record can be serialized and handed
 * between screens as a single object.
 */
package com.pritania.word.bean;

import java.io.Serializable;

/**
 * Full record of one activity, passed between screens as a Serializable extra.
 */
public class ActiveEventDetailInfo implements Serializable {

    private String activity_id;
    private String address;
    private String address_id;
    private String area_id;
    private String area_name;
    private String city_id;
    private String city_name;
    private String content;
    /**
     * cost, enrolled and enrollment are text like every other field, so code that needs numbers
     * must parse them and cope with null or non-numeric values.
     */
    private String cost;
    private String cover;
    private String detail_url;
    /**
     * starttime and endtime are stored unparsed, so their format is whatever the filled-in text
     * carries.
     */
    private String endtime;
    private String enrolled;
    private String enrollment;
    /**
     * Here extra_info is an array, while in ActiveEventInfo it is one String. The getter returns
     * this same array, so writing into it changes the record.
     */
    private String[] extra_info;
    private String id;
    private String memo;
    private String nice_name;
    private String province_id;
    private String province_name;
    private String starttime;
    private String status;
    private String telphone;
    private String title;

    public String getActivity_id() {
        return activity_id;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_id() {
        return address_id;
    }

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

    public String getContent() {
        return content;
    }

    public String getCost() {
        return cost;
    }

    public String getCover() {
        return cover;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getEnrolled() {
        return enrolled;
    }

    public String getEnrollment() {
        return enrollment;
    }

    public String[] getExtra_info() {
        return extra_info;
    }

    public String getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public String getNice_name() {
        return nice_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getStatus() {
        return status;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getTitle() {
        return title;
    }
}
