/*
 * Fills and clears the two header views of a MyshareRecyclerViewAdapter.HeadViewHolder. The
 * constructor, reached through ButterKnife.bind, requires linear_my_dynamics as a LinearLayout and
 * linear_my_dynamics_layout as a RelativeLayout. unbind may run once and nulls both fields and the
 * holder reference.
 */
package com.pritania.word.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class MyshareRecyclerViewAdapter$HeadViewHolder_ViewBinding<T extends MyshareRecyclerViewAdapter.HeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyshareRecyclerViewAdapter$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.linear_my_dynamics, "field 'mLayout'", LinearLayout.class);
    target.mLayoutDynameics = Utils.findRequiredViewAsType(source, R.id.linear_my_dynamics_layout, "field 'mLayoutDynameics'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws IllegalStateException when unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayout = null;
    target.mLayoutDynameics = null;

    this.target = null;
  }
}
