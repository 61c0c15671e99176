/*
 * Models the article detail reply: a code, a message and a data block with the article, its
 * author, linked goods, the first comments and the collect flag. Types shared with other replies,
 * ArticleInfo and CommentInfo, are reused.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Holder of the article detail types: the article, its author, goods and comments.
 */
public class HomeArticleDetailEntity {

    private int code;
    private String message;
    private HomeArticleDetail data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public HomeArticleDetail getData() {
        return data;
    }

    public static class HomeArticleDetail {

        private ArticleInfo article;
        private ArticleAuthorInfo author_info;
        /**
         * This is the nested HomeArticleDetail.CommentListData, which has count and list. It is a
         * different type from CommentListEntity.CommentListData, which has items and page totals,
         * so check imports when moving code between them.
         */
        private CommentListData comment;
        private List<ArticleGoods> goods;
        /**
         * The only field in this group with a setter, so it can be changed after the reply is
         * read. The other fields keep what the reply gave.
         */
        private String is_collect;

        public ArticleInfo getArticle() {
            return article;
        }

        public ArticleAuthorInfo getAuthor_info() {
            return author_info;
        }

        public CommentListData getComment() {
            return comment;
        }

        public List<ArticleGoods> getGoods() {
            return goods;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public static class ArticleAuthorInfo {
        }

        /**
         * One linked goods item. The price is a String, so parse it before any arithmetic.
         */
        public static class ArticleGoods {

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

        public static class CommentListData {

            /**
             * Count is a String and separate from list. It need not equal list.size(), since
             * nothing here ties the two.
             */
            private String count;
            private List<CommentInfo> list;

            public String getCount() {
                return count;
            }

            public List<CommentInfo> getList() {
                return list;
            }
        }
    }
}
