/*
 * Binds a FootViewHolder's loading label and progress bar from the source view in the constructor,
 * and unbind sets both fields and the stored target back to null. A second unbind call throws
 * IllegalStateException because the target is already gone.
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

public class PreshellAdapter$FootViewHolder_ViewBinding<T extends PreshellAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PreshellAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in the footer layout, or the lookup throws.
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
