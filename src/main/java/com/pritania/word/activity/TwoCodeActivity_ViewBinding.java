/*
 * Assigns TwoCodeActivity's three bound views from the source view by id, each required to exist
 * with the field's type. unbind sets them back to null and clears the target, so a second unbind
 * throws IllegalStateException. Because of @CallSuper, an override must call it.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class TwoCodeActivity_ViewBinding<T extends TwoCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TwoCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTwoUIB = Utils.findRequiredViewAsType(source, R.id.two_code_uib, "field 'mTwoUIB'", UITitleBackView.class);
    target.check_light = Utils.findRequiredViewAsType(source, R.id.check_light, "field 'check_light'", CheckBox.class);
    target.tv_light = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tv_light'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTwoUIB = null;
    target.check_light = null;
    target.tv_light = null;

    this.target = null;
  }
}
