/*
 * Shows bottom-anchored popup windows and drives the payment flow that starts from the pay popup.
 * getPayPopupWindow stores the activity, mask view, order id and page type, and registers this
 * object as the popup's listener, so PayPopupWindow calls back into doPayPost, doDimsss and
 * doClose. doPayPost reads the saved "payType" preference and asks PritaNiaManager for a signed
 * WeChat or Alipay order. The inner callbacks parse the JSON reply and hand it either to the
 * WeChat API or to an Alipay PayTask on a worker thread, whose result comes back through mHandler.
 * OrderID, mViewMask, progressDialog and popupWindow are shared by these steps, so
 * getPayPopupWindow must run before any callback.
 */
package com.pritania.word.view.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.activity.OrderFairActivity;
import com.pritania.word.activity.PayResultActivity;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.CreateSignOrderEntity;
import com.pritania.word.bean.CreateWecatOrderEntity;
import com.pritania.word.bean.WecatOrderDataEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.pay.PayResult;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import okhttp3.Call;

public class PopWindowUtils implements PayPopupWindow.ClickListenerInterface {

    /**
     * App id passed to both createWXAPI and registerApp wherever the WeChat API is created in this
     * class.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Message.what value that mHandler matches to recognise the Alipay result posted from the pay
     * thread.
     */
    private static final int SDK_PAY_FLAG = 1;

    private Activity mContext;
    private PayPopupWindow popupWindow;
    private LoadingDialog progressDialog;
    private View mViewMask;
    /**
     * Set by getPayPopupWindow; sent when requesting a signed order and saved under "order_sn"
     * when a WeChat payment is started or an Alipay payment succeeds.
     */
    private String OrderID;
    /**
     * Page type passed in as "affirm"; when it is "1", doDimsss sends the user to
     * OrderFairActivity if no payment was attempted.
     */
    private String pageType;
    /**
     * Set to true by the first doPayPost and only ever set to true here, so after any pay attempt
     * doDimsss stops redirecting.
     */
    private boolean isFlagPay = false;
    /**
     * Debounce guard: true while a pay request is queued and reset 200 ms after each doPayPost
     * call.
     */
    private boolean flagPay = false;
    private IWXAPI api;

    /**
     * Stores the activity; getPayPopupWindow later replaces it with the activity it receives.
     */
    public PopWindowUtils(Activity context) {
        this.mContext = context;
    }

