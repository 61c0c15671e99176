/*
 * Finds the three bound views in the source view by id and assigns them to the fragment's fields;
 * unbind sets those fields and the stored target to null, so a second unbind throws
 * IllegalStateException.
 */
package com.pritania.word.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class FragmentMyShops_ViewBinding<T extends FragmentMyShops> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentMyShops_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is of a
    // different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_shops_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_shops_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linear_show_detail = Utils.findRequiredViewAsType(source, R.id.linear_show_detail, "field 'linear_show_detail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.linear_show_detail = null;

    this.target = null;
  }
}
