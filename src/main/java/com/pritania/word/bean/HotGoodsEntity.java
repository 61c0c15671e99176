/*
 * Models the hot page reply as two branches under data. best_subject is a SubjectInfo with a
 * title, a subtitle and subject cards. hot_vendor is a HotVenderData with a title, a subtitle and
 * shops, and each shop carries its own list of goods. All nested types are static members of
 * HotGoodsData, so outside code names them as HotGoodsEntity.HotGoodsData.X.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the hot page call: the best subject and the good shops.
 */
public class HotGoodsEntity {

    private int code;
    private HotGoodsData data;

    public int getCode() {
        return code;
    }

    public HotGoodsData getData() {
        return data;
    }

    public static class HotGoodsData {

        /**
         * The field is named best_subject but its type is SubjectInfo, and the getter is
         * getBest_subject().
         */
        private SubjectInfo best_subject;
        /**
         * Note the spellings: the key and getter use vendor, getHot_vendor(), while the types use
         * Vender. Either part may be null if the reply omits it.
         */
        private HotVenderData hot_vendor;

        public SubjectInfo getBest_subject() {
            return best_subject;
        }

        public HotVenderData getHot_vendor() {
            return hot_vendor;
        }

        /**
         * The shop section: a title and subtitle as Strings, and the shops in items.
         */
        public static class HotVenderData {

            private List<HotVenderInfo> items;
            private String sub_title;
            private String title;

            public List<HotVenderInfo> getItems() {
                return items;
            }

            public String getSub_title() {
                return sub_title;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * One shop with its background image, id, type and name. Its goods sit in list, not items,
         * so the getter is getList().
         */
        public static class HotVenderInfo {

            private String bg_image;
            private String customer_id;
            /**
             * A nested list per shop. The getter returns this reference or null, so check both the
             * shop list and each goods list before iterating.
             */
            private List<HotVenderGoods> list;
            private String user_type;
            private String vendor_name;

            public String getBg_image() {
                return bg_image;
            }

            public String getCustomer_id() {
                return customer_id;
            }

            public List<HotVenderGoods> getList() {
                return list;
            }

            public String getUser_type() {
                return user_type;
            }

            public String getVendor_name() {
                return vendor_name;
            }

            /**
             * One goods card of a shop. The price is a String, so parse it before any sum or sort.
             */
            public static class HotVenderGoods {

                private String gimg;
                private String gname;
                private String goods_id;
                private String gprice;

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
            }
        }

        /**
         * The subject section: a title and subtitle as Strings, and the subject cards in items.
         */
        public static class SubjectInfo {

            private List<SubjectViewGoods> items;
            private String sub_title;
            private String title;

            public List<SubjectViewGoods> getItems() {
                return items;
            }

            public String getSub_title() {
                return sub_title;
            }

            public String getTitle() {
                return title;
            }

            /**
             * One subject card with image, id, intro and name, all Strings.
             */
            public static class SubjectViewGoods {

                private String bg_img;
                private String subject_id;
                private String subject_intro;
                private String subject_name;

                public String getBg_img() {
                    return bg_img;
                }

                public String getSubject_id() {
                    return subject_id;
                }

                public String getSubject_intro() {
                    return subject_intro;
                }

                public String getSubject_name() {
                    return subject_name;
                }
            }
        }
    }
}
