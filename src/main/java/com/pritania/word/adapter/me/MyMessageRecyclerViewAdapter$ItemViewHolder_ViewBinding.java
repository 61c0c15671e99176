/*
 * Connects the ten view fields of the article-style message row to views in its inflated layout,
 * all of them as required views, and releases them in unbind. The adapter reads each of these
 * fields when it binds a row of message type 3, 5, 6 or 8. Every one of the ten ids must therefore
 * exist in layout_message_article.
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

public class MyMessageRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends MyMessageRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyMessageRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type. An id that belongs to a view of another
    // class fails here with the quoted field name, the same as a missing id does.
    target.layout_message_article_image = Utils.findRequiredViewAsType(source, R.id.layout_message_article_image, "field 'layout_message_article_image'", UICircleImageView.class);
    target.message_article_name = Utils.findRequiredViewAsType(source, R.id.message_article_name, "field 'message_article_name'", TextView.class);
    target.message_article_content = Utils.findRequiredViewAsType(source, R.id.message_article_content, "field 'message_article_content'", TextView.class);
    target.message_article_type = Utils.findRequiredViewAsType(source, R.id.message_article_type, "field 'message_article_type'", TextView.class);
    target.message_post_title = Utils.findRequiredViewAsType(source, R.id.message_post_title, "field 'message_post_title'", TextView.class);
    target.message_article_image = Utils.findRequiredViewAsType(source, R.id.message_article_image, "field 'message_article_image'", ImageView.class);
    target.message_article_time = Utils.findRequiredViewAsType(source, R.id.message_article_time, "field 'message_article_time'", TextView.class);
    target.iv_message_article_image = Utils.findRequiredViewAsType(source, R.id.iv_message_article_image, "field 'iv_message_article_image'", ImageView.class);
    // relative_article_to is the tappable area the adapter uses to open the goods, video or
    // article detail screen.
    target.relative_article_to = Utils.findRequiredViewAsType(source, R.id.relative_article_to, "field 'relative_article_to'", RelativeLayout.class);
    target.message_video = Utils.findRequiredViewAsType(source, R.id.message_video, "field 'message_video'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so a second call is rejected here instead of writing
    // into a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_message_article_image = null;
    target.message_article_name = null;
    target.message_article_content = null;
    target.message_article_type = null;
    target.message_post_title = null;
    target.message_article_image = null;
    target.message_article_time = null;
    target.iv_message_article_image = null;
    target.relative_article_to = null;
    target.message_video = null;

    this.target = null;
  }
}
