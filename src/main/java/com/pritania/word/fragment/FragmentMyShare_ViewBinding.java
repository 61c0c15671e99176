/*
 * Binds FragmentMyShare's three annotated view fields to the views with the matching ids in the
 * given root; each lookup fails with an exception if the id is missing or the view has the wrong
 * type. unbind sets those fields and the target to null.
 */
package com.pritania.word.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class FragmentMyShare_ViewBinding<T extends FragmentMyShare> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentMyShare_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_share_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.my_share_lineView = Utils.findRequiredView(source, R.id.my_share_lineView, "field 'my_share_lineView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_share_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.my_share_lineView = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
