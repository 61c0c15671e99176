/*
 * Looks up the seventeen views of an article row inside a parent view and stores each one in the
 * matching field of an ArticleViewHolder, then sets those fields back to null on unbind. The
 * holder is the only state the two methods share. The constructor has to finish before any field
 * is read, and unbind may run just once per binding.
 */
package com.pritania.word.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UICircleImageView;
import com.pritania.word.view.XCRoundRectImageView;

public class FollowRecyclerViewAdapter$ArticleViewHolder_ViewBinding<T extends FollowRecyclerViewAdapter.ArticleViewHolder> implements Unbinder {
  /**
   * Holds the holder while the bindings are live; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * One constructor serves both the article and the video layouts, because the adapter builds an
   * ArticleViewHolder for each, so both layouts must contain every id looked up below.
   */
  @UiThread
  public FollowRecyclerViewAdapter$ArticleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or names a view of
    // another class; the quoted field text is used only in that error message.
    target.linear_home_layout_big = Utils.findRequiredViewAsType(source, R.id.linear_home_layout_big, "field 'linear_home_layout_big'", LinearLayout.class);
    // Field and id names differ here, and again for rllayout_thumbs, which reads
    // linear_rllayout_thumbs, so a search by field name will not find the id in the layout.
    target.layout_home_image = Utils.findRequiredViewAsType(source, R.id.layout_home_article_image, "field 'layout_home_image'", XCRoundRectImageView.class);
    target.article_time = Utils.findRequiredViewAsType(source, R.id.article_time, "field 'article_time'", TextView.class);
    target.article_view = Utils.findRequiredViewAsType(source, R.id.article_view, "field 'article_view'", TextView.class);
    target.txt_video_time = Utils.findRequiredViewAsType(source, R.id.txt_video_time, "field 'txt_video_time'", TextView.class);
    target.layout_home_description = Utils.findRequiredViewAsType(source, R.id.layout_home_description, "field 'layout_home_description'", TextView.class);
    target.layout_home_article_content = Utils.findRequiredViewAsType(source, R.id.layout_home_article_content, "field 'layout_home_article_content'", TextView.class);
    target.layout_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow, "field 'layout_follow'", RelativeLayout.class);
    target.rllayout_thumbs = Utils.findRequiredViewAsType(source, R.id.linear_rllayout_thumbs, "field 'rllayout_thumbs'", LinearLayout.class);
    target.iv_article_thumbs = Utils.findRequiredViewAsType(source, R.id.iv_article_thumbs, "field 'iv_article_thumbs'", ImageView.class);
    target.tv_article_thumbs = Utils.findRequiredViewAsType(source, R.id.tv_article_thumbs, "field 'tv_article_thumbs'", TextView.class);
    target.layout_follow_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow_follow, "field 'layout_follow_follow'", TextView.class);
    target.tv_video_article_type = Utils.findRequiredViewAsType(source, R.id.tv_video_article_type, "field 'tv_video_article_type'", TextView.class);
    target.layout_dunameices_image = Utils.findRequiredViewAsType(source, R.id.layout_dunameices_image, "field 'layout_dunameices_image'", UICircleImageView.class);
    target.text_type_name = Utils.findRequiredViewAsType(source, R.id.text_type_name, "field 'text_type_name'", TextView.class);
    target.my_dun_image = Utils.findRequiredViewAsType(source, R.id.my_dun_image, "field 'my_dun_image'", ImageView.class);
    target.text_type_content = Utils.findRequiredViewAsType(source, R.id.text_type_content, "field 'text_type_content'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this one, as CallSuper marks, or the holder keeps
   * references to the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails rather than clearing a holder that may
    // since be bound elsewhere.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linear_home_layout_big = null;
    target.layout_home_image = null;
    target.article_time = null;
    target.article_view = null;
    target.txt_video_time = null;
    target.layout_home_description = null;
    target.layout_home_article_content = null;
    target.layout_follow = null;
    target.rllayout_thumbs = null;
    target.iv_article_thumbs = null;
    target.tv_article_thumbs = null;
    target.layout_follow_follow = null;
    target.tv_video_article_type = null;
    target.layout_dunameices_image = null;
    target.text_type_name = null;
    target.my_dun_image = null;
    target.text_type_content = null;

    // Dropping the holder last is what makes a later unbind reach the check above.
    this.target = null;
  }
}
