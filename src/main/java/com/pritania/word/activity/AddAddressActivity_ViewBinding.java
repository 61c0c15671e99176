/*
 * Wires an address-editing screen's views to its activity: the constructor looks up each view by
 * id in the source layout, stores it in a field of the target, and routes clicks on two views to
 * the target's single onClick handler. The constructor must run before those fields are used, and
 * unbind reverses every assignment exactly once.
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

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener it set here.
   */
  private View linearEditAddress;

  private View addressSave;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails here rather than later.
    target.editAddressUib = Utils.findRequiredViewAsType(source, R.id.edit_address_uib, "field 'editAddressUib'", UITitleBackView.class);
    target.edAddressName = Utils.findRequiredViewAsType(source, R.id.ed_address_name, "field 'edAddressName'", EditText.class);
    target.edAddressPhone = Utils.findRequiredViewAsType(source, R.id.ed_address_phone, "field 'edAddressPhone'", EditText.class);
    target.edAddressAddress = Utils.findRequiredViewAsType(source, R.id.ed_address_address, "field 'edAddressAddress'", TextView.class);
    target.edAddressFullAddress = Utils.findRequiredViewAsType(source, R.id.ed_address_full_address, "field 'edAddressFullAddress'", EditText.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
    View view;
    view = Utils.findRequiredView(source, R.id.linear_edit_address, "method 'onClick'");
    linearEditAddress = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, which receives the tapped view and must tell
        // them apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_save, "method 'onClick'");
    addressSave = view;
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
    // this.target is nulled at the end, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editAddressUib = null;
    target.edAddressName = null;
    target.edAddressPhone = null;
    target.edAddressAddress = null;
    target.edAddressFullAddress = null;
    target.switchCompat = null;

    // Removing the listener drops the anonymous class's reference to the target activity.
    linearEditAddress.setOnClickListener(null);
    linearEditAddress = null;
    addressSave.setOnClickListener(null);
    addressSave = null;

    this.target = null;
  }
}
