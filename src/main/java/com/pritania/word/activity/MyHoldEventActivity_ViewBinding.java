/*
 * Connects MyHoldEventActivity's annotated fields and click handler to the views of an inflated
 * layout, and disconnects them again in unbind. The constructor looks each id up in source and
 * stores the result in the target's field. For the four label layouts it also installs a listener
 * that forwards to target.onClick, and keeps each layout in its own field so unbind can detach the
 * listener. unbind may run once: it clears the target's fields and the listeners, then drops
 * target, so a second call throws.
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

public class MyHoldEventActivity_ViewBinding<T extends MyHoldEventActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this layout; the three fields below do
   * the same for the other layouts.
   */
  private View view2131230977;

  private View view2131230988;

  private View view2131230980;

  private View view2131230984;

  @UiThread
  public MyHoldEventActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout mismatch shows up at bind time rather than as a null
    // later.
    target.HoldEventUib = Utils.findRequiredViewAsType(source, R.id.my_hold_uib, "field 'HoldEventUib'", UITitleBackView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.mAllTv = Utils.findRequiredViewAsType(source, R.id.event_all_tv, "field 'mAllTv'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.event_all_line, "field 'line1'");
    target.mObligationTv = Utils.findRequiredViewAsType(source, R.id.event_obligation_tv, "field 'mObligationTv'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.event_obligation_line, "field 'line2'");
    target.mEgisTv = Utils.findRequiredViewAsType(source, R.id.event_egis_tv, "field 'mEgisTv'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.event_egis_line, "field 'line3'");
    target.mFailTv = Utils.findRequiredViewAsType(source, R.id.event_fail_tv, "field 'mFailTv'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.event_fail_line, "field 'line4'");
    target.viewPagerContent = Utils.findRequiredViewAsType(source, R.id.viewPager_hold_event, "field 'viewPagerContent'", ViewPager.class);
    target.mViewMask = Utils.findRequiredView(source, R.id.viewMask, "field 'mViewMask'");
    view = Utils.findRequiredView(source, R.id.event_all_layout, "method 'onClick'");
    view2131230977 = view;
    // DebouncingOnClickListener passes the click to doClick and drops further clicks that arrive
    // before it re-enables, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.event_obligation_layout, "method 'onClick'");
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.event_egis_layout, "method 'onClick'");
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.event_fail_layout, "method 'onClick'");
    view2131230984 = view;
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
    // target doubles as the bound flag; it is nulled at the end, so calling unbind twice throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.HoldEventUib = null;
    target.tabs = null;
    target.mAllTv = null;
    target.line1 = null;
    target.mObligationTv = null;
    target.line2 = null;
    target.mEgisTv = null;
    target.line3 = null;
    target.mFailTv = null;
    target.line4 = null;
    target.viewPagerContent = null;
    target.mViewMask = null;

    // Removing the listener breaks the link from the view back to the activity through target.
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230984.setOnClickListener(null);
    view2131230984 = null;

    this.target = null;
  }
}
