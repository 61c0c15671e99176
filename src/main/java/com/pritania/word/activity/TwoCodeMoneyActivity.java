/*
 * Collects an amount, an optional promo code and a payment choice, asks the server to create a
 * scan order, and hands the signed order to WeChat Pay or Alipay. The chosen method is kept in
 * shared preferences under "payType" ("1" for WeChat, "2" for Alipay). The option taps write it
 * and the confirm button reads it back. The "money" and "result" intent extras decide whether the
 * amount can be edited and are passed to createScanOrder. Server replies arrive in two
 * StringCallback inner classes that share progressDialog, and the Alipay outcome returns from a
 * worker thread to mHandler as an SDK_PAY_FLAG message.
 */
package com.pritania.word.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.CreateWecatOrderEntity;
import com.pritania.word.bean.WecatOrderDataEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.pay.PayResult;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.popwindow.LoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.Map;

import okhttp3.Call;

/**
 * The back arrow of the title bar is routed here through onBackImageClick, which only finishes the
 * page.
 */
public class TwoCodeMoneyActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {

    // 支付宝支付结果消息
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.two_code_uib)
    UITitleBackView mTwoUIB;
    @BindView(R.id.two_code_money)
    EditText mCodeMoney;
    @BindView(R.id.promo_code)
    EditText mCodePromo;
    @BindView(R.id.iv_pay_alpay_ckeck)
    ImageView ivAliPay;
    @BindView(R.id.iv_pay_wecat_check)
    ImageView ivWecat;

    /**
     * Created when the WeChat option is tapped and the client is valid, and created again before
     * each WeChat PayReq is sent.
     */
    private IWXAPI api;
    /**
     * Preset amount from the intent. A non-empty value other than "0" that parses above zero locks
     * the amount field.
     */
    private String money;
    /**
     * Intent extra passed as the fourth argument of createScanOrder. If it is empty, confirm only
     * shows the choose-payment toast and no order is created.
     */
    private String result;
    /**
     * Built only when null, so a request made while one is pending adds no second dialog. Each
     * callback path dismisses it and sets it back to null.
     */
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_code_money);
        hideStatus();
        ButterKnife.bind(this);
        setStatusBlack(this);
        initHeader();
        // With nothing saved, "1" is stored so WeChat is preselected and confirm finds a type on
        // first use.
        String payType = SharePreferceUtils.getString("payType");
        if (TextUtils.isEmpty(payType)) {
            SharePreferceUtils.saveString("payType", "1");
            ivWecat.setImageResource(R.mipmap.list_icon_select_press);
            ivAliPay.setImageResource(R.mipmap.list_icon_unselect_normal);
        } else {
            // Any saved value other than "2" shows WeChat as selected.
            if (payType.equals("2")) {
                ivWecat.setImageResource(R.mipmap.list_icon_unselect_normal);
                ivAliPay.setImageResource(R.mipmap.list_icon_select_press);
            } else {
                ivWecat.setImageResource(R.mipmap.list_icon_select_press);
                ivAliPay.setImageResource(R.mipmap.list_icon_unselect_normal);
            }
        }

        money = getIntent().getStringExtra("money");
        result = getIntent().getStringExtra("result");
        // A missing amount or exactly "0" leaves the field editable for decimal input. "0.0" takes
        // the else branch, parses to 0 and also stays editable.
        if (TextUtils.isEmpty(money) || money.equals("0")) {
            mCodeMoney.setFocusable(true);
            mCodeMoney.setEnabled(true);
            mCodeMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置金额限制
        } else {
            // Float.valueOf needs numeric text here, because the extra is parsed directly.
            Float fMoney = Float.valueOf(money);
            mCodeMoney.setText("" + money);
            mCodeMoney.setSelection(money.length());
            // A positive preset amount is locked: not focusable, disabled, and TYPE_NULL so no
            // keyboard opens.
            if (fMoney > 0.00) {
                mCodeMoney.setFocusable(false);
                mCodeMoney.setEnabled(false);
                mCodeMoney.setInputType(InputType.TYPE_NULL);
            } else {
                mCodeMoney.setFocusable(true);
                mCodeMoney.setEnabled(true);
                mCodeMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        }
        // Added after the preset setText, so a preset amount is not trimmed. Each corrective
        // setText re-enters this watcher with text that already passes the checks.
        mCodeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //小数点后只保留两位
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot. "12.345" has its dot at index 2 and length
                    // 6, so 6-1-2=3 > 2, and it is cut to index+3 = 5 characters, "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mCodeMoney.setText(s);
                        mCodeMoney.setSelection(s.length());
                    }
                }
                //只输入小数点时前面补0
                if (s.toString().trim().substring(0).equals(".")) {
                    // A lone "." becomes "0.", and the cursor goes to position 2, just after the
                    // dot.
                    s = "0" + s;
                    mCodeMoney.setText(s);
                    mCodeMoney.setSelection(2);
                }

                //以0开头时后面只能跟小数点
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // "05" has no dot as its second character, so the text falls back to "0",
                    // while "0.5" is kept. The return skips nothing further, since this is the
                    // last check.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mCodeMoney.setText(s.subSequence(0, 1));
                        mCodeMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    /**
     * Shows the back arrow wired to onBackImageClick, hides the right-hand content and sets the
     * page title.
     */
    private void initHeader() {
        mTwoUIB.setBackImageVisiale(true);
        mTwoUIB.setRightContentVisbile(false);
        mTwoUIB.setOnBackImageClickListener(this);
        mTwoUIB.setTitleText("线下收款");
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计用户页面跳转
        MobclickAgent.onPageStart("线下收款页面");
        // Paired with onPageStart above, and with onPageEnd/onPause in onPause, so each visit is
        // timed by the analytics library.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("线下收款页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackImageClick() {
        finish();

    }

    /**
     * Handles the Alipay row, the WeChat row and the confirm button. Only confirm starts a network
     * request.
     */
    @OnClick({R.id.layout_pay_alpay, R.id.layout_pay_wecat, R.id.set_active_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_pay_alpay:
                ivWecat.setImageResource(R.mipmap.list_icon_unselect_normal);
                ivAliPay.setImageResource(R.mipmap.list_icon_select_press);
                SharePreferceUtils.saveString("payType", "2");
                break;
            case R.id.layout_pay_wecat:
                // The API is registered only if the WeChat client is installed, but "1" is saved
                // either way. The install check runs again at confirm.
                boolean falg = ShareSDK.getPlatform(Wechat.NAME).isClientValid();
                if (falg) {
                    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                    api.registerApp("YOUR_WECHAT_APP_ID");
                } else {
                    ToastUtil.showMessage(this, "请下载微信客户端");
                }
                ivWecat.setImageResource(R.mipmap.list_icon_select_press);
                ivAliPay.setImageResource(R.mipmap.list_icon_unselect_normal);
                SharePreferceUtils.saveString("payType", "1");
                break;
            case R.id.set_active_done:
                // The amount must be non-empty, parse as a double and be at least 0.01. Otherwise
                // a toast is shown and nothing is sent.
                final String couponMoney = mCodeMoney.getText().toString().trim();
                final String doubleMoney;

                if (TextUtils.isEmpty(couponMoney)) {
                    ToastUtil.showMessage(this, "支付金额不能为空！");
                    return;
                } else {
                    if (TextUtils.isEmpty(couponMoney)) {
                        doubleMoney = couponMoney;
                    } else {
                        double dMoney = Double.valueOf(couponMoney);
                        if (dMoney < 0.01) {
                            ToastUtil.showMessage(this, "请输入正确的金额！");
                            return;
                        } else {
                            // The value is rounded half up to two places and turned back into
                            // text. "3.456" gives 3.46, and "5" gives 5.0, which is sent as "5.0".
                            double doubleM = new BigDecimal(dMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            doubleMoney = String.valueOf(doubleM);

                        }
                    }
                }

                final String coupon = mCodePromo.getText().toString().trim();
                // The pay type is read back from preferences rather than from the icons, so the
                // last saved choice wins.
                final String typePay = SharePreferceUtils.getString("payType");
                if (!TextUtils.isEmpty(typePay) && !TextUtils.isEmpty(result)) {
                    //防止快速点击
                    if (!flagPay){
                        // While flagPay is true, further confirm taps skip order creation.
                        flagPay = true;
                        // Order creation is posted to the main-thread handler and runs after this
                        // click handler returns.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (typePay.equals("1")) {
                                    boolean falg = ShareSDK.getPlatform(Wechat.NAME).isClientValid();
                                    if (falg) {
                                        if (progressDialog == null) {
                                            progressDialog = new LoadingDialog(TwoCodeMoneyActivity.this);
                                            progressDialog.setLoadingMessage("加载中...");
                                            progressDialog.showDialog();
                                        }
                                        // The WeChat branch sends "0" as the first createScanOrder
                                        // argument, and the Alipay branch below sends "1". Both
                                        // pass the rounded amount, the promo code and the result
                                        // extra.
                                        PritaNiaManager.getInstance(null).createScanOrder("0", "" + doubleMoney, coupon, result, new CreateWecatSignCallBack());
                                    } else {
                                        ToastUtil.showMessage(TwoCodeMoneyActivity.this, "请下载微信客户端");
                                    }
                                } else if (typePay.equals("2")) {
                                    if (progressDialog == null) {
                                        progressDialog = new LoadingDialog(TwoCodeMoneyActivity.this);
                                        progressDialog.setLoadingMessage("加载中...");
                                        progressDialog.showDialog();
                                    }
                                    PritaNiaManager.getInstance(null).createScanOrder("1", "" + doubleMoney, coupon, result, new CreateAlipaySignCallBack());
                                } else {
                                    ToastUtil.showMessage(TwoCodeMoneyActivity.this, "请选择支付方式");
                                }
                            }
                        });
                    }
                    // flagPay is cleared 800 ms after the tap, so confirm works again after that
                    // delay.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flagPay = false;
                        }
                    }, 800);
                } else {
                    ToastUtil.showMessage(this, "请选择支付方式");
                }
                break;
        }
    }

    /**
     * Guard against quick repeat taps on confirm, set in onViewClicked and cleared by a delayed
     * post.
     */
    private boolean flagPay = false;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the map returned by PayTask.payV2 on the worker thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(TwoCodeMoneyActivity.this, getResources().getString(R.string.Mall_payment_succeed),
                                Toast.LENGTH_SHORT).show();
                        // On success PayResultActivity opens and this page finishes. On failure
                        // only a toast is shown and the user stays here.
                        Intent alltoearning = new Intent(TwoCodeMoneyActivity.this, PayResultActivity.class);
                        startActivity(alltoearning);
                        finish();
                    } else {
                        Toast.makeText(TwoCodeMoneyActivity.this, getResources().getString(R.string.Mall_payment_failed),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Parses the server reply as WecatOrderDataEntity. On code 200 with data, the signed fields
     * are copied into a PayReq for the WeChat app. A non-200 code only dismisses the dialog.
     */
    private class CreateWecatSignCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response生成加签之后的微信的订单信息失败的回调>>" + e);
            // Clears the dialog on network failure so a later confirm builds and shows a new one.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response生成加签之后的微信的订单信息成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                WecatOrderDataEntity entity = gson.fromJson(response, new TypeToken<WecatOrderDataEntity>() {
                }.getType());
                // The dialog is dismissed before the code is checked, so it closes on every parsed
                // reply.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                if (entity.getCode() == 200) {
                    if (entity.getData() != null) {
                        CreateWecatOrderEntity orderEntity = entity.getData();
                        // The order number is kept in shared preferences under "order_sn".
                        SharePreferceUtils.saveString("order_sn", "" + orderEntity.getOrder_sn());
                        api = WXAPIFactory.createWXAPI(TwoCodeMoneyActivity.this, "YOUR_WECHAT_APP_ID", false);
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq request = new PayReq();
                        request.appId = orderEntity.getAppid();
                        request.partnerId = orderEntity.getPartnerid();
                        request.prepayId = orderEntity.getPrepayid();
                        // packageValue is a fixed "Sign=WXPay", while every other PayReq field
                        // comes from the server's signed order.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = orderEntity.getNoncestr();
                        request.timeStamp = orderEntity.getTimestamp();
                        request.sign = orderEntity.getSign();
                        api.sendReq(request);
                    } else {
                        ToastUtil.showMessage(TwoCodeMoneyActivity.this, getResources().getString(R.string.Mall_payment_failed));
                    }
                }
            } catch (Exception e) {
                // A parse failure or a null entity lands here. The dialog is closed and the
                // generic payment-failed text is shown.
                LogUtils.e("test", "response生成加签之后的微信的订单信息解析失败>>" + e);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                ToastUtil.showMessage(TwoCodeMoneyActivity.this, getResources().getString(R.string.Mall_payment_failed));
            }
        }
    }

    /**
     * Same reply format as the WeChat callback, but the data's string is handed to Alipay's
     * PayTask on a new thread.
     */
    private class CreateAlipaySignCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response生成加签之后的支付宝支付失败的回调>>" + e);
            if (progressDialog != null) {
                // On a network error the dialog is closed through dissDialog and then cleared.
                progressDialog.dissDialog();
                progressDialog = null;
            }

        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response生成加签之后的支付宝支付成功的回调>>" + response);

            try {
                // Dismissed before parsing, so the dialog is gone on the success, error-code and
                // exception paths alike.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                Gson gson = new GsonBuilder().create();
                WecatOrderDataEntity entity = gson.fromJson(response, new TypeToken<WecatOrderDataEntity>() {
                }.getType());
                if (entity.getCode() == 200) {
                    if (entity.getData() != null) {
                        final CreateWecatOrderEntity orderEntity = entity.getData();
                        // With an empty order string, code 200 leads to no payment and no message.
                        if (!TextUtils.isEmpty(orderEntity.getString())) {
                            final String orderCreates = entity.getData().getString();
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(TwoCodeMoneyActivity.this);
                                    // payV2 blocks until the Alipay flow ends, which is why it
                                    // runs on payThread and not on the main thread.
                                    Map<String, String> result = alipay.payV2(orderCreates, true);
                                    SharePreferceUtils.saveString("order_sn", "" + orderEntity.getOrder_sn());
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    // The result goes back through mHandler, so the toast and
                                    // navigation run on the main thread.
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 在子线程中调用支付
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }
                } else {
                    // For a non-200 code, the server's own message is shown.
                    ToastUtil.showMessage(TwoCodeMoneyActivity.this, "" + entity.getMessage());
                }
            } catch (Exception e) {
                // If the reply does not parse as an order, it is parsed again as AddressDataEntity
                // just to show its message. If that also fails, the generic failure text is used.
                try {
                    Gson gson = new GsonBuilder().create();
                    AddressDataEntity loginEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                    }.getType());
                    ToastUtil.showMessage(TwoCodeMoneyActivity.this, "" + loginEntity.getMessage());
                } catch (Exception ex) {
                    ToastUtil.showMessage(TwoCodeMoneyActivity.this, getResources().getString(R.string.Mall_payment_failed));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Only calls super. The handler, worker thread and dialog are not released here.
        super.onDestroy();
    }
}
