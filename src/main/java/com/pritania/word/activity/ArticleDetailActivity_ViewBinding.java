/*
 * Connects ArticleDetailActivity's fields to views in an inflated layout and sends clicks on four
 * of those views to the activity's onClick. The constructor looks up each view by resource id,
 * casts it to the field's type and stores it on the target. unbind later nulls those fields and
 * detaches the listeners. The two must run in that order, and unbind may run only once, since a
 * second call finds target null and throws.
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
import com.pritania.word.view.UITitleBackView;

public class ArticleDetailActivity_ViewBinding<T extends ArticleDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can still remove
   * their listeners after it has nulled the fields.
   */
  private View viewIvUpvote;

  private View viewLinearAricleShop;

  private View viewLinearCollection;

  private View viewLinearPost;

  @UiThread
  public ArticleDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id isn't found in the layout.
    // A layout missing any of these views therefore fails during binding rather than later through
    // a null field.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_good_detail, "field 'llTitle'", RelativeLayout.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_title_good, "field 'tvGoodTitle'", TextView.class);
    target.iv_goods_back = Utils.findRequiredViewAsType(source, R.id.iv_goods_back, "field 'iv_goods_back'", ImageView.class);
    target.goods_to_shared = Utils.findRequiredViewAsType(source, R.id.goods_to_shared, "field 'goods_to_shared'", ImageView.class);
    target.view_line_title = Utils.findRequiredView(source, R.id.view_line_title, "field 'view_line_title'");
    target.mUib = Utils.findRequiredViewAsType(source, R.id.article_detail_uib, "field 'mUib'", UITitleBackView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.article_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.article_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast for the field, kept
    // for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_upvote, "field 'iv_upvote' and method 'onClick'");
    target.iv_upvote = Utils.castView(view, R.id.iv_upvote, "field 'iv_upvote'", ImageView.class);
    viewIvUpvote = view;
    // The debouncing listener forwards to target.onClick, which receives the clicked view and must
    // tell the four sources apart by it. Rapid repeated clicks are not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linear_aricle_upvote = Utils.findRequiredViewAsType(source, R.id.linear_aricle_upvote, "field 'linear_aricle_upvote'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_aricle_shop, "field 'linear_aricle_shop' and method 'onClick'");
    target.linear_aricle_shop = Utils.castView(view, R.id.linear_aricle_shop, "field 'linear_aricle_shop'", LinearLayout.class);
    viewLinearAricleShop = view;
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
    target.viewMask_loading = Utils.findRequiredViewAsType(source, R.id.viewMask_loading, "field 'viewMask_loading'", TextView.class);
    target.tv_article_shop_num = Utils.findRequiredViewAsType(source, R.id.tv_article_shop_num, "field 'tv_article_shop_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_collection, "field 'linear_collection' and method 'onClick'");
    target.linear_collection = Utils.castView(view, R.id.linear_collection, "field 'linear_collection'", LinearLayout.class);
    viewLinearCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linear_post has no field on the activity. Only its listener is bound, so viewLinearPost is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.linear_post, "method 'onClick'");
    viewLinearPost = view;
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
    // A second unbind throws here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTitle = null;
    target.tvGoodTitle = null;
    target.iv_goods_back = null;
    target.goods_to_shared = null;
    target.view_line_title = null;
    target.mUib = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.iv_upvote = null;
    target.linear_aricle_upvote = null;
    target.linear_aricle_shop = null;
    target.tv_article_upvote = null;
    target.iv_article_collection = null;
    target.tv_article_collection = null;
    target.tv_article_post = null;
    target.viewMask = null;
    target.viewMask_loading = null;
    target.tv_article_shop_num = null;
    target.linear_collection = null;

    // Listeners are removed because each anonymous listener holds the target. A view that outlives
    // the activity would otherwise keep the activity reachable.
    viewIvUpvote.setOnClickListener(null);
    viewIvUpvote = null;
    viewLinearAricleShop.setOnClickListener(null);
    viewLinearAricleShop = null;
    viewLinearCollection.setOnClickListener(null);
    viewLinearCollection = null;
    viewLinearPost.setOnClickListener(null);
    viewLinearPost = null;

    // Clearing target last marks the binding as spent for the check above.
    this.target = null;
  }
}
