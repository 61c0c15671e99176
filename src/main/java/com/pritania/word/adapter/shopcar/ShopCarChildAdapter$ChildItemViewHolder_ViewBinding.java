/*
 * Binds the view fields of a ShopCarChildAdapter.ChildItemViewHolder to the views with matching
 * ids inside one row view, and later clears them again. The constructor looks up each id under the
 * given source view, casts it to the field's declared type and stores it on the holder. unbind
 * nulls every one of those fields and then drops the holder, so a binding must be constructed
 * before it is unbound, and can be unbound only once.
 */
package com.pritania.word.adapter.shopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.XCRoundRectImageView;
import com.pritania.word.view.widget.MyRecyclerViewItem;

public class ShopCarChildAdapter$ChildItemViewHolder_ViewBinding<T extends ShopCarChildAdapter.ChildItemViewHolder>
  implements Unbinder
{
  /**
   * Holds the bound holder until unbind; a null value here is what marks the bindings as cleared.
   */
  protected T target;
  
  /**
   * Runs on the UI thread; every listed id must exist under source, or construction stops at the
   * first missing one.
   */
  @UiThread
  public ShopCarChildAdapter$ChildItemViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    
    // child_view_line is looked up as a plain View with no cast, because the holder declares that
    // field as View.
    target.child_view_line = Utils.findRequiredView(source, R.id.child_view_line, "field 'child_view_line'");
    // Each typed lookup fails with the quoted field description if the id is absent or the found
    // view is not of the requested class.
    target.tvItemShopCheck = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_check, "field 'tvItemShopCheck'", AppCompatCheckBox.class);
    target.tvItemShopClose = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_close, "field 'tvItemShopClose'", TextView.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    target.itemShoppingImage = Utils.findRequiredViewAsType(source, R.id.item_shopping_image, "field 'itemShoppingImage'", XCRoundRectImageView.class);
    target.itemShoppingFloridian = Utils.findRequiredViewAsType(source, R.id.item_shopping_floridian, "field 'itemShoppingFloridian'", TextView.class);
    target.itemShoppingName = Utils.findRequiredViewAsType(source, R.id.item_shopping_name, "field 'itemShoppingName'", TextView.class);
    target.itemShoppingNum = Utils.findRequiredViewAsType(source, R.id.item_shopping_num, "field 'itemShoppingNum'", TextView.class);
    target.item_shopping_format = Utils.findRequiredViewAsType(source, R.id.item_shopping_format, "field 'item_shopping_format'", TextView.class);
    target.itemShoppingPrice = Utils.findRequiredViewAsType(source, R.id.item_shopping_price, "field 'itemShoppingPrice'", TextView.class);
    target.linearShoppingDetail = Utils.findRequiredViewAsType(source, R.id.linear_shopping_detail, "field 'linearShoppingDetail'", LinearLayout.class);
    target.tvMinus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tvMinus'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", EditText.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.shoppingLayout = Utils.findRequiredViewAsType(source, R.id.shopping_layout, "field 'shoppingLayout'", LinearLayout.class);
    target.ll_right_layout = Utils.findRequiredViewAsType(source, R.id.ll_right_layout, "field 'll_right_layout'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.delste_click = Utils.findRequiredViewAsType(source, R.id.delste_click, "field 'delste_click'", TextView.class);
    // The field name differs from its id here: recyclerViewItem is filled from test_relate_item.
    target.recyclerViewItem = Utils.findRequiredViewAsType(source, R.id.test_relate_item, "field 'recyclerViewItem'", MyRecyclerViewItem.class);
  }
  
  /**
   * Clears every field set in the constructor, so a subclass overriding this must still call it.
   */
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second call finds target already null and throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.child_view_line = null;
    target.tvItemShopCheck = null;
    target.tvItemShopClose = null;
    target.rlCheck = null;
    target.itemShoppingImage = null;
    target.itemShoppingFloridian = null;
    target.itemShoppingName = null;
    target.itemShoppingNum = null;
    target.item_shopping_format = null;
    target.itemShoppingPrice = null;
    target.linearShoppingDetail = null;
    target.tvMinus = null;
    target.tvNum = null;
    target.tvAdd = null;
    target.shoppingLayout = null;
    target.ll_right_layout = null;
    target.contentLayout = null;
    target.delste_click = null;
    target.recyclerViewItem = null;
    
    // Dropped last, after the fields are nulled, so the guard above sees the cleared state on any
    // later call.
    this.target = null;
  }
}
