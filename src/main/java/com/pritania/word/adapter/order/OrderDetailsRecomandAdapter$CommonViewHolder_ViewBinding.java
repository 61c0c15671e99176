/*
 * Connects the header row's widgets to the CommonViewHolder fields: the constructor looks up each
 * view by resource id inside the inflated header and assigns it, and unbind later drops those
 * references. ButterKnife.bind in the holder's constructor creates this object, so construction
 * happens once per header holder, on the UI thread. The two methods must run in that order, and
 * unbind may run only once.
 */
package com.pritania.word.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.pritania.word.R;

public class OrderDetailsRecomandAdapter$CommonViewHolder_ViewBinding<T extends OrderDetailsRecomandAdapter.CommonViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public OrderDetailsRecomandAdapter$CommonViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing from the header layout or the view has another class, so the layout and the holder
    // fields must stay in step.
    target.image_orderdetails_head = Utils.findRequiredViewAsType(source, R.id.image_orderdetails_head, "field 'image_orderdetails_head'", ImageView.class);
    target.llnear_heard = Utils.findRequiredViewAsType(source, R.id.llnear_heard, "field 'llnear_heard'", LinearLayout.class);
    target.relate_order_detail_stuhead = Utils.findRequiredViewAsType(source, R.id.relate_order_detail_stuhead, "field 'relate_order_detail_stuhead'", RelativeLayout.class);
    target.text_order_status = Utils.findRequiredViewAsType(source, R.id.text_order_status, "field 'text_order_status'", TextView.class);
    target.item_orderDetails_view_line = Utils.findRequiredView(source, R.id.item_orderDetails_view_line, "field 'item_orderDetails_view_line'");
    target.order_inner_CountdownView = Utils.findRequiredViewAsType(source, R.id.order_inner_CountdownView, "field 'order_inner_CountdownView'", CountdownView.class);
    target.text_order_hast = Utils.findRequiredViewAsType(source, R.id.text_order_hast, "field 'text_order_hast'", TextView.class);
    target.text_order_close = Utils.findRequiredViewAsType(source, R.id.text_order_close, "field 'text_order_close'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image_orderdetails_head = null;
    target.llnear_heard = null;
    target.relate_order_detail_stuhead = null;
    target.text_order_status = null;
    target.item_orderDetails_view_line = null;
    target.order_inner_CountdownView = null;
    target.text_order_hast = null;
    target.text_order_close = null;

    this.target = null;
  }
}
