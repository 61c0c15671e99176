/*
 * Fills the seven view fields of a row holder from its item view. Each lookup by id must find a
 * view of the stated type, or the binding fails with the quoted field name in its message. The
 * constructor does every lookup at once. Unbind sets each field back to null and then drops the
 * holder, so the row's views are not kept once it is unbound.
 */
package com.pritania.word.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UICircleImageView;

public class BigShotRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends BigShotRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BigShotRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The avatar id must point to a UICircleImageView in the layout; any other view type there
    // makes this lookup fail.
    target.layout_big_shot_image = Utils.findRequiredViewAsType(source, R.id.layout_big_shot_image, "field 'layout_big_shot_image'", UICircleImageView.class);
    target.layout_big_shot_follow = Utils.findRequiredViewAsType(source, R.id.layout_big_shot_follow, "field 'layout_big_shot_follow'", TextView.class);
    target.layout_big_shot_name = Utils.findRequiredViewAsType(source, R.id.layout_big_shot_name, "field 'layout_big_shot_name'", TextView.class);
    target.layout_big_shot_vip = Utils.findRequiredViewAsType(source, R.id.layout_big_shot_vip, "field 'layout_big_shot_vip'", ImageView.class);
    target.layout_big_shot_fun = Utils.findRequiredViewAsType(source, R.id.layout_big_shot_fun, "field 'layout_big_shot_fun'", TextView.class);
    target.layout_follow_content = Utils.findRequiredViewAsType(source, R.id.layout_follow_content, "field 'layout_follow_content'", TextView.class);
    target.releate_big_shot = Utils.findRequiredViewAsType(source, R.id.releate_big_shot, "field 'releate_big_shot'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the holder reference is cleared only after all seven
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_big_shot_image = null;
    target.layout_big_shot_follow = null;
    target.layout_big_shot_name = null;
    target.layout_big_shot_vip = null;
    target.layout_big_shot_fun = null;
    target.layout_follow_content = null;
    target.releate_big_shot = null;

    this.target = null;
  }
}
