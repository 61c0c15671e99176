/*
 * Binds the views of FragmentAuctionBid: the constructor looks up each view in source by its id
 * and assigns it to the matching field of the target, and unbind clears those fields again. Each
 * lookup throws, naming the field, when the id is missing or the view has another type, so the
 * layout must hold all fourteen views.
 */
package com.pritania.word.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.pritania.word.R;
import com.pritania.word.view.UICircleImageView;

public class FragmentAuctionBid_ViewBinding<T extends FragmentAuctionBid> implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public FragmentAuctionBid_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwiperefresh = Utils.findRequiredViewAsType(source, R.id.auction_swiperefresh, "field 'mSwiperefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.auction_detail_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.auction_bid_image = Utils.findRequiredViewAsType(source, R.id.auction_bid_image, "field 'auction_bid_image'", UICircleImageView.class);
    target.tv_aucton_bid_name = Utils.findRequiredViewAsType(source, R.id.tv_aucton_bid_name, "field 'tv_aucton_bid_name'", TextView.class);
    target.tv_auction_bid_pay = Utils.findRequiredViewAsType(source, R.id.tv_auction_bid_pay, "field 'tv_auction_bid_pay'", TextView.class);
    target.tv_auction_bid_time = Utils.findRequiredViewAsType(source, R.id.tv_auction_bid_time, "field 'tv_auction_bid_time'", TextView.class);
    target.tv_auction_bid_no = Utils.findRequiredViewAsType(source, R.id.tv_auction_bid_no, "field 'tv_auction_bid_no'", TextView.class);
    target.tv_auction_bid_end = Utils.findRequiredViewAsType(source, R.id.tv_auction_bid_end, "field 'tv_auction_bid_end'", TextView.class);
    target.tv_auction_bid_price = Utils.findRequiredViewAsType(source, R.id.tv_auction_bid_price, "field 'tv_auction_bid_price'", TextView.class);
    target.releate_auction_bid = Utils.findRequiredViewAsType(source, R.id.releate_auction_bid, "field 'releate_auction_bid'", RelativeLayout.class);
    target.releate_auction_no = Utils.findRequiredViewAsType(source, R.id.releate_auction_no, "field 'releate_auction_no'", RelativeLayout.class);
    target.tv_auction_start_price = Utils.findRequiredViewAsType(source, R.id.tv_auction_start_price, "field 'tv_auction_start_price'", TextView.class);
    target.layout_countdownView = Utils.findRequiredViewAsType(source, R.id.layout_countdownView, "field 'layout_countdownView'", LinearLayout.class);
    target.mCvCountdownView = Utils.findRequiredViewAsType(source, R.id.cv_countdownView, "field 'mCvCountdownView'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwiperefresh = null;
    target.mRecyclerView = null;
    target.auction_bid_image = null;
    target.tv_aucton_bid_name = null;
    target.tv_auction_bid_pay = null;
    target.tv_auction_bid_time = null;
    target.tv_auction_bid_no = null;
    target.tv_auction_bid_end = null;
    target.tv_auction_bid_price = null;
    target.releate_auction_bid = null;
    target.releate_auction_no = null;
    target.tv_auction_start_price = null;
    target.layout_countdownView = null;
    target.mCvCountdownView = null;

    // Clearing the reference lets a later unbind detect the repeat and releases the fragment.
    this.target = null;
  }
}
