/*
 * Connects SearchActivity to its layout. The constructor finds each required view by id in the
 * source tree, casts it to the field's type and assigns it to the target. Six clickable views get
 * listeners that forward to onViewClicked and are also kept in fields. unbind nulls every injected
 * field, removes those six listeners and drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.NoScrollViewPager;
import com.pritania.word.view.widget.ClearEditText;
import com.pritania.word.view.widget.FlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * The activity being filled; it becomes null once unbind has run, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Each of these six fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131231903;

  private View view2131232226;

  private View view2131230865;

  private View view2131231330;

  private View view2131231286;

  private View view2131231388;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the text names the field and method for
    // that error. tv_search_to is both a field and a click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_search_to, "field 'tv_search_cancel' and method 'onViewClicked'");
    target.tv_search_cancel = Utils.castView(view, R.id.tv_search_to, "field 'tv_search_cancel'", TextView.class);
    view2131232226 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one call.
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", ClearEditText.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'mHistoryLayout'", FlowLayout.class);
    target.mHotSearchlayout = Utils.findRequiredViewAsType(source, R.id.search_hot_layout, "field 'mHotSearchlayout'", FlowLayout.class);
    target.scroll_search_detail = Utils.findRequiredViewAsType(source, R.id.scroll_search_detail, "field 'scroll_search_detail'", ScrollView.class);
    target.linear_search_detail = Utils.findRequiredViewAsType(source, R.id.linear_search_detail, "field 'linear_search_detail'", LinearLayout.class);
    target.tv_article_search = Utils.findRequiredViewAsType(source, R.id.tv_article_search, "field 'tv_article_search'", TextView.class);
    // The underline views are declared as plain View, so no cast is needed.
    target.line1 = Utils.findRequiredView(source, R.id.goods_search_line, "field 'line1'");
    target.tv_goods_search = Utils.findRequiredViewAsType(source, R.id.tv_goods_search, "field 'tv_goods_search'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.article_search_line, "field 'line2'");
    target.tv_user_search = Utils.findRequiredViewAsType(source, R.id.tv_user_search, "field 'tv_user_search'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.user_search_line, "field 'line3'");
    target.mSearchVp = Utils.findRequiredViewAsType(source, R.id.vp_search_content, "field 'mSearchVp'", NoScrollViewPager.class);
    // search_back has no field on the activity; it is kept here only so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onViewClicked'");
    view2131231903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_history, "method 'onViewClicked'");
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_article_search, "method 'onViewClicked'");
    view2131231286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_goods_search, "method 'onViewClicked'");
    view2131231330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_search, "method 'onViewClicked'");
    view2131231388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the injected fields drops the activity's references to the views.
    target.tv_search_cancel = null;
    target.edit_search = null;
    target.mHistoryLayout = null;
    target.mHotSearchlayout = null;
    target.scroll_search_detail = null;
    target.linear_search_detail = null;
    target.tv_article_search = null;
    target.line1 = null;
    target.tv_goods_search = null;
    target.line2 = null;
    target.tv_user_search = null;
    target.line3 = null;
    target.mSearchVp = null;

    // Detaching the listeners stops the views from holding references back to the activity.
    view2131232226.setOnClickListener(null);
    view2131232226 = null;
    view2131231903.setOnClickListener(null);
    view2131231903 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;
    view2131231388.setOnClickListener(null);
    view2131231388 = null;

    // Clearing target makes any further unbind call hit the guard above.
    this.target = null;
  }
}
