/*
 * Binds the 23 views of the hot-page header layout to HeadViewHolder's fields when
 * ButterKnife.bind runs in that holder's constructor, and sets each of them back to null in
 * unbind(). The constructor and unbind() must stay in step with the holder's @BindView fields: a
 * field added there needs a lookup here and a matching null-out below. Each quoted string names
 * the field, so a failed lookup reports which one is missing.
 */
package com.pritania.word.adapter.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.MyGridView;
import com.youth.banner.Banner;

/**
 * The generic bound lets this binding serve HeadViewHolder or a subclass of it; target is held
 * only between the constructor and unbind().
 */
public class HotRecyclerViewAdapter$HeadViewHolder_ViewBinding<T extends HotRecyclerViewAdapter.HeadViewHolder>
    implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread. A lookup fails with an exception instead of leaving a null field when
   * the header layout lacks the id or holds a view of another class, so a layout change shows up
   * when the header is inflated, not at the first bind in onBindViewHolder.
   */
  @UiThread
  public HotRecyclerViewAdapter$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.relative_hot_image = Utils.findRequiredViewAsType(source, R.id.relative_hot_image, "field 'relative_hot_image'", RelativeLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.header_hot_banner, "field 'mBanner'", Banner.class);
    target.mHotgridview = Utils.findRequiredViewAsType(source, R.id.hot_gridview, "field 'mHotgridview'", MyGridView.class);
    target.linear_hot_goods = Utils.findRequiredViewAsType(source, R.id.linear_hot_goods, "field 'linear_hot_goods'", LinearLayout.class);
    target.linear_hot_special = Utils.findRequiredViewAsType(source, R.id.linear_hot_special, "field 'linear_hot_special'", LinearLayout.class);
    target.header_image_banner = Utils.findRequiredViewAsType(source, R.id.header_image_banner, "field 'header_image_banner'", ImageView.class);
    target.header_image_banner_layout = Utils.findRequiredViewAsType(source, R.id.header_image_banner_layout, "field 'header_image_banner_layout'", RelativeLayout.class);
    // The divider field is declared as a plain View, so it is looked up without a type check or
    // cast.
    target.header_image_banner_layout_line = Utils.findRequiredView(source, R.id.header_image_banner_layout_line, "field 'header_image_banner_layout_line'");
    target.hot_llinear_special_layout = Utils.findRequiredViewAsType(source, R.id.hot_llinear_special_layout, "field 'hot_llinear_special_layout'", LinearLayout.class);
    target.ll_zhuanti_layout = Utils.findRequiredViewAsType(source, R.id.ll_zhuanti_layout, "field 'll_zhuanti_layout'", LinearLayout.class);
    target.txt_zhuanti_title = Utils.findRequiredViewAsType(source, R.id.txt_zhuanti_title, "field 'txt_zhuanti_title'", TextView.class);
    target.txt_zhuanti_content = Utils.findRequiredViewAsType(source, R.id.txt_zhuanti_content, "field 'txt_zhuanti_content'", TextView.class);
    target.txt_zhuanti_title1 = Utils.findRequiredViewAsType(source, R.id.txt_zhuanti_title1, "field 'txt_zhuanti_title1'", TextView.class);
    target.txt_zhuanti_content1 = Utils.findRequiredViewAsType(source, R.id.txt_zhuanti_content1, "field 'txt_zhuanti_content1'", TextView.class);
    target.header_image_subject = Utils.findRequiredViewAsType(source, R.id.header_image_subject, "field 'header_image_subject'", ImageView.class);
    target.txt_haodian_title = Utils.findRequiredViewAsType(source, R.id.txt_haodian_title, "field 'txt_haodian_title'", TextView.class);
    target.txt_haodian_content = Utils.findRequiredViewAsType(source, R.id.txt_haodian_content, "field 'txt_haodian_content'", TextView.class);
    // This field is filled from the id txt_shop_cotent, the same id named in the holder's
    // @BindView, so the two must change together.
    target.txt_shop_content = Utils.findRequiredViewAsType(source, R.id.txt_shop_cotent, "field 'txt_shop_content'", TextView.class);
    target.txt_shop_title = Utils.findRequiredViewAsType(source, R.id.txt_shop_title, "field 'txt_shop_title'", TextView.class);
    target.txt_index_allnum = Utils.findRequiredViewAsType(source, R.id.txt_index_allnum, "field 'txt_index_allnum'", TextView.class);
    target.ll_zhuanti_1 = Utils.findRequiredViewAsType(source, R.id.ll_zhuanti_1, "field 'll_zhuanti_1'", LinearLayout.class);
    target.layout_head_viewpager = Utils.findRequiredViewAsType(source, R.id.layout_head_viewpager, "field 'layout_head_viewpager'", ViewPager.class);
    target.txt_index_num = Utils.findRequiredViewAsType(source, R.id.txt_index_num, "field 'txt_index_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor filled is cleared here, so the holder keeps no reference to any
    // header view once unbound.
    target.relative_hot_image = null;
    target.mBanner = null;
    target.mHotgridview = null;
    target.linear_hot_goods = null;
    target.linear_hot_special = null;
    target.header_image_banner = null;
    target.header_image_banner_layout = null;
    target.header_image_banner_layout_line = null;
    target.hot_llinear_special_layout = null;
    target.ll_zhuanti_layout = null;
    target.txt_zhuanti_title = null;
    target.txt_zhuanti_content = null;
    target.txt_zhuanti_title1 = null;
    target.txt_zhuanti_content1 = null;
    target.header_image_subject = null;
    target.txt_haodian_title = null;
    target.txt_haodian_content = null;
    target.txt_shop_content = null;
    target.txt_shop_title = null;
    target.txt_index_allnum = null;
    target.ll_zhuanti_1 = null;
    target.layout_head_viewpager = null;
    target.txt_index_num = null;

    this.target = null;
  }
}
