/*
 * Finds the footer row's text and progress bar by id and stores them in FootViewHolder. On unbind
 * it nulls both, so the holder stops referencing the views.
 */
package com.pritania.word.adapter.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class PayResultRecomandAdapter$FootViewHolder_ViewBinding<T extends PayResultRecomandAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PayResultRecomandAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoad = null;
    target.mProgressBar = null;

    // Clearing target last is what lets the check above catch a repeated unbind.
    this.target = null;
  }
}
