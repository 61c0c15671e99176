/*
 * Binds the four views of a goods-item holder: the clickable row layout, the square image, the
 * name text and the price text. The constructor looks each one up as required in the item view, so
 * a missing or wrongly typed id throws with the field name in the message. unbind nulls all four
 * fields and the target, and calling it twice throws IllegalStateException.
 */
package com.pritania.word.adapter.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class MasterRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends MasterRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MasterRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This layout receives the alternating margins and the click listener in
    // MasterRecyclerViewAdapter.
    target.layout_item_shops_name = Utils.findRequiredViewAsType(source, R.id.layout_item_shops_name, "field 'layout_item_shops_name'", LinearLayout.class);
    target.item_shops_image = Utils.findRequiredViewAsType(source, R.id.item_shops_image, "field 'item_shops_image'", ImageView.class);
    target.item_shops_content = Utils.findRequiredViewAsType(source, R.id.item_shops_content, "field 'item_shops_content'", TextView.class);
    target.item_shops_price = Utils.findRequiredViewAsType(source, R.id.item_shops_price, "field 'item_shops_price'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_item_shops_name = null;
    target.item_shops_image = null;
    target.item_shops_content = null;
    target.item_shops_price = null;

    // Dropping the target last lets the null check above detect a repeat call.
    this.target = null;
  }
}
