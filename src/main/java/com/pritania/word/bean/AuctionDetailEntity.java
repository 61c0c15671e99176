/*
 * Wraps the auction detail reply as a code and data holding bail, price step, start and server
 * times, order info, a detail url and a payment flag. All members are getters filled by
 * reflection.
 */
package com.pritania.word.bean;

/**
 * Reply of the auction detail call.
 */
public class AuctionDetailEntity {

    private int code;
    private AuctionDetailData data;

    public int getCode() {
        return code;
    }

    public AuctionDetailData getData() {
        return data;
    }

    public static class AuctionDetailData {

        /**
         * bail and price_step are text; adding a step to a price needs both parsed, for example
         * "100" plus "10" gives 110.
         */
        private String bail;
        private String detail_url;
        private String has_end_order;
        private String order_id;
        private String price_step;
        private String server_time;
        private String starttime;
        /**
         * is_pay is the only boolean here and is read through isIs_pay; a missing key leaves
         * false, while the string fields stay null.
         */
        private boolean is_pay;

        public String getBail() {
            return bail;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public String getHas_end_order() {
            return has_end_order;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getPrice_step() {
            return price_step;
        }

        public String getServer_time() {
            return server_time;
        }

        public String getStarttime() {
            return starttime;
        }

        public boolean isIs_pay() {
            return is_pay;
        }
    }
}
