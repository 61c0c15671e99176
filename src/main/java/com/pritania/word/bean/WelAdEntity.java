/*
 * Wraps an int code and a WelAd record holding an open flag, a url and a WebShare for sharing that
 * page. open is text, and share may be null.
 */
package com.pritania.word.bean;

/**
 * Reply of the welcome advert call.
 */
public class WelAdEntity {

    private int code;
    private WelAd data;

    public int getCode() {
        return code;
    }

    public WelAd getData() {
        return data;
    }

    public static class WelAd {

        private String open;
        private WebShare share;
        private String url;

        public String getOpen() {
            return open;
        }

        public WebShare getShare() {
            return share;
        }

        public String getUrl() {
            return url;
        }
    }
}
