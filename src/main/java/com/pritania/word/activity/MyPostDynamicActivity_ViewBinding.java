/*
 * Binds the views of the activity's inflated layout to the activity's fields and routes clicks on
 * five views to the activity's onClick. The constructor looks up each view by resource id through
 * the source view. It keeps the clickable views in private fields so that unbind can remove their
 * listeners later. unbind then nulls every field it set, in the reverse role of the constructor,
 * and may run only once per binding.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.NoScrollViewPager;
import com.pritania.word.view.UICircleImageView;

public class MyPostDynamicActivity_ViewBinding<T extends MyPostDynamicActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields holds a view that got a click listener, and exists only so unbind
   * can detach that listener again; the activity fields cannot be used for this, since some
   * clickable views have no activity field at all.
   */
  private View myPostReleaseContentView;

  private View rlFollowPostView;

  private View myDynamicsLayoutView;

  private View myShopLayoutView;

  private View ivDynamicBackView;

  @UiThread
  public MyPostDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails with an exception quoting the given description if the id is
    // missing from the layout or the view is not of the requested class, so a layout change that
    // drops or retypes one of these views breaks binding at startup rather than later.
    target.myPostReleaseImage = Utils.findRequiredViewAsType(source, R.id.my_post_release_image, "field 'myPostReleaseImage'", UICircleImageView.class);
    target.myPostReleaseName = Utils.findRequiredViewAsType(source, R.id.my_post_release_name, "field 'myPostReleaseName'", TextView.class);
    // This view is needed twice, once as a TextView field and once as a click source, so it is
    // looked up as a plain View first and then cast, which avoids a second lookup.
    View view = Utils.findRequiredView(source, R.id.my_post_release_content, "field 'myPostReleaseContent' and method 'onClick'");
    target.myPostReleaseContent = Utils.castView(view, R.id.my_post_release_content, "field 'myPostReleaseContent'", TextView.class);
    myPostReleaseContentView = view;
    // The debouncing listener drops clicks that arrive in quick succession, and every clickable
    // view here forwards to the same target.onClick, so the activity has to tell the views apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_release_image, "field 'mImage'", ImageView.class);
    target.mImage_mask = Utils.findRequiredViewAsType(source, R.id.iv_release_image_mask, "field 'mImage_mask'", ImageView.class);
    target.image_wedezc_gold_card = Utils.findRequiredViewAsType(source, R.id.image_wedezc_gold_card, "field 'image_wedezc_gold_card'", ImageView.class);
    target.viewPagerContent = Utils.findRequiredViewAsType(source, R.id.viewPager_content, "field 'viewPagerContent'", NoScrollViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", SwipeRefreshLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'mTvTitle'", TextView.class);
    target.mReleaseFollow = Utils.findRequiredViewAsType(source, R.id.my_post_release_follow, "field 'mReleaseFollow'", TextView.class);
    target.mPostFollow = Utils.findRequiredViewAsType(source, R.id.post_release_follow, "field 'mPostFollow'", TextView.class);
    target.mPostFun = Utils.findRequiredViewAsType(source, R.id.post_release_fun, "field 'mPostFun'", TextView.class);
    target.layout_image = Utils.findRequiredViewAsType(source, R.id.post_layout_image, "field 'layout_image'", ImageView.class);
    target.mPostRelease = Utils.findRequiredViewAsType(source, R.id.item_post_release, "field 'mPostRelease'", LinearLayout.class);
    target.myDynamicsTv = Utils.findRequiredViewAsType(source, R.id.my_dynamics_tv, "field 'myDynamicsTv'", TextView.class);
    // line1 and line2 are taken as plain View because no cast is requested, so any view type with
    // these ids is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.my_dynamics_line, "field 'line1'");
    target.myShopTv = Utils.findRequiredViewAsType(source, R.id.my_shop_tv, "field 'myShopTv'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.my_shop_line, "field 'line2'");
    target.fragmentme_wrapper = Utils.findRequiredViewAsType(source, R.id.fragmentme_wrapper, "field 'fragmentme_wrapper'", RelativeLayout.class);
    // From here on the views are click sources only; the activity holds no field for them, so
    // these private fields are their only references.
    view = Utils.findRequiredView(source, R.id.rl_follow_post, "method 'onClick'");
    rlFollowPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dynamics_layout, "method 'onClick'");
    myDynamicsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_shop_layout, "method 'onClick'");
    myShopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dynamic_back, "method 'onClick'");
    ivDynamicBackView = view;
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
    // A second unbind finds target already null and throws, which makes double unbinding show up
    // at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPostReleaseImage = null;
    target.myPostReleaseName = null;
    target.myPostReleaseContent = null;
    target.mImage = null;
    target.mImage_mask = null;
    target.image_wedezc_gold_card = null;
    target.viewPagerContent = null;
    target.toolbar = null;
    target.contentView = null;
    target.appbar = null;
    target.mTvTitle = null;
    target.mReleaseFollow = null;
    target.mPostFollow = null;
    target.mPostFun = null;
    target.layout_image = null;
    target.mPostRelease = null;
    target.myDynamicsTv = null;
    target.line1 = null;
    target.myShopTv = null;
    target.line2 = null;
    target.fragmentme_wrapper = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable after unbind; the fields must still be non-null here, which holds because
    // the constructor sets all five before returning.
    myPostReleaseContentView.setOnClickListener(null);
    myPostReleaseContentView = null;
    rlFollowPostView.setOnClickListener(null);
    rlFollowPostView = null;
    myDynamicsLayoutView.setOnClickListener(null);
    myDynamicsLayoutView = null;
    myShopLayoutView.setOnClickListener(null);
    myShopLayoutView = null;
    ivDynamicBackView.setOnClickListener(null);
    ivDynamicBackView = null;

    // Clearing target last marks this binding as spent for the null check above.
    this.target = null;
  }
}
