/*
 * Drives one screen for three account flows, chosen by the "register" intent extra: "0" registers,
 * "1" resets a forgotten password, and "2" changes the password of the account stored in
 * preferences. onCreate reads the extra, sets the title and the emailType sent with code requests,
 * and attaches one TextWatcher to all three inputs to keep the code and submit buttons enabled or
 * disabled. onClick sends either a code request or a submit request, using the email endpoints
 * when the account contains "@" and the phone endpoints otherwise. Submits and phone code requests
 * show a loading dialog, which the callbacks dismiss and set back to null. A successful code
 * response starts a countdown on the code button through mHandler. A successful submit stores the
 * returned user data in preferences, posts an EventBus event and finishes.
 */
package com.pritania.word.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.LoginEntity;
import com.pritania.word.bean.SmsCodeEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.popwindow.LoadingMoreDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:注册界面
 */
public class RegisterActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {


    @BindView(R.id.register_uib)
    UITitleBackView mRegisterUIB;

    /**
     * Account input in modes "0" and "1". In mode "2" it is made unfocusable and only displays the
     * masked stored phone or email, so onClick never reads it in that mode.
     */
    @BindView(R.id.register_phone)
    EditText mRegisterPhone;
    /**
     * Icon beside the account field, switched to the mailbox icon in mode "2" when only an email
     * is stored.
     */
    @BindView(R.id.iv_register_image)
    ImageView iv_register_image;
    @BindView(R.id.ed_register_pwd)
    EditText mRegisterPwd;
    /**
     * Verification code input, focused after a code request is sent.
     */
    @BindView(R.id.register_sms)
    EditText mLoginSms;

    @BindView(R.id.register_commit)
    AppCompatButton mLoginCommit;
    /**
     * Code button; the watcher enables it, and the countdown disables it until the countdown ends.
     */
    @BindView(R.id.register_get_sms_code)
    AppCompatButton mSmsCode;


    /**
     * Mode from the intent extra. It is null when the extra is absent, and then every mode branch
     * is skipped because TextUtils.isEmpty treats null as empty.
     */
    private String register = "";
    /**
     * Sent with every code request: "1" in mode "0", "2" in modes "1" and "2", and it stays "0"
     * when the mode is empty or unrecognised.
     */
    private String emailType = "0";
    /**
     * False while the countdown runs, so the watcher cannot re-enable the code button
     * mid-countdown; the countdown sets it true again when it reaches zero.
     */
    private boolean flagClick = true;
    /**
     * Re-entrancy guard that stops a nested afterTextChanged from running while one pass is in
     * progress.
     */
    private boolean flag = false;
    /**
     * Non-null only while a loading dialog is showing. A click while it exists still sends the
     * request but creates no second dialog.
     */
    private LoadingMoreDialog progressDialog;

    /**
     * One watcher is shared by the account, password and code fields, so any edit re-evaluates
     * both buttons.
     */
    public TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (flag) return;
            flag = true;
            int lenPhone = mRegisterPhone.length();//登陆账户
            int lenSms = mLoginSms.length();//验证码
            int lenPwd = mRegisterPwd.length();
            // In modes "0" and "1" the code button is enabled only when the account field is
            // non-empty. In mode "2" the account comes from preferences, so it is enabled
            // regardless. During a countdown none of these branches touches the button.
            if (!TextUtils.isEmpty(register)) {
                if (register.equals("0")) {
                    if (flagClick) {
                        if (lenPhone != 0) {
                            mSmsCode.setEnabled(true);
                        } else {
                            mSmsCode.setEnabled(false);
                        }
                    }
                } else if (register.equals("1")) {
                    if (flagClick) {
                        if (lenPhone != 0) {
                            mSmsCode.setEnabled(true);
                        } else {
                            mSmsCode.setEnabled(false);
                        }
                    }
                }else if (register.equals("2")) {
                    if (flagClick) {
                        mSmsCode.setEnabled(true);

                    }
                }
            }

