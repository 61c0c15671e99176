/*
 * Groups one subject's data: subject_info for the subject itself, a subject_goods list for its
 * goods, each with an optional promotion, and shareInfo for sharing it. Every type here is
 * Serializable, so a whole Subject can be passed between screens, and ThumbsUpInfo holds one as
 * well. shareInfo is a public field that can be read or replaced directly, subject_goods has only
 * a getter, and subject_info has a getter and setter. In SubjectInfo only is_like, like_count and
 * view_count have setters, so they are the only values that can change on a subject already held.
 */
package com.pritania.word.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Subject: its info, its goods and what a share of it sends.
 */
public class Subject implements Serializable {

    /**
     * Public and without accessors, unlike the other fields. It may be null, so readers check it
     * before use.
     */
    public ShareInfo shareInfo;
    private List<SubjectGoods> subject_goods;
    private SubjectInfo subject_info;

    public List<SubjectGoods> getSubject_goods() {
        return subject_goods;
    }

    public SubjectInfo getSubject_info() {
        return subject_info;
    }

    public void setSubject_info(SubjectInfo subject_info) {
        this.subject_info = subject_info;
    }

    public static class ShareInfo implements Serializable {

        private String content;
        private String share_url;
        private String thumb_img;
        private String title;

        public String getContent() {
            return content;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getThumb_img() {
            return thumb_img;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The price fields are all text, and gprice, gold_price and silver_price sit side by side with
     * no rule here that chooses between them.
     */
    public static class SubjectGoods implements Serializable {

        private String gimg;
        private String gname;
        private String gold_price;
        private String goods_id;
        private String gprice;
        /**
         * May be null. Its origin_price, promotion_label and promotion_price are text as well.
         */
        private Promotion promotion;
        private String silver_price;

        public String getGimg() {
            return gimg;
        }

        public String getGname() {
            return gname;
        }

        public String getGold_price() {
            return gold_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGprice() {
            return gprice;
        }

        public Promotion getPromotion() {
            return promotion;
        }

        public String getSilver_price() {
            return silver_price;
        }

        public static class Promotion implements Serializable {

            private String origin_price;
            private String promotion_label;
            private String promotion_price;

            public String getOrigin_price() {
                return origin_price;
            }

            public String getPromotion_label() {
                return promotion_label;
            }

            public String getPromotion_price() {
                return promotion_price;
            }
        }
    }

    public static class SubjectInfo implements Serializable {

        private String bg_img;
        /**
         * Text, not boolean, so a caller that updates the like state writes the same string form
         * it reads. The setters are independent of each other, so the caller also keeps like_count
         * in step.
         */
        private String is_like;
        private String like_count;
        private String subject_id;
        private String subject_intro;
        private String subject_name;
        private String view_count;

        public String getBg_img() {
            return bg_img;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getLike_count() {
            return like_count;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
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

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }
    }
}
