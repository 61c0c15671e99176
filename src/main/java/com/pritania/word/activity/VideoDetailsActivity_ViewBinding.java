/*
 * Connects VideoDetailsActivity's fields to views in the layout and forwards clicks to its
 * onClick. The constructor looks up each required view in source by id, assigns it to the target
 * and attaches a DebouncingOnClickListener to four of them. unbind reverses this: it nulls the
 * target's fields, detaches the listeners and marks the binding as cleared, so it can run only
 * once.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class VideoDetailsActivity_ViewBinding<T extends VideoDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared for a second call.
   */
  protected T target;

  /**
   * The four view fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131231272;

  private View view2131231412;

  private View view2131231422;

  private View view2131231468;

  @UiThread
  public VideoDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.layout_bottom_status = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'layout_bottom_status'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_upvote, "field 'iv_upvote' and method 'onClick'");
    target.iv_upvote = Utils.castView(view, R.id.iv_upvote, "field 'iv_upvote'", ImageView.class);
    view2131231272 = view;
    // Each of the four listeners calls the same target.onClick, passing the clicked view so the
    // activity can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_article_upvote = Utils.findRequiredViewAsType(source, R.id.tv_article_upvote, "field 'tv_article_upvote'", TextView.class);
    target.iv_article_collection = Utils.findRequiredViewAsType(source, R.id.iv_article_collection, "field 'iv_article_collection'", ImageView.class);
    target.tv_article_collection = Utils.findRequiredViewAsType(source, R.id.tv_article_collection, "field 'tv_article_collection'", TextView.class);
    target.tv_article_post = Utils.findRequiredViewAsType(source, R.id.tv_article_post, "field 'tv_article_post'", TextView.class);
    target.viewMask = Utils.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    target.tv_article_shop_num = Utils.findRequiredViewAsType(source, R.id.tv_article_shop_num, "field 'tv_article_shop_num'", TextView.class);
    target.viewMask_loading = Utils.findRequiredViewAsType(source, R.id.viewMask_loading, "field 'viewMask_loading'", TextView.class);
    target.linear_aricle_upvote = Utils.findRequiredViewAsType(source, R.id.linear_aricle_upvote, "field 'linear_aricle_upvote'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_aricle_shop, "field 'linear_aricle_shop' and method 'onClick'");
    target.linear_aricle_shop = Utils.castView(view, R.id.linear_aricle_shop, "field 'linear_aricle_shop'", LinearLayout.class);
    view2131231412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_collection, "field 'linear_collection' and method 'onClick'");
    target.linear_collection = Utils.castView(view, R.id.linear_collection, "field 'linear_collection'", LinearLayout.class);
    view2131231422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView_xiangguanvideo = Utils.findRequiredViewAsType(source, R.id.recyclerView_xiangguanvideo, "field 'recyclerView_xiangguanvideo'", RecyclerView.class);
    target.videodetails_swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.videodetails_swiperefreshlayout, "field 'videodetails_swiperefreshlayout'", SwipeRefreshLayout.class);
    // linear_post is bound for its click only and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.linear_post, "method 'onClick'");
    view2131231468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the layout's views.
    target.layout_bottom_status = null;
    target.iv_upvote = null;
    target.tv_article_upvote = null;
    target.iv_article_collection = null;
    target.tv_article_collection = null;
    target.tv_article_post = null;
    target.viewMask = null;
    target.tv_article_shop_num = null;
    target.viewMask_loading = null;
    target.linear_aricle_upvote = null;
    target.linear_aricle_shop = null;
    target.linear_collection = null;
    target.recyclerView_xiangguanvideo = null;
    target.videodetails_swiperefreshlayout = null;

    // Listeners are removed before each reference is dropped, so the views no longer call into the
    // activity.
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131231412.setOnClickListener(null);
    view2131231412 = null;
    view2131231422.setOnClickListener(null);
    view2131231422 = null;
    view2131231468.setOnClickListener(null);
    view2131231468 = null;

    this.target = null;
  }
}
