package com.pritania.word.bean;

import java.util.List;

/**
 * Reply of the shopping cart call: the cart grouped by shop.
 */
public class GoodsShoppingReq {

    private int code;
    private GoodsShoppingData data;

    public int getCode() {
        return code;
    }

    public GoodsShoppingData getData() {
        return data;
    }

    public static class GoodsShoppingData {

        private List<ShoppingCartBean> cart;

        public List<ShoppingCartBean> getCart() {
            return cart;
        }
    }
}
