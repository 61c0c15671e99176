/*
 * Looks up the four views an empty-state row needs inside its item view and stores them in the
 * holder's fields, then clears them on unbind. The constructor fills every field at once, so the
 * layout must contain each id; unbind nulls the fields and the stored target, after which this
 * instance cannot be unbound again.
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

public class AuctionAdapter$EmptyViewHolder_ViewBinding<T extends AuctionAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuctionAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here, with the quoted field name in the
    // error.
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
