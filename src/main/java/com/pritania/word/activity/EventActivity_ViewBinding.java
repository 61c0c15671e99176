/*
 * Connects EventActivity's three @BindView fields to views found by id in the source view, and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing or has another
 * type.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class EventActivity_ViewBinding<T extends EventActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EventActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleUib = Utils.findRequiredViewAsType(source, R.id.active_uib, "field 'titleUib'", UITitleBackView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.active_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.active_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleUib = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
