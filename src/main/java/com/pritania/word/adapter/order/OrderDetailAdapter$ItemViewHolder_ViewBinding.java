/*
 * Connects the shop row's layout to OrderDetailAdapter.ItemViewHolder. The constructor is run
 * through ButterKnife.bind in the holder; it finds each required view in the row and stores it in
 * the holder's fields. unbind nulls them again, and a binding can be cleared only once, since a
 * second unbind throws.
 */
package com.pritania.word.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class OrderDetailAdapter$ItemViewHolder_ViewBinding<T extends OrderDetailAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Holder being filled; null once unbind has run.
   */
  protected T target;

  @UiThread
  public OrderDetailAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.orderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'orderName'", TextView.class);
    target.linear_order_edit = Utils.findRequiredViewAsType(source, R.id.linear_order_edit, "field 'linear_order_edit'", LinearLayout.class);
    target.orderEdit = Utils.findRequiredViewAsType(source, R.id.tv_order_edit, "field 'orderEdit'", TextView.class);
    // mOrderShop is the container that orderImageDisplay empties and refills with one view per
    // goods on each bind.
    target.mOrderShop = Utils.findRequiredViewAsType(source, R.id.linear_layout_order_detail, "field 'mOrderShop'", LinearLayout.class);
    target.mOrderFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_freight, "field 'mOrderFreight'", TextView.class);
    // mOrderRemark must be an EditText in the layout, since the adapter attaches a text watcher to
    // it.
    target.mOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'mOrderRemark'", EditText.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_shop_num, "field 'mOrderNum'", TextView.class);
    target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'mOrderPrice'", TextView.class);
    target.mLinearAuctionBid = Utils.findRequiredViewAsType(source, R.id.layout_all_auction_bid, "field 'mLinearAuctionBid'", LinearLayout.class);
    target.mOrderBidPrice = Utils.findRequiredViewAsType(source, R.id.tv_auction_bid_price, "field 'mOrderBidPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderName = null;
    target.linear_order_edit = null;
    target.orderEdit = null;
    target.mOrderShop = null;
    target.mOrderFreight = null;
    target.mOrderRemark = null;
    target.mOrderNum = null;
    target.mOrderPrice = null;
    target.mLinearAuctionBid = null;
    target.mOrderBidPrice = null;

    // Clearing target marks this binding as released.
    this.target = null;
  }
}
