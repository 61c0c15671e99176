/*
 * Models the home banner reply. It has no code or message, only data as a list of banners, each
 * with id, link, name, picture and a share block.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the home banner call.
 */
public class HomeAutoImageEntity {

    /**
     * Null if the reply has no data. Callers should check before iterating.
     */
    private List<AutoImage> data;

    public List<AutoImage> getData() {
        return data;
    }

    public static class AutoImage {

        private String banner_id;
        private String banner_link;
        private String banner_name;
        private String main_pic;
        /**
         * The share block of type WebShare. It may be null for a banner that has none.
         */
        private WebShare share;

        public String getBanner_id() {
            return banner_id;
        }

        public String getBanner_link() {
            return banner_link;
        }

        public String getBanner_name() {
            return banner_name;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public WebShare getShare() {
            return share;
        }
    }
}
