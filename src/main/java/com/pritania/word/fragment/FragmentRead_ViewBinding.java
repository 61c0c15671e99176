/*
 * Binds the fragment's four view fields by resource id when constructed and clears them on unbind.
 * findRequiredViewAsType fails with a message naming the field if a view is missing or of the
 * wrong type. unbind throws IllegalStateException if called a second time, because the first call
 * nulls the target reference.
 */
package com.pritania.word.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

/**
 * 阅读
 */
public class FragmentRead_ViewBinding<T extends FragmentRead> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentRead_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.read_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.read_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linear_read_radio = Utils.findRequiredViewAsType(source, R.id.linear_read_radio, "field 'linear_read_radio'", HorizontalScrollView.class);
    target.tab_read_radio = Utils.findRequiredViewAsType(source, R.id.tab_read_radio, "field 'tab_read_radio'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.linear_read_radio = null;
    target.tab_read_radio = null;

    this.target = null;
  }
}
