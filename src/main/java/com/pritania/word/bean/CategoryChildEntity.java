/*
 * Wraps the child category reply as a code and data holding a list of records, each with an id and
 * a name.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the child category call.
 */
public class CategoryChildEntity {

    private int code;
    private CategoryChildData data;

    public int getCode() {
        return code;
    }

    public CategoryChildData getData() {
        return data;
    }

    public static class CategoryChildData {

        /**
         * The inner list is also named data, so children are reached as getData().getData(), and
         * either step may return null.
         */
        private List<CategoryChildInfo> data;

        public List<CategoryChildInfo> getData() {
            return data;
        }

        public static class CategoryChildInfo {

            private String category_id;
            private String category_name;

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }
        }
    }
}
