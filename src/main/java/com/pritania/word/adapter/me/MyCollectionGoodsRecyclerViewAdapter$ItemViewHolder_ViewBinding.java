/*
 * Binds the eight views of one collected-goods row into ItemViewHolder's fields, which
 * onBindViewHolder in the adapter then fills. The constructor resolves each id in source as a
 * required view cast to its field's type, so a missing id or a type mismatch fails during
 * construction rather than leaving a null field. unbind releases all eight fields and the target,
 * and may be called only once.
 */
package com.pritania.word.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.XCRoundRectImageView;

public class MyCollectionGoodsRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends MyCollectionGoodsRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectionGoodsRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.linear_collection = Utils.findRequiredViewAsType(source, R.id.linear_collection, "field 'linear_collection'", LinearLayout.class);
    // The image is looked up as XCRoundRectImageView, so the layout must declare that class under
    // this id; a plain ImageView there would fail the cast.
    target.iv_collection_goods_image = Utils.findRequiredViewAsType(source, R.id.iv_collection_goods_image, "field 'iv_collection_goods_image'", XCRoundRectImageView.class);
    target.tv_collection_goods = Utils.findRequiredViewAsType(source, R.id.tv_collection_goods, "field 'tv_collection_goods'", TextView.class);
    target.tv_collection_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_collection_goods_name, "field 'tv_collection_goods_name'", TextView.class);
    target.tv_collection_price = Utils.findRequiredViewAsType(source, R.id.tv_collection_price, "field 'tv_collection_price'", TextView.class);
    target.item_shops_card_price = Utils.findRequiredViewAsType(source, R.id.item_shops_card_price, "field 'item_shops_card_price'", TextView.class);
    target.item_image_shop_gold_card = Utils.findRequiredViewAsType(source, R.id.item_image_shop_gold_card, "field 'item_image_shop_gold_card'", ImageView.class);
    target.item_shopping_floridian = Utils.findRequiredViewAsType(source, R.id.item_shopping_floridian, "field 'item_shopping_floridian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linear_collection = null;
    target.iv_collection_goods_image = null;
    target.tv_collection_goods = null;
    target.tv_collection_goods_name = null;
    target.tv_collection_price = null;
    target.item_shops_card_price = null;
    target.item_image_shop_gold_card = null;
    target.item_shopping_floridian = null;

    // Dropping target is what makes a repeated unbind hit the IllegalStateException check above.
    this.target = null;
  }
}
