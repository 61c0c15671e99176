/*
 * Connects an EventPersonAdapter.FootViewHolder to its layout: the constructor finds the load text
 * and progress bar by id under the source view and writes them into the holder, and unbind sets
 * both back to null.
 */
package com.pritania.word.adapter.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class EventPersonAdapter$FootViewHolder_ViewBinding<T extends EventPersonAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EventPersonAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes the lookup fail, naming the quoted field.
    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoad = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
