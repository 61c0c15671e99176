/*
 * Attaches an auction row holder's seven views, including the rounded image and the clickable
 * container, to the views with matching ids in its item view. The constructor resolves them all
 * before the holder is used, and unbind clears each field and then the target, so each binding
 * pairs with exactly one unbind.
 */
package com.pritania.word.adapter.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.XCRoundRectImageView;

public class AuctionAdapter$ItemViewHolder_ViewBinding<T extends AuctionAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuctionAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The image is resolved as XCRoundRectImageView, so the layout's auction_image view must be of
    // that class or the lookup fails.
    target.auction_image = Utils.findRequiredViewAsType(source, R.id.auction_image, "field 'auction_image'", XCRoundRectImageView.class);
    target.auction_num = Utils.findRequiredViewAsType(source, R.id.auction_num, "field 'auction_num'", TextView.class);
    target.tv_auction_ing = Utils.findRequiredViewAsType(source, R.id.tv_auction_ing, "field 'tv_auction_ing'", TextView.class);
    target.auction_price = Utils.findRequiredViewAsType(source, R.id.auction_price, "field 'auction_price'", TextView.class);
    target.tv_auction_time = Utils.findRequiredViewAsType(source, R.id.tv_auction_time, "field 'tv_auction_time'", TextView.class);
    target.tv_auction_content = Utils.findRequiredViewAsType(source, R.id.tv_auction_content, "field 'tv_auction_content'", TextView.class);
    target.linear_auction = Utils.findRequiredViewAsType(source, R.id.linear_auction, "field 'linear_auction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here rather than nulling fields on an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.auction_image = null;
    target.auction_num = null;
    target.tv_auction_ing = null;
    target.auction_price = null;
    target.tv_auction_time = null;
    target.tv_auction_content = null;
    target.linear_auction = null;

    this.target = null;
  }
}
