/*
 * Holds one ordered goods' review, both as received and as filled in by the user. It carries goods
 * id and thumbnail, text, vote and its time, praise, a reviewed flag and two picture lists. It is
 * Serializable and has setters for text, pictures, flag, praise, vote and time, but not for ids,
 * names or avatars, so one object can be passed on and edited in place.
 */
package com.pritania.word.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Review of one ordered goods, as shown and as being written.
 */
public class RemarkInfo implements Serializable {

    private String content;
    private String goods_id;
    private String goods_thumb;
    /**
     * Picked pictures as image objects, kept apart from imgs, which holds link strings and has no
     * setter.
     */
    private List<CamerImageInfo> imageInfos;
    private List<String> imgs;
    /**
     * Reviewed flag as text. Compare its text; it is not a boolean.
     */
    private String is_remark;
    private String nice_name;
    private String praise;
    private String thrumb_img;
    private String vote;
    private String vote_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public List<CamerImageInfo> getImageInfos() {
        return imageInfos;
    }

    public void setImageInfos(List<CamerImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getIs_remark() {
        return is_remark;
    }

    public void setIs_remark(String is_remark) {
        this.is_remark = is_remark;
    }

    public String getNice_name() {
        return nice_name;
    }

    public String getThrumb_img() {
        return thrumb_img;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getVote_time() {
        return vote_time;
    }

    public void setVote_time(String vote_time) {
        this.vote_time = vote_time;
    }
}
