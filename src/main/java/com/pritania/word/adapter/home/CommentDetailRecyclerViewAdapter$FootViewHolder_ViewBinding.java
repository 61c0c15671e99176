/*
 * Binds the footer holder's load text and progress bar from the inflated footer view, then clears
 * both again on unbind. The constructor looks each view up by id and fails if one is missing or
 * has the wrong type. Unbind works once; a second call finds no target and throws.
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

public class CommentDetailRecyclerViewAdapter$FootViewHolder_ViewBinding<T extends CommentDetailRecyclerViewAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentDetailRecyclerViewAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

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
