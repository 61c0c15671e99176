/*
 * Looks up each view of an ItemViewHolder's card layout by id and assigns it to the holder field
 * for that role, then on unbind nulls every one of those fields and drops the holder. The
 * constructor runs from ButterKnife.bind in the ItemViewHolder constructor, so every field is set
 * before the adapter binds any data. The stored target is the only state and also serves as the
 * already-cleared flag, so unbind may run at most once.
 */
package com.pritania.word.adapter.home;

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
import com.pritania.word.view.XCRoundRectImageView;

public class VideoRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends VideoRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is absent
    // from source, so a layout missing any of these ids breaks holder creation rather than leaving
    // a null field.
    target.linear_home_layout_big = Utils.findRequiredViewAsType(source, R.id.linear_home_layout_big, "field 'linear_home_layout_big'", LinearLayout.class);
    // The image field is typed as XCRoundRectImageView, so the view with this id must be that
    // class or a subclass for the cast to pass.
    target.layout_home_image = Utils.findRequiredViewAsType(source, R.id.layout_home_article_image, "field 'layout_home_image'", XCRoundRectImageView.class);
    target.layout_home_description = Utils.findRequiredViewAsType(source, R.id.layout_home_description, "field 'layout_home_description'", TextView.class);
    target.layout_home_content = Utils.findRequiredViewAsType(source, R.id.layout_home_article_content, "field 'layout_home_content'", TextView.class);
    target.article_time = Utils.findRequiredViewAsType(source, R.id.article_time, "field 'article_time'", TextView.class);
    target.article_view = Utils.findRequiredViewAsType(source, R.id.article_view, "field 'article_view'", TextView.class);
    target.txt_video_time = Utils.findRequiredViewAsType(source, R.id.txt_video_time, "field 'txt_video_time'", TextView.class);
    target.rllayout_thumbs = Utils.findRequiredViewAsType(source, R.id.linear_rllayout_thumbs, "field 'rllayout_thumbs'", LinearLayout.class);
    target.layout_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow, "field 'layout_follow'", RelativeLayout.class);
    target.iv_article_thumbs = Utils.findRequiredViewAsType(source, R.id.iv_article_thumbs, "field 'iv_article_thumbs'", ImageView.class);
    target.tv_article_thumbs = Utils.findRequiredViewAsType(source, R.id.tv_article_thumbs, "field 'tv_article_thumbs'", TextView.class);
    target.article_video = Utils.findRequiredViewAsType(source, R.id.article_video, "field 'article_video'", ImageView.class);
    // view_show is only switched between visible and gone, so it is bound as a plain View with no
    // type check.
    target.view_show = Utils.findRequiredView(source, R.id.view_show, "field 'view_show'");
    target.layout_follow_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow_follow, "field 'layout_follow_follow'", TextView.class);
    target.tv_video_article_type = Utils.findRequiredViewAsType(source, R.id.tv_video_article_type, "field 'tv_video_article_type'", TextView.class);
    target.layout_dunameices_image = Utils.findRequiredViewAsType(source, R.id.layout_dunameices_image, "field 'layout_dunameices_image'", ImageView.class);
    target.my_dun_image = Utils.findRequiredViewAsType(source, R.id.my_dun_image, "field 'my_dun_image'", ImageView.class);
    target.text_type_name = Utils.findRequiredViewAsType(source, R.id.text_type_name, "field 'text_type_name'", TextView.class);
    target.text_type_content = Utils.findRequiredViewAsType(source, R.id.text_type_content, "field 'text_type_content'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linear_home_layout_big = null;
    target.layout_home_image = null;
    target.layout_home_description = null;
    target.layout_home_content = null;
    target.article_time = null;
    target.article_view = null;
    target.txt_video_time = null;
    target.rllayout_thumbs = null;
    target.layout_follow = null;
    target.iv_article_thumbs = null;
    target.tv_article_thumbs = null;
    target.article_video = null;
    target.view_show = null;
    target.layout_follow_follow = null;
    target.tv_video_article_type = null;
    target.layout_dunameices_image = null;
    target.my_dun_image = null;
    target.text_type_name = null;
    target.text_type_content = null;

    // Dropping target last lets the null check above catch any later call.
    this.target = null;
  }
}
