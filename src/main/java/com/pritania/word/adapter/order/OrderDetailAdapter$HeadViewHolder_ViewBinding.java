/*
 * Connects the header row's layout to OrderDetailAdapter.HeadViewHolder. The constructor is
 * reached through ButterKnife.bind in the holder; it looks up each required view in the row and
 * stores it in the holder's fields. unbind sets those fields back to null, and each binding can be
 * cleared only once, since a second unbind throws.
 */
package com.pritania.word.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class OrderDetailAdapter$HeadViewHolder_ViewBinding<T extends OrderDetailAdapter.HeadViewHolder> implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public OrderDetailAdapter$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is absent from source or the view
    // is not a TextView; the quoted field name is used in that message.
    target.tvOrderAffName = Utils.findRequiredViewAsType(source, R.id.tv_order_affirm_name, "field 'tvOrderAffName'", TextView.class);
    target.tvOrderAffPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_affirm_phone, "field 'tvOrderAffPhone'", TextView.class);
    target.tvOrderAffAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_affirm_address, "field 'tvOrderAffAddress'", TextView.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_order_affirm_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mRlAddAddress = Utils.findRequiredViewAsType(source, R.id.rl_order_affirm_add_address, "field 'mRlAddAddress'", RelativeLayout.class);
    target.ll_post_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_post_wrapper, "field 'll_post_wrapper'", LinearLayout.class);
    target.rl_self_wrapper = Utils.findRequiredViewAsType(source, R.id.rl_self_wrapper, "field 'rl_self_wrapper'", RelativeLayout.class);
    target.rg_wrapper = Utils.findRequiredViewAsType(source, R.id.rg_wrapper, "field 'rg_wrapper'", RadioGroup.class);
    target.self_address = Utils.findRequiredViewAsType(source, R.id.self_address, "field 'self_address'", TextView.class);
    target.rl_check_wrapper = Utils.findRequiredViewAsType(source, R.id.rl_check_wrapper, "field 'rl_check_wrapper'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the bindings were cleared throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the row's views.
    target.tvOrderAffName = null;
    target.tvOrderAffPhone = null;
    target.tvOrderAffAddress = null;
    target.mRlAddress = null;
    target.mRlAddAddress = null;
    target.ll_post_wrapper = null;
    target.rl_self_wrapper = null;
    target.rg_wrapper = null;
    target.self_address = null;
    target.rl_check_wrapper = null;

    this.target = null;
  }
}
