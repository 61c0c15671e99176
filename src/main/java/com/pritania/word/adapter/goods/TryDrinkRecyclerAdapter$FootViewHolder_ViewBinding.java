/*
 * Finds the footer row's load text and progress bar in the row view and stores them on the holder;
 * unbind later clears both fields and the held reference.
 */
package com.pritania.word.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class TryDrinkRecyclerAdapter$FootViewHolder_ViewBinding<T extends TryDrinkRecyclerAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TryDrinkRecyclerAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the ID or the view has another type; the
    // quoted field name goes into that error.
    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so any second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoad = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