    /**
     * 删除评论
     */
    public static DeleteCommentPopupWindow getDeleteCommentPopupWindow(Context context, View.OnClickListener itemsOnClick, View viewAttach, View mViewMask) {
        // Builds the delete-comment popup around the caller's listener and mask view, shows it at
        // the bottom centre of viewAttach and returns it so the caller can dismiss it.
        DeleteCommentPopupWindow menuWindow = new DeleteCommentPopupWindow(context, itemsOnClick, mViewMask);
        try {
            menuWindow.showAtLocation(viewAttach, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            menuWindow.showAtLocation(viewAttach, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        return menuWindow;
    }

    /**
     * 选择照片
     */
    public static SelectPhotoPopupWindow getSelectPopupWindow(Context context, View.OnClickListener itemsOnClick, View
            viewAttach, View mViewMask) {
        // Same pattern for the photo picker; that popup hides the mask itself when dismissed.
        SelectPhotoPopupWindow menuWindow = new SelectPhotoPopupWindow(context, itemsOnClick, mViewMask);
        try {
            menuWindow.showAtLocation(viewAttach, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            menuWindow.showAtLocation(viewAttach, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        return menuWindow;
    }

    /**
     * Records the state the pay callbacks read later, makes the mask visible and shows the pay
     * popup at the bottom centre; the popup is built with the application context and this object
     * as its click listener.
     */
    public PayPopupWindow getPayPopupWindow(Activity context, View viewAttach, View view, String OrderID, String affirm) {
        this.mContext = context;
        this.mViewMask = view;
        this.OrderID = OrderID;
        this.pageType = affirm;
        mViewMask.setVisibility(View.VISIBLE);
        popupWindow = new PayPopupWindow(context.getApplicationContext(), affirm);
        popupWindow.setClicklistener(this);
        // An empty drawable background together with outside-touchable and focusable lets an
        // outside touch or the back key dismiss the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        try {
            popupWindow.showAtLocation(viewAttach, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            popupWindow.showAtLocation(viewAttach, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        return popupWindow;
    }


    /**
     * Only checks that the WeChat client is installed and registers the app id; the WeChat payment
     * itself is requested from doPayPost.
     */
    @Override
    public void doWecat(String s) {
        boolean falg = ShareSDK.getPlatform(Wechat.NAME).isClientValid();
        if (falg) {
            api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, false);
            api.registerApp(WX_APP_ID);
        } else {
            ToastUtil.showMessage(mContext, "请下载微信客户端");
        }
    }

    /**
     * Alipay is started from doPayPost through createAlipaySign, not from this callback.
     */
    @Override
    public void doAlPay(String s) {

    }

    /**
     * Pay-button handler: "payType" "1" requests a WeChat signature, "2" an Alipay signature,
     * anything else asks the user to pick a method. Example: taps at 0 ms and 100 ms; the first
     * sets flagPay and posts the request, the second finds flagPay true and posts nothing; the
     * reset from the first tap fires at 200 ms, so a tap at 250 ms would go through again.
     */
    @Override
    public void doPayPost() {
        isFlagPay = true;
        // An empty value means no method was chosen, handled by the toast in the else branch.
        final String typePay = SharePreferceUtils.getString("payType");
        if (!TextUtils.isEmpty(typePay)) {
            if (!flagPay) {
                flagPay = true;
                // Posting to mHandler runs the request after the current click handling has
                // returned.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //微信
                        if (typePay.equals("1")) {
                            boolean falg = ShareSDK.getPlatform(Wechat.NAME).isClientValid();
                            if (falg) {
                                // A dialog is created only when none exists; each callback sets it
                                // back to null after closing it, so the next attempt gets a fresh
                                // one.
                                if (progressDialog == null) {
                                    progressDialog = new LoadingDialog(mContext);
                                    progressDialog.setLoadingMessage("加载中...");
                                    progressDialog.showDialog();
                                }
                                // The reply arrives in CreateWecatSignCallBack.
                                PritaNiaManager.getInstance(mContext).createWecatSign("" + OrderID, new CreateWecatSignCallBack());
                            } else {
                                ToastUtil.showMessage(mContext, "请下载微信客户端");
                            }
                        } else if (typePay.equals("2")) {
                            if (progressDialog == null) {
                                progressDialog = new LoadingDialog(mContext);
                                progressDialog.setLoadingMessage("加载中...");
                                progressDialog.showDialog();
                            }
                            //支付宝支付
                            PritaNiaManager.getInstance(mContext).createAlipaySign("" + OrderID, new
                                    CreateAlipaySignCallBack());
                        } else {
                            ToastUtil.showMessage(mContext, "请选择支付方式");
                        }
                    }
                });
            }
            // The reset is scheduled on every call, including calls the guard skipped.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    flagPay = false;
                }
            }, 200);
        } else {
            ToastUtil.showMessage(mContext, "请选择支付方式");
        }
    }


    /**
     * Dismisses the popup and hides the mask; requires mViewMask from getPayPopupWindow. For page
     * type "1" with no pay attempt, it sends the same two broadcasts and OrderFairActivity launch
     * as the Alipay failure path in mHandler, and also finishes the current activity.
     */
    @Override
    public void doDimsss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        mViewMask.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(pageType)) {
            if (pageType.equals("1")) {
                if (!isFlagPay) {
                    mContext.sendBroadcast(new Intent("Broadcast").putExtra("gotoShop", "gotoShop").putExtra("orderDetail", "OrderDetail"));
                    mContext.sendBroadcast(new Intent("ADD_SHOPPING_CAR_BROADCAST"));
                    Intent intent = new Intent(mContext, OrderFairActivity.class);
                    intent.putExtra("type", "0");
                    mContext.startActivity(intent);
                    mContext.finish();
                }
            }
        }

    }

    /**
     * Unlike doDimsss, only dismisses the popup: the mask stays visible and nothing is navigated.
     */
    @Override
    public void doClose() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this object; it executes doPayPost's runnables and receives the Alipay result from the pay
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2 in CreateAlipaySignCallBack.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only resultStatus decides the branch below.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.Mall_payment_succeed), Toast
                                .LENGTH_SHORT).show();
                        // The order id is saved before PayResultActivity opens with it as an
                        // extra.
                        SharePreferceUtils.saveString("order_sn", OrderID);
                        mContext.startActivity(new Intent(mContext, PayResultActivity.class).putExtra("OrderID", OrderID));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.Mall_payment_failed), Toast
                                .LENGTH_SHORT).show();
                        // On any other status: the two broadcasts, then OrderFairActivity with
                        // type "0"; unlike doDimsss the current activity is not finished.
                        mContext.sendBroadcast(new Intent("Broadcast").putExtra("gotoShop", "gotoShop").putExtra("orderDetail", "OrderDetail"));
                        mContext.sendBroadcast(new Intent("ADD_SHOPPING_CAR_BROADCAST"));
                        Intent intent = new Intent(mContext, OrderFairActivity.class);
                        intent.putExtra("type", "0");
                        mContext.startActivity(intent);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 生成微信签名之后的回调方法
     */
    private class CreateWecatSignCallBack extends StringCallback {
        /**
         * Only logs and closes the loading dialog; the popup and mask stay as they are.
         */
        @Override
        public void onError(Call call, Exception e, int i) {
            LogUtils.e("test", "response生成加签之后的微信的订单信息失败的回调>>" + e);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        @Override
        public void onResponse(String s, int i) {
            LogUtils.e("test", "response生成加签之后的微信的订单信息成功的回调>>" + s);
            try {
                // A malformed or empty body, or a null entity, throws into the catch below, which
                // closes the dialog, hides the mask and shows the failure message.
                Gson gson = new GsonBuilder().create();
                WecatOrderDataEntity entity = gson.fromJson(s, new TypeToken<WecatOrderDataEntity>() {
                }.getType());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // The mask is hidden before the code check, so it goes away on both success and
                // error codes; the popup itself is not dismissed here.
                mViewMask.setVisibility(View.GONE);
                if (entity.getCode() == 200 && entity.getData() != null) {
                    api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, false);
                    api.registerApp(WX_APP_ID);
                    CreateWecatOrderEntity wecatOrderInfo = entity.getData();
                    // The order id is saved before the request is sent to WeChat.
                    SharePreferceUtils.saveString("order_sn", OrderID);
                    if (wecatOrderInfo != null) {
                        PayReq request = new PayReq();
                        request.appId = wecatOrderInfo.getAppid();
                        request.partnerId = wecatOrderInfo.getPartnerid();
                        request.prepayId = wecatOrderInfo.getPrepayid();
                        // Fixed package value; every other field comes from the server's signed
                        // reply.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wecatOrderInfo.getNoncestr();
                        request.timeStamp = wecatOrderInfo.getTimestamp();
                        request.sign = wecatOrderInfo.getSign();
                        // Hands the request to the WeChat app; nothing in this class receives the
                        // WeChat payment result.
                        api.sendReq(request);
                    }
                } else {
                    ToastUtil.showMessage(mContext, mContext.getResources().getString(R.string.Mall_payment_failed));
                }
            } catch (Exception e) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                mViewMask.setVisibility(View.GONE);
                ToastUtil.showMessage(mContext, mContext.getResources().getString(R.string.Mall_payment_failed));
            }
        }
    }

    /**
     * 生成支付宝签名之后的回调方法
     */
    private class CreateAlipaySignCallBack extends StringCallback {
        /**
         * Logs and releases the loading dialog through dissDialog, leaving the popup and mask
         * shown.
         */
        @Override
        public void onError(Call call, Exception e, int i) {
            LogUtils.e("test", "response生成加签之后的支付宝失败的回调>>" + e);
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onResponse(String s, int i) {
            LogUtils.e("test", "response生成加签之后的支付宝成功的回调>>" + s);
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                GsonUtils.getJsonToLogin(s, mContext);
                Gson gson = new GsonBuilder().create();
                CreateSignOrderEntity entity = gson.fromJson(s, new TypeToken<CreateSignOrderEntity>() {
                }.getType());
                // On code 200 the popup and mask are closed before Alipay starts; an empty sign
                // string leaves them closed with no payment started.
                if (entity.getCode() == 200) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    mViewMask.setVisibility(View.GONE);

                    // A missing data object throws here and falls into the catch.
                    final String orderCreates = entity.getData().getSign_string();
                    if (!TextUtils.isEmpty(orderCreates)) {
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // payV2 blocks until the Alipay flow ends and returns the result
                                // map, which is posted to mHandler with SDK_PAY_FLAG so the result
                                // handling runs on the handler's thread.
                                PayTask alipay = new PayTask(mContext);
                                Map<String, String> result = alipay.payV2(orderCreates, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } else {
                    // A non-200 reply shows the server's message; "" + turns a null message into
                    // the text "null".
                    ToastUtil.showMessage(mContext, "" + entity.getMessage());
                }
            } catch (Exception e) {
                // Fallback: the reply is parsed again as AddressDataEntity only to read its
                // message; if that also fails, the generic failure text is shown.
                try {
                    Gson gson = new GsonBuilder().create();
                    AddressDataEntity loginEntity = gson.fromJson(s, new TypeToken<AddressDataEntity>() {
                    }.getType());
                    ToastUtil.showMessage(mContext, "" + loginEntity.getMessage());
                } catch (Exception ex) {
                    ToastUtil.showMessage(mContext, mContext.getResources().getString(R.string.Mall_payment_failed));
                }
            }
        }
    }
}
