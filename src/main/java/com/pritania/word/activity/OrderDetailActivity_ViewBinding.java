/*
 * Binds the views of the order detail screen to the activity and sends clicks on the mask, the pay
 * button, the cancel button and the logistics view to the activity's single onClick. Each
 * clickable view is also held in a private field so unbind can detach its listener. unbind then
 * clears the activity's fields, the listener fields and target, and throws if run a second time.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view; they let unbind remove listeners that capture target, so the
   * views stop referencing the activity afterwards.
   */
  private View viewMaskView;

  private View tvOrderDetailPayView;

  private View tvOrderDetailCancelView;

  private View tvOrderLogisticsView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLayoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order_detail, "field 'mLayoutOrder'", LinearLayout.class);
    target.detailUib = Utils.findRequiredViewAsType(source, R.id.order_detail_uib, "field 'detailUib'", UITitleBackView.class);
    // The mask is both an activity field, kept as a plain View, and a click source; all four click
    // sources share one onClick and are told apart by view id.
    View view = Utils.findRequiredView(source, R.id.viewMask, "field 'mViewMask' and method 'onClick'");
    target.mViewMask = view;
    viewMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A single lookup as View serves both the listener and the TextView field via the cast that
    // follows; a view of another class under this id makes the cast throw.
    view = Utils.findRequiredView(source, R.id.tv_order_detail_pay, "field 'tvOrderDetailPay' and method 'onClick'");
    target.tvOrderDetailPay = Utils.castView(view, R.id.tv_order_detail_pay, "field 'tvOrderDetailPay'", TextView.class);
    tvOrderDetailPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field only, with no click handling, so it needs no entry in the listener fields.
    target.OrderDetailShow = Utils.findRequiredViewAsType(source, R.id.layout_order_detail_pay, "field 'OrderDetailShow'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_cancel, "field 'tvOrderCancel' and method 'onClick'");
    target.tvOrderCancel = Utils.castView(view, R.id.tv_order_detail_cancel, "field 'tvOrderCancel'", TextView.class);
    tvOrderDetailCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name matches the id here, unlike the other fields; the description string quotes
    // the field name, so lookup errors name tv_order_logistics.
    view = Utils.findRequiredView(source, R.id.tv_order_logistics, "field 'tv_order_logistics' and method 'onClick'");
    target.tv_order_logistics = Utils.castView(view, R.id.tv_order_logistics, "field 'tv_order_logistics'", TextView.class);
    tvOrderLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderdetail_recycleview = Utils.findRequiredViewAsType(source, R.id.orderdetail_recycleview, "field 'orderdetail_recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutOrder = null;
    target.detailUib = null;
    target.mViewMask = null;
    target.tvOrderDetailPay = null;
    target.OrderDetailShow = null;
    target.tvOrderCancel = null;
    target.tv_order_logistics = null;
    target.orderdetail_recycleview = null;

    // Listeners are removed in the order they were attached; each field must be non-null, which
    // the constructor guarantees by setting all four before it returns.
    viewMaskView.setOnClickListener(null);
    viewMaskView = null;
    tvOrderDetailPayView.setOnClickListener(null);
    tvOrderDetailPayView = null;
    tvOrderDetailCancelView.setOnClickListener(null);
    tvOrderDetailCancelView = null;
    tvOrderLogisticsView.setOnClickListener(null);
    tvOrderLogisticsView = null;

    this.target = null;
  }
}
