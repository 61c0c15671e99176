/*
 * Connects an EventPersonAdapter.EmptyViewHolder to its layout: the constructor finds a
 * LinearLayout and an ImageView by id under the source view and stores them in the holder's
 * fields, and unbind clears them again.
 */
package com.pritania.word.adapter.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class EventPersonAdapter$EmptyViewHolder_ViewBinding<T extends EventPersonAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EventPersonAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails if the id is absent or the view has another type, and the quoted field name
    // goes into the error message.
    target.mLinearShow = Utils.findRequiredViewAsType(source, R.id.linear_show_detail, "field 'mLinearShow'", LinearLayout.class);
    target.mImageShow = Utils.findRequiredViewAsType(source, R.id.image_show_detail, "field 'mImageShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can succeed once; after that target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLinearShow = null;
    target.mImageShow = null;

    this.target = null;
  }
}
