/*
 * Holds an activity draft as mutable text fields plus a list of image strings, each with a getter
 * and setter so a screen can fill it piece by piece. Since the class is Serializable, the list
 * passed to setImage must itself be serializable, as ArrayList is, or serializing the draft fails.
 */
package com.pritania.word.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Activity description being edited: text, images, enrolment fields and deadline.
 */
public class ActiveEventInfo implements Serializable {

    private String content;
    private String description;
    private String extra_info;
    private List<String> image;
    private String lastend;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public List<String> getImage() {
        return image;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list show up here.
     */
    public void setImage(List<String> image) {
        this.image = image;
    }

    public String getLastend() {
        return lastend;
    }

    public void setLastend(String lastend) {
        this.lastend = lastend;
    }
}
