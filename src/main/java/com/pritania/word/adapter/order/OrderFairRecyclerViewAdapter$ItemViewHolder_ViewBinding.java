/*
 * Looks up the fourteen views of one order row by id, casts each to its declared widget type and
 * writes it into the item holder, so the adapter's bind code can set text, colours, visibility and
 * click listeners on them. unbind() nulls the same fourteen fields in the same order and then
 * drops the holder reference. Any id absent from the row layout makes construction fail, and the
 * quoted field name identifies which one.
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

public class OrderFairRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends OrderFairRecyclerViewAdapter.ItemViewHolder>
        implements Unbinder {
    /**
     * Null once unbind has run; unbind checks it so that the bindings are cleared at most once.
     */
    protected T target;

    @UiThread
    public OrderFairRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        // Meant for the UI thread, as the annotation states; every lookup below searches the view
        // tree under source.
        this.target = target;

        // Each result is assigned straight into the holder's field, so these names must match the
        // fields declared in ItemViewHolder exactly.
        target.linear_layout_order_fair = Utils.findRequiredViewAsType(source, R.id.linear_layout_order_fair, "field 'linear_layout_order_fair'", LinearLayout.class);
        target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
        target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
        target.relative_num_price = Utils.findRequiredViewAsType(source, R.id.relative_num_price, "field 'relative_num_price'", RelativeLayout.class);
        target.tv_order_nums = Utils.findRequiredViewAsType(source, R.id.tv_order_nums, "field 'tv_order_nums'", TextView.class);
        target.linear_order_fair = Utils.findRequiredViewAsType(source, R.id.linear_order_fair, "field 'linear_order_fair'", LinearLayout.class);
        target.tv_order_freight_all = Utils.findRequiredViewAsType(source, R.id.tv_order_freight_all, "field 'tv_order_freight_all'", TextView.class);
        target.tv_order_price_all = Utils.findRequiredViewAsType(source, R.id.tv_order_price_all, "field 'tv_order_price_all'", TextView.class);
        target.tv_order_logistics = Utils.findRequiredViewAsType(source, R.id.tv_order_logistics, "field 'tv_order_logistics'", TextView.class);
        target.tv_order_cancel = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel, "field 'tv_order_cancel'", TextView.class);
        target.tv_order_pay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay, "field 'tv_order_pay'", TextView.class);
        target.txt_bjj = Utils.findRequiredViewAsType(source, R.id.txt_bjj, "field 'txt_bjj'", TextView.class);
        target.ll_right_layout = Utils.findRequiredViewAsType(source, R.id.ll_right_layout, "field 'll_right_layout'", LinearLayout.class);
        target.layout_pay_order_cancel = Utils.findRequiredViewAsType(source, R.id.layout_pay_order_cancel, "field 'layout_pay_order_cancel'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated call throws, so whoever owns this binding has to call unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.linear_layout_order_fair = null;
        target.tv_order_name = null;
        target.tv_order_status = null;
        target.relative_num_price = null;
        target.tv_order_nums = null;
        target.linear_order_fair = null;
        target.tv_order_freight_all = null;
        target.tv_order_price_all = null;
        target.tv_order_logistics = null;
        target.tv_order_cancel = null;
        target.tv_order_pay = null;
        target.txt_bjj = null;
        target.ll_right_layout = null;
        target.layout_pay_order_cancel = null;

        // Dropping the reference last lets the check above catch any later call.
        this.target = null;
    }
}
