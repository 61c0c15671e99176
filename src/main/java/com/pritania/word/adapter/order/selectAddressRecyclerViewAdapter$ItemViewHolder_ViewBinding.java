/*
 * Attaches the nine views of an address row to ItemViewHolder's fields and detaches them again.
 * The constructor resolves each id within the row's view and stores the result in the holder field
 * of the same name, which the adapter then reads when it fills and wires the row. unbind reverses
 * every assignment and then clears target, so calling it twice throws IllegalStateException.
 */
package com.pritania.word.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class selectAddressRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends selectAddressRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public selectAddressRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: if the row layout lacks an id, or the view there is not of the
    // stated class, construction fails with an error quoting the field name, so these ids must
    // stay in step with the layout and with the holder's annotations.
    target.tv_select_address_name = Utils.findRequiredViewAsType(source, R.id.tv_select_address_name, "field 'tv_select_address_name'", TextView.class);
    target.tv_select_address_phone = Utils.findRequiredViewAsType(source, R.id.tv_select_address_phone, "field 'tv_select_address_phone'", TextView.class);
    target.iv_select_address_default = Utils.findRequiredViewAsType(source, R.id.iv_select_address_default, "field 'iv_select_address_default'", ImageView.class);
    target.tv_select_address = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tv_select_address'", TextView.class);
    target.tv_select_address_del = Utils.findRequiredViewAsType(source, R.id.tv_select_address_del, "field 'tv_select_address_del'", TextView.class);
    target.tv_select_address_editor = Utils.findRequiredViewAsType(source, R.id.tv_select_address_editor, "field 'tv_select_address_editor'", TextView.class);
    target.linear_select_address = Utils.findRequiredViewAsType(source, R.id.linear_select_address, "field 'linear_select_address'", LinearLayout.class);
    target.linear_address_color = Utils.findRequiredViewAsType(source, R.id.linear_address_color, "field 'linear_address_color'", LinearLayout.class);
    target.iv_address_default = Utils.findRequiredViewAsType(source, R.id.iv_address_default, "field 'iv_address_default'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the null check and the clearing below work on one
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_select_address_name = null;
    target.tv_select_address_phone = null;
    target.iv_select_address_default = null;
    target.tv_select_address = null;
    target.tv_select_address_del = null;
    target.tv_select_address_editor = null;
    target.linear_select_address = null;
    target.linear_address_color = null;
    target.iv_address_default = null;

    this.target = null;
  }
}
