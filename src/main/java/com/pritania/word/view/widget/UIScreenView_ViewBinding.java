/*
 * Copies twelve views from an inflated layout into fields of a UIScreenView target and clears them
 * again. The constructor looks each view up by id in the source view and stores it on the target.
 * unbind() sets every one of those fields to null and then drops its own reference to the target,
 * so it can run only once per binding.
 */
package com.pritania.word.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class UIScreenView_ViewBinding<T extends UIScreenView> implements Unbinder {
  protected T target;

  @UiThread
  public UIScreenView_ViewBinding(T target, View source) {
    this.target = target;

    target.mUib = Utils.findRequiredViewAsType(source, R.id.screen_uib, "field 'mUib'", UITitleBackView.class);
    target.mReset = Utils.findRequiredViewAsType(source, R.id.tv_reset_screen, "field 'mReset'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_screen, "field 'mConfirm'", TextView.class);
    // This one is bound as a plain View with no cast, so any view type is accepted for this id.
    target.view_line_foot = Utils.findRequiredView(source, R.id.view_line_foot, "field 'view_line_foot'");
    target.txt_name_price = Utils.findRequiredViewAsType(source, R.id.txt_name_price, "field 'txt_name_price'", TextView.class);
    target.txt_name_shotout = Utils.findRequiredViewAsType(source, R.id.txt_name_shotout, "field 'txt_name_shotout'", TextView.class);
    target.mScreenClass = Utils.findRequiredViewAsType(source, R.id.screen_class_layout, "field 'mScreenClass'", FlowLayout.class);
    target.layout_shotout = Utils.findRequiredViewAsType(source, R.id.layout_shotout, "field 'layout_shotout'", LinearLayout.class);
    target.mScreenPrice = Utils.findRequiredViewAsType(source, R.id.screen_price_layout, "field 'mScreenPrice'", TagFlowLayout.class);
    target.scrollview_scv = Utils.findRequiredViewAsType(source, R.id.scrollview_scv, "field 'scrollview_scv'", ListenScrollview.class);
    target.mScreenMin = Utils.findRequiredViewAsType(source, R.id.ed_screen_min, "field 'mScreenMin'", EditText.class);
    target.mScreenMax = Utils.findRequiredViewAsType(source, R.id.ed_screen_max, "field 'mScreenMax'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind(), so a second call ends up here and throws instead
    // of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUib = null;
    target.mReset = null;
    target.mConfirm = null;
    target.view_line_foot = null;
    target.txt_name_price = null;
    target.txt_name_shotout = null;
    target.mScreenClass = null;
    target.layout_shotout = null;
    target.mScreenPrice = null;
    target.scrollview_scv = null;
    target.mScreenMin = null;
    target.mScreenMax = null;

    this.target = null;
  }
}
