/*
 * Holds one page of goods cards from a goods list reply. A code wraps data with a title, a
 * subtitle, an item total and the list of cards. Each card has its id, name, image, several prices
 * and a nested promotion. Every class here has getters only, with no setters or constructors, so
 * fields stay null, or 0 for the code, until filled from outside by reflection.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of a goods list call: one page of goods cards.
 */
public class MyGoodsEntity {

    /**
     * Reply status. As a primitive it reads 0 when never set, so a missing code looks the same as
     * a real 0.
     */
    private int code;
    private MyGoodsData data;

    public int getCode() {
        return code;
    }

    public MyGoodsData getData() {
        return data;
    }

    public static class MyGoodsData {

        private List<MyGoodsInfo> items;
        private String sub_title;
        private String title;
        /**
         * Total count kept as text. Using it as a number needs parsing, which throws on null or
         * non-digit text.
         */
        private String total_items;

        public List<MyGoodsInfo> getItems() {
            return items;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal_items() {
            return total_items;
        }

        public static class MyGoodsInfo {

            private String gimg;
            private String gname;
            private String gold_price;
            private String goods_id;
            private String gprice;
            /**
             * Nested promotion prices for this card. It is null until set, so check it before
             * reading its fields.
             */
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

            public String getGprice() {
                return gprice;
            }

            public Promotion getPromotion() {
                return promotion;
            }

            public String getSilver_price() {
                return silver_price;
            }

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
