/*
 * Models one home feed page: a code, a message and a block with mixed entries plus page, total
 * item and total page counts as Strings. Each entry has a type string beside four payload fields:
 * activity, article, dynamic and subject.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of a home feed call: articles, subjects, dynamics and activities mixed.
 */
public class HomeListEntity {

    private int code;
    private String message;
    private HomeGoodsLists data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public HomeGoodsLists getData() {
        return data;
    }

    public static class HomeGoodsLists {

        private List<HomeGoodsArticle> items;
        /**
         * Page numbers are Strings: parse page and total_pages before comparing, since "9" sorts
         * after "10" as text.
         */
        private String page;
        private String total_items;
        private String total_pages;

        public List<HomeGoodsArticle> getItems() {
            return items;
        }

        public String getPage() {
            return page;
        }

        public String getTotal_items() {
            return total_items;
        }

        public String getTotal_pages() {
            return total_pages;
        }

        /**
         * Nothing here links type to which payload is set, so a reader should null-check the
         * payload it reads for a given type.
         */
        public static class HomeGoodsArticle {

            private ActiviteInfo activity;
            private ArticleInfo article;
            private DynamicInfo dynamic;
            private Subject subject;
            private String type;

            public ActiviteInfo getActivity() {
                return activity;
            }

            public ArticleInfo getArticle() {
                return article;
            }

            public DynamicInfo getDynamic() {
                return dynamic;
            }

            /**
             * The only setter in the entry, so the dynamic can be swapped after parsing while the
             * other three payloads stay as read.
             */
            public void setDynamic(DynamicInfo dynamic) {
                this.dynamic = dynamic;
            }

            public Subject getSubject() {
                return subject;
            }

            public String getType() {
                return type;
            }
        }
    }
}
