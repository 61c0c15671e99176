/*
 * Copies the footer row's loading text and progress bar into FootViewHolder's fields, then sets
 * them back to null in unbind(). ButterKnife.bind, called in the holder's constructor, finds this
 * class by its name and calls the constructor.
 */
package com.pritania.word.adapter.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class HotRecyclerViewAdapter$FootViewHolder_ViewBinding<T extends HotRecyclerViewAdapter.FootViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public HotRecyclerViewAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has another class.
    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoad = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
