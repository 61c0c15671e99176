/*
 * Binds the title bar, the signature edit field and the character counter of the signature screen
 * to the activity's fields by resource id, and clears those three fields in unbind. A missing id
 * or wrong widget class makes the constructor throw with the field name.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class MySignatureActivity_ViewBinding<T extends MySignatureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MySignatureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.signatureUib = Utils.findRequiredViewAsType(source, R.id.signature_uib, "field 'signatureUib'", UITitleBackView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edit_pro_edittext, "field 'edittext'", EditText.class);
    target.editNum = Utils.findRequiredViewAsType(source, R.id.edit_pro_num, "field 'editNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signatureUib = null;
    target.edittext = null;
    target.editNum = null;

    this.target = null;
  }
}
