/*
 * Finds the footer row's load-status text and progress bar in the inflated footer layout, stores
 * them on a FootViewHolder, and clears them again in unbind. The class name is the holder's nested
 * binary name plus a suffix, which is how ButterKnife.bind in that holder's constructor finds this
 * class.
 */
package com.pritania.word.adapter.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class MyShopCarFootRecyclerAdapter$FootViewHolder_ViewBinding<T extends MyShopCarFootRecyclerAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyShopCarFootRecyclerAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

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
