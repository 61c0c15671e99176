/*
 * Ties the six view fields an ItemViewHolder uses to show one promotion item to views found by id
 * in the item layout, and nulls them all again on unbind. The constructor fills the fields that
 * the adapter's onBindViewHolder later writes to. Unbind releases the holder's view references,
 * and a repeated call throws IllegalStateException because target is already null.
 */
package com.pritania.word.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class ClassificationRecyclerAdapter$ItemViewHolder_ViewBinding<T extends ClassificationRecyclerAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassificationRecyclerAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it to the given class. The quoted field
    // name only labels the error raised when the id is missing or the type does not match.
    target.layout_item_shops_name = Utils.findRequiredViewAsType(source, R.id.layout_item_shops_name, "field 'layout_item_shops_name'", LinearLayout.class);
    target.item_shops_image = Utils.findRequiredViewAsType(source, R.id.item_shops_image, "field 'item_shops_image'", ImageView.class);
    target.item_shops_content = Utils.findRequiredViewAsType(source, R.id.item_shops_content, "field 'item_shops_content'", TextView.class);
    target.item_shops_price = Utils.findRequiredViewAsType(source, R.id.item_shops_price, "field 'item_shops_price'", TextView.class);
    target.item_discount_price = Utils.findRequiredViewAsType(source, R.id.item_discount_price, "field 'item_discount_price'", TextView.class);
    target.item_discount = Utils.findRequiredViewAsType(source, R.id.item_discount, "field 'item_discount'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_item_shops_name = null;
    target.item_shops_image = null;
    target.item_shops_content = null;
    target.item_shops_price = null;
    target.item_discount_price = null;
    target.item_discount = null;

    this.target = null;
  }
}
