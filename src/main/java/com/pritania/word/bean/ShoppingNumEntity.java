/*
 * Wraps the cart count reply: an int code and a data record whose cart_count is text, null if
 * nothing filled it.
 */
package com.pritania.word.bean;

/**
 * Reply of the cart count call.
 */
public class ShoppingNumEntity {

    private int code;
    private ShoppingNumInfo data;

    public int getCode() {
        return code;
    }

    public ShoppingNumInfo getData() {
        return data;
    }

    public static class ShoppingNumInfo {

        private String cart_count;

        public String getCart_count() {
            return cart_count;
        }
    }
}
