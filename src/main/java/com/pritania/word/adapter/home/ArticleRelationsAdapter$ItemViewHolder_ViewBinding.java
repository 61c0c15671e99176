/*
 * Binds the seven views of a related-article row and clears them on unbind. Each required lookup
 * fails with an exception naming the field if the id is missing or the view is of the wrong type.
 * Unbind works once; after it target is null and a further call throws.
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
import com.pritania.word.view.XCRoundRectImageView;

public class ArticleRelationsAdapter$ItemViewHolder_ViewBinding<T extends ArticleRelationsAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ArticleRelationsAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.search_article_layout = Utils.findRequiredViewAsType(source, R.id.search_article_layout, "field 'search_article_layout'", RelativeLayout.class);
    target.search_article_description = Utils.findRequiredViewAsType(source, R.id.search_article_description, "field 'search_article_description'", TextView.class);
    // The thumbnail must be an XCRoundRectImageView, since the adapter calls setRectAdius on it
    // when binding a row.
    target.search_article_image = Utils.findRequiredViewAsType(source, R.id.search_article_image, "field 'search_article_image'", XCRoundRectImageView.class);
    target.search_video_image = Utils.findRequiredViewAsType(source, R.id.search_video_image, "field 'search_video_image'", ImageView.class);
    target.search_article_view = Utils.findRequiredViewAsType(source, R.id.search_article_view, "field 'search_article_view'", TextView.class);
    target.search_article_upvote = Utils.findRequiredViewAsType(source, R.id.search_article_upvote, "field 'search_article_upvote'", TextView.class);
    target.txt_article_keyname = Utils.findRequiredViewAsType(source, R.id.txt_article_keyname, "field 'txt_article_keyname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Same single-use rule as the other bindings: the first unbind nulls target, and the second
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_article_layout = null;
    target.search_article_description = null;
    target.search_article_image = null;
    target.search_video_image = null;
    target.search_article_view = null;
    target.search_article_upvote = null;
    target.txt_article_keyname = null;

    this.target = null;
  }
}
