/*
 * Fills the view fields of a MyshareRecyclerViewAdapter.ArticleViewHolder from one inflated row
 * and clears them again. The constructor is reached through ButterKnife.bind in the holder's
 * constructor. It looks up seventeen ids under the source view and stores each cast result on the
 * holder. unbind nulls the same seventeen fields and then drops the holder reference, so it can
 * run only once per binding, after the constructor.
 */
package com.pritania.word.adapter.me;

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
import com.pritania.word.view.XCRoundRectImageView;

public class MyshareRecyclerViewAdapter$ArticleViewHolder_ViewBinding<T extends MyshareRecyclerViewAdapter.ArticleViewHolder> implements Unbinder {
  /**
   * The holder being filled. It stays set from construction until unbind, and a null value here is
   * what marks the binding as already cleared.
   */
  protected T target;

  /**
   * Every lookup is required. When an id is absent under source, or its view is not of the given
   * class, ButterKnife's Utils throws an IllegalStateException naming the quoted field. So any
   * layout the adapter inflates for this holder, article or video, must contain all seventeen ids.
   */
  @UiThread
  public MyshareRecyclerViewAdapter$ArticleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_article_layout = Utils.findRequiredViewAsType(source, R.id.layout_article_layout, "field 'layout_article_layout'", LinearLayout.class);
    target.linear_home_layout_big = Utils.findRequiredViewAsType(source, R.id.linear_home_layout_big, "field 'linear_home_layout_big'", LinearLayout.class);
    // The id and the field name differ on this line, and again at linear_rllayout_thumbs below. A
    // rename in the layout must be mirrored in the id passed here, not in the field name.
    target.layout_home_image = Utils.findRequiredViewAsType(source, R.id.layout_home_article_image, "field 'layout_home_image'", XCRoundRectImageView.class);
    target.layout_home_content = Utils.findRequiredViewAsType(source, R.id.layout_home_article_content, "field 'layout_home_content'", TextView.class);
    target.article_time = Utils.findRequiredViewAsType(source, R.id.article_time, "field 'article_time'", TextView.class);
    target.article_view = Utils.findRequiredViewAsType(source, R.id.article_view, "field 'article_view'", TextView.class);
    target.layout_home_description = Utils.findRequiredViewAsType(source, R.id.layout_home_description, "field 'layout_home_description'", TextView.class);
    target.rllayout_thumbs = Utils.findRequiredViewAsType(source, R.id.linear_rllayout_thumbs, "field 'rllayout_thumbs'", LinearLayout.class);
    target.iv_article_thumbs = Utils.findRequiredViewAsType(source, R.id.iv_article_thumbs, "field 'iv_article_thumbs'", ImageView.class);
    target.tv_article_thumbs = Utils.findRequiredViewAsType(source, R.id.tv_article_thumbs, "field 'tv_article_thumbs'", TextView.class);
    target.layout_follow_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow_follow, "field 'layout_follow_follow'", TextView.class);
    target.tv_video_article_type = Utils.findRequiredViewAsType(source, R.id.tv_video_article_type, "field 'tv_video_article_type'", TextView.class);
    target.layout_dunameices_image = Utils.findRequiredViewAsType(source, R.id.layout_dunameices_image, "field 'layout_dunameices_image'", UICircleImageView.class);
    target.my_dun_image = Utils.findRequiredViewAsType(source, R.id.my_dun_image, "field 'my_dun_image'", ImageView.class);
    target.text_type_name = Utils.findRequiredViewAsType(source, R.id.text_type_name, "field 'text_type_name'", TextView.class);
    target.txt_video_time = Utils.findRequiredViewAsType(source, R.id.txt_video_time, "field 'txt_video_time'", TextView.class);
    target.text_type_content = Utils.findRequiredViewAsType(source, R.id.text_type_content, "field 'text_type_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_article_layout = null;
    target.linear_home_layout_big = null;
    target.layout_home_image = null;
    target.layout_home_content = null;
    target.article_time = null;
    target.article_view = null;
    target.layout_home_description = null;
    target.rllayout_thumbs = null;
    target.iv_article_thumbs = null;
    target.tv_article_thumbs = null;
    target.layout_follow_follow = null;
    target.tv_video_article_type = null;
    target.layout_dunameices_image = null;
    target.my_dun_image = null;
    target.text_type_name = null;
    target.txt_video_time = null;
    target.text_type_content = null;

    // Cleared after the fields, so the guard at the top rejects every later call.
    this.target = null;
  }
}
