/*
 * Describes one dynamic post in a feed. It holds the content, two image lists, the place and time,
 * the poster's profile details, the like, comment and follow state, and the share text. It is
 * Serializable, so a whole post, lists included, can be passed between screens as one value.
 * Counts and yes/no states other than is_top are strings, so callers parse or compare text. is_top
 * is the one real boolean, and two getters return it.
 */
package com.pritania.word.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Default serialization writes both List fields as well. They must therefore hold a serializable
 * List implementation such as ArrayList, or writing fails.
 */
public class DynamicInfo implements Serializable{

    private String auth_type;
    /**
     * Read through both isIs_top and is_top(); both return this field, so either can be used.
     */
    private boolean is_top;

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public boolean isIs_top() {
        return is_top;
    }

    private String dynamic_id;//动态id 唯一标识

    private String user_id;//动态用户id

    /**
     * imgs and thumb_imgs are two independent lists. Nothing here keeps them the same length or in
     * matching order.
     */
    private List<String> imgs;

    private List<String> thumb_imgs;//动态内容图片数组

    private String content;//动态内容

    private String customer_id; //动态发布者ID
    private String user_type; //动态发布者等级

    /**
     * Coordinates are kept as strings, with no numeric parsing or range check here.
     */
    private String lontude;//经度
    private String latude;//纬度

    private String post_time;//发布时间

    private String location;//发布地点

    private String nice_name;//动态发布者昵称
    private String cus_sign;//动态发布者签名
    private String thrumb_img;//动态发布者头像

    private String auth_code;//动态发布者认证标志

    /**
     * A count held as text: changing it after a like means parsing it, adding and storing a new
     * string.
     */
    private String like_count;//动态点赞数

    /**
     * Stored as a string, not a boolean, so callers compare text to decide the like state.
     */
    private String is_like;//是否点赞

    private String share_url;//分享链接

    /**
     * comment_num and comment_count (below) are separate fields with their own accessors; neither
     * is derived from the other.
     */
    private String comment_num;//评论数

    private String share_title;//分享标题

    private String share_content;//分享内容

    private String is_follow;//是否关注

    /**
     * Separate from customer_id; no setter copies between the two.
     */
    private String cus_id;

    private String share_cover;//分享封面

    private String comment_count;

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getShare_cover() {
        return share_cover;
    }

    public void setShare_cover(String share_cover) {
        this.share_cover = share_cover;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    /**
     * A second getter for the same flag that isIs_top returns.
     */
    public boolean is_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public List<String> getThumb_imgs() {
        return thumb_imgs;
    }

    public void setThumb_imgs(List<String> thumb_imgs) {
        this.thumb_imgs = thumb_imgs;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getCus_sign() {
        return cus_sign;
    }

    public void setCus_sign(String cus_sign) {
        this.cus_sign = cus_sign;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getThrumb_img() {
        return thrumb_img;
    }

    public void setThrumb_img(String thrumb_img) {
        this.thrumb_img = thrumb_img;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getNice_name() {
        return nice_name;
    }

    public void setNice_name(String nice_name) {
        this.nice_name = nice_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getCus_id() {
        return cus_id;
    }

    public void setCus_id(String cus_id) {
        this.cus_id = cus_id;
    }

    public String getLontude() {
        return lontude;
    }

    public void setLontude(String lontude) {
        this.lontude = lontude;
    }

    public String getLatude() {
        return latude;
    }

    public void setLatude(String latude) {
        this.latude = latude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPost_time() {
        return post_time;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }
}
