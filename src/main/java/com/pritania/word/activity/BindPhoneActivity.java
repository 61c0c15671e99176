/*
 * Lets a user bind an email account or a phone number, with the mode taken from the "register"
 * intent extra: "3" binds an email, "4" binds a phone to a social login passed in the "socialInfo"
 * extra, and "5" binds or replaces a phone. onCreate adapts the labels and input rules to the
 * mode, and a shared TextWatcher enables the code and submit buttons as the fields fill. onClick
 * checks the input before asking PritaNiaManager to send a code or to submit the bind.
 * SmsCodeCallBack runs a countdown on the code button after a success code. SendRegisterCallBack
 * saves the returned user data, posts an event and sets a push alias before closing the screen.
 */
package com.pritania.word.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.pritania.word.bean.SocialInfo;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the title bar's back listener so that the back arrow finishes the screen; it is
 * registered in onCreate.
 */
public class BindPhoneActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener{

    /**
     * Null while no request is in flight. The send paths create and show a dialog only when this
     * is null, and each callback path that dismisses it also sets it to null, so the next request
     * gets a new dialog.
     */
    private LoadingMoreDialog progressDialog;

    @BindView(R.id.bind_uib)
    UITitleBackView mBindUIB;
    @BindView(R.id.bind_phone)
    EditText mBindPhone;
    @BindView(R.id.register_sms)
    EditText mLoginSms;
    @BindView(R.id.register_get_sms_code)
    AppCompatButton mSmsCode;
    @BindView(R.id.register_commit)
    AppCompatButton mLoginCommit;
    @BindView(R.id.iv_bind_email)
    ImageView iv_bind_email;
    @BindView(R.id.linear_bind_phone)
    LinearLayout linear_bind_phone;
    @BindView(R.id.view_red)
    View view_red;
    @BindView(R.id.tv_present_phone)
    TextView tv_present_phone;
    @BindView(R.id.tv_bind_phone)
    TextView tv_bind_phone;
    /**
     * 3:绑定邮箱  4:第三方登录绑定手机号  5:绑定或更换手机号
     */
    private String register = "";

