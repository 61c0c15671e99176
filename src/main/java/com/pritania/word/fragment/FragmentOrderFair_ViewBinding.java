/*
 * Binds FragmentOrderFair's views with ButterKnife. The constructor looks up seven views by id in
 * source and assigns them to the target's fields. unbind later clears these fields, then releases
 * the target.
 */
package com.pritania.word.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class FragmentOrderFair_ViewBinding<T extends FragmentOrderFair> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentOrderFair_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if an id is missing or the view has the
    // wrong type, so the layout must contain all seven views.
    target.fair_recyclerView_shop = Utils.findRequiredViewAsType(source, R.id.fair_recyclerView_shop, "field 'fair_recyclerView_shop'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fair_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fair_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.fair_swiperefresh_shop = Utils.findRequiredViewAsType(source, R.id.fair_swiperefresh_shop, "field 'fair_swiperefresh_shop'", SwipeRefreshLayout.class);
    target.linear_order = Utils.findRequiredViewAsType(source, R.id.linear_order, "field 'linear_order'", RelativeLayout.class);
    target.linear_order_shop = Utils.findRequiredViewAsType(source, R.id.linear_order_shop, "field 'linear_order_shop'", RelativeLayout.class);
    target.linear_order_list = Utils.findRequiredViewAsType(source, R.id.linear_order_list, "field 'linear_order_list'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fair_recyclerView_shop = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.fair_swiperefresh_shop = null;
    target.linear_order = null;
    target.linear_order_shop = null;
    target.linear_order_list = null;

    // Dropping the reference lets the fragment be garbage-collected after unbinding.
    this.target = null;
  }
}
