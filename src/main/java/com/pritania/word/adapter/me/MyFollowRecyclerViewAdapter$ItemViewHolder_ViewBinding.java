/*
 * Fills the seven view fields of an ItemViewHolder for one follow or fan row. The constructor
 * looks up each view by id in the inflated row and stores it on the holder, which onBindViewHolder
 * then fills with the row's data. unbind sets all seven fields and the holder reference back to
 * null, and a later unbind on the same binding throws.
 */
package com.pritania.word.adapter.me;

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

public class MyFollowRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends MyFollowRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyFollowRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The avatar is looked up as the custom UICircleImageView, so the row layout must declare that
    // exact class under this id for the cast to succeed.
    target.layout_follow_image = Utils.findRequiredViewAsType(source, R.id.layout_follow_image, "field 'layout_follow_image'", UICircleImageView.class);
    target.layout_follow_name = Utils.findRequiredViewAsType(source, R.id.layout_follow_name, "field 'layout_follow_name'", TextView.class);
    target.layout_follow_content = Utils.findRequiredViewAsType(source, R.id.layout_follow_content, "field 'layout_follow_content'", TextView.class);
    target.layout_follow_fun = Utils.findRequiredViewAsType(source, R.id.layout_follow_fun, "field 'layout_follow_fun'", TextView.class);
    target.layout_follow_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow_follow, "field 'layout_follow_follow'", TextView.class);
    target.layout_image = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layout_image'", ImageView.class);
    // layout_user_follow is the whole clickable row area; the adapter attaches the open-profile
    // click to it.
    target.layout_user_follow = Utils.findRequiredViewAsType(source, R.id.layout_user_follow, "field 'layout_user_follow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds, because it clears target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_follow_image = null;
    target.layout_follow_name = null;
    target.layout_follow_content = null;
    target.layout_follow_fun = null;
    target.layout_follow_follow = null;
    target.layout_image = null;
    target.layout_user_follow = null;

    // Dropping the holder reference lets the views be collected, and it is what makes the check
    // above throw on a repeated call.
    this.target = null;
  }
}
