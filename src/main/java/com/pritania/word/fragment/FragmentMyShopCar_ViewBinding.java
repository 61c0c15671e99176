/*
 * Binds eleven view fields of FragmentMyShopCar to views found by resource id in the given root.
 * Each lookup fails with an exception when its id is missing or the view is not of the requested
 * type. unbind sets every one of these fields to null, then drops the target, so the bindings can
 * be cleared only once.
 */
package com.pritania.word.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class FragmentMyShopCar_ViewBinding<T extends FragmentMyShopCar> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentMyShopCar_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopcar_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.shopcar_foot = Utils.findRequiredViewAsType(source, R.id.shopcar_foot, "field 'shopcar_foot'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shopcar_srl_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.myshoppingcar_price = Utils.findRequiredViewAsType(source, R.id.myshoppingcar_price, "field 'myshoppingcar_price'", LinearLayout.class);
    // The field name and the resource id differ here; the view is looked up by the id
    // tv_shopping_all_check and cast to AppCompatCheckBox.
    target.cv_shopping_all_check = Utils.findRequiredViewAsType(source, R.id.tv_shopping_all_check, "field 'cv_shopping_all_check'", AppCompatCheckBox.class);
    target.tv_shopping_account_num = Utils.findRequiredViewAsType(source, R.id.tv_shopping_account_num, "field 'tv_shopping_account_num'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.view_home_message = Utils.findRequiredView(source, R.id.view_home_message, "field 'view_home_message'");
    target.tv_shopping_total_num = Utils.findRequiredViewAsType(source, R.id.tv_shopping_total_num, "field 'tv_shopping_total_num'", TextView.class);
    target.txtEdit = Utils.findRequiredViewAsType(source, R.id.txtEdit, "field 'txtEdit'", TextView.class);
    target.myshopcar_img_message = Utils.findRequiredViewAsType(source, R.id.myshopcar_img_message, "field 'myshopcar_img_message'", ImageView.class);
    target.img_shop_back = Utils.findRequiredViewAsType(source, R.id.img_shop_back, "field 'img_shop_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.shopcar_foot = null;
    target.mSwipeRefreshLayout = null;
    target.myshoppingcar_price = null;
    target.cv_shopping_all_check = null;
    target.tv_shopping_account_num = null;
    target.view_home_message = null;
    target.tv_shopping_total_num = null;
    target.txtEdit = null;
    target.myshopcar_img_message = null;
    target.img_shop_back = null;

    // Clearing the target last keeps it available for all the field resets above.
    this.target = null;
  }
}
