/*
 * Connects EditAddressActivity's six view fields to the views in its layout and sends taps on the
 * region row and the save button to the activity's onClick. The constructor finds each view by ID
 * in the source view, failing if it is missing or has the wrong type. The two click views get no
 * field and are kept only inside this binding. unbind nulls the activity's fields and removes both
 * listeners, and it may run only once.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * These two views have no field in the activity; they are kept here only so unbind can remove
   * their listeners.
   */
  private View linearEditAddressView;

  private View feedbackSendView;

  @UiThread
  public EditAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.editAddressUib = Utils.findRequiredViewAsType(source, R.id.edit_address_uib, "field 'editAddressUib'", UITitleBackView.class);
    target.edAddressName = Utils.findRequiredViewAsType(source, R.id.ed_address_name, "field 'edAddressName'", EditText.class);
    target.edAddressPhone = Utils.findRequiredViewAsType(source, R.id.ed_address_phone, "field 'edAddressPhone'", EditText.class);
    target.edAddressAddress = Utils.findRequiredViewAsType(source, R.id.ed_address_address, "field 'edAddressAddress'", TextView.class);
    target.edAddressFullAddress = Utils.findRequiredViewAsType(source, R.id.ed_address_full_address, "field 'edAddressFullAddress'", EditText.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
    View view;
    // "method 'onClick'" is the description used in the error if this view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.linear_edit_address, "method 'onClick'");
    linearEditAddressView = view;
    // Both views share one onClick, which tells them apart by view ID; debouncing ignores further
    // clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_send, "method 'onClick'");
    feedbackSendView = view;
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
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.editAddressUib = null;
    target.edAddressName = null;
    target.edAddressPhone = null;
    target.edAddressAddress = null;
    target.edAddressFullAddress = null;
    target.switchCompat = null;

    linearEditAddressView.setOnClickListener(null);
    linearEditAddressView = null;
    feedbackSendView.setOnClickListener(null);
    feedbackSendView = null;

    this.target = null;
  }
}