    /**
     * Kept so that ButterKnife can bind against it and so that showSoftInput has a target view
     * when a code arrives.
     */
    private View parentView;
    private InputMethodManager imm;
    /**
     * Passed as the second argument to sendEmailCode and sendPhoneCode. It starts at "0", and each
     * of the three recognised modes sets it to "1" in onCreate.
     */
    private String emailType="0";
    /**
     * False while the code-button countdown runs, so the TextWatcher cannot re-enable the button
     * as the user types. It becomes true again when the countdown reaches zero.
     */
    private boolean flagClick=true;
    /**
     * Re-entrancy guard: afterTextChanged sets it for the length of its body, so a text event
     * raised by its own updates does nothing.
     */
    private boolean flag = false;
    /**
     * Attached to both the account field and the code field, so a change in either one
     * re-evaluates both buttons.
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
            if (!flag) {
                flag = true;
                // Both lengths are read again on every change, no matter which field fired.
                int lenPhone = mBindPhone.length();
                int lenSms = mLoginSms.length();

                // All three modes use the same rule: the code button is enabled only when the
                // account field is non-empty and no countdown is running. An empty or unknown mode
                // leaves the button as it is.
                if (!TextUtils.isEmpty(register)){
                    if (register.equals("3")){
                        if (flagClick){
                            if (lenPhone != 0){
                                mSmsCode.setEnabled(true);
                            }else {
                                mSmsCode.setEnabled(false);
                            }
                        }
                    }else if (register.equals("4")){
                        if (flagClick){
                            if (lenPhone != 0){
                                mSmsCode.setEnabled(true);
                            }else {
                                mSmsCode.setEnabled(false);
                            }
                        }
                    }else if (register.equals("5")){
                        if (flagClick){
                            if (lenPhone != 0){
                                mSmsCode.setEnabled(true);
                            }else {
                                mSmsCode.setEnabled(false);
                            }
                        }
                    }

                }
                // The submit button depends only on the code field. Typing one character makes it
                // green and enabled, and deleting that character makes it grey and disabled again.
                if (lenSms != 0){
                    mLoginCommit.setTextColor(getResources().getColor(R.color.color_fbfffb));
                    mLoginCommit.setBackgroundResource(R.drawable.round_group_green_60);
                    mLoginCommit.setEnabled(true);
                }else {
                    mLoginCommit.setTextColor(getResources().getColor(R.color.color_fcfcfc));
                    mLoginCommit.setBackgroundResource(R.drawable.round_group_c1_60dp);
                    mLoginCommit.setEnabled(false);
                }

                // Cleared at the end so that the next real edit is handled.
                flag = false;
            }
        }
    };

    /**
     * Trimmed text from the first field, which holds either a phone number or an email. Both click
     * paths read it again from the field.
     */
    private String mEPhone = "";
    private String mSms = "";
    /**
     * Set only in mode "4". If the extra is missing it stays null, and submitting in that mode
     * then sends no request.
     */
    private SocialInfo socialInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand so that its root can be kept in parentView.
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_bind_phone,null);
        setContentView(parentView);

        setStatusBlack(this);

        // Must run before any of the bound views below are touched, or they would still be null.
        ButterKnife.bind(this, parentView);

        // May be null. Every later check uses TextUtils.isEmpty, so null and "" both skip all mode
        // handling.
        register = getIntent().getStringExtra("register");

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        mBindPhone.addTextChangedListener(mTextWatcher);
        mLoginSms.addTextChangedListener(mTextWatcher);
        mBindUIB.setBackImageVisiale(true);
        mBindUIB.setRightContentVisbile(false);
        mBindUIB.setOnBackImageClickListener(this);
        if (!TextUtils.isEmpty(register)){
            // Email mode: the notice row and the red marker are shown, and the icon and hint ask
            // for an email account.
            if (register.equals("3")){  //邮箱
                linear_bind_phone.setVisibility(View.VISIBLE);
                view_red.setVisibility(View.VISIBLE);
                emailType="1";
                tv_bind_phone.setText("邮箱账号仅可绑定1次，绑定后不可更换邮箱号。");
                mBindUIB.setTitleText("绑定邮箱");
                iv_bind_email.setImageResource(R.mipmap.login_icon_mailbox_normal);//设置邮箱图片
                mBindPhone.setHint("请输入邮箱账号");

            }else if (register.equals("4")){//第三方登录绑定手机号
                linear_bind_phone.setVisibility(View.VISIBLE);
                // Social-login mode: the SocialInfo object is read here and used only when the
                // bind is submitted.
                socialInfo = (SocialInfo) getIntent().getSerializableExtra("socialInfo");
                mBindUIB.setTitleText("绑定手机号");
                tv_bind_phone.setText("根据《移动互联网应用程序信息服务管理规定》请您及时绑定手机号");
                emailType="1";

                // Limits the field to the ten digit characters, so this mode can never contain
                // '@'.
                String digits = "0123456789";
                mBindPhone.setKeyListener(DigitsKeyListener.getInstance(digits));//只能输入数字
            }else if (register.equals("5")){//更换绑定手机 或者是绑定手机号
                // A non-empty "telePhone" extra means the user is replacing a number, so the
                // current number is shown. Otherwise the first-time bind notice is shown.
                // emailType is "1" either way.
                String telePhone = getIntent().getStringExtra("telePhone");
                if(!TextUtils.isEmpty(telePhone)){
                    emailType = "1";
                    mBindUIB.setTitleText("更换手机号");
                    tv_present_phone.setVisibility(View.VISIBLE);
                    tv_present_phone.setText("当前手机号："+telePhone);
                    mLoginCommit .setHint("验证并绑定");
                }else{
                    emailType = "1";
                    linear_bind_phone.setVisibility(View.VISIBLE);
                    tv_bind_phone.setText("根据《移动互联网应用程序信息服务管理规定》请您及时绑定手机号");
                    mBindUIB.setTitleText("绑定手机号");
                    mLoginCommit .setHint("确定");

                }
                // As in mode "4", only digits can be typed, which sends later clicks down the
                // phone branch.
                String digits = "0123456789";
                mBindPhone.setKeyListener(DigitsKeyListener.getInstance(digits));//只能输入数字
            }
        }



    }

    /**
     * One handler for both buttons. Each branch checks the input for the current mode and returns
     * early with a toast at the first failure.
     */
    @OnClick({R.id.register_commit,R.id.register_get_sms_code})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.register_commit://提交绑定
                if (!TextUtils.isEmpty(register)){


                    // Phone modes need exactly 11 characters, so a 10-digit entry is rejected here
                    // before any request is made.
                    mEPhone = mBindPhone.getText().toString().trim();
                    if (register.equals("4")){//第三方登录绑定手机号
                        if (TextUtils.isEmpty(mEPhone)) {
                            ToastUtil.showMessage(this, "请输入您的手机号");
                            return;
                        }
                        if (mEPhone.length() != 11) {
                            ToastUtil.showMessage(this, "请输入正确的手机号");
                            return;
                        }
                    }else if (register.equals("3")){//邮件验证
                        if (TextUtils.isEmpty(mEPhone)) {
                            ToastUtil.showMessage(this, "请输入您的邮箱");
                            return;
                        }else if (!checkEmaile(mEPhone)){
                            ToastUtil.showMessage(this, "请输入正确的邮箱");
                            return;
                        }
                    }else if (register.equals("5")){//绑定手机号
                        if (TextUtils.isEmpty(mEPhone)) {
                            ToastUtil.showMessage(this, "请输入您的手机号");
                            return;
                        }
                        if (mEPhone.length() != 11) {
                            ToastUtil.showMessage(this, "请输入正确的手机号");
                            return;
                        }
                    }

                }

                // A code is required in every mode, including an unknown one.
                mSms = mLoginSms.getText().toString().trim();
                if (TextUtils.isEmpty(mSms)) {//验证码
                    ToastUtil.showMessage(this, "请输入验证码");
                    return;
                }

                if (!TextUtils.isEmpty(register)) {
                    // A dialog is created only when none exists, so repeated taps do not stack
                    // dialogs.
                    if (progressDialog == null) {
                        progressDialog = new LoadingMoreDialog(this);
                        progressDialog.showDialog();
                    }
                    //请求网络
                    if (register.equals("4")){//第三方登录绑定手机号
                        // After the length check, the number must also pass UIUtils.isMobileNO. On
                        // failure the dialog that was just shown is dismissed.
                        boolean flagPhone = UIUtils.isMobileNO(mEPhone);
                        if (!flagPhone) {
                            if (progressDialog != null) {
                                progressDialog.dissDialog();
                                progressDialog = null;
                            }
                            ToastUtil.showMessage(this, "请输入正确的手机号");
                            return;
                        }
                        if (socialInfo!=null){
                            // The social profile is sent twice: once as its Gson JSON form and
                            // once as separate fields.
                            String social_info = new GsonBuilder().create().toJson(socialInfo);
                            if (!TextUtils.isEmpty(social_info)){
                                PritaNiaManager.getInstance(null).loginSocialBindPhone(mEPhone,
                                        mSms,
                                        social_info,
                                        socialInfo.getOpenid(),
                                        socialInfo.getType(),
                                        socialInfo.getUnionid(),
                                        socialInfo.getAccessToken(),
                                        socialInfo.getRefreshToken(),
                                        socialInfo.getHeadimgurl(),
                                        socialInfo.getSex(),
                                        socialInfo.getNice_name(),
                                        new SendRegisterCallBack());
                            }
                        }
                    }else if (register.equals("3")){//邮箱
                        // The email is sent only if it also contains '@'.
                        if (mEPhone.contains("@")) {//绑定 邮箱
                            PritaNiaManager.getInstance(null).doRegisterEmail(mEPhone,
                                    mSms, "",new SendRegisterCallBack());

                        } else {
                            ToastUtil.showMessage(this, "请输入正确的邮箱");
                            return;
                        }
                    }else if (register.equals("5")){//绑定或更换手机号
                        boolean flagPhone = UIUtils.isMobileNO(mEPhone);
                        if (!flagPhone) {
                            if (progressDialog != null) {
                                progressDialog.dissDialog();
                                progressDialog = null;
                            }
                            ToastUtil.showMessage(this, "请输入正确的手机号");
                            return;
                        }
                        PritaNiaManager.getInstance(null).doRegisterPhone(mEPhone,
                                mSms, "", new SendRegisterCallBack());
                    }

                }
                break;
            // Requests a verification code. Mode "3" checks the email format here, while phone
            // modes only require a non-empty field until the branch below.
            case R.id.register_get_sms_code://验证码
                if (!TextUtils.isEmpty(register)){

                    mEPhone = mBindPhone.getText().toString().trim();
                    if (register.equals("4")){//第三方登录绑定手机号
                        if (TextUtils.isEmpty(mEPhone)) {
                            ToastUtil.showMessage(this, "请输入您的手机号");
                            return;
                        }
                    }else if (register.equals("3")){//邮箱
                        if (TextUtils.isEmpty(mEPhone)) {
                            ToastUtil.showMessage(this, "请输入您的邮箱");
                            return;
                        }else if (!mEPhone.matches("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$")){
                            ToastUtil.showMessage(this, "请输入正确的邮箱");
                            return;
                        }
                    }else if (register.equals("5")){//绑定手机号
                        if (TextUtils.isEmpty(mEPhone)) {
                            ToastUtil.showMessage(this, "请输入您的手机号");
                            return;
                        }
                    }

                }

                // The branch is chosen by the presence of '@', not by the mode. The digits-only
                // listener keeps phone modes out of this branch. The email branch shows no
                // progress dialog.
                if (mEPhone.contains("@")) {//绑定 邮箱
                    mLoginSms.setFocusable(true);
                    mLoginSms.setFocusableInTouchMode(true);
                    mLoginSms.requestFocus();
                    PritaNiaManager.getInstance(null).sendEmailCode(mEPhone, emailType,new SmsCodeCallBack());
                } else {//绑定 手机号
                    // Phone numbers are checked with UIUtils.isMobileNO before the dialog appears.
                    boolean phone = UIUtils.isMobileNO(mEPhone);//是不是手机号
                    if (!phone) {
                        ToastUtil.showMessage(this, "请输入正确的手机号");
                        return;
                    }
                    if (progressDialog == null) {
                        progressDialog = new LoadingMoreDialog(this);
                        progressDialog.showDialog();
                    }

                    // Focus moves to the code field before the request, so the keyboard shown on
                    // success lands there.
                    mLoginSms.setFocusable(true);
                    mLoginSms.setFocusableInTouchMode(true);
                    mLoginSms.requestFocus();
                    PritaNiaManager.getInstance(null).sendPhoneCode(mEPhone, emailType,
                            new SmsCodeCallBack());
                }
                break;
        }
    }

    @Override
    public void onBackImageClick() {
        finish();
    }


    //控制验证码多长时间之后再可以点击
    private Handler mHandler=new Handler();
    /**
     * Handles the reply to a code request. Every path dismisses the dialog, and only a success
     * code starts the countdown.
     */
    private class SmsCodeCallBack extends StringCallback {
        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);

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
                try {
                    Gson gson = new GsonBuilder().create();
                    SmsCodeEntity smsCodeEntity = gson.fromJson(response, new TypeToken<SmsCodeEntity>() {}.getType());
                    if (progressDialog != null) {
                        progressDialog.dissDialog();
                        progressDialog = null;
                    }
                    // A reply code of 200 means the code was sent. Any other code only shows the
                    // server's message.
                    if (smsCodeEntity.getCode() == 200) {

                        imm.showSoftInput(parentView,InputMethodManager.SHOW_FORCED);//光标的闪烁和弹出软键盘
                        // The first tick runs at once and lowers time from 120 to 119, showing
                        // "119 s". Each later tick reposts itself after 1000 ms, so after 119 more
                        // ticks time reaches 0 and the button is restored, about 119 seconds in
                        // all.
                        mHandler.post(new Runnable() {
                            int time=120;
                            @Override
                            public void run() {

                                // Each tick disables the button again and keeps flagClick false,
                                // so a text edit during the countdown cannot re-enable it.
                                flagClick=false;//验证码按钮不可点击
                                mSmsCode.setEnabled(false);
                                time--;
                                mSmsCode.setBackgroundResource(R.drawable.round_group_c1_3dp);
                                mSmsCode.setText(time+" s");
                                if (time==0){
                                    flagClick=true;//验证码按钮可点击

                                    mSmsCode.setText("获取验证码");
                                    mSmsCode.setBackgroundResource(R.drawable.round_group_green_3dp);
                                    mSmsCode.setEnabled(true);
                                }else {
                                    mHandler.postDelayed(this,1000);
                                }
                            }
                        });//每秒执行一次

                    } else {

                        // The empty-string prefix turns a null message into the text "null"
                        // instead of passing null to the toast.
                        ToastUtil.showMessage(BindPhoneActivity.this, "" + smsCodeEntity.getMessage());
                        if (progressDialog != null) {
                            progressDialog.dissDialog();
                            progressDialog = null;
                        }
                    }

                } catch (Exception e) {
                    // If parsing as SmsCodeEntity throws, or its result is null, the reply is
                    // parsed again as AddressDataEntity to show its message, and the code button
                    // is re-enabled. The outer catch only dismisses the dialog if this fallback
                    // throws as well.
                    Gson gson = new GsonBuilder().create();
                    AddressDataEntity loginEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {}.getType());
                    ToastUtil.showMessage(BindPhoneActivity.this, "" + loginEntity.getMessage());
                    mSmsCode.setEnabled(true);
                    if (progressDialog != null) {
                        progressDialog.dissDialog();
                        progressDialog = null;
                    }
                }
            } catch (Exception e) {
                if (progressDialog != null) {
                    progressDialog.dissDialog();
                    progressDialog = null;
                }
            }
        }
    }


    /**
     * Handles the reply to a bind request for all three modes. Success saves the session and
     * closes the screen, and failure leaves the user on it with a message.
     */
    private class SendRegisterCallBack extends StringCallback {
        @Override
        public void onCodeError(String code,String message) {
            super.onCodeError(code,message);
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response绑定失败的回调>>" + e);

            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }

        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response绑定成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                LoginEntity loginEntity = gson.fromJson(response, new TypeToken<LoginEntity>() {}.getType());
                if (progressDialog != null) {
                    progressDialog.dissDialog();
                    progressDialog = null;
                }
                // A code of 200 is success. Any other code shows the message and keeps the screen
                // open.
                if (loginEntity.getCode() == 200) {
                    //绑定成功逻辑
                    LoginEntity.UserData userData = loginEntity.getData();
                    if (userData != null) {
                        // Each user field is saved under its own key in shared preferences. All of
                        // them come from the same userData object in this reply.
                        SharePreferceUtils.saveString("customer_name", userData.getCustomer_name());
                        SharePreferceUtils.saveString("token", userData.getToken());//标识登录或者退出状态
                        SharePreferceUtils.saveString("customer_id", userData.getCustomer_id());//uid
                        SharePreferceUtils.saveString("auth_code", userData.getAuth_code());
                        SharePreferceUtils.saveString("email", userData.getCus_email());
                        SharePreferceUtils.saveString("telphone", userData.getCus_telphone());
                        SharePreferceUtils.saveString("user_level", userData.getUser_level());

                        // Posts the plain string "register" on the default EventBus so that other
                        // screens can react to the new login state.
                        EventBus.getDefault().post("register");
                        //友盟推送绑定用户别名
                        PushAgent mPushAgent = PushAgent.getInstance(BindPhoneActivity.this);
                        // The push alias is the customer id from the same response, under the
                        // alias type "com.pritania.word". The result is only logged.
                        mPushAgent.addExclusiveAlias(userData.getCustomer_id(), "com.pritania.word", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                LogUtils.e("test",isSuccess+"登陆时候存的信息"+message);
                            }
                        });
                    }
                    // The screen finishes on code 200 even when the reply carries no user data, in
                    // which case nothing is saved.
                    ToastUtil.showMessage(BindPhoneActivity.this, loginEntity.getMessage());
                    finish();
                }else {
                    ToastUtil.showMessage(BindPhoneActivity.this, ""+loginEntity.getMessage());
                    if (progressDialog != null) {
                        progressDialog.dissDialog();
                        progressDialog = null;
                    }
                }
            } catch (Exception e) {
                // If parsing as LoginEntity fails, the reply is read as AddressDataEntity only to
                // show its message. The null check covers a response that parses to nothing.
                Gson gson = new GsonBuilder().create();
                AddressDataEntity loginEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {}.getType());
                if (loginEntity != null) {
                    ToastUtil.showMessage(BindPhoneActivity.this, ""+loginEntity.getMessage());
                }
                if (progressDialog != null) {
                    progressDialog.dissDialog();
                    progressDialog = null;
                }
            }

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page tracking for this screen begins here and ends under the same name in onPause, so
        // the two calls stay paired.
        MobclickAgent.onPageStart( "绑定手机号页面" );
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd( "绑定手机号页面" );
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open dialog and removes every pending handler callback, so the countdown
        // runnable cannot update the views after the screen is destroyed.
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dissDialog();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    public static boolean checkEmaile(String emaile) {
        String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
        //正则表达式的模式 编译正则表达式
        Pattern p = Pattern.compile(RULE_EMAIL);
        //正则表达式的匹配器
        Matcher m = p.matcher(emaile);
        //进行正则匹配
        return m.matches();
    }
}
