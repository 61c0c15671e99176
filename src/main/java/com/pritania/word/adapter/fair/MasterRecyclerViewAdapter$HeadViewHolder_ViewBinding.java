/*
 * Binds the header holder's image container and image view from the header view when the holder is
 * built. unbind sets both fields back to null and drops the target, so a second call throws
 * IllegalStateException. Both lookups are required, so a layout missing either id fails at once.
 */
package com.pritania.word.adapter.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class MasterRecyclerViewAdapter$HeadViewHolder_ViewBinding<T extends MasterRecyclerViewAdapter.HeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MasterRecyclerViewAdapter$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // MasterRecyclerViewAdapter resizes this container to the banner height on each bind, so it
    // must be present.
    target.rlayout_master_image = Utils.findRequiredViewAsType(source, R.id.rlayout_master_image, "field 'rlayout_master_image'", RelativeLayout.class);
    target.iv_master_image = Utils.findRequiredViewAsType(source, R.id.iv_master_image, "field 'iv_master_image'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlayout_master_image = null;
    target.iv_master_image = null;

    this.target = null;
  }
}