            // Submit is enabled and turned green only when both the code and the password are
            // non-empty. For example, code "1234" with an empty password leaves it grey and
            // disabled. The account is not checked here; onClick validates it.
            if (lenSms == 0 || lenPwd == 0) {
                mLoginCommit.setTextColor(getResources().getColor(R.color.color_fcfcfc));
                mLoginCommit.setBackgroundResource(R.drawable.round_group_c1_60dp);
                mLoginCommit.setEnabled(false);
            } else {
                mLoginCommit.setTextColor(getResources().getColor(R.color.color_fbfffb));
                mLoginCommit.setBackgroundResource(R.drawable.round_group_green_60);
                mLoginCommit.setEnabled(true);
            }
            // Cleared at the end so the next edit is handled.
            flag = false;
        }
    };
    /**
     * Used to show the keyboard once a code has been sent.
     */
    private InputMethodManager imm;
    private View parentView;
    /**
     * Account resolved on each click and kept between clicks, so an empty or unknown mode reuses
     * the last value, or "" at first.
     */
    private String mEPhone = "";
    private String mSms = "";
    private String mPwd = "";
    /**
     * Runs the countdown on the looper of the thread that creates the activity.
     */
    private android.os.Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parentView is kept because ButterKnife binds against it and showSoftInput is later
        // called with it.
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_register, null);
        setContentView(parentView);
        //将状态栏字体改为深色值
        setStatusBlack(this);
        // Must run before any bound view is used below, or those fields are still null.
        ButterKnife.bind(this, parentView);
        register = getIntent().getStringExtra("register");
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mRegisterPhone.addTextChangedListener(mTextWatcher);
        mRegisterPwd.addTextChangedListener(mTextWatcher);
        mLoginSms.addTextChangedListener(mTextWatcher);
        mRegisterUIB.setBackImageVisiale(true);
        mRegisterUIB.setRightContentVisbile(false);
        mRegisterUIB.setOnBackImageClickListener(this);
        // Configures the title and emailType per mode. In mode "2" it also locks the account field
        // and fills it from preferences, preferring the phone over the email.
        if (!TextUtils.isEmpty(register)) {
            if (register.equals("0")) {
                emailType = "1";
                mRegisterUIB.setTitleText("注册");
                mLoginCommit.setText("完 成");
            } else if (register.equals("1")) {
                emailType = "2";
                mRegisterUIB.setTitleText("忘记密码");
            } else if (register.equals("2")) {
                emailType = "2";
                mRegisterUIB.setTitleText("修改密码");
                mRegisterPhone.setCursorVisible(false);
                mRegisterPhone.setFocusable(false);
                mRegisterPhone.setFocusableInTouchMode(false);
                String email = SharePreferceUtils.getString("email");
                String telphone = SharePreferceUtils.getString("telphone");
                if (!TextUtils.isEmpty(telphone)) {
                    // Masks the middle four digits, e.g. "13812345678" becomes "138****5678". A
                    // value without such an 11-digit run is shown unchanged.
                    telphone = telphone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    mRegisterPhone.setText("当前手机号：" + telphone);
                } else if (!TextUtils.isEmpty(email)) {
                    mRegisterPhone.setText("当前邮箱：" + email);
                    iv_register_image.setImageResource(R.mipmap.login_icon_mailbox_normal);
                }

            }
        }
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * Handles both the submit and the get-code buttons, which are told apart by view id.
     */
    @OnClick({R.id.register_commit, R.id.register_get_sms_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_commit://提交

                // In mode "2" the account is read from preferences, phone first, rather than from
                // the display-only field.
                if (!TextUtils.isEmpty(register)) {
                    if (register.equals("0")) {
                        mEPhone = mRegisterPhone.getText().toString().trim();
                    } else if (register.equals("1")) {
                        mEPhone = mRegisterPhone.getText().toString().trim();
                    } else if (register.equals("2")) {
                        String email = SharePreferceUtils.getString("email");
                        String telphone = SharePreferceUtils.getString("telphone");
                        if (!TextUtils.isEmpty(telphone)) {
                            mEPhone = telphone;
                        } else if (!TextUtils.isEmpty(email)) {
                            mEPhone = email;
                        }
                    }
                }
                mSms = mLoginSms.getText().toString().trim();
                mPwd = mRegisterPwd.getText().toString().trim();
                // Checks run in this order: account, then code, then password. The first empty one
                // shows a toast and stops the click.
                if (TextUtils.isEmpty(mEPhone)) {
                    ToastUtil.showMessage(this, "请输入您的邮箱或手机号");
                    return;
                }
                if (TextUtils.isEmpty(mSms)) {
                    ToastUtil.showMessage(this, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(mPwd)) {
                    ToastUtil.showMessage(this, "请输入您的密码");
                    return;
                }
                // Any value containing "@" takes the email endpoints without further format
                // checks.
                if (mEPhone.contains("@")) {
                    // The dialog is created and shown only if none is already showing.
                    if (progressDialog == null) {
                        progressDialog = new LoadingMoreDialog(this);
                        progressDialog.showDialog();
                    }
                    if (!TextUtils.isEmpty(register)) {
                        if (register.equals("0")) {
                            // Mode "0" registers. Modes "1" and "2" both call the forgot-password
                            // endpoint with the code and the new password.
                            PritaNiaManager.getInstance(null).doRegisterEmail(mEPhone, mSms, mPwd, new SendRegisterCallBack());//发送注册网络请求
                        } else if (register.equals("1")) {
                            PritaNiaManager.getInstance(null).loginForgetPassEmail(mEPhone, mSms, mPwd, new SendRegisterCallBack());//发送重置密码网络请求
                        } else if (register.equals("2")) {
                            PritaNiaManager.getInstance(null).loginForgetPassEmail(mEPhone, mSms, mPwd, new SendRegisterCallBack());//发送重置密码网络请求
                        }
                    }
                } else {
                    // Phone accounts must pass UIUtils.isMobileNO before any dialog or request.
                    boolean flagPhone = UIUtils.isMobileNO(mEPhone);
                    if (!flagPhone) {
                        ToastUtil.showMessage(this, "请输入正确的邮箱或手机号");
                        return;
                    }
                    if (progressDialog == null) {
                        progressDialog = new LoadingMoreDialog(this);
                        progressDialog.showDialog();
                    }

                    if (!TextUtils.isEmpty(register)) {
                        if (register.equals("0")) {
                            PritaNiaManager.getInstance(null).doRegisterPhone(mEPhone, mSms, mPwd, new SendRegisterCallBack());//发送注册网络请求
                        } else if (register.equals("1")) {
                            PritaNiaManager.getInstance(null).loginForgetPassPhone(mEPhone, mSms, mPwd, new SendRegisterCallBack());//发送重置密码网络请求
                        } else if (register.equals("2")) {
                            PritaNiaManager.getInstance(null).loginForgetPassPhone(mEPhone, mSms, mPwd, new SendRegisterCallBack());//发送重置密码网络请求
                        }
                    }
                }
                break;
            // The account is resolved the same way as for submit, then the request is routed by
            // the "@" check.
            case R.id.register_get_sms_code://获取验证码
                if (!TextUtils.isEmpty(register)) {
                    if (register.equals("0")) {
                        mEPhone = mRegisterPhone.getText().toString().trim();
                    } else if (register.equals("1")) {
                        mEPhone = mRegisterPhone.getText().toString().trim();
                    } else if (register.equals("2")) {
                        String email = SharePreferceUtils.getString("email");
                        String telphone = SharePreferceUtils.getString("telphone");
                        if (!TextUtils.isEmpty(telphone)) {
                            mEPhone = telphone;
                        } else if (!TextUtils.isEmpty(email)) {
                            mEPhone = email;
                        }
                    }
                }
                if (TextUtils.isEmpty(mEPhone)) {
                    ToastUtil.showMessage(this, "请输入您的邮箱或手机号");
                    return;
                }
                // The email code request shows no loading dialog; it only moves focus to the code
                // field and sends.
                if (mEPhone.contains("@")) {
                    mLoginSms.setFocusable(true);
                    mLoginSms.setFocusableInTouchMode(true);
                    mLoginSms.requestFocus();
                    PritaNiaManager.getInstance(null).sendEmailCode(mEPhone, emailType, new SmsCodeCallBack());//发送验证码网络请求
                } else {
                    // The phone path shows the dialog only after the number passes isMobileNO;
                    // otherwise it toasts and sends nothing.
                    boolean phone = UIUtils.isMobileNO(mEPhone);
                    if (phone) {
                        if (progressDialog == null) {
                            progressDialog = new LoadingMoreDialog(this);
                            progressDialog.showDialog();
                        }

                        mLoginSms.setFocusable(true);
                        mLoginSms.setFocusableInTouchMode(true);
                        mLoginSms.requestFocus();
                        PritaNiaManager.getInstance(null).sendPhoneCode(mEPhone, emailType, new SmsCodeCallBack());//发送验证码网络请求
                    } else {
                        ToastUtil.showMessage(this, "请输入正确的邮箱或手机号");
                        return;
                    }
                }


                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each page-start and resume call here is matched by a page-end and pause call in onPause.
        MobclickAgent.onPageStart("注册页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册页面");
        MobclickAgent.onPause(this);
    }

    /**
     * 验证码回调
     */
    private class SmsCodeCallBack extends StringCallback {

        /**
         * Re-enables the code button and dismisses the dialog when the server reports an error
         * status.
         */
        @Override
        public void onCodeError(String status, String message) {
            super.onCodeError(status, message);
            mSmsCode.setEnabled(true);
            if (progressDialog!=null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        /**
         * Handles a failed request the same way, after logging the exception.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response发送验证码失败的回调>>" + e);
            mSmsCode.setEnabled(true);
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        /**
         * Parses the reply as SmsCodeEntity, dismisses the dialog, and on code 200 starts the
         * resend countdown.
         */
        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response发送验证码成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                SmsCodeEntity smsCodeEntity = gson.fromJson(response, (new TypeToken<SmsCodeEntity>() {
                }).getType());
                if (progressDialog != null) {
                    progressDialog.dissDialog();
                    progressDialog = null;
                }

                if (smsCodeEntity.getCode() == 200) {
                    // The flag 2 is InputMethodManager.SHOW_FORCED.
                    imm.showSoftInput(parentView, 2);
                    mHandler.post(new Runnable() {
                        // The first run happens immediately and then repeats every 1000 ms. Run k
                        // shows "(119-k) s", so the button reads 119 down to 1, and the 120th run,
                        // about 119 s after success, finds time at 0 and restores it.
                        int time = 120;

                        @Override
                        public void run() {
                            // Set on each tick so a text edit during the countdown cannot
                            // re-enable the button.
                            flagClick = false;
                            time--;
                            mSmsCode.setEnabled(false);
                            mSmsCode.setBackgroundResource(R.drawable.round_group_c1_3dp);
                            mSmsCode.setText(time + " s");
                            if (time == 0) {
                                flagClick = true;
                                mSmsCode.setText("获取验证码");
                                mSmsCode.setBackgroundResource(R.drawable.round_group_green_3dp);
                                mSmsCode.setEnabled(true);
                            } else {
                                // Reschedules only while time is non-zero; onDestroy removes
                                // pending runs.
                                mHandler.postDelayed(this, 1000);
                            }
                        }
                    });
                } else {
                    ToastUtil.showMessage(RegisterActivity.this, "" + smsCodeEntity.getMessage());

                }
            } catch (Exception e) {
                // Any exception above lands here, including a parse failure or a null entity. The
                // reply is re-parsed as AddressDataEntity only to show its message and re-enable
                // the button.
                try {
                    Gson gson = new GsonBuilder().create();
                    AddressDataEntity loginEntity = gson.fromJson(response, (new TypeToken<AddressDataEntity>() {
                    }).getType());
                    ToastUtil.showMessage(RegisterActivity.this, "" + loginEntity.getMessage());
                    mSmsCode.setEnabled(true);
                    if (progressDialog != null) {
                        progressDialog.dissDialog();
                        progressDialog = null;
                    }
                } catch (Exception e2) {
                    // If both parses fail, only the dialog is dismissed; the user sees no message.
                    if (progressDialog != null) {
                        progressDialog.dissDialog();
                        progressDialog = null;
                    }
                }
            }
        }
    }


    /**
     * 注册回调
     */
    private class SendRegisterCallBack extends StringCallback {

        /**
         * Dismisses the dialog on an error status; any message display is left to the superclass.
         */
        @Override
        public void onCodeError(String status, String message) {
            super.onCodeError(status, message);
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        /**
         * Logs and dismisses the dialog on a failed request.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response注册失败的回调>>" + e);
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        /**
         * Parses the reply as LoginEntity. On code 200 it stores the user data and closes the
         * screen; otherwise it shows the server message and stays open.
         */
        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response注册成功的回调>>" + response);

            try {
                Gson gson = new GsonBuilder().create();
                LoginEntity loginEntity = gson.fromJson(response, (new TypeToken<LoginEntity>() {
                }).getType());
                if (progressDialog != null) {
                    progressDialog.dissDialog();
                    progressDialog = null;
                }
                if (loginEntity.getCode() == 200) {
                    LoginEntity.UserData userData = loginEntity.getData();
                    // With null data the success toast and finish still happen, but nothing is
                    // stored or bound.
                    if (userData != null) {
                        // The "email" and "telphone" values written here are the ones mode "2"
                        // later reads to fill and resolve the account.
                        SharePreferceUtils.saveString("customer_name", userData.getCustomer_name());
                        SharePreferceUtils.saveString("token", userData.getToken());
                        SharePreferceUtils.saveString("customer_id", userData.getCustomer_id());
                        SharePreferceUtils.saveString("auth_code", userData.getAuth_code());
                        SharePreferceUtils.saveString("email", userData.getCus_email());
                        SharePreferceUtils.saveString("telphone", userData.getCus_telphone());
                        SharePreferceUtils.saveString("user_level", userData.getUser_level());
                        // Posts the plain String "register" on the default bus.
                        EventBus.getDefault().post("register");
                        //友盟推送别名
                        PushAgent mPushAgent = PushAgent.getInstance(RegisterActivity.this);
                        // Binds the customer id as a push alias under type "com.pritania.word". The
                        // result is only logged.
                        mPushAgent.addExclusiveAlias(userData.getCustomer_id(), "com.pritania.word", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean b, String s) {
                                LogUtils.e("test", b + "登陆时候存的信息" + s);
                            }
                        });
                    }
                    ToastUtil.showMessage(RegisterActivity.this, loginEntity.getMessage());
                    // Written on every success, whether or not user data was present.
                    SharePreferceUtils.saveString("commentArticle", "commentArticle");
                    finish();
                } else {
                    ToastUtil.showMessage(RegisterActivity.this, "" + loginEntity.getMessage());

                }
            } catch (Exception e) {
                // Fallback parse used only to show a message. A second failure is ignored, and the
                // dialog is still dismissed below.
                try {
                    Gson gson = new GsonBuilder().create();
                    AddressDataEntity loginEntity = gson.fromJson(response, (new TypeToken<AddressDataEntity>() {
                    }).getType());
                    ToastUtil.showMessage(RegisterActivity.this, "" + loginEntity.getMessage());
                } catch (Exception e2) {
                }
                if (progressDialog != null) {
                    progressDialog.dissDialog();
                    progressDialog = null;
                }
            }
        }
    }

    /**
     * Removing the handler callbacks stops a running countdown from touching views after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            progressDialog.dissDialog();
        }
    }

}
