/*
 * Binds the three views of the empty-list row to EmptyViewHolder's fields and clears them again;
 * unbind may run only once after construction, since it throws when target is already null.
 */
package com.pritania.word.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class selectAddressRecyclerViewAdapter$EmptyViewHolder_ViewBinding<T extends selectAddressRecyclerViewAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public selectAddressRecyclerViewAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view there has another type,
    // and the quoted text names the field in that error.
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
