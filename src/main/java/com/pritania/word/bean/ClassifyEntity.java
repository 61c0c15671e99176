/*
 * Holds the category tree with no code field: data is a list of top-level categories, each with
 * background, id, name, type and a list of children. Each child carries its own id, name, images
 * and owner fields. Only ClassifyChild is Serializable, so one child can be passed between
 * screens, while a top-level Classify cannot be serialized.
 */
package com.pritania.word.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the category call: the categories with their children.
 */
public class ClassifyEntity {

    private List<Classify> data;

    public List<Classify> getData() {
        return data;
    }

    public static class Classify {

        /**
         * bg_img appears on both levels, with a separate value for the parent and for each child.
         */
        private String bg_img;
        private String category_id;
        private String category_name;
        /**
         * child holds the nested categories directly and is null when the key is missing, so check
         * it before iterating.
         */
        private List<ClassifyChild> child;
        private String type;

        public String getBg_img() {
            return bg_img;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public List<ClassifyChild> getChild() {
            return child;
        }

        public String getType() {
            return type;
        }

        /**
         * Serializable on its own, with only String fields, so a single child can be sent as an
         * extra without its parent.
         */
        public static class ClassifyChild implements Serializable {

            private String bg_img;
            private String category_id;
            /**
             * category_image_url and thrumb_b are separate image fields, and nothing here picks
             * between them.
             */
            private String category_image_url;
            private String category_name;
            private String customer_id;
            private String nice_name;
            private String thrumb_b;
            private String user_type;

            public String getBg_img() {
                return bg_img;
            }

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_image_url() {
                return category_image_url;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getCustomer_id() {
                return customer_id;
            }

            public String getNice_name() {
                return nice_name;
            }

            public String getThrumb_b() {
                return thrumb_b;
            }

            public String getUser_type() {
                return user_type;
            }
        }
    }
}
