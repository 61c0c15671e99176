/*
 * Models the detail reply for a crowd funding or auction goods: a code and one info block of
 * Strings.
 */
package com.pritania.word.bean;

/**
 * Reply of the crowd funding or auction goods detail call.
 */
public class CrowdDetailEntity {

    private int code;
    private CrowdDetailInfo data;

    public int getCode() {
        return code;
    }

    public CrowdDetailInfo getData() {
        return data;
    }

    public static class CrowdDetailInfo {

        /**
         * The info holds both gimg and img_url, and both gname and goods_name. Nothing here says
         * which one a reply fills, so a reader that needs a name or image must null-check the one
         * it picks.
         */
        private String gimg;
        private String gname;
        private String goods_name;
        private String h5_detail;
        private String img_url;
        private String memo;
        /**
         * Status is a String, so compare it with equals, not ==.
         */
        private String status;

        public String getGimg() {
            return gimg;
        }

        public String getGname() {
            return gname;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getH5_detail() {
            return h5_detail;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getMemo() {
            return memo;
        }

        public String getStatus() {
            return status;
        }
    }
}
