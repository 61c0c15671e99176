/*
 * Holds one comment on a dynamic post: who wrote it, whom it answers, the text, the time and the
 * writer's display details. It is a flat set of strings with one getter and one setter per field.
 * It has no checks, no conversions and no Serializable support.
 */
package com.pritania.word.bean;

public class CommentInfo {

    /**
     * Separate from dycomment_id below, each with its own accessors. Setting one leaves the other
     * unchanged, so a reader must use whichever field was filled.
     */
    private String dycommnet_id;//评论id

    private String dycomment_id;
    private String dynamic_id;//动态id

    /**
     * Both values are stored as text; this class gives them no meaning and does not check them.
     */
    private String auth_type;
    private String auth_code;

    private String customer_id;//评论的用户id

    /**
     * The at_cus name and id, and the nice_name and customer_id pair, are independent fields.
     * Nothing here ties a name to its id.
     */
    private String at_cus_name;//被评论用户名字
    private String nice_name;//评论用户名字
    private String at_cus_id;//被评论用户id

    private String thrumb_img;//评论用户头像

    private String comment_content;//评论内容

    /**
     * Kept as text exactly as set; no date parsing or formatting happens here.
     */
    private String time;//评论时间
    private String user_type;//用户等级

    public String getDycommnet_id() {
        return dycommnet_id;
    }

    public void setDycommnet_id(String dycommnet_id) {
        this.dycommnet_id = dycommnet_id;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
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

    public String getNice_name() {
        return nice_name;
    }

    public void setNice_name(String nice_name) {
        this.nice_name = nice_name;
    }

    public String getDycomment_id() {
        return dycomment_id;
    }

    public void setDycomment_id(String dycomment_id) {
        this.dycomment_id = dycomment_id;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public String getAt_cus_id() {
        return at_cus_id;
    }

    public void setAt_cus_id(String at_cus_id) {
        this.at_cus_id = at_cus_id;
    }

    public String getAt_cus_name() {
        return at_cus_name;
    }

    public void setAt_cus_name(String at_cus_name) {
        this.at_cus_name = at_cus_name;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
