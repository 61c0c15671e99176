/*
 * Looks up the empty-state holder's three views by id in the inflated row and assigns them to its
 * fields, failing if any is missing or of another type. unbind then nulls those fields and drops
 * the holder, and a second unbind throws because the target is already cleared.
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

public class MyNewFunRecyclerViewAdapter$EmptyViewHolder_ViewBinding<T extends MyNewFunRecyclerViewAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyNewFunRecyclerViewAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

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
