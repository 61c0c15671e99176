/*
 * Finds the footer's loading text and progress bar under source and stores them in the
 * FootViewHolder fields, which the adapter switches between loading and end of list; unbind nulls
 * both fields and the held target.
 */
package com.pritania.word.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class MyLogisticsRecomandAdapter$FootViewHolder_ViewBinding<T extends MyLogisticsRecomandAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyLogisticsRecomandAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the inflated footer
    // or its view has another class.
    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoad = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
