/*
 * Carries four text fields, edit, goods_id, type and typePay, each with a getter and setter, and
 * none checked or given a default. Being Serializable, the whole object can be put into an Intent
 * or Bundle and handed to another screen.
 */
package com.pritania.word.bean;

import java.io.Serializable;

/**
 * What the order confirmation screen is opened for: goods, order type and pay type.
 */
public class ShoppingShowDetail implements Serializable {

    private String edit;
    private String goods_id;
    private String type;
    private String typePay;

    public String getEdit() {
        return edit;
    }

    public void setEdit(String edit) {
        this.edit = edit;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypePay() {
        return typePay;
    }

    public void setTypePay(String typePay) {
        this.typePay = typePay;
    }
}
