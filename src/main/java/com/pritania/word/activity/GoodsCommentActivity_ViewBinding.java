/*
 * Connects a GoodsCommentActivity to its layout: the constructor looks up five required views
 * under source by id and writes them into the activity's fields. unbind sets those fields and then
 * the target to null. No click listeners are attached, so nothing else needs undoing, and a second
 * unbind finds target already null and throws.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class GoodsCommentActivity_ViewBinding<T extends GoodsCommentActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards.
   */
  protected T target;

  @UiThread
  public GoodsCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class fails the lookup right away, naming the field from
    // the quoted text.
    target.followUib = Utils.findRequiredViewAsType(source, R.id.comment_uib, "field 'followUib'", UITitleBackView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linear_show_detail = Utils.findRequiredViewAsType(source, R.id.linear_show_detail, "field 'linear_show_detail'", LinearLayout.class);
    target.tv_show_detail = Utils.findRequiredViewAsType(source, R.id.tv_show_detail, "field 'tv_show_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.followUib = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.linear_show_detail = null;
    target.tv_show_detail = null;

    this.target = null;
  }
}
