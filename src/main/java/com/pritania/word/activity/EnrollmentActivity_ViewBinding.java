/*
 * Connects the enrollment screen's views to its fields and its onClick handler. The constructor
 * finds each view by id under the source root and casts it to the field type. It puts debounced
 * click listeners on the gender row and the confirm button, and both forward to the same onClick,
 * which tells them apart by id. unbind clears the fields, detaches both listeners and then refuses
 * a second call.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

/**
 * 报名页面
 */

public class EnrollmentActivity_ViewBinding<T extends EnrollmentActivity> implements Unbinder {
  protected T target;

  /**
   * Views that hold listeners, kept so unbind can detach them.
   */
  private View settingDoneView;
  private View editEnrollSexView;

  @UiThread
  public EnrollmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.setUib = Utils.findRequiredViewAsType(source, R.id.enroll_uib, "field 'setUib'", UITitleBackView.class);

    target.tv_event_enroll_title = Utils.findRequiredViewAsType(source, R.id.tv_event_enroll_title, "field 'tv_event_enroll_title'", TextView.class);
    target.tv_event_enroll_time = Utils.findRequiredViewAsType(source, R.id.tv_event_enroll_time, "field 'tv_event_enroll_time'", TextView.class);
    target.tv_event_enroll_address = Utils.findRequiredViewAsType(source, R.id.tv_event_enroll_address, "field 'tv_event_enroll_address'", TextView.class);
    // Looked up once and then cast, so the same view serves as the field and as the click source;
    // the description names both uses in any missing-view error.
    View view = Utils.findRequiredView(source, R.id.edit_enroll_sex, "field 'edit_enroll_sex' and method 'onClick'");
    target.edit_enroll_sex = Utils.castView(view, R.id.edit_enroll_sex, "field 'edit_enroll_sex'", TextView.class);
    editEnrollSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_enroll_name = Utils.findRequiredViewAsType(source, R.id.edit_enroll_name, "field 'edit_enroll_name'", EditText.class);
    target.edit_enroll_phone = Utils.findRequiredViewAsType(source, R.id.edit_enroll_phone, "field 'edit_enroll_phone'", EditText.class);
    target.linear_enroll = Utils.findRequiredViewAsType(source, R.id.linear_enroll, "field 'linear_enroll'", LinearLayout.class);
    // The confirm button has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.setting_done, "method 'onClick'");
    settingDoneView = view;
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
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.setUib = null;

    target.tv_event_enroll_title=null;
    target.tv_event_enroll_time=null;
    target.tv_event_enroll_address=null;
    target.edit_enroll_sex=null;
    target.edit_enroll_name=null;
    target.edit_enroll_phone=null;
    target.linear_enroll=null;
    // Removing the listeners ends their references to the activity.
    editEnrollSexView.setOnClickListener(null);
    editEnrollSexView = null;
    settingDoneView.setOnClickListener(null);
    settingDoneView = null;

    this.target = null;
  }
}
