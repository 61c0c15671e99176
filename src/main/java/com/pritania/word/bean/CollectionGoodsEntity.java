/*
 * Wraps the collected goods reply as a code and data holding a count string and a list of
 * GoodsInfo items. Each item gives goods id, name, image, several price strings and an invalid
 * message, all read through getters and filled by reflection.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the collected goods list call.
 */
public class CollectionGoodsEntity {

    private int code;
    private CollectionGoodsData data;

    public int getCode() {
        return code;
    }

    public CollectionGoodsData getData() {
        return data;
    }

    public static class CollectionGoodsData {

        /**
         * count is stored as text apart from items, so it is not taken from items.size().
         */
        private String count;
        private List<GoodsInfo> items;

        public String getCount() {
            return count;
        }

        public List<GoodsInfo> getItems() {
            return items;
        }

        public static class GoodsInfo {

            private String gimg;
            private String gman;
            private String gname;
            /**
             * gold_price, grice and silver_price are all text and need parsing before any
             * arithmetic or comparison.
             */
            private String gold_price;
            private String goods_id;
            private String grice;
            /**
             * invalid_msg is null unless the reply carries text for it, so a null check can tell
             * whether there is a message to show.
             */
            private String invalid_msg;
            private String silver_price;

            public String getGimg() {
                return gimg;
            }

            public String getGman() {
                return gman;
            }

            public String getGname() {
                return gname;
            }

            public String getGold_price() {
                return gold_price;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGrice() {
                return grice;
            }

            public String getInvalid_msg() {
                return invalid_msg;
            }

            public String getSilver_price() {
                return silver_price;
            }
        }
    }
}
