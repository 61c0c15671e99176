/*
 * Wraps the result of a goods-specification lookup. A status code and message surround an
 * SdGoodsInfo, which pairs one SdGoods record with a list of strings under cantChoose. Every level
 * is plain fields with getters and setters and no logic. All SdGoods values, prices included, are
 * text, so any comparison or arithmetic needs a parse by the caller. None of these classes is
 * Serializable or Parcelable, so they cannot go into a Bundle as they are.
 */
package com.pritania.word.bean;

import java.util.List;

public class ChooseStandardsGoodsEntity {

    private int code;

    private String message;

    /**
     * Null until set; getData hands back the reference without a check.
     */
    private SdGoodsInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SdGoodsInfo getData() {
        return data;
    }

    public void setData(SdGoodsInfo data) {
        this.data = data;
    }

    /**
     * An inner class, not a static one, so each SdGoodsInfo keeps a reference to its outer entity.
     * Creating one needs an existing entity, as in entity.new SdGoodsInfo().
     */
    public class SdGoodsInfo {

        private SdGoods goods;

        /**
         * Returned as stored, not copied: changes made through the returned list show up in this
         * object. It is null until set.
         */
        private List<String> cantChoose;

        public SdGoods getGoods() {
            return goods;
        }

        public void setGoods(SdGoods goods) {
            this.goods = goods;
        }

        public List<String> getCantChoose() {
            return cantChoose;
        }

        public void setCantChoose(List<String> cantChoose) {
            this.cantChoose = cantChoose;
        }

        /**
         * Also an inner class, two levels deep: an SdGoods belongs to an SdGoodsInfo, which
         * belongs to a ChooseStandardsGoodsEntity.
         */
        public class SdGoods {
            private String goods_id;

            private String gname;

            private String gimg;

            private String gcount;

            /**
             * The three tier prices are separate strings; nothing here picks one or checks that
             * they are ordered.
             */
            private String grice; //普通用户商品价格

            private String silver_price; //白银商品价格

            private String gold_price; //白金商品价格

            private String discount_price;

            private String restrict_num;

            private String is_del;

            private String is_sale;

            /**
             * Kept as one string; this class neither splits nor checks it.
             */
            private String standard_ids;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGname() {
                return gname;
            }

            public void setGname(String gname) {
                this.gname = gname;
            }

            public String getGimg() {
                return gimg;
            }

            public void setGimg(String gimg) {
                this.gimg = gimg;
            }

            public String getGcount() {
                return gcount;
            }

            public void setGcount(String gcount) {
                this.gcount = gcount;
            }

            public String getGrice() {
                return grice;
            }

            public void setGrice(String grice) {
                this.grice = grice;
            }

            public String getSilver_price() {
                return silver_price;
            }

            public void setSilver_price(String silver_price) {
                this.silver_price = silver_price;
            }

            public String getGold_price() {
                return gold_price;
            }

            public void setGold_price(String gold_price) {
                this.gold_price = gold_price;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            public String getRestrict_num() {
                return restrict_num;
            }

            public void setRestrict_num(String restrict_num) {
                this.restrict_num = restrict_num;
            }

            public String getIs_del() {
                return is_del;
            }

            public void setIs_del(String is_del) {
                this.is_del = is_del;
            }

            public String getIs_sale() {
                return is_sale;
            }

            public void setIs_sale(String is_sale) {
                this.is_sale = is_sale;
            }

            public String getStandard_ids() {
                return standard_ids;
            }

            public void setStandard_ids(String standard_ids) {
                this.standard_ids = standard_ids;
            }
        }
    }
}
