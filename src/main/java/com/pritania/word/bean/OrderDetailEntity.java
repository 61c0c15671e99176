/*
 * Describes one order in full. A reply code and message wrap data with the order's times, amount,
 * status, type, payment and delivery fields, a delivery address object, a list of extra text lines
 * and a list of ordered goods. All classes have getters only and no setters or constructors, so
 * every field is null, or 0 for the code, until filled from outside by reflection. Amounts, counts
 * and flags are all kept as strings and must be parsed before use.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the order detail call.
 */
public class OrderDetailEntity {

    /**
     * Reply status. Being an int, it reads 0 when absent, so 0 cannot signal a missing code.
     */
    private int code;
    private String message;
    private OrderDetailData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OrderDetailData getData() {
        return data;
    }

    public static class OrderDetailData {

        /**
         * Times of the order's steps, kept as strings exactly as received. No parsing or format
         * check is done here.
         */
        private String add_time;
        /**
         * Order amount as text. Parse it before any arithmetic; null or blank text makes a number
         * parse throw.
         */
        private String amount;
        private String cancle_order_time;
        private String coupon;
        private String coupon_info;
        private String cus_note;
        /**
         * Delivery address as a nested object. It is null until set, so check it before reading
         * receiver, phone or region names.
         */
        private OrderDetailDelivery deliver;
        private String deliver_tax;
        private String delivery_code;
        private String delivery_cop;
        /**
         * Extra lines, each wrapping one value string. The list and each of its entries can be
         * null.
         */
        private List<ExtraInfo> extra_info;
        private List<OrderDetailGoods> goods;
        /**
         * Flag kept as a string, not a boolean, so compare its text rather than testing it as true
         * or false.
         */
        private String is_vote;
        private String nice_name;
        private String order_sn;
        private String order_status;
        private String order_type;
        private String pay_time;
        private String pay_type;
        private String promotion_discount;
        private String receive_type;
        private String redpacket;
        private String shipping_time;
        private String trade_code;
        private String verify;

        public String getAdd_time() {
            return add_time;
        }

        public String getAmount() {
            return amount;
        }

        public String getCancle_order_time() {
            return cancle_order_time;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getCoupon_info() {
            return coupon_info;
        }

        public String getCus_note() {
            return cus_note;
        }

        public OrderDetailDelivery getDeliver() {
            return deliver;
        }

        public String getDeliver_tax() {
            return deliver_tax;
        }

        public String getDelivery_code() {
            return delivery_code;
        }

        public String getDelivery_cop() {
            return delivery_cop;
        }

        public List<ExtraInfo> getExtra_info() {
            return extra_info;
        }

        public List<OrderDetailGoods> getGoods() {
            return goods;
        }

        public String getIs_vote() {
            return is_vote;
        }

        public String getNice_name() {
            return nice_name;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getPromotion_discount() {
            return promotion_discount;
        }

        public String getReceive_type() {
            return receive_type;
        }

        public String getRedpacket() {
            return redpacket;
        }

        public String getShipping_time() {
            return shipping_time;
        }

        public String getTrade_code() {
            return trade_code;
        }

        public String getVerify() {
            return verify;
        }

        public static class ExtraInfo {

            private String value;

            public String getValue() {
                return value;
            }
        }

        /**
         * Address split into province, city and area names plus detail, receiver and phone. A
         * display has to join these parts itself.
         */
        public static class OrderDetailDelivery {

            private String area_name;
            private String city_name;
            private String delivery_detail;
            private String prov_name;
            private String reciver_name;
            private String telphone;

            public String getArea_name() {
                return area_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getDelivery_detail() {
                return delivery_detail;
            }

            public String getProv_name() {
                return prov_name;
            }

            public String getReciver_name() {
                return reciver_name;
            }

            public String getTelphone() {
                return telphone;
            }
        }

        /**
         * One ordered item. Count and price are text, so a line total needs both parsed and
         * multiplied; for example, '2' and '9.90' give 19.80.
         */
        public static class OrderDetailGoods {

            private String goods_id;
            private String goods_name;
            private String goods_num;
            private String goods_price;
            private String goods_thumb;
            private String standard_values;

            public String getGoods_id() {
                return goods_id;
            }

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
}
