/*
 * Models the promotion goods list reply, three levels deep. The data block holds a list named list
 * (not items) and a total, each entry has goods id, name and image, and a nested Promotion holds
 * the sale figures.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the promotion goods list call.
 */
public class GoodsPromotionEntity {

    private int code;
    private PromotionData data;

    public int getCode() {
        return code;
    }

    public PromotionData getData() {
        return data;
    }

    public static class PromotionData {

        /**
         * The key here is list, unlike items in most other list replies. The getter is getList().
         */
        private List<PromotionInfo> list;
        private String total_items;

        public List<PromotionInfo> getList() {
            return list;
        }

        public String getTotal_items() {
            return total_items;
        }

        /**
         * One promoted goods entry. Its promotion may be null when the reply omits it, so read
         * getPromotion() only after a null check.
         */
        public static class PromotionInfo {

            private String gimg;
            private String gname;
            private String goods_id;
            private Promotion promotion;

            public String getGimg() {
                return gimg;
            }

            public String getGname() {
                return gname;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public Promotion getPromotion() {
                return promotion;
            }

            /**
             * Every figure is a String: prices, quantities and the end time. Compare or subtract
             * only after parsing. As Strings, "5".compareTo("10") is positive, so a sold count of
             * "5" would wrongly look larger than a limit of "10".
             */
            public static class Promotion {

                private String discount_label;
                /**
                 * Kept as the reply gave it. Any countdown must parse it first, and a null value
                 * makes Long.parseLong throw.
                 */
                private String endtime_second;
                private String imgurl;
                private String limit_qty;
                private String origin_price;
                private String promotion_label;
                private String promotion_price;
                private String saled_qty;

                public String getDiscount_label() {
                    return discount_label;
                }

                public String getEndtime_second() {
                    return endtime_second;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public String getLimit_qty() {
                    return limit_qty;
                }

                public String getOrigin_price() {
                    return origin_price;
                }

                public String getPromotion_label() {
                    return promotion_label;
                }

                public String getPromotion_price() {
                    return promotion_price;
                }

                public String getSaled_qty() {
                    return saled_qty;
                }
            }
        }
    }
}
