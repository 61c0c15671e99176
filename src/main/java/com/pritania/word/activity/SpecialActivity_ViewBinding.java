/*
 * Assigns the ten annotated view fields of SpecialActivity by finding each id in the given source
 * view and casting it to the field's type, and clears them again on unbind.
 * Utils.findRequiredViewAsType throws when a view is missing or has another type, and its message
 * names the field. The constructor must run before the activity touches any bound view.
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
import butterknife.internal.Utils;

import com.pritania.word.R;

public class SpecialActivity_ViewBinding<T extends SpecialActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public SpecialActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is independent, so their order has no effect; the text argument only labels the
    // field in the failure message.
    target.special_back_image = Utils.findRequiredViewAsType(source, R.id.special_back_image, "field 'special_back_image'", ImageView.class);
    target.tv_shopping_num = Utils.findRequiredViewAsType(source, R.id.tv_shopping_num, "field 'tv_shopping_num'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.special_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.special_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linear_show_detail = Utils.findRequiredViewAsType(source, R.id.linear_show_detail, "field 'linear_show_detail'", LinearLayout.class);
    target.tv_show_detail = Utils.findRequiredViewAsType(source, R.id.tv_show_detail, "field 'tv_show_detail'", TextView.class);
    target.linear_aricle_upvote = Utils.findRequiredViewAsType(source, R.id.linear_aricle_upvote, "field 'linear_aricle_upvote'", LinearLayout.class);
    target.iv_upvote = Utils.findRequiredViewAsType(source, R.id.iv_upvote, "field 'iv_upvote'", ImageView.class);
    target.rlative_shop_car = Utils.findRequiredViewAsType(source, R.id.rlative_shop_car, "field 'rlative_shop_car'", RelativeLayout.class);
    target.tv_article_upvote = Utils.findRequiredViewAsType(source, R.id.tv_article_upvote, "field 'tv_article_upvote'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of these fields by the activity sees null.
    target.special_back_image = null;
    target.tv_shopping_num = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.linear_show_detail = null;
    target.tv_show_detail = null;
    target.linear_aricle_upvote = null;
    target.iv_upvote = null;
    target.rlative_shop_car = null;
    target.tv_article_upvote = null;

    // Drops the binder's reference to the activity, so the binder no longer keeps it reachable.
    this.target = null;
  }
}
