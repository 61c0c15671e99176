/*
 * Fills the activity's three bound view fields from the given root view by resource id and nulls
 * them again in unbind. Each lookup fails if the view is missing or of the wrong type. unbind
 * works once, because it clears target.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class MyNickNameActivity_ViewBinding<T extends MyNickNameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyNickNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is absent or the view has
    // another type.
    target.nickNameUib = Utils.findRequiredViewAsType(source, R.id.nickname_uib, "field 'nickNameUib'", UITitleBackView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_pro_nick, "field 'editName'", EditText.class);
    target.iv_nick_clear = Utils.findRequiredViewAsType(source, R.id.iv_nick_clear, "field 'iv_nick_clear'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nickNameUib = null;
    target.editName = null;
    target.iv_nick_clear = null;

    this.target = null;
  }
}
