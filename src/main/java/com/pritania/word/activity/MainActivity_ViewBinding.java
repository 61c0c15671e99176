/*
 * Links MainActivity's fields to views found under the given root view, wires six clickable views
 * to target.onClick, and undoes all of it in unbind. The constructor looks up each view by id and
 * stores it in the target. The view fields here keep the clickable views only so unbind can remove
 * their listeners. unbind works once; a second call finds target null and throws.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;

/**
 * Generic over T, so any MainActivity subclass can use it; target is held until unbind clears it.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one view that got a click listener, kept so unbind can clear that
   * listener.
   */
  private View view2131231545;

  private View view2131231551;

  private View view2131231541;

  private View view2131231544;

  private View view2131231548;

  private View view2131231554;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source or the view has another type; the quoted text names
    // the field in that error.
    target.mainTabhomeIcon = Utils.findRequiredViewAsType(source, R.id.main_tab_home_icon, "field 'mainTabhomeIcon'", ImageView.class);
    target.mainTabHome = Utils.findRequiredViewAsType(source, R.id.main_tab_home, "field 'mainTabHome'", TextView.class);
    target.mainTabCommunityIcon = Utils.findRequiredViewAsType(source, R.id.main_tab_community_icon, "field 'mainTabCommunityIcon'", ImageView.class);
    target.mainTabCommunity = Utils.findRequiredViewAsType(source, R.id.main_tab_community, "field 'mainTabCommunity'", TextView.class);
    target.mainTabClassifyIcon = Utils.findRequiredViewAsType(source, R.id.main_tab_classify_icon, "field 'mainTabClassifyIcon'", ImageView.class);
    target.mainTabClassify = Utils.findRequiredViewAsType(source, R.id.main_tab_classify, "field 'mainTabClassify'", TextView.class);
    target.mainTabFairIcon = Utils.findRequiredViewAsType(source, R.id.main_tab_fair_icon, "field 'mainTabFairIcon'", ImageView.class);
    target.mainTabFair = Utils.findRequiredViewAsType(source, R.id.main_tab_fair, "field 'mainTabFair'", TextView.class);
    target.mainTabMeIcon = Utils.findRequiredViewAsType(source, R.id.main_tab_me_icon, "field 'mainTabMeIcon'", ImageView.class);
    // This view is both stored in a field and clickable, so it is looked up once and then cast to
    // its type.
    view = Utils.findRequiredView(source, R.id.main_tab_community_select, "field 'main_tab_community_select' and method 'onClick'");
    target.main_tab_community_select = Utils.castView(view, R.id.main_tab_community_select, "field 'main_tab_community_select'", ImageView.class);
    view2131231545 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding. onClick receives
    // the clicked view itself, so one method serves all six views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mainTabMe = Utils.findRequiredViewAsType(source, R.id.main_tab_me, "field 'mainTabMe'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_page, "field 'mViewPager'", ViewPager.class);
    // The layout views are clickable only and are not stored in the target.
    view = Utils.findRequiredView(source, R.id.main_tab_home_layout, "method 'onClick'");
    view2131231551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_classify_layout, "method 'onClick'");
    view2131231541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_community_layout, "method 'onClick'");
    view2131231544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_fair_layout, "method 'onClick'");
    view2131231548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_me_layout, "method 'onClick'");
    view2131231554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainTabhomeIcon = null;
    target.mainTabHome = null;
    target.mainTabCommunityIcon = null;
    target.mainTabCommunity = null;
    target.mainTabClassifyIcon = null;
    target.mainTabClassify = null;
    target.mainTabFairIcon = null;
    target.mainTabFair = null;
    target.mainTabMeIcon = null;
    target.main_tab_community_select = null;
    target.mainTabMe = null;
    target.mViewPager = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // target through the anonymous listeners that capture it.
    view2131231545.setOnClickListener(null);
    view2131231545 = null;
    view2131231551.setOnClickListener(null);
    view2131231551 = null;
    view2131231541.setOnClickListener(null);
    view2131231541 = null;
    view2131231544.setOnClickListener(null);
    view2131231544 = null;
    view2131231548.setOnClickListener(null);
    view2131231548 = null;
    view2131231554.setOnClickListener(null);
    view2131231554 = null;
    this.target = null;
  }
}
