package com.pritania.word.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Image urls handed to the big image preview.
 */
public class BannerInfo implements Serializable {

    private List<String> imageUrl;

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }
}
