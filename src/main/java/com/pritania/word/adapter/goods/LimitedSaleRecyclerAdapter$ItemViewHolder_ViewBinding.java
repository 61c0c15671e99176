/*
 * Binds the ten view fields of a limited-sale list row and clears them on unbind. The fields cover
 * the row container and image, the prices, the stock texts, the progress bar and the buy button.
 * The constructor is marked for the UI thread and takes the inflated row as its source.
 */
package com.pritania.word.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.widget.TextProgress;

public class LimitedSaleRecyclerAdapter$ItemViewHolder_ViewBinding<T extends LimitedSaleRecyclerAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LimitedSaleRecyclerAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the
    // progress bar must be the app's TextProgress widget.
    target.ll_item_layout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'll_item_layout'", RelativeLayout.class);
    target.item_shops_image = Utils.findRequiredViewAsType(source, R.id.limitedsale_item_shops_image, "field 'item_shops_image'", ImageView.class);
    target.limitedsale_txt_shop_title = Utils.findRequiredViewAsType(source, R.id.limitedsale_txt_shop_title, "field 'limitedsale_txt_shop_title'", TextView.class);
    target.limitedsale_txt_discount_price = Utils.findRequiredViewAsType(source, R.id.limitedsale_txt_discount_price, "field 'limitedsale_txt_discount_price'", TextView.class);
    target.limitedsale_txt_gone_price = Utils.findRequiredViewAsType(source, R.id.limitedsale_txt_gone_price, "field 'limitedsale_txt_gone_price'", TextView.class);
    target.limitedsale_pb_num_progressbar = Utils.findRequiredViewAsType(source, R.id.limitedsale_pb_num_progressbar, "field 'limitedsale_pb_num_progressbar'", TextProgress.class);
    target.txt_residue_num = Utils.findRequiredViewAsType(source, R.id.txt_residue_num, "field 'txt_residue_num'", TextView.class);
    target.limitedsale_txt_had_buy_num = Utils.findRequiredViewAsType(source, R.id.limitedsale_txt_had_buy_num, "field 'limitedsale_txt_had_buy_num'", TextView.class);
    target.limitedsale_btn_buy = Utils.findRequiredViewAsType(source, R.id.limitedsale_btn_buy, "field 'limitedsale_btn_buy'", Button.class);
    // The sold-out marker is bound last. ItemViewHolder reads txt_residue_num's colors only after
    // this constructor returns, so every field is set by then.
    target.txt_shop_isnull = Utils.findRequiredViewAsType(source, R.id.txt_shop_isnull, "field 'txt_shop_isnull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_item_layout = null;
    target.item_shops_image = null;
    target.limitedsale_txt_shop_title = null;
    target.limitedsale_txt_discount_price = null;
    target.limitedsale_txt_gone_price = null;
    target.limitedsale_pb_num_progressbar = null;
    target.txt_residue_num = null;
    target.limitedsale_txt_had_buy_num = null;
    target.limitedsale_btn_buy = null;
    target.txt_shop_isnull = null;

    // Dropping the target lets the holder and its views be collected and marks this binding as
    // spent.
    this.target = null;
  }
}
