/*
 * Wraps the auction list reply as a code and data holding a count string and a list of AuctionInfo
 * cards. Each card gives id, goods name and image, start price, bid count, end time and status as
 * text.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the auction list call.
 */
public class AuctionListsEntity {

    private int code;
    private AuctionListData data;

    public int getCode() {
        return code;
    }

    public AuctionListData getData() {
        return data;
    }

    public static class AuctionListData {

        /**
         * count is text kept apart from items, so it is not tied to items.size().
         */
        private String count;
        private List<AuctionInfo> items;

        public String getCount() {
            return count;
        }

        public List<AuctionInfo> getItems() {
            return items;
        }

        public static class AuctionInfo {

            private String auction_id;
            /**
             * bid_times is a count held as text and must be parsed before it is used as a number.
             */
            private String bid_times;
            private String endtime;
            private String gimg;
            private String gname;
            private String start_price;
            /**
             * status and status_label are separate strings, and nothing here derives one from the
             * other.
             */
            private String status;
            private String status_label;

            public String getAuction_id() {
                return auction_id;
            }

            public String getBid_times() {
                return bid_times;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getGimg() {
                return gimg;
            }

            public String getGname() {
                return gname;
            }

            public String getStart_price() {
                return start_price;
            }

            public String getStatus() {
                return status;
            }

            public String getStatus_label() {
                return status_label;
            }
        }
    }
}
