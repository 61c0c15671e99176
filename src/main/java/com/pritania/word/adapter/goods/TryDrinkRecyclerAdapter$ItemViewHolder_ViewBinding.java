/*
 * Looks up the six views of one promotion goods row by resource ID and assigns them to an
 * ItemViewHolder's fields. unbind sets each field back to null and drops the holder, so the holder
 * no longer points at the row's views. Each binder instance can be unbound only once.
 */
package com.pritania.word.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class TryDrinkRecyclerAdapter$ItemViewHolder_ViewBinding<T extends TryDrinkRecyclerAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TryDrinkRecyclerAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup requires the view to exist in source with the named class; otherwise
    // construction throws, naming the quoted field in the message.
    target.layout_item_shops_name = Utils.findRequiredViewAsType(source, R.id.layout_item_shops_name, "field 'layout_item_shops_name'", RelativeLayout.class);
    target.item_shops_image = Utils.findRequiredViewAsType(source, R.id.item_shops_image, "field 'item_shops_image'", ImageView.class);
    target.item_shops_content = Utils.findRequiredViewAsType(source, R.id.item_shops_content, "field 'item_shops_content'", TextView.class);
    target.item_shops_price = Utils.findRequiredViewAsType(source, R.id.item_shops_price, "field 'item_shops_price'", TextView.class);
    target.item_discount_price = Utils.findRequiredViewAsType(source, R.id.item_discount_price, "field 'item_discount_price'", TextView.class);
    target.item_discount = Utils.findRequiredViewAsType(source, R.id.item_discount, "field 'item_discount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_item_shops_name = null;
    target.item_shops_image = null;
    target.item_shops_content = null;
    target.item_shops_price = null;
    target.item_discount_price = null;
    target.item_discount = null;

    // Clearing target after the fields is what makes a later unbind call throw.
    this.target = null;
  }
}
