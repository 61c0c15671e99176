/*
 * Binds the six views of a search result row by id from the item's root view, then nulls them in
 * unbind. The adapter's bind logic reads these fields, so the constructor has to run before the
 * row is filled. unbind may be called at most once.
 */
package com.pritania.word.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class SearchArticleRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends SearchArticleRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchArticleRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once, with the field name in the message, when the id is missing from
    // the row layout or has a different view type.
    target.search_article_layout = Utils.findRequiredViewAsType(source, R.id.search_article_layout, "field 'search_article_layout'", RelativeLayout.class);
    target.search_article_description = Utils.findRequiredViewAsType(source, R.id.search_article_description, "field 'search_article_description'", TextView.class);
    target.search_article_image = Utils.findRequiredViewAsType(source, R.id.search_article_image, "field 'search_article_image'", ImageView.class);
    target.search_video_image = Utils.findRequiredViewAsType(source, R.id.search_video_image, "field 'search_video_image'", ImageView.class);
    target.search_article_view = Utils.findRequiredViewAsType(source, R.id.search_article_view, "field 'search_article_view'", TextView.class);
    target.search_article_upvote = Utils.findRequiredViewAsType(source, R.id.search_article_upvote, "field 'search_article_upvote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is null once cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_article_layout = null;
    target.search_article_description = null;
    target.search_article_image = null;
    target.search_video_image = null;
    target.search_article_view = null;
    target.search_article_upvote = null;

    // Releasing the holder here is what makes the guard above trip on a repeat call.
    this.target = null;
  }
}
