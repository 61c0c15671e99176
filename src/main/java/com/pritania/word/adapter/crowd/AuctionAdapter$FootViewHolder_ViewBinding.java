/*
 * Binds a footer holder's load-status text and progress bar to the views with matching ids in its
 * item view, and releases both on unbind. All binding happens in the constructor; unbind must come
 * after it and only once.
 */
package com.pritania.word.adapter.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class AuctionAdapter$FootViewHolder_ViewBinding<T extends AuctionAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuctionAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoad = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
