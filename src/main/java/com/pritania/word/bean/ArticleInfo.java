/*
 * Describes an article or video card with ids, title, content, date, author details, images, type,
 * url, counts and flags, almost all as text. Most fields are set only by reflection, but follow,
 * like and view values have setters so a card already on screen can be changed in place. It is
 * Serializable with String and boolean fields, so a card can travel whole between screens.
 */
package com.pritania.word.bean;

import java.io.Serializable;

/**
 * Article or video card shown in feeds, lists and detail pages.
 */
public class ArticleInfo implements Serializable {

    private String auth_type;
    private String cate_id;
    private String cus_sign;
    private String customer_id;
    /**
     * is_follow, is_like and is_video are string flags, so tests compare text, and an absent key
     * leaves null.
     */
    private String is_follow;
    private String is_like;
    private String is_video;
    private String like_count;
    private String nice_name;
    private String post_content;
    private String post_date;
    private String post_id;
    private String post_title;
    /**
     * thrumb_img and thumb_img are separate fields with separate getters; nothing here copies one
     * into the other, so a reader must use the one the reply filled.
     */
    private String thrumb_img;
    private String thumb_img;
    private String type;
    private String url;
    private String user_type;
    private String video_duration;
    private String view_count;
    /**
     * isExan is the only primitive field and has no setter, so it stays false unless reflection
     * sets it.
     */
    private boolean isExan;

    public String getAuth_type() {
        return auth_type;
    }

    public String getCus_sign() {
        return cus_sign;
    }

    public String getCate_id() {
        return cate_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getIs_video() {
        return is_video;
    }

    public String getLike_count() {
        return like_count;
    }

    /**
     * like_count is text, so changing it means parse, adjust and format back; for example "12" is
     * parsed to 12, incremented to 13 and stored as "13". A null or non-numeric count makes the
     * parse throw.
     */
    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getNice_name() {
        return nice_name;
    }

    public String getPost_content() {
        return post_content;
    }

    public String getPost_date() {
        return post_date;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getThrumb_img() {
        return thrumb_img;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public String getView_count() {
        return view_count;
    }

    /**
     * view_count can be rewritten the same way, and that change is seen by every holder of this
     * same card object.
     */
    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public boolean isExan() {
        return isExan;
    }
}
