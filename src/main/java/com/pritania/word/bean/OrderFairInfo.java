/*
 * Holds one order as shown in the user's order list: amount, delivery tax, shop name, type and
 * status. The status comes with a ready-made message and color, and the order carries a list of
 * goods summaries. There are getters only, so fields stay null until set from outside by
 * reflection.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * One order in the user's order list.
 */
public class OrderFairInfo {

    private String amount;
    private String crowd_status;
    private String deliver_tax;
    /**
     * Goods summaries of this order. Each has name, count, price, thumbnail and standard values,
     * all as text.
     */
    private List<Goods> goods;
    private String is_vote;
    private String nice_name;
    private String order_id;
    private String order_sn;
    private String order_status;
    /**
     * Status color comes as a string. Turning it into a color needs parsing, which fails on null
     * or malformed text.
     */
    private String order_status_color;
    private String order_status_msg;
    private String order_type;

    public String getAmount() {
        return amount;
    }

    public String getCrowd_status() {
        return crowd_status;
    }

    public String getDeliver_tax() {
        return deliver_tax;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public String getIs_vote() {
        return is_vote;
    }

    public String getNice_name() {
        return nice_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_status_color() {
        return order_status_color;
    }

    public String getOrder_status_msg() {
        return order_status_msg;
    }

    public String getOrder_type() {
        return order_type;
    }

    /**
     * Unlike the goods entries of the order detail reply, these have no goods id.
     */
    public static class Goods {

        private String goods_name;
        private String goods_num;
        private String goods_price;
        private String goods_thumb;
        private String standard_values;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getStandard_values() {
            return standard_values;
        }
    }
}
