/*
 * Generated ButterKnife binding for MyFollowActivity. The constructor finds the title bar, list
 * and swipe-refresh views in the source view and assigns them to the activity's package-private
 * fields. findRequiredViewAsType throws if an id is absent or its view has another type. unbind
 * nulls all three fields and forgets the target.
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

public class MyFollowActivity_ViewBinding<T extends MyFollowActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyFollowActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.followUib = Utils.findRequiredViewAsType(source, R.id.my_follow_uib, "field 'followUib'", UITitleBackView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_follow_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_follow_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.followUib = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
