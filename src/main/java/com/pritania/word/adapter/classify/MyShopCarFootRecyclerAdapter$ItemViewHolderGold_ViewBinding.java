/*
 * Finds the eleven views of the member-price grid cell in the inflated layout and assigns each one
 * straight to the matching package-visible field of an ItemViewHolderGold. unbind later sets each
 * field back to null. ButterKnife.bind locates this class by the holder's binary name, so this
 * constructor runs once for each holder created, on the UI thread.
 */
package com.pritania.word.adapter.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class MyShopCarFootRecyclerAdapter$ItemViewHolderGold_ViewBinding<T extends MyShopCarFootRecyclerAdapter.ItemViewHolderGold> implements Unbinder {
  protected T target;

  @UiThread
  public MyShopCarFootRecyclerAdapter$ItemViewHolderGold_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: if an id is missing from the layout or the view has another type,
    // findRequiredViewAsType throws, and the quoted description names the failing field in the
    // message. A new @BindView field in the holder needs its own line here and a matching line in
    // unbind.
    target.layout_item_shops_name = Utils.findRequiredViewAsType(source, R.id.layout_item_shops_name, "field 'layout_item_shops_name'", LinearLayout.class);
    target.item_shops_image = Utils.findRequiredViewAsType(source, R.id.item_shops_image, "field 'item_shops_image'", ImageView.class);
    target.item_shops_content = Utils.findRequiredViewAsType(source, R.id.item_shops_content, "field 'item_shops_content'", TextView.class);
    target.item_shops_price = Utils.findRequiredViewAsType(source, R.id.item_shops_price, "field 'item_shops_price'", TextView.class);
    target.item_shops_card__price = Utils.findRequiredViewAsType(source, R.id.item_shops_card__price, "field 'item_shops_card__price'", TextView.class);
    target.llayout_gold_card = Utils.findRequiredViewAsType(source, R.id.llayout_gold_card, "field 'llayout_gold_card'", LinearLayout.class);
    target.item_image_shop_gold_card = Utils.findRequiredViewAsType(source, R.id.item_image_shop_gold_card, "field 'item_image_shop_gold_card'", ImageView.class);
    target.special_flowlayout = Utils.findRequiredViewAsType(source, R.id.special_flowlayout, "field 'special_flowlayout'", LinearLayout.class);
    target.item_shops_price_up = Utils.findRequiredViewAsType(source, R.id.item_shops_price_up, "field 'item_shops_price_up'", TextView.class);
    target.item_shop_label_view = Utils.findRequiredViewAsType(source, R.id.item_shop_label_view, "field 'item_shop_label_view'", TextView.class);
    target.item_shop_label = Utils.findRequiredViewAsType(source, R.id.item_shop_label, "field 'item_shop_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws here instead of passing
    // silently; each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_item_shops_name = null;
    target.item_shops_image = null;
    target.item_shops_content = null;
    target.item_shops_price = null;
    target.item_shops_card__price = null;
    target.llayout_gold_card = null;
    target.item_image_shop_gold_card = null;
    target.special_flowlayout = null;
    target.item_shops_price_up = null;
    target.item_shop_label_view = null;
    target.item_shop_label = null;

    this.target = null;
  }
}
