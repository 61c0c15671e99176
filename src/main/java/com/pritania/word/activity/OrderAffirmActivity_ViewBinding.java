/*
 * Binds the views of the order confirmation screen to the activity and forwards clicks on the mask
 * view and the pay button to the activity's onClick. The two clickable views are kept in private
 * fields so unbind can remove their listeners before clearing the activity's fields and its own
 * target reference.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.SwitchView;
import com.pritania.word.view.UITitleBackView;

public class OrderAffirmActivity_ViewBinding<T extends OrderAffirmActivity> implements Unbinder {
  protected T target;

  /**
   * These two fields exist only so unbind can detach the click listeners, which capture target and
   * would otherwise keep the activity reachable through the views.
   */
  private View viewMaskView;

  private View tvOrderAffirmPayView;

  @UiThread
  public OrderAffirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLayoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order_affirm, "field 'mLayoutOrder'", LinearLayout.class);
    target.detailUib = Utils.findRequiredViewAsType(source, R.id.order_affirm_uib, "field 'detailUib'", UITitleBackView.class);
    // The mask is stored in the activity as a plain View and also serves as a click source; its
    // clicks and the pay button's both go to the same onClick, which must branch on the clicked
    // view's id.
    View view = Utils.findRequiredView(source, R.id.view_Mask, "field 'mViewMask' and method 'onClick'");
    target.mViewMask = view;
    viewMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_affirm_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_affirm_pay, "field 'tvOrderAffirmPay' and method 'onClick'");
    // Looked up once as View for the listener, then cast to Button for the field; a layout that
    // declares another widget class under this id makes the cast throw.
    target.tvOrderAffirmPay = Utils.castView(view, R.id.tv_order_affirm_pay, "field 'tvOrderAffirmPay'", Button.class);
    tvOrderAffirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderAffirmPayNum = Utils.findRequiredViewAsType(source, R.id.tv_order_affirm_pay_num, "field 'tvOrderAffirmPayNum'", TextView.class);
    target.tvOrderAffirmFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_affirm_freight, "field 'tvOrderAffirmFreight'", TextView.class);
    target.mOrderAff = Utils.findRequiredViewAsType(source, R.id.rl_order_affirm, "field 'mOrderAff'", RelativeLayout.class);
    // SwitchView is a custom view class, so the layout has to declare exactly that class for this
    // id or the lookup fails.
    target.view_agree_sale = Utils.findRequiredViewAsType(source, R.id.view_agree_sale, "field 'view_agree_sale'", SwitchView.class);
    target.linear_presell_wrapper = Utils.findRequiredViewAsType(source, R.id.linear_presell_wrapper, "field 'linear_presell_wrapper'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind was already called once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutOrder = null;
    target.detailUib = null;
    target.mViewMask = null;
    target.mRecyclerView = null;
    target.tvOrderAffirmPay = null;
    target.tvOrderAffirmPayNum = null;
    target.tvOrderAffirmFreight = null;
    target.mOrderAff = null;
    target.view_agree_sale = null;
    target.linear_presell_wrapper = null;

    // Both listener fields are still set here because the constructor assigns them before
    // returning; removing the debouncing listeners drops their hold on target.
    viewMaskView.setOnClickListener(null);
    viewMaskView = null;
    tvOrderAffirmPayView.setOnClickListener(null);
    tvOrderAffirmPayView = null;

    this.target = null;
  }
}
