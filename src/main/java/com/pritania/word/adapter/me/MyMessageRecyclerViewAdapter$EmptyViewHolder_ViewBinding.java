/*
 * Binds the empty-state holder's container, picture and button fields to views in the row inflated
 * from load_empty, and clears them in unbind. The constructor must finish before onBindViewHolder
 * touches these fields.
 */
package com.pritania.word.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class MyMessageRecyclerViewAdapter$EmptyViewHolder_ViewBinding<T extends MyMessageRecyclerViewAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyMessageRecyclerViewAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Layout ids differ from the field names: linear_show_detail feeds mLinearShow,
    // image_show_detail feeds mImageShow and iv_click_button feeds mClick.
    target.mLinearShow = Utils.findRequiredViewAsType(source, R.id.linear_show_detail, "field 'mLinearShow'", LinearLayout.class);
    target.mImageShow = Utils.findRequiredViewAsType(source, R.id.image_show_detail, "field 'mImageShow'", ImageView.class);
    target.mClick = Utils.findRequiredViewAsType(source, R.id.iv_click_button, "field 'mClick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLinearShow = null;
    target.mImageShow = null;
    target.mClick = null;

    this.target = null;
  }
}
