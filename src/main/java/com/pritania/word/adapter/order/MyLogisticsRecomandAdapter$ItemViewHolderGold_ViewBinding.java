/*
 * Looks up the eleven views of the member-price product cell under source and assigns each to the
 * ItemViewHolderGold field of the same name. The adapter then fills the name, image, price,
 * promotion label and silver or gold card price through these fields. unbind clears the same
 * fields and the held target, and may run only once.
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

public class MyLogisticsRecomandAdapter$ItemViewHolderGold_ViewBinding<T extends MyLogisticsRecomandAdapter.ItemViewHolderGold>
    implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread, as marked, since it walks the view tree of source.
   */
  @UiThread
  public MyLogisticsRecomandAdapter$ItemViewHolderGold_ViewBinding(T target, View source) {
    this.target = target;

    // The ids resolve inside item_my_gold_shops, the layout the adapter inflates for this holder.
    // Each call throws, naming the quoted field, when the id is absent or its view has another
    // class, so removing a view from that layout breaks holder creation.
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

    // Dropping target last lets the null check at the top of unbind catch a second call.
    this.target = null;
  }
}
