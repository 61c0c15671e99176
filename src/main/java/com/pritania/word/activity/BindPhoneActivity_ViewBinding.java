/*
 * Connects BindPhoneActivity to its layout: the constructor looks up each required view by id,
 * casts it and stores it in the activity's fields. It also routes clicks on the commit button and
 * the SMS-code button to the activity's onClick. The two clickable views are kept in fields so
 * that unbind can remove their listeners before clearing every reference. The constructor is meant
 * for the UI thread, and unbind may run only once per binding.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

//绑定手机
public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the commit button so unbind can detach its click listener. The next field does the same
   * for the SMS-code button.
   */
  private View view2131231769;

  private View view2131231770;

  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBindUIB = Utils.findRequiredViewAsType(source, R.id.bind_uib, "field 'mBindUIB'", UITitleBackView.class);
    target.mBindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone, "field 'mBindPhone'", EditText.class);
    target.iv_bind_email = Utils.findRequiredViewAsType(source, R.id.iv_bind_email, "field 'iv_bind_email'", ImageView.class);
    target.mLoginSms = Utils.findRequiredViewAsType(source, R.id.register_sms, "field 'mLoginSms'", EditText.class);
    // The view is fetched as a plain View first so that the same reference can be both cast into
    // the field and stored for listener removal. A missing view throws, and the message names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.register_commit, "field 'mLoginCommit' and method 'onClick'");
    target.mLoginCommit = Utils.castView(view, R.id.register_commit, "field 'mLoginCommit'", AppCompatButton.class);
    view2131231769 = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the first one
    // is handled. Both buttons share target.onClick, which tells them apart by the view it is
    // passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_get_sms_code, "field 'mSmsCode' and method 'onClick'");
    target.mSmsCode = Utils.castView(view, R.id.register_get_sms_code, "field 'mSmsCode'", AppCompatButton.class);
    view2131231770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_bind_phone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tv_bind_phone'", TextView.class);
    target.tv_present_phone = Utils.findRequiredViewAsType(source, R.id.tv_present_phone, "field 'tv_present_phone'", TextView.class);
    target.view_red = Utils.findRequiredView(source, R.id.view_red, "field 'view_red'");
    target.linear_bind_phone = Utils.findRequiredViewAsType(source, R.id.linear_bind_phone, "field 'linear_bind_phone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBindUIB = null;
    target.mBindPhone = null;
    target.iv_bind_email = null;
    target.mLoginSms = null;
    target.mLoginCommit = null;
    target.mSmsCode = null;
    target.tv_bind_phone = null;
    target.tv_present_phone = null;
    target.view_red = null;
    target.linear_bind_phone = null;

    // Removing the listeners drops the anonymous classes that still reference target. Without
    // this, the views would keep the activity reachable after it is unbound.
    view2131231769.setOnClickListener(null);
    view2131231769 = null;
    view2131231770.setOnClickListener(null);
    view2131231770 = null;

    this.target = null;
  }
}
