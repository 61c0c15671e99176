/*
 * Runs the login screen, which has two modes: password login by email or phone, and quick login by
 * phone plus an SMS code. It also starts third-party login through the ShareSDK SinaWeibo, Wechat
 * and QQ platforms. Text watchers enable the submit and code buttons from field contents, and
 * onClick checks the input before calling PritaNiaManager. Three StringCallback inner classes
 * parse the replies with Gson, save the session to SharePreferceUtils, send broadcasts and finish.
 * A social login that the server cannot log in yet is passed to BindPhoneActivity. The shared
 * progressDialog field and the flags flagLogin, flagClick and type tie the click handlers to the
 * callbacks.
 */
package com.pritania.word.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.application.IPermission;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.LoginEntity;
import com.pritania.word.bean.LoginThreeEntity;
import com.pritania.word.bean.SmsCodeEntity;
import com.pritania.word.bean.SocialInfo;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.NetUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.view.popwindow.LoadingMoreDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.ed_email_phone)
    EditText mEmailPhone;
    @BindView(R.id.email_phone_sms)
    EditText mEmailSms;
    @BindView(R.id.tv_forget_pwd)
    TextView mForgetPwd;
    private View parentView;
    @BindView(R.id.iv_login_qq)
    ImageView iv_login_qq;
    @BindView(R.id.iv_login_sina)
    ImageView iv_login_sina;
    @BindView(R.id.iv_login_wecat)
    ImageView iv_login_wecat;
    @BindView(R.id.linear_pwd_login)
    LinearLayout mLinearPwd;
    @BindView(R.id.linear_quick_login)
    LinearLayout mLinearQuick;
    @BindView(R.id.login_commit)
    AppCompatButton mLoginCommit;
    @BindView(R.id.login_phone)
    EditText mLoginPhone;
    @BindView(R.id.login_sms)
    EditText mLoginSms;
    @BindView(R.id.pwd_login_line)
    View mPwdLine;
    @BindView(R.id.tv_pwd_login)
    TextView mPwdLogin;
    @BindView(R.id.login_quick_line)
    View mQuickLine;
    @BindView(R.id.tv_quick_login)
    TextView mQuickLogin;
    @BindView(R.id.login_get_sms_code)
    AppCompatButton mSmsCode;
    @BindView(R.id.releat_login)
    RelativeLayout releat_login;
    @BindView(R.id.login_quick)
    LinearLayout login_quick;
    /**
     * Starts as "1" but is overwritten in onCreate from the "quick_login" preference, which may be
     * null or empty.
     */
    private String quick_login = "1";
    /**
     * Is false while the SMS countdown runs. mTextWatcher only changes mSmsCode's enabled state
     * when this is true, so typing during the countdown cannot re-enable the code button.
     */
    private boolean flagClick = true;
    /**
     * Guards mEmailWatcher against running again while its own body is still executing. The flag
     * is raised at entry and cleared at exit.
     */
    private boolean flagEmail = false;
    

    /**
     * Both callbacks are empty, so whether the runtime permissions are granted or denied does not
     * change anything on this screen.
     */
    private class PermisionListenr implements IPermission {
        @Override
        public void onGranted() {

        }

        @Override
        public void onDenied(List<String> deniedPermission) {

        }
    }

    /**
     * Shared by both password-mode fields. The submit button is enabled and shown green only when
     * both the account field and the password field are non-empty.
     */
    public TextWatcher mEmailWatcher = new TextWatcher() {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!flagEmail) {
                flagEmail = true;
                int lenEmail = mEmailPhone.length();
                int lenEmails = mEmailSms.length();
                // Moves the cursor to the end of the password field on every edit to either field.
                // This also covers text that is replaced when the input type is switched.
                mEmailSms.setSelection(mEmailSms.getText().length());
                if (lenEmail != 0) {
                    if (lenEmails != 0) {
                        mLoginCommit.setEnabled(true);
                        mLoginCommit.setTextColor(getResources().getColor(R.color.color_fbfffb));
                        mLoginCommit.setBackgroundResource(R.drawable.round_group_green_60);
                    } else {
                        mLoginCommit.setEnabled(false);
                        mLoginCommit.setTextColor(getResources().getColor(R.color.color_fcfcfc));
                        mLoginCommit.setBackgroundResource(R.drawable.round_group_c1_60dp);
                    }
                } else {
                    mLoginCommit.setTextColor(getResources().getColor(R.color.color_fcfcfc));
                    mLoginCommit.setBackgroundResource(R.drawable.round_group_c1_60dp);
                    mLoginCommit.setEnabled(false);
                }
                flagEmail = false;
            }
        }
    };


    private boolean flag = false;
    /**
     * Shared by the two quick-login fields. It drives the submit button the same way mEmailWatcher
     * does, and also drives the SMS code button, which depends only on the phone field being
     * non-empty.
     */
    public TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!flag) {
                flag = true;
                int lenPhone = mLoginPhone.length();
                int lenSms = mLoginSms.length();
                if (lenPhone != 0) {
                    // While a countdown runs (flagClick is false), the code button is left as the
                    // countdown set it.
                    if (flagClick) {
                        mSmsCode.setEnabled(true);
                    }
                    if (lenSms != 0) {
                        mLoginCommit.setEnabled(true);
                        mLoginCommit.setTextColor(getResources().getColor(R.color.color_fbfffb));
                        mLoginCommit.setBackgroundResource(R.drawable.round_group_green_60);
                    } else {
                        mLoginCommit.setEnabled(false);
                        mLoginCommit.setTextColor(getResources().getColor(R.color.color_fcfcfc));
                        mLoginCommit.setBackgroundResource(R.drawable.round_group_c1_60dp);
                    }
                } else {
                    mLoginCommit.setTextColor(getResources().getColor(R.color.color_fcfcfc));
                    mLoginCommit.setBackgroundResource(R.drawable.round_group_c1_60dp);
                    if (flagClick) {
                        mSmsCode.setEnabled(false);
                    }
                    mLoginCommit.setEnabled(false);
                }
                flag = false;
            }
        }
    };
    /**
     * The trimmed field values are copied into these four strings when a button is clicked. They
     * are not kept in step with typing.
     */
    private String mPhone = "";
    private String mSms = "";
    private String mEPhone = "";
    private String mPwd = "";
    /**
     * true means password mode and false means quick mode. onCreate calls checkQuickLogin, so the
     * screen always opens in quick mode.
     */
    private boolean flagLogin = true;
    /**
     * The social platform code sent to the server: "3" for SinaWeibo, "1" for Wechat, "2" for QQ.
     * It is set in onClick before authorize, because paListener reads it when authorization
     * completes.
     */
    private String type = "0";
    private InputMethodManager imm;
    /**
     * On successful authorization, builds a SocialInfo from the platform's PlatformDb and posts it
     * to loginSocialValidate. The object is also stored in the socialInfo field, because
     * LoginThreeCallBack hands it to BindPhoneActivity when the account still needs a phone.
     */
    private PlatformActionListener paListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            PlatformDb platformDb = platform.getDb();

            socialInfo = new SocialInfo();
            // Concatenating with "" turns a null value from PlatformDb into the text "null" rather
            // than a null field.
            socialInfo.setOpenid("" + platformDb.getUserId());
            socialInfo.setNice_name("" + platformDb.getUserName());
            if (!TextUtils.isEmpty(type)) {
                socialInfo.setType(type);
            }
            socialInfo.setAccessToken("" + platformDb.getToken());
            socialInfo.setRefreshToken("" + platformDb.getExpiresIn());
            // Gender "m" maps to "1" and any other non-empty value to "0". An empty or null gender
            // leaves sex unset on the new SocialInfo.
            if (!TextUtils.isEmpty(platformDb.getUserGender())) {
                if (platformDb.getUserGender().equals("m")) {
                    socialInfo.setSex("1");
                } else {
                    socialInfo.setSex("0");
                }
            }
            socialInfo.setHeadimgurl("" + platformDb.getUserIcon());
            socialInfo.setUnionid("" + platformDb.get("unionid"));
            LogUtils.e("test", "授权成功      " + socialInfo.toString());
            // Any exception thrown while building or sending the request is caught here. It is
            // logged and shown as a short toast instead of crashing the callback.
            try {
                LogUtils.e("test", "cuowudec     " + socialInfo.getSex());
                PritaNiaManager.getInstance(null).loginSocialValidate(socialInfo.getOpenid(), type, socialInfo.getUnionid(),
                        socialInfo.getAccessToken(), socialInfo.getRefreshToken(), socialInfo.getHeadimgurl(), "" + socialInfo.getSex(),
                        socialInfo.getNice_name(), new LoginThreeCallBack());
            } catch (Exception e) {
                LogUtils.e("test", "请求参数错误     " + e);

                ToastUtil.showMessage(LoginActivity.this, "错误");
            }

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtil.showMessage(LoginActivity.this, "授权错误");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtil.showMessage(LoginActivity.this, "授权取消了");
        }
    };
    /**
     * One dialog shared by every request. A request creates and shows it only when the field is
     * null, and each callback path dismisses it and sets it back to null, so the next request
     * builds a fresh one.
     */
    private LoadingMoreDialog progressDialog;
    /**
     * true while the password is shown in plain text. It is toggled by the eye icon.
     */
    private boolean loginPwd = false;

    @BindView(R.id.login_pwd_show)
    ImageView login_pwd_show;
    /**
     * Created on the main thread, so the countdown Runnable updates views safely. onDestroy clears
     * its queue to stop the countdown.
     */
    private Handler mHandler = new Handler();
    /**
     * An optional "index" extra from the launching Intent. After a successful login it is
     * forwarded in an extra "BroadcastMain" broadcast.
     */
    private String index;
    private SocialInfo socialInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept in parentView because ButterKnife binds against it and
        // showSoftInput later needs a view.
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_login, null);
        setContentView(parentView);
        setStatusBlack(this);
        ButterKnife.bind(this, parentView);
        // Registration must be matched by the unregister in onDestroy. Because the subscriber is
        // sticky, a "register" event posted earlier is delivered right away.
        EventBus.getDefault().register(this);
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        requestRunTimePermission(permission, new LoginActivity.PermisionListenr());
        index = getIntent().getStringExtra("index");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing or empty preference and the value "1" both show login_quick and hide
        // releat_login. Any other value does the reverse.
        quick_login = SharePreferceUtils.getString("quick_login");
        if (!TextUtils.isEmpty(quick_login)) {
            if (quick_login.equals("1")) {
                releat_login.setVisibility(View.GONE);
                login_quick.setVisibility(View.VISIBLE);
            } else {
                releat_login.setVisibility(View.VISIBLE);
                login_quick.setVisibility(View.GONE);
            }
        } else {
            releat_login.setVisibility(View.GONE);
            login_quick.setVisibility(View.VISIBLE);
        }

        // Each watcher is added to both fields of its pair, because it reads both lengths and does
        // not use the Editable it is given.
        mLoginPhone.addTextChangedListener(mTextWatcher);
        mLoginSms.addTextChangedListener(mTextWatcher);
        mEmailPhone.addTextChangedListener(mEmailWatcher);
        mEmailSms.addTextChangedListener(mEmailWatcher);
        checkQuickLogin();
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * One handler for every clickable view, dispatched by view id. The social cases and the two
     * login cases start network work, and the rest switch screens or modes.
     */
    @OnClick({R.id.iv_login_back, R.id.linear_register, R.id.login_get_sms_code, R.id.login_commit, R.id.tv_forget_pwd,
            R.id.login_pwd_show, R.id.login_quick_layout, R.id.pwd_login_layout, R.id.iv_login_sina, R.id.iv_login_wecat, R.id.iv_login_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_back:
                finish();
                break;
            case R.id.iv_login_sina:
                type = "3";
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                // An existing authorization is removed first, so every click asks the user to
                // authorize again and produces fresh tokens.
                if (sina.isAuthValid()) {
                    sina.removeAccount(true);
                }
                sina.setPlatformActionListener(paListener);
                sina.authorize();
                break;
            case R.id.iv_login_wecat:
                type = "1";
                Platform wecat = ShareSDK.getPlatform(Wechat.NAME);
                // Wechat and QQ need their client app installed and show a toast otherwise. The
                // SinaWeibo case makes no such check.
                boolean flagWecat = wecat.isClientValid();
                if (flagWecat) {
                    if (wecat.isAuthValid()) {
                        wecat.removeAccount(true);
                    }
                    wecat.authorize();
                    wecat.setPlatformActionListener(paListener);
                } else {
                    ToastUtil.showMessage(context, "请下载微信客户端");
                }


                break;
            case R.id.iv_login_qq:
                type = "2";
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                boolean flagQQ = qq.isClientValid();
                if (flagQQ) {
                    if (qq.isAuthValid()) {
                        qq.removeAccount(true);
                    }
                    qq.setPlatformActionListener(paListener);
                    qq.authorize();
                } else {
                    ToastUtil.showMessage(context, "请下载QQ客户端");
                }

                break;
            case R.id.linear_register:
                //注册
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("register", "0");
                startActivity(intent);
                break;
            // Flow: an empty phone gives a toast, a phone that fails isMobileNO gives a toast, and
            // a lost connection gives a toast. Otherwise the dialog is shown, focus moves to the
            // code field, the button is disabled and the request is sent.
            case R.id.login_get_sms_code:
                mPhone = mLoginPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtil.showMessage(this, "请输入手机号");
                } else {
                    boolean phone = UIUtils.isMobileNO(mPhone);
                    if (phone) {
                        //获取验证码
                        if (NetUtils.isConnected()) {
                            if (progressDialog == null) {
                                progressDialog = new LoadingMoreDialog(this);
                                progressDialog.showDialog();
                            }
                            mLoginSms.setFocusable(true);
                            mLoginSms.setFocusableInTouchMode(true);
                            mLoginSms.requestFocus();
                            // The button stays disabled until SmsCodeCallBack's countdown finishes
                            // or its fallback path re-enables it.
                            mSmsCode.setEnabled(false);
                            PritaNiaManager.getInstance(null).sendPhoneCode(mPhone, "-1", new SmsCodeCallBack());
                        } else {
                            ToastUtil.showMessage(this, "请检查网络");
                        }
                    } else {
                        ToastUtil.showMessage(this, "请输入正确的手机号");
                    }
                }
                break;
            // flagLogin picks the route. Password mode sends either an email login or a phone
            // password login, and quick mode sends dologin with the phone and SMS code. All three
            // routes use SendLoginCallBack.
            case R.id.login_commit:
                //登陆
                if (flagLogin) {
                    //密码登陆
                    mEPhone = mEmailPhone.getText().toString().trim();
                    mPwd = mEmailSms.getText().toString().trim();
                    if (TextUtils.isEmpty(mEPhone)) {
                        ToastUtil.showMessage(this, "请输入您的邮箱或手机号");
                    } else {
                        if (!TextUtils.isEmpty(mPwd)) {
                            // Only the presence of "@" selects email login, with no further format
                            // check. Example: "user@x" goes to loginLoginEmail, while "12345" must
                            // pass isMobileNO and fails with a toast.
                            if (mEPhone.contains("@")) {
                                //邮箱登陆
                                if (!TextUtils.isEmpty(mPwd)) {
                                    if (progressDialog == null) {
                                        progressDialog = new LoadingMoreDialog(this);
                                        progressDialog.showDialog();
                                    }
                                    PritaNiaManager.getInstance(null).loginLoginEmail(mEPhone, mPwd, new SendLoginCallBack());
                                } else {
                                    ToastUtil.showMessage(this, "请输入您的密码");
                                }
                            } else {
                                boolean flagPhone = UIUtils.isMobileNO(mEPhone);
                                if (flagPhone) {
                                    if (progressDialog == null) {
                                        progressDialog = new LoadingMoreDialog(this);
                                        progressDialog.showDialog();
                                    }
                                    PritaNiaManager.getInstance(null).loginLoginPhone(mEPhone, mPwd, new SendLoginCallBack());
                                } else {
                                    ToastUtil.showMessage(this, "请输入正确的邮箱或手机号");
                                }
                            }
                        } else {
                            ToastUtil.showMessage(this, "请输入您的密码");
                        }
                    }
                } else {
                    //快捷登陆
                    mPhone = mLoginPhone.getText().toString().trim();
                    mSms = mLoginSms.getText().toString().trim();
                    if (TextUtils.isEmpty(mPhone)) {
                        ToastUtil.showMessage(this, "请输入手机号");
                    } else {
                        if (TextUtils.isEmpty(mSms)) {
                            ToastUtil.showMessage(this, "请输入验证码");
                        } else {
                            boolean flagPhone = UIUtils.isMobileNO(mPhone);
                            if (flagPhone) {
                                if (progressDialog == null) {
                                    progressDialog = new LoadingMoreDialog(this);
                                    progressDialog.showDialog();
                                }
                                PritaNiaManager.getInstance(null).dologin(mPhone, mSms, new SendLoginCallBack());
                            } else {
                                ToastUtil.showMessage(this, "请输入正确的手机号");
                            }

                        }
                    }
                }
                break;
            case R.id.tv_forget_pwd:
                //忘记密码
                Intent intentFor = new Intent(this, RegisterActivity.class);
                intentFor.putExtra("register", "1");
                startActivity(intentFor);
                break;
            // Switches the layout to quick mode through the same method onCreate uses.
            case R.id.login_quick_layout:
                checkQuickLogin();
                break;
            // Switches to password mode: shows the forgot-password link and the password layout,
            // and moves the underline to the password tab.
            case R.id.pwd_login_layout:
                flagLogin = true;
                mForgetPwd.setVisibility(View.VISIBLE);
                mLinearPwd.setVisibility(View.VISIBLE);
                mLinearQuick.setVisibility(View.GONE);

                mPwdLogin.setTextColor(getResources().getColor(R.color.color_222222));

                mQuickLine.setVisibility(View.INVISIBLE);
                mPwdLine.setVisibility(View.VISIBLE);
                break;
            // Hidden mode combines TYPE_CLASS_TEXT with the password variation. Shown mode sets
            // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD alone. The field's text is kept in both cases.
            case R.id.login_pwd_show:
                if (loginPwd) {
                    loginPwd = false;
                    login_pwd_show.setImageResource(R.mipmap.login_icon_close_eyes);
                    mEmailSms.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    loginPwd = true;
                    login_pwd_show.setImageResource(R.mipmap.login_icon_open_eyes);
                    mEmailSms.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
        }
    }

    /**
     * Switches to quick mode: sets flagLogin false so login_commit takes the SMS route, hides the
     * forgot-password link, and swaps the layout and underline.
     */
    private void checkQuickLogin() {
        flagLogin = false;
        mForgetPwd.setVisibility(View.INVISIBLE);
        mLinearQuick.setVisibility(View.VISIBLE);
        mLinearPwd.setVisibility(View.GONE);

        mQuickLogin.setTextColor(getResources().getColor(R.color.color_222222));

        mQuickLine.setVisibility(View.VISIBLE);
        mPwdLine.setVisibility(View.INVISIBLE);
    }

    /**
     * The analytics page start and resume calls are paired with the end and pause calls in
     * onPause. initThreeLogin runs on every resume, so the icons reflect apps installed or removed
     * while the screen was in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("登录页面");
        MobclickAgent.onResume(this);
        initThreeLogin();
    }

    /**
     * Only swaps the QQ and Wechat icons to their default images when the client is missing.
     * Nothing here restores the other image after a client is installed.
     */
    private void initThreeLogin() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        boolean flagQQ = qq.isClientValid();
        if (!flagQQ) {
            iv_login_qq.setImageResource(R.mipmap.login_btn_qq_default);
        }
        Platform wecat = ShareSDK.getPlatform(Wechat.NAME);
        boolean flagwecat = wecat.isClientValid();
        if (!flagwecat) {
            iv_login_wecat.setImageResource(R.mipmap.login_btn_weixin_default);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录页面");
        MobclickAgent.onPause(this);
    }

    /**
     * Undoes onCreate's registration, drops any pending countdown ticks so the Runnable cannot
     * touch views after destruction, and dismisses a dialog that is still showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            progressDialog.dissDialog();
        }
    }

    /**
     * Any String event equal to "register" closes this screen, including a sticky one posted
     * before registration. The delivery runs on a background thread, and finish is called from
     * there.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void onMainEventBus(String type) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("register")) {
                finish();
            }
        }
    }


    /**
     * Fallback when a login reply doesn't fit its entity: the body is re-read as
     * AddressDataEntity only to show its message; a body that can't be read is only logged.
     */
    private void showReplyMessage(String response) {
        try {
            Gson gson = new GsonBuilder().create();
            AddressDataEntity entity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
            }.getType());
            if (entity != null) {
                ToastUtil.showMessage(LoginActivity.this, "" + entity.getMessage());
            }
        } catch (Exception e) {
            LogUtils.e("test", "" + e);
        }
    }

    /**
     * Handles the replies for email login, phone password login and SMS-code login. A success, a
     * server code error, a transport error and an unreadable body all release the shared dialog.
     */
    private class SendLoginCallBack extends StringCallback {

        @Override
        public void onCodeError(String error_code, String error_msg) {
            // The superclass handles the code error first, and then the dialog is released.
            super.onCodeError(error_code, error_msg);

            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response登录失败的回调>>" + e);

            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        /**
         * The reply is parsed as LoginEntity. Code 200 saves the session and closes the screen,
         * and any other code shows the server message. A null or mismatched body throws, and the
         * catch below handles it.
         */
        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response登录成功的回调");
            try {
                Gson gson = new GsonBuilder().create();
                LoginEntity loginEntity = gson.fromJson(response, new TypeToken<LoginEntity>() {
                }.getType());
                if (progressDialog != null) {
                    progressDialog.dissDialog();
                    progressDialog = null;
                }
                // If Gson returns null, for example for an empty body, this call throws and
                // control goes to the catch block's fallback.
                if (loginEntity.getCode() == 200) {
                    ToastUtil.showMessage(LoginActivity.this, "登录成功");
                    LoginEntity.UserData userData = loginEntity.getData();
                    if (userData != null) {
                        // These seven preference keys make up the saved session.
                        // LoginThreeCallBack writes the same keys for social logins.
                        SharePreferceUtils.saveString("customer_name", userData.getCustomer_name());
                        SharePreferceUtils.saveString("token", userData.getToken());
                        SharePreferceUtils.saveString("user_level", userData.getUser_level());
                        SharePreferceUtils.saveString("customer_id", userData.getCustomer_id());
                        SharePreferceUtils.saveString("auth_code", userData.getAuth_code());
                        SharePreferceUtils.saveString("email", userData.getCus_email());
                        SharePreferceUtils.saveString("telphone", userData.getCus_telphone());


                        // "reLogin" is sent on every success, and "BroadcastMain" is sent with the
                        // "toBanner" extra. A second "BroadcastMain" carrying the index is sent
                        // only when an index came in with the launching Intent.
                        sendBroadcast(new Intent("reLogin"));
                        sendBroadcast(new Intent("BroadcastMain").putExtra("toBanner", "banner"));
                        if (!TextUtils.isEmpty(index)) {
                            sendBroadcast(new Intent("BroadcastMain").putExtra("index", index));
                        }
                        PushAgent mPushAgent = PushAgent.getInstance(LoginActivity.this);

                        // The customer id is registered as an exclusive push alias of type
                        // "com.pritania.word", so pushes for this user go to this device. The
                        // result is only logged.
                        mPushAgent.addExclusiveAlias(userData.getCustomer_id(), "com.pritania.word", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean b, String s) {
                                LogUtils.e("test", b + "登陆时候存的信息" + s);
                            }
                        });

                    }
                    // Saved and followed by finish on every code-200 reply, even when the data
                    // block is null and no session was stored.
                    SharePreferceUtils.saveString("commentArticle", "commentArticle");
                    finish();
                } else {
                    ToastUtil.showMessage(LoginActivity.this, "" + loginEntity.getMessage());
                }
            } catch (Exception e) {
                // Fallback when the body doesn't fit LoginEntity; the dialog is released too.
                showReplyMessage(response);
                if (progressDialog != null) {
                    progressDialog.dissDialog();
                    progressDialog = null;
                }
            }
        }
    }

    /**
     * Handles the reply to sendPhoneCode. On success it starts the resend countdown, on a non-200
     * code it shows the server message, and on any failure it releases the dialog.
     */
    private class SmsCodeCallBack extends StringCallback {

        @Override
        public void onCodeError(String error_code, String error_msg) {
            super.onCodeError(error_code, error_msg);
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response发送验证码失败的回调>>" + e);
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response发送验证码成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                SmsCodeEntity smsCodeEntity = gson.fromJson(response, new TypeToken<SmsCodeEntity>() {
                }.getType());
                if (progressDialog != null) {
                    progressDialog.dissDialog();
                    progressDialog = null;
                }
                if (smsCodeEntity.getCode() == 200) {
                    // Forces the soft keyboard open so the user can type the code into the field
                    // that already has focus.
                    imm.showSoftInput(parentView, InputMethodManager.SHOW_FORCED);
                    // countdown before a new code may be requested
                    mHandler.post(new Runnable() {
                        // time starts at 120 and is decremented before it is shown, so the first
                        // run at once shows "119 s". Each later run is posted 1000 ms after the
                        // previous one, and the 120th run reaches 0, about 119 seconds after the
                        // first. That run restores the label and colour and re-enables the button.
                        int time = 120;

                        @Override
                        public void run() {
                            // Cleared on every tick so that edits to the phone field during the
                            // countdown do not re-enable the button.
                            flagClick = false;
                            time--;
                            mSmsCode.setBackgroundResource(R.drawable.round_group_c1_3dp);
                            mSmsCode.setText(time + " s");

                            if (time == 0) {
                                flagClick = true;
                                mSmsCode.setText("获取验证码");
                                mSmsCode.setBackgroundResource(R.drawable.round_group_green_3dp);
                                mSmsCode.setEnabled(true);
                            } else {
                                // Re-posting the same Runnable keeps time in its own field between
                                // ticks. Removing the callbacks from mHandler stops the chain.
                                mHandler.postDelayed(this, 1000);
                            }
                        }
                    });

                } else {
                    ToastUtil.showMessage(LoginActivity.this, "" + smsCodeEntity.getMessage());
                }
            } catch (Exception e) {
                // This fallback is wrapped in its own try, so an unreadable body shows no
                // message. In that case the dialog is released and the code button re-enabled.
                try {
                    Gson gson = new GsonBuilder().create();
                    AddressDataEntity loginEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                    }.getType());
                    ToastUtil.showMessage(LoginActivity.this, "" + loginEntity.getMessage());
                    mSmsCode.setEnabled(true);
                    if (progressDialog != null) {
                        progressDialog.dissDialog();
                        progressDialog = null;
                    }
                } catch (Exception e1) {
                    mSmsCode.setEnabled(true);
                    if (progressDialog != null) {
                        progressDialog.dissDialog();
                        progressDialog = null;
                    }
                }
            }
        }
    }


    /**
     * Handles the reply from loginSocialValidate. A can_login value of "0" sends the stored
     * socialInfo to BindPhoneActivity with register "4". Any other non-empty value logs in the
     * same way SendLoginCallBack does.
     */
    private class LoginThreeCallBack extends StringCallback {

        @Override
        public void onCodeError(String error_code, String error_msg) {
            super.onCodeError(error_code, error_msg);

            // paListener never creates the dialog, so in the social flow these releases only act
            // on a dialog left from an earlier request.
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response登录失败的回调>>" + e);
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response登录成功的回调");
            try {
                Gson gson = new GsonBuilder().create();
                LoginThreeEntity loginEntity = gson.fromJson(response, new TypeToken<LoginThreeEntity>() {
                }.getType());

                // When code is 200 but the data block or can_login is null or empty, the screen
                // stays open and nothing is shown. Only the dialog release below runs.
                if (loginEntity.getCode() == 200) {
                    if (loginEntity.getData() != null) {
                        LoginThreeEntity.LoginThreeData loginThreeData = loginEntity.getData();
                        if (loginThreeData != null && !TextUtils.isEmpty(loginThreeData.getCan_login())) {
                            if (loginThreeData.getCan_login().equals("0")) {
                                Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                                intent.putExtra("register", "4");
                                intent.putExtra("socialInfo", socialInfo);
                                startActivity(intent);
                            } else {
                                // Unlike SendLoginCallBack, the commentArticle flag and finish
                                // happen only when login_info is present.
                                LoginThreeEntity.LoginThreeData.UserData userData = loginThreeData.getLogin_info();
                                if (userData != null) {
                                    SharePreferceUtils.saveString("customer_name", userData.getCustomer_name());
                                    SharePreferceUtils.saveString("token", userData.getToken());
                                    SharePreferceUtils.saveString("user_level", userData.getUser_level());
                                    SharePreferceUtils.saveString("customer_id", userData.getCustomer_id());
                                    SharePreferceUtils.saveString("auth_code", userData.getAuth_code());
                                    SharePreferceUtils.saveString("email", userData.getCus_email());
                                    SharePreferceUtils.saveString("telphone", userData.getCus_telphone());


                                    sendBroadcast(new Intent("reLogin"));
                                    sendBroadcast(new Intent("BroadcastMain").putExtra("toBanner", "banner"));
                                    if (!TextUtils.isEmpty(index)) {
                                        sendBroadcast(new Intent("BroadcastMain").putExtra("index", index));
                                    }
                                    PushAgent mPushAgent = PushAgent.getInstance(LoginActivity.this);

                                    mPushAgent.addExclusiveAlias(userData.getCustomer_id(), "com.pritania.word", new UTrack.ICallBack() {
                                        @Override
                                        public void onMessage(boolean b, String s) {
                                            LogUtils.e("test", b + "登陆时候存的信息" + s);
                                        }
                                    });
                                    SharePreferceUtils.saveString("commentArticle", "commentArticle");
                                    finish();
                                }
                            }
                        }
                    }

                } else {
                    ToastUtil.showMessage(LoginActivity.this, "" + loginEntity.getMessage());
                }
                // Runs after every branch, including after finish, because finish does not end the
                // method.
                if (progressDialog != null) {
                    progressDialog.dissDialog();
                    progressDialog = null;
                }
            } catch (Exception e) {
                showReplyMessage(response);
                if (progressDialog != null) {
                    progressDialog.dissDialog();
                    progressDialog = null;
                }
            }
        }
    }


}
