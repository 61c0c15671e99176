/*
 * Wires a FootViewHolder's loading text and progress bar to their views in the footer layout when
 * constructed, and clears both references on unbind so the holder no longer points at those views.
 */
package com.pritania.word.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class VideoRecyclerViewAdapter$FootViewHolder_ViewBinding<T extends VideoRecyclerViewAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoRecyclerViewAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoad = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
