/*
 * Attaches a GoodsCategoryActivity to the views of its layout and later detaches it. The
 * constructor looks up eleven required views under source by id and writes them into the
 * activity's fields. It then finds four layout views and gives each a debouncing click listener
 * that hands the clicked view to the activity's single onClick. Those four views are also kept in
 * private fields so unbind can take their listeners off again. unbind clears every field it set
 * and then the target, so it can succeed once per binding, and a second call throws.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class GoodsCategoryActivity_ViewBinding<T extends GoodsCategoryActivity> implements Unbinder {
  /**
   * The bound activity; it is set in the constructor and nulled at the end of unbind, which is how
   * a repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the next three fields keep the four click-only views so unbind can remove their
   * listeners; the activity has no fields for these views.
   */
  private View searchColligationLayout;

  private View searchHotLayout;

  private View searchPriceLayout;

  private View searchScreenLayout;

  @UiThread
  public GoodsCategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or the view is not of the given
    // class, and the quoted text names the field in that error, so every id here must exist in the
    // layout.
    target.mcolligationTv = Utils.findRequiredViewAsType(source, R.id.search_colligation_tv, "field 'mcolligationTv'", TextView.class);
    target.mHotTv = Utils.findRequiredViewAsType(source, R.id.search_hot_tv, "field 'mHotTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.search_price_tv, "field 'mPriceTv'", TextView.class);
    target.mScreenTv = Utils.findRequiredViewAsType(source, R.id.search_screen_tv, "field 'mScreenTv'", TextView.class);
    target.mPriceIv = Utils.findRequiredViewAsType(source, R.id.search_price_iv, "field 'mPriceIv'", ImageView.class);
    target.search_screen_iv = Utils.findRequiredViewAsType(source, R.id.search_screen_iv, "field 'search_screen_iv'", ImageView.class);
    target.goodscategory_uib = Utils.findRequiredViewAsType(source, R.id.goodscategory_uib, "field 'goodscategory_uib'", UITitleBackView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_shops_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_shops_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linear_no_detail = Utils.findRequiredViewAsType(source, R.id.linear_no_detail, "field 'linear_no_detail'", LinearLayout.class);
    // The view under this id has to be a RadioGroup, the class the lookup checks against.
    target.tab_linearlayout = Utils.findRequiredViewAsType(source, R.id.tab_linearlayout, "field 'tab_linearlayout'", RadioGroup.class);
    // One local is reused for the four click views; each is copied into its own field before the
    // next lookup replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.search_colligation_layout, "method 'onClick'");
    searchColligationLayout = view;
    // The debouncing listener filters rapid repeated taps before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four layouts share this one handler and pass themselves as the argument, so onClick
        // has to tell them apart from the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_hot_layout, "method 'onClick'");
    searchHotLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_price_layout, "method 'onClick'");
    searchPriceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_screen_layout, "method 'onClick'");
    searchScreenLayout = view;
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
    // target is nulled at the end of a successful unbind, so a second call fails here instead of
    // on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mcolligationTv = null;
    target.mHotTv = null;
    target.mPriceTv = null;
    target.mScreenTv = null;
    target.mPriceIv = null;
    target.search_screen_iv = null;
    target.goodscategory_uib = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.linear_no_detail = null;
    target.tab_linearlayout = null;

    // Each listener captures the activity, so it is removed before the view field is dropped and
    // the view stops referring to the activity.
    searchColligationLayout.setOnClickListener(null);
    searchColligationLayout = null;
    searchHotLayout.setOnClickListener(null);
    searchHotLayout = null;
    searchPriceLayout.setOnClickListener(null);
    searchPriceLayout = null;
    searchScreenLayout.setOnClickListener(null);
    searchScreenLayout = null;

    this.target = null;
  }
}
