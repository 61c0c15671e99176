/*
 * Holds a page's share values as text: can_share as a text flag, plus share_title, share_desc,
 * share_img and share_url. It has only getters and is Serializable, so the whole object can be
 * passed between screens.
 */
package com.pritania.word.bean;

import java.io.Serializable;

/**
 * Share settings of a web page.
 */
public class WebShare implements Serializable {

    private String can_share;
    private String share_desc;
    private String share_img;
    private String share_title;
    private String share_url;

    public String getCan_share() {
        return can_share;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }
}
