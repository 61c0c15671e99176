/*
 * Holds a goods search result: a code, then data with a count and the list of matching goods. Each
 * entry has id, name, image and several prices, plus a nested promotion with original price, label
 * and promotion price. All classes are read-only and stay null until set from outside.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the goods search call.
 */
public class SearchGoodsEntity {

    private int code;
    private SearchGoodsData data;

    public int getCode() {
        return code;
    }

    public SearchGoodsData getData() {
        return data;
    }

    public static class SearchGoodsData {

        /**
         * Count as text. Parse it before comparing it with the size of items.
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
            private String gname;
            private String gold_price;
            private String goods_id;
            /**
             * Named price here, while the goods list card uses gprice. Code that handles both must
             * call different getters.
             */
            private String price;
            private Promotion promotion;
            private String silver_price;

            public String getGimg() {
                return gimg;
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

            public String getPrice() {
                return price;
            }

            public Promotion getPromotion() {
                return promotion;
            }

            public String getSilver_price() {
                return silver_price;
            }

            /**
             * Same fields as the goods list promotion, but a separate class, so neither type can
             * stand in for the other.
             */
            public static class Promotion {

                private String origin_price;
                private String promotion_label;
                private String promotion_price;

                public String getOrigin_price() {
                    return origin_price;
                }

                public String getPromotion_label() {
                    return promotion_label;
                }

                public String getPromotion_price() {
                    return promotion_price;
                }
            }
        }
    }
}
