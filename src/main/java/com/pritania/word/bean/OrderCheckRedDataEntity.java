/*
 * Holds an order-check reply. The data object is declared before code and message, which does not
 * affect behaviour. Data carries the amount, the discounts, the coupon and red-packet details and
 * a delivery tax, all as strings. Nothing here adds them up or checks them against each other; a
 * reader that needs a total must parse each value and allow for nulls.
 */
package com.pritania.word.bean;

public class OrderCheckRedDataEntity {

    private OrderCheckData data;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int code;
    private String message;

    public OrderCheckData getData() {
        return data;
    }

    public void setData(OrderCheckData data) {
        this.data = data;
    }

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


    public class OrderCheckData {
        /**
         * promotion_discount, amount, coupon_discount and deliver_tax are separate strings, and no
         * method here relates them; even "100", "10" and "5" stay text until the reader parses
         * them.
         */
        private String promotion_discount;
        private String amount;
        private String coupon_discount;
        /**
         * coupon_id and coupon_info describe the coupon as text; nothing checks that both are set
         * together.
         */
        private String coupon_id;
        private String coupon_info;
        private String gcount;
        /**
         * A text flag, not a boolean; compare it as a string and allow for null.
         */
        private String can_use_redpacket;
        private String redpacket_info;
        private String deliver_tax;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPromotion_discount() {
            return promotion_discount;
        }

        public void setPromotion_discount(String promotion_discount) {
            this.promotion_discount = promotion_discount;
        }

        public String getCoupon_discount() {
            return coupon_discount;
        }

        public void setCoupon_discount(String coupon_discount) {
            this.coupon_discount = coupon_discount;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_info() {
            return coupon_info;
        }

        public void setCoupon_info(String coupon_info) {
            this.coupon_info = coupon_info;
        }

        public String getGcount() {
            return gcount;
        }

        public void setGcount(String gcount) {
            this.gcount = gcount;
        }

        public String getCan_use_redpacket() {
            return can_use_redpacket;
        }

        public void setCan_use_redpacket(String can_use_redpacket) {
            this.can_use_redpacket = can_use_redpacket;
        }

        public String getRedpacket_info() {
            return redpacket_info;
        }

        public void setRedpacket_info(String redpacket_info) {
            this.redpacket_info = redpacket_info;
        }

        public String getDeliver_tax() {
            return deliver_tax;
        }

        public void setDeliver_tax(String deliver_tax) {
            this.deliver_tax = deliver_tax;
        }
    }
}
