/*
 * Collects what one share needs: title and title link, text, image url, page url, a comment, site
 * name and site url, plus the type and id of the shared object. Every field except imagePath has a
 * setter, so a caller fills the object step by step and reads it back when sharing.
 */
package com.pritania.word.bean;

/**
 * What a share sends: title, text, image and links, with the type and id of the shared object.
 */
public class ShareModel {

    private String comment;
    private String imagePath;
    private String imageUrl;
    /**
     * Id of the shared object, kept with type so that both are carried together. Neither value is
     * checked here.
     */
    private String object_id;
    private String site;
    private String siteUrl;
    private String text;
    private String title;
    private String titleUrl;
    /**
     * Type of the shared object as free text. No fixed set of values is enforced here.
     */
    private String type;
    private String url;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
