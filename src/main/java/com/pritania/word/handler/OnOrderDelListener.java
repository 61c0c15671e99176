/*
 * Callback for order actions; most of its methods receive an order id string.
 */
package com.pritania.word.handler;

public interface OnOrderDelListener {
    void onResult(String orderId,String s,int position);

    void onConfirmMyOrde(String orderId);

    void onEmptyClick();

    void onOrderPay(String orderId);
}
