/*
 * Connects MyMessageActivity's annotated fields and its onClick handler to views found by id in
 * source, and undoes that in unbind. The constructor assigns each field, attaches a click
 * forwarder to each of the three label layouts, and keeps those layouts so unbind can detach the
 * listeners. unbind clears the fields and listeners and nulls target, so it works once and throws
 * if called again.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.PagerSlidingTabStrip;
import com.pritania.word.view.UITitleBackView;

public class MyMessageActivity_ViewBinding<T extends MyMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the rl_new_message layout only so unbind can clear its listener; the two fields after it
   * do the same for rl_new_fun and new_notice_layout.
   */
  private View view2131231856;

  private View view2131231855;

  private View view2131231648;

  @UiThread
  public MyMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, throws here with the field's name in the message,
    // so binding never finishes with one of these fields left null.
    target.messageUib = Utils.findRequiredViewAsType(source, R.id.my_message_uib, "field 'messageUib'", UITitleBackView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.message_tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.mNewMessageTv = Utils.findRequiredViewAsType(source, R.id.tab_tv_new_message, "field 'mNewMessageTv'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.my_new_message_line, "field 'line1'");
    target.mNewfunTv = Utils.findRequiredViewAsType(source, R.id.tab_tv_new_fun, "field 'mNewfunTv'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.my_new_fun_line, "field 'line2'");
    target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.new_notice_tv, "field 'mNoticeTv'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.new_notice_line, "field 'line3'");
    target.viewPagerContent = Utils.findRequiredViewAsType(source, R.id.viewPager_my_message, "field 'viewPagerContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_new_message, "method 'onClick'");
    view2131231856 = view;
    // Debounced: a second click that arrives before the listener re-enables is dropped, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_fun, "method 'onClick'");
    view2131231855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_notice_layout, "method 'onClick'");
    view2131231648 = view;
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
    // A null target means unbind already ran, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageUib = null;
    target.tabs = null;
    target.mNewMessageTv = null;
    target.line1 = null;
    target.mNewfunTv = null;
    target.line2 = null;
    target.mNoticeTv = null;
    target.line3 = null;
    target.viewPagerContent = null;

    view2131231856.setOnClickListener(null);
    view2131231856 = null;
    view2131231855.setOnClickListener(null);
    view2131231855 = null;
    view2131231648.setOnClickListener(null);
    view2131231648 = null;

    this.target = null;
  }
}
