/*
 * Wires an EmptyViewHolder to its layout. The constructor looks up four required views in the
 * source view and stores each, cast to its widget type, in the holder's fields. unbind clears
 * those fields and the target, and a second unbind call throws IllegalStateException.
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

public class PreshellAdapter$EmptyViewHolder_ViewBinding<T extends PreshellAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PreshellAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source, so the layout given to this
    // holder must contain all four ids.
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
