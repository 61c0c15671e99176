/*
 * Wraps the bid list reply and also serves as a holder for a single bid: besides code and data it
 * has the same five fields as the nested AuctionBidInfo, with setters, so one entry's values can
 * be copied onto it. The nested data adds timing strings, the over, sold and win flags, the
 * starting price and the list of bids, all read through getters and filled by reflection.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the auction bid list call; its own fields hold the leading bid shown on screen.
 */
public class AuctionBidDetailEntity {

    private int code;
    private AuctionBidData data;
    private String index;
    private String nice_name;
    /**
     * price is text, as in AuctionBidInfo, so comparing bids needs numeric parsing: compared as
     * strings, "900" sorts after "1000".
     */
    private String price;
    private String user_id;
    private String userface;

    public int getCode() {
        return code;
    }

    public AuctionBidData getData() {
        return data;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getNice_name() {
        return nice_name;
    }

    public void setNice_name(String nice_name) {
        this.nice_name = nice_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUserface() {
        return userface;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }

    public static class AuctionBidData {

        /**
         * countdown, endtime and server_time are strings, so any remaining-time calculation must
         * parse them first and handle null.
         */
        private String countdown;
        private String endtime;
        /**
         * is_over, is_saled and is_win are flags held as text and must be compared as strings.
         */
        private String is_over;
        private String is_saled;
        private String is_win;
        private List<AuctionBidInfo> items;
        private String server_time;
        /**
         * start_price is text like the bid prices and needs the same parsing before it is compared
         * with them.
         */
        private String start_price;

        public String getCountdown() {
            return countdown;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getIs_over() {
            return is_over;
        }

        public String getIs_saled() {
            return is_saled;
        }

        public String getIs_win() {
            return is_win;
        }

        public List<AuctionBidInfo> getItems() {
            return items;
        }

        public String getServer_time() {
            return server_time;
        }

        public String getStart_price() {
            return start_price;
        }

        public static class AuctionBidInfo {

            /**
             * Each bid keeps its own index string next to price, user id, name and face image.
             */
            private String index;
            private String nice_name;
            private String price;
            private String user_id;
            private String userface;

            public String getIndex() {
                return index;
            }

            public String getNice_name() {
                return nice_name;
            }

            public String getPrice() {
                return price;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUserface() {
                return userface;
            }
        }
    }
}
