/*
 * Models the order confirmation reply. A code and message wrap data with a pickup address, coupon
 * and red packet fields, a promotion discount, a delivery address, extra text lines and one entry
 * per shop with its goods. Most fields are read-only. Each shop entry can change its amount,
 * delivery tax and remarks and holds an editing flag, and each goods entry can change its buy
 * count, so these objects can be updated in place. Money and counts are strings throughout.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the order confirmation call: address, shops with their goods, discounts.
 */
public class OrderInfoEntity {

    private int code;
    private String message;
    private OrderInfoData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OrderInfoData getData() {
        return data;
    }

    public static class OrderInfoData {

        /**
         * Pickup address wrapped in its own object. It is null until set.
         */
        private CanPickUp can_pickUp;
        private String coupon_discount;
        private String coupon_id;
        private String coupon_info;
        /**
         * Uses the address type that has setters, so a new address can be written into this object
         * without replacing it.
         */
        private OrderInfoDelivery delivery;
        private List<ExtraInfoList> extra_info;
        /**
         * One entry per shop, each with its name, customer id, amount, delivery tax, remarks and
         * goods.
         */
        private List<OrderInfoList> order_info;
        /**
         * Discount as text. Parse it before subtracting it from an amount.
         */
        private String promotion_discount;
        private String redpacket_info;
        private String total_redpacket;
        private String user_confirm;

        public CanPickUp getCan_pickUp() {
            return can_pickUp;
        }

        public String getCoupon_discount() {
            return coupon_discount;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getCoupon_info() {
            return coupon_info;
        }

        public OrderInfoDelivery getDelivery() {
            return delivery;
        }

        public List<ExtraInfoList> getExtra_info() {
            return extra_info;
        }

        public List<OrderInfoList> getOrder_info() {
            return order_info;
        }

        public String getPromotion_discount() {
            return promotion_discount;
        }

        public String getRedpacket_info() {
            return redpacket_info;
        }

        public String getTotal_redpacket() {
            return total_redpacket;
        }

        public String getUser_confirm() {
            return user_confirm;
        }

        public static class CanPickUp {

            private String address;

            public String getAddress() {
                return address;
            }
        }

        public static class ExtraInfoList {

            private String value;

            public String getValue() {
                return value;
            }
        }

        public static class OrderInfoList {

            /**
             * Shop amount as text, with a setter. Nothing here ties it to the goods' buy counts,
             * so after a count changes the caller must recompute and set it.
             */
            private String amount;
            private String customer_id;
            private String deliver_tax;
            private List<Goods> goods;
            private String nice_name;
            /**
             * Per-shop remark text. It is null until set, either from the reply or through
             * setRemarks.
             */
            private String remarks;
            /**
             * Starts false, and only setEditing changes it.
             */
            private boolean isEditing;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCustomer_id() {
                return customer_id;
            }

            public String getDeliver_tax() {
                return deliver_tax;
            }

            public void setDeliver_tax(String deliver_tax) {
                this.deliver_tax = deliver_tax;
            }

            public List<Goods> getGoods() {
                return goods;
            }

            public String getNice_name() {
                return nice_name;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public boolean isEditing() {
                return isEditing;
            }

            public void setEditing(boolean isEditing) {
                this.isEditing = isEditing;
            }

            public static class Goods {

                /**
                 * Buy count as text, with a setter. Parse it before changing it; for example, '2'
                 * plus one gives 3, written back as '3'.
                 */
                private String buy_num;
                private String gimg;
                private String gname;
                private String goods_id;
                private String gprice;
                private String standard_values;
                private boolean isEditing;

                public String getBuy_num() {
                    return buy_num;
                }

                public void setBuy_num(String buy_num) {
                    this.buy_num = buy_num;
                }

                public String getGimg() {
                    return gimg;
                }

                public String getGname() {
                    return gname;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGprice() {
                    return gprice;
                }

                public String getStandard_values() {
                    return standard_values;
                }

                public void setEditing(boolean isEditing) {
                    this.isEditing = isEditing;
                }
            }
        }
    }
}
