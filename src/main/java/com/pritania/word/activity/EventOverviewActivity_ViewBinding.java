/*
 * Binds EventOverviewActivity's views and click handlers. The constructor looks up seven typed
 * fields, including the delete button. It attaches a debouncing listener to the delete button and
 * to the two management rows, and all three forward to the activity's single onClick, which
 * switches on the view id. The three clicked views are kept in fields so that unbind can remove
 * their listeners. unbind clears everything and can succeed only once.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class EventOverviewActivity_ViewBinding<T extends EventOverviewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener. The two management rows have no activity
   * field, so these references are the only way back to them.
   */
  private View delEventOverView;

  private View relativeEventManageView;

  private View relativeEventManageSwitchView;

  @UiThread
  public EventOverviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.EventUib = Utils.findRequiredViewAsType(source, R.id.event_uib, "field 'EventUib'", UITitleBackView.class);
    target.iv_event_over = Utils.findRequiredViewAsType(source, R.id.iv_event_over, "field 'iv_event_over'", ImageView.class);
    target.txt_switch_event = Utils.findRequiredViewAsType(source, R.id.txt_switch_event, "field 'txt_switch_event'", TextView.class);
    target.event_over_title = Utils.findRequiredViewAsType(source, R.id.event_over_title, "field 'event_over_title'", TextView.class);
    target.event_over_enroll = Utils.findRequiredViewAsType(source, R.id.event_over_enroll, "field 'event_over_enroll'", TextView.class);
    target.event_over_view = Utils.findRequiredViewAsType(source, R.id.event_over_view, "field 'event_over_view'", TextView.class);
    // The delete button is both a field and a click target, so it is found once as a plain View
    // and then cast. A wrong class fails with the quoted field name.
    view = Utils.findRequiredView(source, R.id.del_event_over, "field 'del_event_over' and method 'onClick'");
    target.del_event_over = Utils.castView(view, R.id.del_event_over, "field 'del_event_over'", AppCompatButton.class);
    delEventOverView = view;
    // The debouncing listener ignores a click that arrives before the main thread has handled an
    // earlier one from any bound view. A double tap therefore doesn't start two screens or send
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These rows are found only for their clicks. A missing id still throws, because the lookup is
    // required.
    view = Utils.findRequiredView(source, R.id.relative_event_manage, "method 'onClick'");
    relativeEventManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_event_manage_switch, "method 'onClick'");
    relativeEventManageSwitchView = view;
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.EventUib = null;
    target.iv_event_over = null;
    target.txt_switch_event = null;
    target.event_over_title = null;
    target.event_over_enroll = null;
    target.event_over_view = null;
    target.del_event_over = null;

    // Removing the listeners drops their references to the activity, so these views can no longer
    // call its onClick after unbind.
    delEventOverView.setOnClickListener(null);
    delEventOverView = null;
    relativeEventManageView.setOnClickListener(null);
    relativeEventManageView = null;
    relativeEventManageSwitchView.setOnClickListener(null);
    relativeEventManageSwitchView = null;

    this.target = null;
  }
}
