/*
 * Connects the discount row's layout to OrderDetailAdapter.PurseViewHolder. The constructor is
 * reached via ButterKnife.bind in the holder; it finds each required view in the row and stores it
 * in the holder's fields. unbind clears them, after which the binding is spent and a second call
 * throws.
 */
package com.pritania.word.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.SwitchView;

public class OrderDetailAdapter$PurseViewHolder_ViewBinding<T extends OrderDetailAdapter.PurseViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailAdapter$PurseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_promotion_discount = Utils.findRequiredViewAsType(source, R.id.layout_promotion_discount, "field 'layout_promotion_discount'", LinearLayout.class);
    target.tv_promotion_discount_price = Utils.findRequiredViewAsType(source, R.id.tv_promotion_discount_price, "field 'tv_promotion_discount_price'", TextView.class);
    target.relative_my_purse = Utils.findRequiredViewAsType(source, R.id.relative_my_purse, "field 'relative_my_purse'", RelativeLayout.class);
    target.tv_order_purse = Utils.findRequiredViewAsType(source, R.id.tv_order_purse, "field 'tv_order_purse'", TextView.class);
    // view_use_purse must be the project's SwitchView; the adapter gives it a click listener that
    // calls onUsePurse.
    target.view_use_purse = Utils.findRequiredViewAsType(source, R.id.view_use_purse, "field 'view_use_purse'", SwitchView.class);
    target.layout_coupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layout_coupon'", LinearLayout.class);
    target.tv_order_coupon_price = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon_price, "field 'tv_order_coupon_price'", TextView.class);
    // linear_purse is the block the adapter hides when neither red packet nor coupon text exists.
    target.linear_purse = Utils.findRequiredViewAsType(source, R.id.linear_purse, "field 'linear_purse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_promotion_discount = null;
    target.tv_promotion_discount_price = null;
    target.relative_my_purse = null;
    target.tv_order_purse = null;
    target.view_use_purse = null;
    target.layout_coupon = null;
    target.tv_order_coupon_price = null;
    target.linear_purse = null;

    // Clearing target marks the binding as released.
    this.target = null;
  }
}
