/*
 * Binds the views named by BigShotActivity's @BindView fields and routes taps on the search button
 * to onViewClicked. The constructor looks up each view in source and fails if one is missing, and
 * unbind nulls those fields and removes the click listener; calling unbind a second time throws.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.widget.ClearEditText;

public class BigShotActivity_ViewBinding<T extends BigShotActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View searchToView;

  @UiThread
  public BigShotActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.linear_big_shot = Utils.findRequiredViewAsType(source, R.id.linear_big_shot, "field 'linear_big_shot'", LinearLayout.class);
    target.bigUib = Utils.findRequiredViewAsType(source, R.id.big_shot_uib, "field 'bigUib'", UITitleBackView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.big_shot_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.big_shot_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_to, "method 'onViewClicked'");
    searchToView = view;
    // Butter Knife's debouncing listener ignores a rapid repeat click, so one quick double tap
    // starts a single restart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linear_big_shot = null;
    target.bigUib = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.edit_search = null;

    searchToView.setOnClickListener(null);
    searchToView = null;

    this.target = null;
  }
}
