/*
 * Holds a goods-detail reply as a tree of plain holders. A status code and message wrap one
 * HomeGoodsDetail, which groups the gallery images, the cart count, the product, the vendor, the
 * remarks, the coupons, and the share and detail links. No method computes or checks anything:
 * each getter returns the stored reference and each setter replaces it, so a caller must
 * null-check every nested object and list before walking down. Every scalar except the top-level
 * code is a String, so whoever reads a price, count or flag must parse it. The nested types are
 * non-static inner classes, so building one with new needs an instance of its enclosing class.
 */
package com.pritania.word.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope: code and message report the outcome and data carries the payload; data stays
 * null until something sets it.
 */
public class HomeGoodsDetailEntity {

    /**
     * A primitive int, so a reply that never sets it reads as 0, and callers cannot tell that
     * apart from an explicit 0.
     */
    private int code;
    private String message;
    /**
     * Every path into the detail starts here, so a null check on getData() comes before any deeper
     * getter.
     */
    private HomeGoodsDetail data;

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

    public HomeGoodsDetail getData() {
        return data;
    }

    public void setData(HomeGoodsDetail data) {
        this.data = data;
    }


    /**
     * Payload of the reply. Getters hand out the stored lists themselves rather than copies, so a
     * change a caller makes to a returned list shows up in this object.
     */
    public class HomeGoodsDetail implements Serializable {

        /**
         * No annotation renames any field, so a reflection-based mapper reads and writes these
         * exact snake_case names, and renaming one drops that value. These gallery entries are
         * ImageInfo objects, separate from the plain URL strings in GoodsInfo.images.
         */
        private List<ImageInfo> images;
        /**
         * Wraps only the cart count string.
         */
        private CartInfo cart_info;
        private String detail_url;
        /**
         * CouponsBean has no import, so it resolves from this same package.
         */
        private List<CouponsBean> coupons;
        private String share_url;
        /**
         * Kept apart from coupons; nothing here keeps the two lists in step, so their sizes and
         * order may differ.
         */
        private List<String> couponsDescription;

        public List<String> getCouponsDescription() {
            return couponsDescription;
        }

        public void setCouponsDescription(List<String> couponsDescription) {
            this.couponsDescription = couponsDescription;
        }

