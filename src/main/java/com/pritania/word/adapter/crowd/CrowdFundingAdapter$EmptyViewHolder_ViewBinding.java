/*
 * Wires the empty-state holder's four view fields to views found by id in an inflated row, and
 * clears them again on unbind. The constructor must run before the holder's fields are read, and
 * unbind may run only once, after which this binding holds no target.
 */
package com.pritania.word.adapter.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class CrowdFundingAdapter$EmptyViewHolder_ViewBinding<T extends CrowdFundingAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CrowdFundingAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception whose message names the field if the id is absent or the
    // view has another type.
    target.mLinearShow = Utils.findRequiredViewAsType(source, R.id.linear_show_detail, "field 'mLinearShow'", LinearLayout.class);
    target.mImageShow = Utils.findRequiredViewAsType(source, R.id.image_show_detail, "field 'mImageShow'", ImageView.class);
    target.mClick = Utils.findRequiredViewAsType(source, R.id.iv_click_button, "field 'mClick'", ImageView.class);
    target.mClickShow = Utils.findRequiredViewAsType(source, R.id.iv_click_show, "field 'mClickShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLinearShow = null;
    target.mImageShow = null;
    target.mClick = null;
    target.mClickShow = null;

    this.target = null;
  }
}
