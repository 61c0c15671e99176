/*
 * Holds one cart group: customer_id, nice_name and a goods list, plus three booleans for how the
 * group is shown: all goods invalid, being edited and selected. The nested Goods holds one item's
 * text fields together with its own selected and editing flags. Only the flags and buy_num can be
 * changed through this class. The other fields have no setter and keep whatever the object was
 * filled with, or null if nothing filled them.
 */
package com.pritania.word.bean;

import java.util.List;

/**
 * Goods of one shop in the shopping cart, with the screen's selection and edit state.
 */
public class ShoppingCartBean {

    private String customer_id;
    /**
     * May be null. getGoods returns this list itself, not a copy, so changes made through it are
     * seen by every holder of this object.
     */
    private List<Goods> goods;
    private String nice_name;
    private boolean isAllGoodsInvalid;
    private boolean isEditing;
    /**
     * Set independently of each Goods.isChildSelected, and nothing here keeps the two in step.
     * Code that selects a whole group must also set each child.
     */
    private boolean isGroupSelected;

    public String getCustomer_id() {
        return customer_id;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public String getNice_name() {
        return nice_name;
    }

    public boolean isAllGoodsInvalid() {
        return isAllGoodsInvalid;
    }

    public void setIsAllGoodsInvalid(boolean isAllGoodsInvalid) {
        this.isAllGoodsInvalid = isAllGoodsInvalid;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void setIsEditing(boolean isEditing) {
        this.isEditing = isEditing;
    }

    public boolean isGroupSelected() {
        return isGroupSelected;
    }

    public void setIsGroupSelected(boolean isGroupSelected) {
        this.isGroupSelected = isGroupSelected;
    }

    public static class Goods {

        /**
         * Kept as text with no numeric check, so a caller that adds or compares counts must parse
         * it first.
         */
        private String buy_num;
        private String gimg;
        private String gname;
        private String goods_id;
        private String gprice;
        private String invalid_msg;
        private String standard_value;
        private boolean isChildSelected;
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

        public String getInvalid_msg() {
            return invalid_msg;
        }

        public String getStandard_value() {
            return standard_value;
        }

        public boolean isChildSelected() {
            return isChildSelected;
        }

        public void setIsChildSelected(boolean isChildSelected) {
            this.isChildSelected = isChildSelected;
        }

        public boolean isEditing() {
            return isEditing;
        }

        public void setIsEditing(boolean isEditing) {
            this.isEditing = isEditing;
        }
    }
}
