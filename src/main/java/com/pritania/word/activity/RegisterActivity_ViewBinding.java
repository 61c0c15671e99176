/*
 * Binds RegisterActivity's annotated view fields and its onClick method to views found under a
 * source view, and unbind reverses this. The constructor looks up each required view by id,
 * assigns it to the target's field, and gives the two buttons click listeners that call
 * target.onClick. unbind clears those fields and listeners, and it throws if called a second time.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    protected T target;

    /**
     * Hold the two clickable views so unbind can detach their listeners.
     */
    private View view2131231769;
    private View view2131231770;

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the view is missing or has
        // the wrong type.
        target.mRegisterUIB = Utils.findRequiredViewAsType(source, R.id.register_uib, "field 'mRegisterUIB'", UITitleBackView.class);
        target.mRegisterPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'mRegisterPhone'", EditText.class);
        target.iv_register_image = Utils.findRequiredViewAsType(source, R.id.iv_register_image, "field 'iv_register_image'", ImageView.class);
        target.mRegisterPwd = Utils.findRequiredViewAsType(source, R.id.ed_register_pwd, "field 'mRegisterPwd'", EditText.class);
        target.mLoginSms = Utils.findRequiredViewAsType(source, R.id.register_sms, "field 'mLoginSms'", EditText.class);
        // Looked up once, then used both for the field and for the click listener.
        View view = Utils.findRequiredView(source, R.id.register_commit, "field 'mLoginCommit' and method 'onClick'");
        target.mLoginCommit = Utils.castView(view, R.id.register_commit, "field 'mLoginCommit'", AppCompatButton.class);
        view2131231769 = view;
        // A DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onClick.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Since this.target is nulled at the end, a second unbind reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRegisterUIB = null;
        target.mRegisterPhone = null;
        target.iv_register_image = null;
        target.mRegisterPwd = null;
        target.mLoginSms = null;
        target.mLoginCommit = null;
        target.mSmsCode = null;

        view2131231769.setOnClickListener(null);
        view2131231769 = null;
        view2131231770.setOnClickListener(null);
        view2131231770 = null;

        this.target = null;
    }
}
