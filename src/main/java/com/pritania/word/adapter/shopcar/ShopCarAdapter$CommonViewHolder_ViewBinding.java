/*
 * Fills the view fields of a ShopCarAdapter.CommonViewHolder from its row view and clears them
 * again. The constructor looks up each required child by id in source and stores it on the target
 * holder, casting it to the declared widget type where one is given. unbind nulls every field and
 * then drops the target, so each binding can be unbound only once.
 */
package com.pritania.word.adapter.shopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class ShopCarAdapter$CommonViewHolder_ViewBinding<T extends ShopCarAdapter.CommonViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopCarAdapter$CommonViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws with a message naming the field when the id is missing from source,
    // so the row layout must contain every id bound here.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The AsType lookup also casts the found view to the given class, so the widget in the layout
    // must be of that type.
    target.tvShoppingCheck = Utils.findRequiredViewAsType(source, R.id.tv_shopping_check, "field 'tvShoppingCheck'", AppCompatCheckBox.class);
    target.tvShoppingEditor = Utils.findRequiredViewAsType(source, R.id.tv_shopping_editor, "field 'tvShoppingEditor'", TextView.class);
    target.linearShoppingEditor = Utils.findRequiredViewAsType(source, R.id.linear_shopping_editor, "field 'linearShoppingEditor'", LinearLayout.class);
    target.tvClearGoods = Utils.findRequiredViewAsType(source, R.id.tv_clear_goods, "field 'tvClearGoods'", TextView.class);
    target.relativeLine = Utils.findRequiredViewAsType(source, R.id.relative_line, "field 'relativeLine'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tv_shopping_name = Utils.findRequiredViewAsType(source, R.id.tv_shopping_name, "field 'tv_shopping_name'", TextView.class);
    target.imag_bianji = Utils.findRequiredViewAsType(source, R.id.imag_bianji, "field 'imag_bianji'", ImageView.class);
    target.shopcar_item_child_recycle = Utils.findRequiredViewAsType(source, R.id.shopcar_item_child_recycle, "field 'shopcar_item_child_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewLine = null;
    target.tvShoppingCheck = null;
    target.tvShoppingEditor = null;
    target.linearShoppingEditor = null;
    target.tvClearGoods = null;
    target.relativeLine = null;
    target.line = null;
    target.tv_shopping_name = null;
    target.imag_bianji = null;
    target.shopcar_item_child_recycle = null;

    // Clearing the target is what makes any later unbind fail the check above.
    this.target = null;
  }
}
