/*
 * Ties a FootViewHolder's progress bar and load text fields to views found by id in its layout,
 * and clears them on unbind. A second unbind finds target already null and throws.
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

public class ClassificationRecyclerAdapter$FootViewHolder_ViewBinding<T extends ClassificationRecyclerAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassificationRecyclerAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a footer layout
    // lacking either view cannot be bound.
    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoad = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
