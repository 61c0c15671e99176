/*
 * Binds FragmentVideo's four view fields from a root view by id and clears them again later. The
 * constructor looks up each view with a required lookup that fails when the id is absent or the
 * view has another type, so the layout must contain all four. unbind nulls the fields and drops
 * the target, and a second call throws IllegalStateException.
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

public class FragmentVideo_ViewBinding<T extends FragmentVideo> implements Unbinder {
  /**
   * Null after unbind; the check in unbind detects exactly this.
   */
  protected T target;

  @UiThread
  public FragmentVideo_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.video_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linear_video_radio = Utils.findRequiredViewAsType(source, R.id.linear_video_radio, "field 'linear_video_radio'", HorizontalScrollView.class);
    target.tab_video_radio = Utils.findRequiredViewAsType(source, R.id.tab_video_radio, "field 'tab_video_radio'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.linear_video_radio = null;
    target.tab_video_radio = null;

    this.target = null;
  }
}
