/*
 * Connects FragmentSearchGoods to its layout. The constructor finds each view the fragment's
 * fields need inside source, stores it on the fragment, and routes clicks on the four tab layouts
 * to the fragment's onClick. unbind undoes this by nulling those fields and removing the four
 * click listeners, and it can be called only once.
 */
package com.pritania.word.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;

/**
 * Keeps the fragment and the four clickable views so unbind can detach their listeners later.
 */
public class FragmentSearchGoods_ViewBinding<T extends FragmentSearchGoods> implements Unbinder {
  protected T target;

  private View view2131231910;

  private View view2131231915;

  private View view2131231921;

  private View view2131231924;

  @UiThread
  public FragmentSearchGoods_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mcolligationTv = Utils.findRequiredViewAsType(source, R.id.search_colligation_tv, "field 'mcolligationTv'", TextView.class);
    target.mHotTv = Utils.findRequiredViewAsType(source, R.id.search_hot_tv, "field 'mHotTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.search_price_tv, "field 'mPriceTv'", TextView.class);
    target.mScreenTv = Utils.findRequiredViewAsType(source, R.id.search_screen_tv, "field 'mScreenTv'", TextView.class);
    target.mPriceIv = Utils.findRequiredViewAsType(source, R.id.search_price_iv, "field 'mPriceIv'", ImageView.class);
    target.search_screen_iv = Utils.findRequiredViewAsType(source, R.id.search_screen_iv, "field 'search_screen_iv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_shops_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_shops_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linear_no_detail = Utils.findRequiredViewAsType(source, R.id.linear_no_detail, "field 'linear_no_detail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_colligation_layout, "method 'onClick'");
    view2131231910 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_hot_layout, "method 'onClick'");
    view2131231915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_price_layout, "method 'onClick'");
    view2131231921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_screen_layout, "method 'onClick'");
    view2131231924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mcolligationTv = null;
    target.mHotTv = null;
    target.mPriceTv = null;
    target.mScreenTv = null;
    target.mPriceIv = null;
    target.search_screen_iv = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.linear_no_detail = null;

    // Removing the listeners means a later click on these views no longer reaches onClick.
    view2131231910.setOnClickListener(null);
    view2131231910 = null;
    view2131231915.setOnClickListener(null);
    view2131231915 = null;
    view2131231921.setOnClickListener(null);
    view2131231921 = null;
    view2131231924.setOnClickListener(null);
    view2131231924 = null;

    this.target = null;
  }
}
