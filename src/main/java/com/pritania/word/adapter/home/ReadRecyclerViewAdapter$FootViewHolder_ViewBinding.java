/*
 * Binds a footer row's views for ButterKnife. The constructor looks up the load label and the
 * progress bar in the inflated footer layout and stores them on the holder. unbind later nulls
 * those fields and drops the holder.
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

public class ReadRecyclerViewAdapter$FootViewHolder_ViewBinding<T extends ReadRecyclerViewAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReadRecyclerViewAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be released only once: after the first unbind, target is null and a second
    // call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoad = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
