/*
 * Binds the item view holder of the comment adapter in the same way: the constructor finds six
 * required views in source and assigns them to the target holder, and unbind nulls them and drops
 * the target. A missing id or wrong view type makes construction throw IllegalStateException.
 */
package com.pritania.word.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UICircleImageView;

public class DynameicsCommentAdapter$ItemViewHolder_ViewBinding<T extends DynameicsCommentAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DynameicsCommentAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.linear_comment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linear_comment'", LinearLayout.class);
    target.iv_comment_image = Utils.findRequiredViewAsType(source, R.id.iv_comment_image, "field 'iv_comment_image'", UICircleImageView.class);
    // The field tv_name_community is filled from id tv_name_comment; error messages cite the field
    // name, not the id.
    target.tv_name_community = Utils.findRequiredViewAsType(source, R.id.tv_name_comment, "field 'tv_name_community'", TextView.class);
    target.tv_common_times = Utils.findRequiredViewAsType(source, R.id.tv_common_times, "field 'tv_common_times'", TextView.class);
    target.tv_comment_conent = Utils.findRequiredViewAsType(source, R.id.tv_comment_conent, "field 'tv_comment_conent'", TextView.class);
    // layout_image takes a plain ImageView, unlike iv_comment_image above, which needs the
    // circular subclass.
    target.layout_image = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layout_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linear_comment = null;
    target.iv_comment_image = null;
    target.tv_name_community = null;
    target.tv_common_times = null;
    target.tv_comment_conent = null;
    target.layout_image = null;

    // Dropping the target releases the holder and makes this binding single use.
    this.target = null;
  }
}
