/*
 * Callback that passes recomputed order figures as seven strings and one boolean flag, plus three
 * further notifications, one of which carries a coupon amount.
 */
package com.pritania.word.handler;

public interface OnOrderDetailChangeListener {
    void onDataChange(String totalCount, String totalMoney, String price, boolean isGreen, String tax, String couponMoney, String freightMoney, String storeCoupon);

    void onAddAddress();
    void onUsePurse();

    void onCouponChange(String couponMoney);
}
