/*
 * Binds the footer holder's load text and progress bar from the footer view when the holder is
 * built. unbind clears both fields and the target reference. A second unbind finds target null and
 * throws. Each lookup is required, so a layout missing either id fails at construction.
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

public class MasterRecyclerViewAdapter$FootViewHolder_ViewBinding<T extends MasterRecyclerViewAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MasterRecyclerViewAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message if the id is absent or of the wrong
    // type.
    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise be silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoad = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
