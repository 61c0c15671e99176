/*
 * Looks up the three views that CrowdFundingActivity declares by id under a root view and stores
 * them in its fields, then clears them again on unbind. The constructor binds every field at once;
 * unbind nulls the fields and the target, so it may run only once.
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

public class CrowdFundingActivity_ViewBinding<T extends CrowdFundingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CrowdFundingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.titleUib = Utils.findRequiredViewAsType(source, R.id.crowd_uib, "field 'titleUib'", UITitleBackView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.crowd_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.crowd_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, since the end of the first call
    // cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleUib = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