        /**
         * Returns the stored list itself; a null field gives null, not an empty list.
         */
        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        public CartInfo getCart_info() {
            return cart_info;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setCart_info(CartInfo cart_info) {
            this.cart_info = cart_info;
        }

        /**
         * Java lets a method body use a field declared further down the class, so this compiles
         * even though product_info appears later.
         */
        public GoodsInfo getProduct_info() {
            return product_info;
        }

        public void setProduct_info(GoodsInfo product_info) {
            this.product_info = product_info;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        /**
         * Returns the vendor block, which stays null unless the setter below has been called.
         */
        public GoodsVenderInfo getVender_info() {
            return vender_info;
        }

        public void setVender_info(GoodsVenderInfo vender_info) {
            this.vender_info = vender_info;
        }

        /**
         * Returns the remark block; its count and list are independent, as noted on
         * GoodsRemarkInfo.
         */
        public GoodsRemarkInfo getRemark_info() {
            return remark_info;
        }

        public void setRemark_info(GoodsRemarkInfo remark_info) {
            this.remark_info = remark_info;
        }

        /**
         * Declared after the accessors that use them; a field's position in the class changes
         * neither behaviour nor initial value, which is null.
         */
        private GoodsInfo product_info;
        private GoodsVenderInfo vender_info;
        private GoodsRemarkInfo remark_info;

        public List<ImageInfo> getImages() {
            return images;
        }

        public void setImages(List<ImageInfo> images) {
            this.images = images;
        }

        /**
         * One gallery picture. Every field, including the home marker and both ids, is a String.
         */
        public class ImageInfo implements Serializable {
            private String img_url;
            /**
             * The home marker is text, not a boolean, so readers compare it as a string and must
             * allow for null.
             */
            private String is_home;
            private String spu_id;
            private String spu_img_id;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getIs_home() {
                return is_home;
            }

            public void setIs_home(String is_home) {
                this.is_home = is_home;
            }

            public String getSpu_id() {
                return spu_id;
            }

            public void setSpu_id(String spu_id) {
                this.spu_id = spu_id;
            }

            public String getSpu_img_id() {
                return spu_img_id;
            }

            public void setSpu_img_id(String spu_img_id) {
                this.spu_img_id = spu_img_id;
            }
        }

        /**
         * cart_num is text, so arithmetic on it needs parsing first, and a null or non-numeric
         * value would make Integer.parseInt throw.
         */
        public class CartInfo implements Serializable {
            private String cart_num;

            public String getCart_num() {
                return cart_num;
            }

            public void setCart_num(String cart_num) {
                this.cart_num = cart_num;
            }
        }

        /**
         * Remark block. count is stored text and is not derived from list, so count and
         * list.size() may disagree.
         */
        public class GoodsRemarkInfo implements Serializable {
            private String count;
            /**
             * RemarkInfo has no import, so it resolves from this package.
             */
            private List<RemarkInfo> list;

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public List<RemarkInfo> getList() {
                return list;
            }

            public void setList(List<RemarkInfo> list) {
                this.list = list;
            }
        }

        /**
         * Vendor block. It has the same field set as BigShotInfo in MasterBigShotEntity minus
         * fans_count, but the two classes share no type, so a change to one is not carried to the
         * other.
         */
        public class GoodsVenderInfo implements Serializable {

            private String auth_code;
            private String auth_type;
            private String cus_sign;
            private String customer_id;
            private String nice_name;
            /**
             * The field name is spelled exactly as it stands; renaming it changes the key that any
             * name-based mapping expects.
             */
            private String thrumb_img;
            private String user_type;
            /**
             * Text, not a boolean; changing follow state means passing a new string to the setter,
             * since nothing here flips it.
             */
            private String is_follow;

            public String getAuth_type() {
                return auth_type;
            }

            public void setAuth_type(String auth_type) {
                this.auth_type = auth_type;
            }

            public String getNice_name() {
                return nice_name;
            }

            public void setNice_name(String nice_name) {
                this.nice_name = nice_name;
            }

            public String getAuth_code() {
                return auth_code;
            }

            public void setAuth_code(String auth_code) {
                this.auth_code = auth_code;
            }

            public String getCus_sign() {
                return cus_sign;
            }

            public void setCus_sign(String cus_sign) {
                this.cus_sign = cus_sign;
            }

            public String getCustomer_id() {
                return customer_id;
            }

            public void setCustomer_id(String customer_id) {
                this.customer_id = customer_id;
            }

            public String getThrumb_img() {
                return thrumb_img;
            }

            public void setThrumb_img(String thrumb_img) {
                this.thrumb_img = thrumb_img;
            }

            public String getUser_type() {
                return user_type;
            }

            public void setUser_type(String user_type) {
                this.user_type = user_type;
            }

            public String getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(String is_follow) {
                this.is_follow = is_follow;
            }
        }

        /**
         * Product block. Prices, sales and quantities are all strings, so sorting or summing them
         * needs parsing first; compared as text, "10" sorts before "9".
         */
        public class GoodsInfo implements Serializable {
            private String gname;
            private String goods_id;
            /**
             * Plain URL strings, unlike the ImageInfo objects in the images list of
             * HomeGoodsDetail.
             */
            private List<String> images;
            /**
             * silver_price, gold_price and gprice are three independent strings, and no code here
             * picks between them.
             */
            private String silver_price;
            private String gold_price;
            private String video_url;
            /**
             * A String like the other prices; an empty or null value must be handled before
             * parsing.
             */
            private String gprice;
            private String sales_num;
            private String is_collect;
            private String deliver_fee;
            private String origin_address;
            private String detail_type;
            /**
             * Stays null unless set, so readers of promotional prices must check it first.
             */
            private Promotion promotion;

            /**
             * invalid and invalid_msg are separate strings, and nothing requires a message to be
             * present when invalid is set.
             */
            private String invalid;
            private String invalid_msg;
            /**
             * standard_values and standard_ids are each a single string, not a list; any splitting
             * into parts is up to the reader.
             */
            private String standard_values;
            private String standard_ids;
            private String spu_id;
            private String gcount_text;
            /**
             * Separate from Promotion.limit_buy_qty; the two are not reconciled here, so a reader
             * must decide which one applies.
             */
            private String limit_buy_qty;

            public String getLimit_buy_qty() {
                return limit_buy_qty;
            }

            public void setLimit_buy_qty(String limit_buy_qty) {
                this.limit_buy_qty = limit_buy_qty;
            }

            public String getGcount_text() {
                return gcount_text;
            }

            public void setGcount_text(String gcount_text) {
                this.gcount_text = gcount_text;
            }

            public String getSpu_id() {
                return spu_id;
            }

            public void setSpu_id(String spu_id) {
                this.spu_id = spu_id;
            }

            public String getStandard_ids() {
                return standard_ids;
            }

            public void setStandard_ids(String standard_ids) {
                this.standard_ids = standard_ids;
            }

            public String getStandard_values() {
                return standard_values;
            }

            public void setStandard_values(String standard_values) {
                this.standard_values = standard_values;
            }

            public String getInvalid_msg() {
                return invalid_msg;
            }

            public void setInvalid_msg(String invalid_msg) {
                this.invalid_msg = invalid_msg;
            }

            public String getInvalid() {
                return invalid;
            }

            public void setInvalid(String invalid) {
                this.invalid = invalid;
            }

            public Promotion getPromotion() {
                return promotion;
            }

            public void setPromotion(Promotion promotion) {
                this.promotion = promotion;
            }

            public String getDetail_type() {
                return detail_type;
            }

            public void setDetail_type(String detail_type) {
                this.detail_type = detail_type;
            }

            public String getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(String is_collect) {
                this.is_collect = is_collect;
            }

            public String getDeliver_fee() {
                return deliver_fee;
            }

            public void setDeliver_fee(String deliver_fee) {
                this.deliver_fee = deliver_fee;
            }

            public String getOrigin_address() {
                return origin_address;
            }

            public void setOrigin_address(String origin_address) {
                this.origin_address = origin_address;
            }

            public String getGname() {
                return gname;
            }

            public void setGname(String gname) {
                this.gname = gname;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public String getGprice() {
                return gprice;
            }

            public void setGprice(String gprice) {
                this.gprice = gprice;
            }

            public String getSales_num() {
                return sales_num;
            }

            public void setSales_num(String sales_num) {
                this.sales_num = sales_num;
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

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            /**
             * Holds a list of sized images plus a text block. It is declared inside GoodsInfo, so
             * creating one with new needs a GoodsInfo instance.
             */
            public class GoodsImageDetail implements Serializable {
                private List<GoodsImage> images;
                private String text;

                public List<GoodsImage> getImages() {
                    return images;
                }

                public void setImages(List<GoodsImage> images) {
                    this.images = images;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                /**
                 * width and height are strings, so an aspect ratio needs both parsed. For "750"
                 * and "500", double division gives 1.5, while int division gives 1.
                 */
                public class GoodsImage implements Serializable {
                    private String width;
                    private String height;
                    private String url;

                    public String getWidth() {
                        return width;
                    }

                    public void setWidth(String width) {
                        this.width = width;
                    }

                    public String getHeight() {
                        return height;
                    }

                    public void setHeight(String height) {
                        this.height = height;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                }
            }

            /**
             * Promotion block. promotion_price and origin_price are independent strings, so any
             * difference is left to the reader; "80" against "100" gives 20 once both are parsed.
             */
            public class Promotion implements Serializable {
                private String promotion_type;
                /**
                 * saled_qty and limit_qty are text; a remaining count such as 50 minus 12 = 38
                 * needs both parsed, and parsing fails if either is null.
                 */
                private String saled_qty;
                private String limit_qty;
                private String promotion_price;
                private String origin_price;
                /**
                 * Kept as text; any timing logic must parse it first.
                 */
                private String endtime_second;
                private String discount_label;
                private String imgurl;
                private String promotion_label;
                private String memo;
                /**
                 * A second limit_buy_qty, separate from the one on GoodsInfo and stored
                 * independently of it.
                 */
                private String limit_buy_qty;

                public String getMemo() {
                    return memo;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public void setImgurl(String imgurl) {
                    this.imgurl = imgurl;
                }

                public String getDiscount_label() {
                    return discount_label;
                }

                public void setDiscount_label(String discount_label) {
                    this.discount_label = discount_label;
                }

                public String getEndtime_second() {
                    return endtime_second;
                }

                public void setEndtime_second(String endtime_second) {
                    this.endtime_second = endtime_second;
                }

                public String getLimit_buy_qty() {
                    return limit_buy_qty;
                }

                public void setLimit_buy_qty(String limit_buy_qty) {
                    this.limit_buy_qty = limit_buy_qty;
                }

                public String getLimit_qty() {
                    return limit_qty;
                }

                public void setLimit_qty(String limit_qty) {
                    this.limit_qty = limit_qty;
                }

                public String getOrigin_price() {
                    return origin_price;
                }

                public void setOrigin_price(String origin_price) {
                    this.origin_price = origin_price;
                }

                public String getPromotion_label() {
                    return promotion_label;
                }

                public void setPromotion_label(String promotion_label) {
                    this.promotion_label = promotion_label;
                }

                public String getPromotion_price() {
                    return promotion_price;
                }

                public void setPromotion_price(String promotion_price) {
                    this.promotion_price = promotion_price;
                }

                public String getPromotion_type() {
                    return promotion_type;
                }

                public void setPromotion_type(String promotion_type) {
                    this.promotion_type = promotion_type;
                }

                public String getSaled_qty() {
                    return saled_qty;
                }

                public void setSaled_qty(String saled_qty) {
                    this.saled_qty = saled_qty;
                }
            }

        }
    }

}
