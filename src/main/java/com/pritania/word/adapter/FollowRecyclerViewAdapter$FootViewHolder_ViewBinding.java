/*
 * Binds the load-more footer's text and progress bar to a FootViewHolder and releases them on
 * unbind, which may run only once.
 */
package com.pritania.word.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class FollowRecyclerViewAdapter$FootViewHolder_ViewBinding<T extends FollowRecyclerViewAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FollowRecyclerViewAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Field names differ from the ids recyclerview_tv_load and recyclerview_progressBar_load; a
    // missing or mistyped view throws here.
    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoad = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
