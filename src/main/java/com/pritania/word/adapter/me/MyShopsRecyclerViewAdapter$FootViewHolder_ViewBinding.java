/*
 * Finds the footer row's load text and progress bar in the inflated view and stores them on the
 * holder, and unbind nulls both again.
 */
package com.pritania.word.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class MyShopsRecyclerViewAdapter$FootViewHolder_ViewBinding<T extends MyShopsRecyclerViewAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyShopsRecyclerViewAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in footer_recyclerview with these view types, or the lookup throws when
    // the holder is created.
    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoad = null;
    target.mProgressBar = null;

    // Nulling target marks the binding as cleared, so a second unbind hits the check above and
    // throws.
    this.target = null;
  }
}
