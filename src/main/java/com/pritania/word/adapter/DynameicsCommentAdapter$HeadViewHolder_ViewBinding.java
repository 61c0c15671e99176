/*
 * Binds the header view holder of the comment adapter to its layout. The constructor looks up
 * sixteen views in the given source view by resource id and stores each, cast to its widget type,
 * into a field of the target holder. unbind later nulls those same fields and drops the target, so
 * the binding is used once: construct, then unbind a single time, since a second call throws.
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

public class DynameicsCommentAdapter$HeadViewHolder_ViewBinding<T extends DynameicsCommentAdapter.HeadViewHolder> implements Unbinder {
  /**
   * Holder that receives the views; it is non-null from construction until unbind, and null marks
   * the bindings as cleared.
   */
  protected T target;

  @UiThread
  public DynameicsCommentAdapter$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view is not
    // of the given class, and the quoted text names the field in that message. The layout must
    // hold all sixteen ids, or construction stops midway with earlier fields already set.
    target.layout_comment_time = Utils.findRequiredViewAsType(source, R.id.layout_comment_time, "field 'layout_comment_time'", TextView.class);
    target.comment_content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment_content'", TextView.class);
    target.comment_layout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'comment_layout'", LinearLayout.class);
    target.comment_location = Utils.findRequiredViewAsType(source, R.id.comment_location, "field 'comment_location'", TextView.class);
    target.linear_location = Utils.findRequiredViewAsType(source, R.id.linear_location, "field 'linear_location'", LinearLayout.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.linear_comment_thumbs = Utils.findRequiredViewAsType(source, R.id.linear_comment_thumbs, "field 'linear_comment_thumbs'", LinearLayout.class);
    target.iv_comment_thumbs = Utils.findRequiredViewAsType(source, R.id.iv_comment_thumbs, "field 'iv_comment_thumbs'", ImageView.class);
    // The field name differs from the id here, so a failure reports dunameices_thumbs_num while
    // the id looked up is comment_dunameices_thumbs.
    target.dunameices_thumbs_num = Utils.findRequiredViewAsType(source, R.id.comment_dunameices_thumbs, "field 'dunameices_thumbs_num'", TextView.class);
    target.dunameices_comment = Utils.findRequiredViewAsType(source, R.id.dunameices_comment, "field 'dunameices_comment'", TextView.class);
    target.layout_follow_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow_follow, "field 'layout_follow_follow'", TextView.class);
    target.tv_video_article_type = Utils.findRequiredViewAsType(source, R.id.tv_video_article_type, "field 'tv_video_article_type'", TextView.class);
    // The view at this id must be a UICircleImageView or a subclass; a plain ImageView would fail
    // the type check.
    target.layout_dunameices_image = Utils.findRequiredViewAsType(source, R.id.layout_dunameices_image, "field 'layout_dunameices_image'", UICircleImageView.class);
    target.my_dun_image = Utils.findRequiredViewAsType(source, R.id.my_dun_image, "field 'my_dun_image'", ImageView.class);
    target.text_type_name = Utils.findRequiredViewAsType(source, R.id.text_type_name, "field 'text_type_name'", TextView.class);
    target.text_type_content = Utils.findRequiredViewAsType(source, R.id.text_type_content, "field 'text_type_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field keeps the holder from holding views after unbinding.
    target.layout_comment_time = null;
    target.comment_content = null;
    target.comment_layout = null;
    target.comment_location = null;
    target.linear_location = null;
    target.tv_comment_count = null;
    target.linear_comment_thumbs = null;
    target.iv_comment_thumbs = null;
    target.dunameices_thumbs_num = null;
    target.dunameices_comment = null;
    target.layout_follow_follow = null;
    target.tv_video_article_type = null;
    target.layout_dunameices_image = null;
    target.my_dun_image = null;
    target.text_type_name = null;
    target.text_type_content = null;

    // Clearing target makes any later unbind hit the guard above.
    this.target = null;
  }
}
