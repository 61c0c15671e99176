/*
 * Wraps an int code and a TokenData record of text values: is_new, is_update, update_text and
 * server_download_url for the update, then quick_login, open and url. Every flag is a string
 * rather than a boolean, so callers compare it as text, and any value may be null if nothing
 * filled it.
 */
package com.pritania.word.bean;

/**
 * Reply of the start-up calls: version update and quick login settings.
 */
public class TokenEntity {

    private int code;
    private TokenData data;

    public int getCode() {
        return code;
    }

    public TokenData getData() {
        return data;
    }

    public static class TokenData {

        private String is_new;
        private String is_update;
        private String open;
        private String quick_login;
        private String server_download_url;
        private String update_text;
        private String url;

        public String getIs_new() {
            return is_new;
        }

        public String getIs_update() {
            return is_update;
        }

        public String getOpen() {
            return open;
        }

        public String getQuick_login() {
            return quick_login;
        }

        public String getServer_download_url() {
            return server_download_url;
        }

        public String getUpdate_text() {
            return update_text;
        }

        public String getUrl() {
            return url;
        }
    }
}
