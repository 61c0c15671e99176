/*
 * Models the hot query reply. The data block holds the promotion entries, each with an icon, a
 * name and a type String.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the hot query call: the promotion entries of the home page.
 */
public class HotQueryGoodsEntity {

    private int code;
    private HotQueryGoodsData data;

    public int getCode() {
        return code;
    }

    public HotQueryGoodsData getData() {
        return data;
    }

    public static class HotQueryGoodsData {

        /**
         * The only list read through HotQueryGoodsData. It is returned as the same reference and
         * is null when absent.
         */
        private List<QueryPromotions> promotions;

        public List<QueryPromotions> getPromotions() {
            return promotions;
        }

        /**
         * A category entry with id, image URL and name as Strings.
         */
        public static class QueryGoodsInfo {

            private String category_id;
            private String category_image_url;
            private String category_name;

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_image_url() {
                return category_image_url;
            }

            public String getCategory_name() {
                return category_name;
            }
        }

        /**
         * One promotion entry. Type is a String, so compare it with equals. Its values are not
         * defined here.
         */
        public static class QueryPromotions {

            private String icon;
            private String name;
            private String type;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }
        }
    }
}
