/*
 * Connects a GoodsDetailActivity to its layout and detaches it again. The constructor finds
 * required views under source by id, writes twelve of them into the activity's fields and gives
 * nine of them a debouncing click listener that passes the clicked view to the activity's single
 * onClick. Six views are both field and click source, three are click-only and six are fields
 * only. Each clickable view is also held in a private field so unbind can remove its listener.
 * unbind clears the twelve fields, removes and drops the nine listeners, then clears the target,
 * after which a second call throws.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.widget.classifyTablayout.VerticalViewPager;

public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled last in unbind; that null marks the binding as spent.
   */
  protected T target;

  /**
   * These nine fields hold the clickable views only so unbind can reach them again; for six of
   * them the activity also keeps a typed reference.
   */
  private View shoppingBagView;

  private View shoppingPayView;

  private View goodsPostView;

  private View shoppingCollectionView;

  private View goodsTabView;

  private View detailsTabView;

  private View shoppingCarLayoutView;

  private View goodsBackView;

  private View goodsToSharedView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.goodstails_verticalviewpager = Utils.findRequiredViewAsType(source, R.id.goodstails_verticalviewpager, "field 'goodstails_verticalviewpager'", VerticalViewPager.class);
    target.mShoppingCar = Utils.findRequiredViewAsType(source, R.id.to_shopping_car, "field 'mShoppingCar'", TextView.class);
    View view;
    // For a view that is both a field and a click source, the view is fetched once untyped, cast
    // for the activity's field and kept untyped in the private field, and the quoted text names
    // both uses in any error.
    view = Utils.findRequiredView(source, R.id.tv_shopping_bag, "field 'mShoppingBag' and method 'onClick'");
    // castView fails if the view under this id is not a Button.
    target.mShoppingBag = Utils.castView(view, R.id.tv_shopping_bag, "field 'mShoppingBag'", Button.class);
    shoppingBagView = view;
    // The debouncing listener filters rapid repeated taps before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick with itself as the argument, so that
        // method has to tell the sources apart from the view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_detal_pay, "field 'mShoppingPay' and method 'onClick'");
    target.mShoppingPay = Utils.castView(view, R.id.tv_goods_detal_pay, "field 'mShoppingPay'", Button.class);
    shoppingPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods_post, "field 'iv_goods_post' and method 'onClick'");
    target.iv_goods_post = Utils.castView(view, R.id.iv_goods_post, "field 'iv_goods_post'", ImageView.class);
    goodsPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGoodsfloridian = Utils.findRequiredViewAsType(source, R.id.goods_detail_floridian, "field 'mGoodsfloridian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shopping_collection, "field 'iv_shopping_collection' and method 'onClick'");
    target.iv_shopping_collection = Utils.castView(view, R.id.iv_shopping_collection, "field 'iv_shopping_collection'", ImageView.class);
    shoppingCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linear_goods_detail = Utils.findRequiredViewAsType(source, R.id.linear_goods_detail, "field 'linear_goods_detail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_goodsdetails_goods, "field 'txt_goodsdetails_goods' and method 'onClick'");
    target.txt_goodsdetails_goods = Utils.castView(view, R.id.txt_goodsdetails_goods, "field 'txt_goodsdetails_goods'", TextView.class);
    goodsTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a plain View is needed here, so no class check or cast is applied.
    target.view_goodsdetails_goods = Utils.findRequiredView(source, R.id.view_goodsdetails_goods, "field 'view_goodsdetails_goods'");
    view = Utils.findRequiredView(source, R.id.txt_goodsdetails_details, "field 'txt_goodsdetails_details' and method 'onClick'");
    target.txt_goodsdetails_details = Utils.castView(view, R.id.txt_goodsdetails_details, "field 'txt_goodsdetails_details'", TextView.class);
    detailsTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_goodsdetails_details = Utils.findRequiredView(source, R.id.view_goodsdetails_details, "field 'view_goodsdetails_details'");
    // The last three clickable views have no activity field; only the private fields keep a
    // reference to them.
    view = Utils.findRequiredView(source, R.id.rlayout_shopping_car, "method 'onClick'");
    shoppingCarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods_back, "method 'onClick'");
    goodsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_to_shared, "method 'onClick'");
    goodsToSharedView = view;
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
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodstails_verticalviewpager = null;
    target.mShoppingCar = null;
    target.mShoppingBag = null;
    target.mShoppingPay = null;
    target.iv_goods_post = null;
    target.mGoodsfloridian = null;
    target.iv_shopping_collection = null;
    target.linear_goods_detail = null;
    target.txt_goodsdetails_goods = null;
    target.view_goodsdetails_goods = null;
    target.txt_goodsdetails_details = null;
    target.view_goodsdetails_details = null;

    // Each listener captures the activity, so it is removed before its field is dropped and the
    // view stops referring to the activity.
    shoppingBagView.setOnClickListener(null);
    shoppingBagView = null;
    shoppingPayView.setOnClickListener(null);
    shoppingPayView = null;
    goodsPostView.setOnClickListener(null);
    goodsPostView = null;
    shoppingCollectionView.setOnClickListener(null);
    shoppingCollectionView = null;
    goodsTabView.setOnClickListener(null);
    goodsTabView = null;
    detailsTabView.setOnClickListener(null);
    detailsTabView = null;
    shoppingCarLayoutView.setOnClickListener(null);
    shoppingCarLayoutView = null;
    goodsBackView.setOnClickListener(null);
    goodsBackView = null;
    goodsToSharedView.setOnClickListener(null);
    goodsToSharedView = null;

    this.target = null;
  }
}
