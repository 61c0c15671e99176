/*
 * Fills a MyViewHolder's three view fields from the inflated cell and sets them back to null in
 * unbind. ButterKnife.bind in the holder's constructor loads this class by name.
 */
package com.pritania.word.adapter.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class MyViewHolder_ViewBinding<T extends MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups: a missing id or the wrong view type throws, with the quoted field name in
    // the message. The order differs from the holder's field order, which has no effect.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relate_item, "field 'relativeLayout'", RelativeLayout.class);
    target.recycle_image = Utils.findRequiredViewAsType(source, R.id.recycle_image, "field 'recycle_image'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.recycle_tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relativeLayout = null;
    target.recycle_image = null;
    target.tv = null;

    this.target = null;
  }
}
