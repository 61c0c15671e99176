/*
 * Shows the user's bound phone, email and social accounts, and lets them bind or unbind WeChat, QQ
 * and Weibo. onCreate requests the bind list, and SmsCodeCallBack fills the text views and the
 * cached account strings from it; onResume also reads email and phone from SharePreferceUtils.
 * Tapping a social row starts ShareSDK authorization when that row's string is empty, and
 * paListener then posts the result through getBindSocialAccount; when the string is non-empty, a
 * confirm dialog leads to getUnBindSocialAccount. The tap sets type, and paListener and both reply
 * callbacks read it later, so type decides which row a server reply updates.
 */
package com.pritania.word.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.pritania.word.bean.AccountBindEntity;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.SocialInfo;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.widget.UIAlertView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import okhttp3.Call;

/**
 * <p>包名：com.pritania.word.activity</p>
 * <p>类说明：账号安全页面</p>
 */
public class AccountSafetyActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener{

    @BindView(R.id.account_safety_uib)
    UITitleBackView AccountUib;
    @BindView(R.id.tv_account_phone)
    TextView tv_account_phone;
    @BindView(R.id.tv_account_email)
    TextView tv_account_email;
    @BindView(R.id.iv_email_account)
    ImageView iv_email_account;
    @BindView(R.id.tv_wecat_account)
    TextView tv_wecat_account;
    @BindView(R.id.tv_qq_account)
    TextView tv_qq_account;
    @BindView(R.id.tv_sina_account)
    TextView tv_sina_account;
    /**
     * Built fresh by paListener.onComplete and read again by LoginThreeCallBack, which shows its
     * nickname on the row once the server accepts the bind.
     */
    private SocialInfo socialInfo;
    /**
     * Platform code for the current bind or unbind: "1" WeChat, "2" QQ, "3" Weibo. It is read when
     * the replies arrive, not when the request is sent, so it must still hold the tapped platform
     * at that point.
     */
    private String  type;
    private String  telePhone="";
    private String  email="";
    /**
     * A non-empty value marks the account as bound, which makes the next tap on its row unbind
     * instead of authorize; the same holds for qq and sina.
     */
    private String  wecat="";
    private String  qq="";
    private String  sina="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safety);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        initHeader();
        // Starts at "0", which matches none of the three codes the callbacks compare, so no social
        // row changes until a row is tapped.
        type="0";
        initData();
    }

    private void initData() {
        // The list comes back through SmsCodeCallBack, which only overwrites fields whose server
        // value is non-empty.
        PritaNiaManager.getInstance(null).getAccountBindList(new SmsCodeCallBack());
    }

    private void initHeader() {
        AccountUib.setBackImageVisiale(true);
        AccountUib.setRightContentVisbile(false);
        AccountUib.setOnBackImageClickListener(this);
        AccountUib.setTitleText("账号安全");
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @OnClick({R.id.relative_account_phone, R.id.relative_account_email, R.id.relative_account_wecat,
            R.id.relative_account_qq, R.id.relative_account_sina, R.id.relative_account_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            //手机认证
            case R.id.relative_account_phone:
                // The phone row opens BindPhoneActivity whether or not a number is known, passing
                // the current number, which is empty until onResume or the list reply sets it.
                Intent intent = new Intent(this, BindPhoneActivity.class);
                intent.putExtra("register", "5");
                intent.putExtra("telePhone",telePhone);
                startActivity(intent);
                break;
            //邮箱认证
            case R.id.relative_account_email:
                // The email row opens a screen only when no email is known yet; once one is set,
                // tapping it does nothing.
                if (TextUtils.isEmpty(email)) {
                    Intent intent1 = new Intent(this, BindPhoneActivity.class);
                    intent1.putExtra("register", "3");
                    startActivity(intent1);
                }

                break;
            //微信认证
            case R.id.relative_account_wecat:
                type="1";
                Platform wecatPlat = ShareSDK.getPlatform(Wechat.NAME);
                // A non-empty wecat means the account is bound, so the tap asks to unbind;
                // otherwise it authorizes, but only after isClientValid confirms that the app's
                // client is usable.
                if (!TextUtils.isEmpty(wecat)) {
                    showDelDialog(wecatPlat);
                }else {
                    boolean flagWecat = wecatPlat.isClientValid();
                    if (flagWecat) {
                        wecatPlat.setPlatformActionListener(paListener);
                        wecatPlat.authorize();
                    } else {
                        ToastUtil.showMessage(context, "请下载微信客户端");
                    }
                }
                break;
            //QQ认证
            case R.id.relative_account_qq:
                type="2";
                Platform qqPlat = ShareSDK.getPlatform(QQ.NAME);
                if (!TextUtils.isEmpty(qq)) {
                    showDelDialog(qqPlat);
                }else {
                    boolean flagQQ = qqPlat.isClientValid();
                    if (flagQQ) {
                        qqPlat.setPlatformActionListener(paListener);
                        qqPlat.authorize();
                    } else {
                        ToastUtil.showMessage(context, "请下载QQ客户端");
                    }
                }
             break;
            //微博
            case R.id.relative_account_sina:
                type="3";
                Platform sinaPlat = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (!TextUtils.isEmpty(sina)) {
                    showDelDialog(sinaPlat);
                }else {
                    // Unlike WeChat and QQ, Weibo authorizes without an isClientValid check, so no
                    // install prompt is shown.
                    sinaPlat.setPlatformActionListener(paListener);
                    sinaPlat.authorize();
                }
                break;
            case R.id.relative_account_pwd:
                Intent intent1 = new Intent(this, RegisterActivity.class);
                intent1.putExtra("register", "2");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Called with the tapped platform, whatever its parameter name. Confirming removes the account
     * on the ShareSDK side first, then sends the unbind request for the current type; cancelling
     * only closes the dialog.
     */
    private void showDelDialog(final Platform qq) {

        final UIAlertView delDialog = new UIAlertView(this, getString(R.string.Community_Warning), "确定解除绑定吗？", getString(R.string.Home_cancel), getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                qq.removeAccount(true);
                inDataUnBind();
                delDialog.dismiss();
            }
        });
    }
    private void inDataUnBind() {
        PritaNiaManager.getInstance(null).getUnBindSocialAccount(type,new UnBindLoginCallBack());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("账号安全");
        MobclickAgent.onResume(this);
        // Runs after onCreate and again each time the screen comes back, so values stored by other
        // screens show up here. The views change only for non-empty values, so a stale number
        // stays visible if the stored value is empty.
        email = SharePreferceUtils.getString("email");
        telePhone = SharePreferceUtils.getString("telphone");
        if (!TextUtils.isEmpty(email)) {
            tv_account_email.setText("" + email);
            iv_email_account.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(telePhone)) {
            tv_account_phone.setText("" + telePhone);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("账号安全");
        MobclickAgent.onPause(this);
    }

    private PlatformActionListener paListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int actionType,
                               HashMap<String, Object> res) {

            PlatformDb platDB = platform.getDb();//获取平台数据DB
            //获取社交类第三方登陆信息
            socialInfo = new SocialInfo();
            // Each value is joined with "", which turns null into the text "null", so SocialInfo
            // never holds null in these fields.
            socialInfo.setOpenid(platDB.getUserId() + "");
            socialInfo.setNice_name(platDB.getUserName() + "");
            // With an empty type the SocialInfo keeps its default type, while the request below
            // still sends the raw type field.
            if(!TextUtils.isEmpty(type)) {
                socialInfo.setType(type);
            }
            socialInfo.setAccessToken(platDB.getToken() + "");
            socialInfo.setRefreshToken(platDB.getExpiresIn() + "");
            // Gender "m" maps to "1" and any other non-empty value, such as "f", maps to "0"; an
            // empty gender leaves sex unset.
            if (!TextUtils.isEmpty(platDB.getUserGender())) {
                if (platDB.getUserGender().equals("m")) {
                    socialInfo.setSex("1");
                } else {
                    socialInfo.setSex("0");
                }
            }
            socialInfo.setHeadimgurl(platDB.getUserIcon() + "");
            socialInfo.setUnionid(platDB.get("unionid") + "");
            String social_info = null;
            Gson gson = null;
            gson = new GsonBuilder().create();
            social_info = gson.toJson(socialInfo);
            // Sends both the whole SocialInfo as JSON and its fields one by one; the reply is
            // handled by LoginThreeCallBack.
            PritaNiaManager.getInstance(null).getBindSocialAccount(social_info, socialInfo.getOpenid(), type, socialInfo.getUnionid(), socialInfo.getAccessToken(), socialInfo.getRefreshToken(), socialInfo.getHeadimgurl(), socialInfo.getSex(), socialInfo.getNice_name(), new LoginThreeCallBack());
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            LogUtils.e("test", "授权失败的回调>>" + throwable);
            ToastUtil.showMessage(AccountSafetyActivity.this, "授权失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtil.showMessage(AccountSafetyActivity.this, "取消授权");
        }
    };

    private class LoginThreeCallBack extends StringCallback {

        @Override
        public void onCodeError(String code, String msg) {
            super.onCodeError(code, msg);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response绑定失败的回调>>" + e);
        }

        /**
         * The server message is always shown as a toast, and only code 200 stores the nickname for
         * the current type. Examples: type "2" with nickname "Tom" sets qq to "Tom" and shows it
         * on the QQ row. A reply that fails to parse, including a null entity, lands in the catch
         * and shows the bind-failed toast.
         */
        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response绑定成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                AddressDataEntity loginEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                ToastUtil.showMessage(AccountSafetyActivity.this, "" + loginEntity.getMessage());
                //绑定成功

                if (loginEntity.getCode() == 200) {
                    if(!TextUtils.isEmpty(type)) {
                        if (type.equals("1")) {
                            wecat="" + socialInfo.getNice_name();
                            tv_wecat_account.setText("" + socialInfo.getNice_name());
                        } else if (type.equals("2")) {
                            qq="" + socialInfo.getNice_name();
                            tv_qq_account.setText("" + socialInfo.getNice_name());
                        } else if (type.equals("3")) {
                            sina="" + socialInfo.getNice_name();
                            tv_sina_account.setText("" + socialInfo.getNice_name());
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.e("test", "response绑定解析失败>>" + e);
                ToastUtil.showMessage(AccountSafetyActivity.this, "绑定失败");
            }
        }
    }
    private class UnBindLoginCallBack extends StringCallback {

        @Override
        public void onCodeError(String code, String msg) {
            super.onCodeError(code, msg);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response解绑失败的回调>>" + e);
        }

        /**
         * On code 200 with a known type, clears that platform's cached string and text, so the
         * next tap on that row authorizes again. Any other code leaves the row as it was, after
         * showing the server message.
         */
        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response解绑成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                AddressDataEntity loginEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                ToastUtil.showMessage(AccountSafetyActivity.this, "" + loginEntity.getMessage());

                    // Cleared only when the server confirms the unbind with code 200.
                    if(loginEntity.getCode() == 200 && !TextUtils.isEmpty(type)) {
                        if (type.equals("1")) {
                            wecat="";
                            tv_wecat_account.setText("");
                        } else if (type.equals("2")) {
                            qq="";
                            tv_qq_account.setText("");
                        } else if (type.equals("3")) {
                            sina="";
                            tv_sina_account.setText("");

                        }
                    }

            } catch (Exception e) {
                LogUtils.e("test", "response解绑解析失败>>" + e);
                ToastUtil.showMessage(AccountSafetyActivity.this, "解绑失败");
            }
        }
    }

    private class SmsCodeCallBack extends StringCallback {

        @Override
        public void onCodeError(String code, String msg) {
            super.onCodeError(code, msg);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "个人中心-绑定账号列表获取失败的回调>>" + e);
        }

        /**
         * Fills phone, email, QQ, Weibo and WeChat from data, skipping any that are empty, so a
         * missing field never clears what onResume already set. A known email also hides
         * iv_email_account, as onResume does. Parse errors are only logged.
         */
        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "个人中心-绑定账号列表获取成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                AccountBindEntity accountBindEntity = gson.fromJson(response, new TypeToken<AccountBindEntity>() {
                }.getType());
                AccountBindEntity.AccountBindData data;
                if (accountBindEntity != null) {
                    data = accountBindEntity.getData();
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.getPhone())) {
                            tv_account_phone.setText("" + data.getPhone());
                            telePhone=data.getPhone();
                        }
                        if (!TextUtils.isEmpty(data.getEmail())) {
                            tv_account_email.setText("" + data.getEmail());
                            email=data.getEmail();
                            iv_email_account.setVisibility(View.INVISIBLE);
                        }
                        if (!TextUtils.isEmpty(data.getQq())) {
                            qq=data.getQq();
                            tv_qq_account.setText("" + data.getQq());
                        }
                        if (!TextUtils.isEmpty(data.getWeibo())) {
                            sina=data.getWeibo();
                            tv_sina_account.setText("" + data.getWeibo());
                        }
                        if (!TextUtils.isEmpty(data.getWeixin())) {
                            wecat=data.getWeixin();
                            tv_wecat_account.setText("" + data.getWeixin());
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.e("test", "个人中心-绑定账号列表解析失败>>" + e);
            }
        }
    }

}
