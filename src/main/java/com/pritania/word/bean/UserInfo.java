/*
 * Holds one user's profile as text: identity, place, counts, follow state, images, and type and
 * level values. Place comes as three pairs of name and id (province, city, area), kept side by
 * side with no check that a name matches its id. Only cus_sign, is_follow and nice_name have
 * setters, so they are the only values a screen can change on a profile it holds. Every other
 * field stays as the object was filled, or null.
 */
package com.pritania.word.bean;

/**
 * Profile of a user.
 */
public class UserInfo {

    private String area;
    private String area_id;
    private String auth_type;
    private String birth_day;
    private String city;
    private String city_id;
    private String cus_sign;
    private String cus_telphone;
    private String customer_id;
    /**
     * dy_count, fans_count and follows_count are strings. Callers must handle a null or empty
     * value and parse the rest before doing arithmetic.
     */
    private String dy_count;
    private String fans_count;
    private String follows_count;
    /**
     * Changing is_follow does not touch fans_count or follows_count; code that shows both keeps
     * them in step itself.
     */
    private String is_follow;
    private String nice_name;
    private String province;
    private String province_id;
    private String reg_time;
    private String sex;
    private String thrumb_img;
    private String user_bg_img;
    private String user_level;
    private String user_type;

    public String getArea() {
        return area;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public String getCity() {
        return city;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCus_sign() {
        return cus_sign;
    }

    public void setCus_sign(String cus_sign) {
        this.cus_sign = cus_sign;
    }

    public String getCus_telphone() {
        return cus_telphone;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getDy_count() {
        return dy_count;
    }

    public String getFans_count() {
        return fans_count;
    }

    public String getFollows_count() {
        return follows_count;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getNice_name() {
        return nice_name;
    }

    public void setNice_name(String nice_name) {
        this.nice_name = nice_name;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getReg_time() {
        return reg_time;
    }

    public String getSex() {
        return sex;
    }

    public String getThrumb_img() {
        return thrumb_img;
    }

    public String getUser_bg_img() {
        return user_bg_img;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUser_type() {
        return user_type;
    }
}
