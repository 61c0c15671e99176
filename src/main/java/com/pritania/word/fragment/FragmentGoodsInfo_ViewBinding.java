/*
 * Copies views from an inflated layout into fields of a FragmentGoodsInfo and later clears them
 * again. The constructor looks up each view by resource id inside source, checks it against the
 * class given for that field, and stores it in the field of the same name on target. unbind writes
 * null to every one of those same fields and then drops target. The constructor must run on the UI
 * thread after source has been inflated, and unbind can succeed only once per binding. No click
 * listeners are attached here, so only the field references need releasing.
 */
package com.pritania.word.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UICircleImageView;
import com.pritania.word.view.widget.VideoBanner;
import com.youth.banner.Banner;

/**
 * T lets one binding serve FragmentGoodsInfo or any subclass of it. Every field it writes is
 * reached directly from this class, so none of those fields can be private.
 */
public class FragmentGoodsInfo_ViewBinding<T extends FragmentGoodsInfo> implements Unbinder {
  /**
   * The object whose fields are filled. It stays non-null from the constructor until unbind, and
   * unbind uses null here to tell that it has already run.
   */
  protected T target;

  /**
   * Each lookup throws if source has no view with that id, or if the view found is not an instance
   * of the given class. The quoted text names the field in that error. Because the assignments run
   * in order, a failure partway leaves the fields before it set and the fields after it untouched.
   */
  @UiThread
  public FragmentGoodsInfo_ViewBinding(T target, View source) {
    this.target = target;

    target.rlayout_goods_image = Utils.findRequiredViewAsType(source, R.id.rlayout_goods_image, "field 'rlayout_goods_image'", RelativeLayout.class);
    // The field name and the resource id need not match. The quoted description follows the field
    // name, mArlBanner, not the id.
    target.mArlBanner = Utils.findRequiredViewAsType(source, R.id.header_goods_detail_banner, "field 'mArlBanner'", Banner.class);
    // VideoBanner and Banner are widget classes from outside this file. The layout must declare a
    // view of that class, or a subclass of it, at this id.
    target.videoBanner = Utils.findRequiredViewAsType(source, R.id.videobanner, "field 'videoBanner'", VideoBanner.class);
    target.tv_shop_goods_content2 = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_content2, "field 'tv_shop_goods_content2'", TextView.class);
    // Despite its layout_ prefix, this view is cast to TextView, so the layout must declare a
    // TextView or a subclass at this id.
    target.layout_follow_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow_follow, "field 'layout_follow_follow'", TextView.class);
    target.tv_goods_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_pay_price, "field 'tv_goods_pay_price'", TextView.class);
    target.tv_goods_cost_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_cost_price, "field 'tv_goods_cost_price'", TextView.class);
    target.tv_goods_buy_limit = Utils.findRequiredViewAsType(source, R.id.tv_goods_buy_limit, "field 'tv_goods_buy_limit'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.layout_countdownView = Utils.findRequiredViewAsType(source, R.id.layout_countdownView, "field 'layout_countdownView'", LinearLayout.class);
    target.layout_pptm = Utils.findRequiredViewAsType(source, R.id.layout_pptm, "field 'layout_pptm'", RelativeLayout.class);
    target.txt_pptm = Utils.findRequiredViewAsType(source, R.id.txt_pptm, "field 'txt_pptm'", TextView.class);
    target.tv_goods_frank = Utils.findRequiredViewAsType(source, R.id.tv_goods_frank, "field 'tv_goods_frank'", TextView.class);
    target.tv_goods_sold = Utils.findRequiredViewAsType(source, R.id.tv_goods_sold, "field 'tv_goods_sold'", TextView.class);
    target.tv_goods_address = Utils.findRequiredViewAsType(source, R.id.tv_goods_address, "field 'tv_goods_address'", TextView.class);
    target.linear_goods_detail_comment = Utils.findRequiredViewAsType(source, R.id.linear_goods_detail_comment, "field 'linear_goods_detail_comment'", LinearLayout.class);
    target.layout_dynamics_image = Utils.findRequiredViewAsType(source, R.id.layout_dynamics_image, "field 'layout_dynamics_image'", RelativeLayout.class);
    target.price_wrapper = Utils.findRequiredViewAsType(source, R.id.price_wrapper, "field 'price_wrapper'", RelativeLayout.class);
    target.relative_presell_wrappwe = Utils.findRequiredViewAsType(source, R.id.relative_presell_wrappwe, "field 'relative_presell_wrappwe'", RelativeLayout.class);
    target.linear_spesell_wrappwe = Utils.findRequiredViewAsType(source, R.id.linear_spesell_wrappwe, "field 'linear_spesell_wrappwe'", LinearLayout.class);
    target.rel_to_popuwindow = Utils.findRequiredViewAsType(source, R.id.rel_to_popuwindow, "field 'rel_to_popuwindow'", RelativeLayout.class);
    target.rel_to_popuwindow_coupons = Utils.findRequiredViewAsType(source, R.id.rel_to_popuwindow_coupons, "field 'rel_to_popuwindow_coupons'", RelativeLayout.class);
    // UICircleImageView is a widget class of this app. A plain ImageView at this id would fail the
    // type check.
    target.layout_shop_goods_image = Utils.findRequiredViewAsType(source, R.id.layout_shop_goods_image, "field 'layout_shop_goods_image'", UICircleImageView.class);
    target.tv_shop_goods_big_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_big_name, "field 'tv_shop_goods_big_name'", TextView.class);
    target.coupons_tag1 = Utils.findRequiredViewAsType(source, R.id.coupons_tag1, "field 'coupons_tag1'", TextView.class);
    target.coupons_tag2 = Utils.findRequiredViewAsType(source, R.id.coupons_tag2, "field 'coupons_tag2'", TextView.class);
    target.coupons_tag3 = Utils.findRequiredViewAsType(source, R.id.coupons_tag3, "field 'coupons_tag3'", TextView.class);
    // Views with an image_ or layout_ prefix may still be bound as ImageView or TextView. Each
    // cast follows the class argument, not the name.
    target.layout_shop_goods_vip = Utils.findRequiredViewAsType(source, R.id.layout_shop_goods_vip, "field 'layout_shop_goods_vip'", ImageView.class);
    target.image_goods_gold_card = Utils.findRequiredViewAsType(source, R.id.image_goods_gold_card, "field 'image_goods_gold_card'", ImageView.class);
    target.tv_goods_gold_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_gold_price, "field 'tv_goods_gold_price'", TextView.class);
    target.image_goods_gold_card2 = Utils.findRequiredViewAsType(source, R.id.image_goods_gold_card2, "field 'image_goods_gold_card2'", ImageView.class);
    target.tv_goods_gold_price2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_gold_price2, "field 'tv_goods_gold_price2'", TextView.class);
    // layout_shop_goods_content is bound as a TextView, like layout_follow_follow above.
    target.layout_shop_goods_content = Utils.findRequiredViewAsType(source, R.id.layout_shop_goods_content, "field 'layout_shop_goods_content'", TextView.class);
    target.tv_goods_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_comment_num, "field 'tv_goods_comment_num'", TextView.class);
    target.linear_comment_list = Utils.findRequiredViewAsType(source, R.id.linear_comment_list, "field 'linear_comment_list'", LinearLayout.class);
    target.ll_layout_2 = Utils.findRequiredViewAsType(source, R.id.ll_layout_2, "field 'll_layout_2'", LinearLayout.class);
    target.layout_more_comment = Utils.findRequiredViewAsType(source, R.id.layout_more_comment, "field 'layout_more_comment'", RelativeLayout.class);
    target.txt_see_all_conment = Utils.findRequiredViewAsType(source, R.id.txt_see_all_conment, "field 'txt_see_all_conment'", TextView.class);
    target.text_color_standart_weight = Utils.findRequiredViewAsType(source, R.id.text_color_standart_weight, "field 'text_color_standart_weight'", TextView.class);
    target.liner_layout_goods = Utils.findRequiredViewAsType(source, R.id.liner_layout_goods, "field 'liner_layout_goods'", LinearLayout.class);
    target.linear_other_goods = Utils.findRequiredViewAsType(source, R.id.linear_other_goods, "field 'linear_other_goods'", LinearLayout.class);
    // The ScrollView reference lets the fragment read or set the scroll position of the content.
    target.sv_goods_info = Utils.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'sv_goods_info'", ScrollView.class);
    target.tv_all_goods_comment = Utils.findRequiredViewAsType(source, R.id.tv_all_goods_comment, "field 'tv_all_goods_comment'", TextView.class);
    target.text_down_details = Utils.findRequiredViewAsType(source, R.id.text_down_details, "field 'text_down_details'", TextView.class);
    target.tv_presell_content = Utils.findRequiredViewAsType(source, R.id.tv_presell_content, "field 'tv_presell_content'", TextView.class);
    target.tv_orign_pre = Utils.findRequiredViewAsType(source, R.id.tv_orign_pre, "field 'tv_orign_pre'", TextView.class);
    target.tv_discount_pre = Utils.findRequiredViewAsType(source, R.id.tv_discount_pre, "field 'tv_discount_pre'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first means every later line works on the same object, while
    // this.target is cleared only at the end.
    T target = this.target;
    // A second call to unbind, or a call after the fields were already cleared, fails here before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the fragment's hold on the old views, so they are not kept alive
    // after the view tree is torn down. The set of fields matches the constructor exactly.
    target.rlayout_goods_image = null;
    target.mArlBanner = null;
    target.videoBanner = null;
    target.tv_shop_goods_content2 = null;
    target.layout_follow_follow = null;
    target.tv_goods_pay_price = null;
    target.tv_goods_cost_price = null;
    target.tv_goods_buy_limit = null;
    target.tv_discount = null;
    target.layout_countdownView = null;
    target.layout_pptm = null;
    target.txt_pptm = null;
    target.tv_goods_frank = null;
    target.tv_goods_sold = null;
    target.tv_goods_address = null;
    target.linear_goods_detail_comment = null;
    target.layout_dynamics_image = null;
    target.price_wrapper = null;
    target.relative_presell_wrappwe = null;
    target.linear_spesell_wrappwe = null;
    target.rel_to_popuwindow = null;
    target.rel_to_popuwindow_coupons = null;
    target.layout_shop_goods_image = null;
    target.tv_shop_goods_big_name = null;
    target.coupons_tag1 = null;
    target.coupons_tag2 = null;
    target.coupons_tag3 = null;
    target.layout_shop_goods_vip = null;
    target.image_goods_gold_card = null;
    target.tv_goods_gold_price = null;
    target.image_goods_gold_card2 = null;
    target.tv_goods_gold_price2 = null;
    target.layout_shop_goods_content = null;
    target.tv_goods_comment_num = null;
    target.linear_comment_list = null;
    target.ll_layout_2 = null;
    target.layout_more_comment = null;
    target.txt_see_all_conment = null;
    target.text_color_standart_weight = null;
    target.liner_layout_goods = null;
    target.linear_other_goods = null;
    target.sv_goods_info = null;
    target.tv_all_goods_comment = null;
    target.text_down_details = null;
    target.tv_presell_content = null;
    target.tv_orign_pre = null;
    target.tv_discount_pre = null;

    // Clearing this is what makes a repeated unbind throw at the null check above.
    this.target = null;
  }
}
