/*
 * Connects the comment screen's views to the activity's fields by id and sends send-button clicks
 * to onClick through ButterKnife's debouncing listener, which drops rapid repeat clicks. A missing
 * required view throws at bind time. unbind nulls the fields, detaches the listener, and throws if
 * called a second time.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class ArticleCommentActivity_ViewBinding<T extends ArticleCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  private View inputCommentView;

  @UiThread
  public ArticleCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mUib = Utils.findRequiredViewAsType(source, R.id.article_comment_uib, "field 'mUib'", UITitleBackView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.article_comment_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.deletecomment_view_mask = Utils.findRequiredView(source, R.id.deletecomment_view_mask, "field 'deletecomment_view_mask'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.article_comment_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mkeyboard = Utils.findRequiredViewAsType(source, R.id.article_comment_keyboard, "field 'mkeyboard'", EditText.class);
    // Only the send button is wired here; the popup and mask clicks reach onClick by other means.
    inputCommentView = Utils.findRequiredView(source, R.id.input_article_comment, "method 'onClick'");
    inputCommentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUib = null;
    target.mRecyclerView = null;
    target.deletecomment_view_mask = null;
    target.mSwipeRefreshLayout = null;
    target.mkeyboard = null;

    inputCommentView.setOnClickListener(null);
    inputCommentView = null;

    this.target = null;
  }
}
