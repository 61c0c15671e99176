/*
 * Shows a bottom payment popup for an auction, crowdfunding or deposit order and, once the user
 * confirms, asks the server for a signed order, which it hands to WeChat Pay or Alipay. A
 * getPayPopupWindow overload must run first: it stores the order fields and the mask view that
 * doPayPost and both callbacks read, and it registers this object as the popup's click listener.
 * doPayPost reads the chosen method from shared preferences ("1" WeChat, "2" Alipay) and uses
 * auctionBid to pick the server call. The WeChat callback sends a PayReq directly, while the
 * Alipay callback runs PayTask on a worker thread and reports back through mHandler.
 */
package com.pritania.word.view.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.activity.PayResultActivity;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.CreateWecatOrderEntity;
import com.pritania.word.bean.WecatOrderDataEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.pay.PayResult;
import com.pritania.word.utils.Constants;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import okhttp3.Call;

public class PopAuctionPayUtils implements PayPopupWindow.ClickListenerInterface {
    /**
     * Replaced by each getPayPopupWindow call, so toasts, dialogs, SDK calls and broadcasts use
     * the activity that last opened the popup.
     */
    private Activity mContext;
    /**
     * Defaults to "0", which sends a request down the deposit path until a getPayPopupWindow call
     * sets it.
     */
    private String auctionBid = "0";//2 是拍卖，3 是众筹，其余是保证金
    /**
     * Dim overlay behind the popup: made visible when the popup opens and set to GONE on close, on
     * dismiss and after each handled server response.
     */
    private View mViewMask;
    private PayPopupWindow popupWindow;
    /**
     * Created only when null, so a dialog already on screen is reused instead of stacked; the
     * callbacks set it back to null after dismissing it.
     */
    private LoadingDialog progressDialog;
    /**
     * Guard against repeated confirm taps: set when a request starts and cleared by mHandler 200
     * ms later.
     */
    private boolean flagPay = false;
    private IWXAPI api;
    /**
     * Saved to preferences under "auctionId" and sent as the "OrderID" extra to PayResultActivity
     * on Alipay success.
     */
    private String auctionID;
    /**
     * buy_num and goods_id are set only by the longer overload and are read only on the
     * crowdfunding path.
     */
    private String buy_num;
    private String goods_id;
    private String delivery_id;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // SDK_PAY_FLAG is only posted by the Alipay thread, with the map returned by payV2.
                case Constants.AilPayStatus.SDK_PAY_FLAG: {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.Mall_payment_succeed),Toast.LENGTH_SHORT).show();
                        // Only the success branch opens PayResultActivity; the failure branch
                        // shows a toast and leaves the screen as it is.
                        mContext.startActivity(new Intent(mContext, PayResultActivity.class).putExtra("OrderID", auctionID));

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.Mall_payment_failed),Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public PopAuctionPayUtils(Activity context) {
        mContext = context;
    }

    /**
     * Auction and deposit variant; it does not touch buy_num or goods_id, so they keep whatever an
     * earlier call set.
     */
    public PayPopupWindow getPayPopupWindow(Activity context, View viewAttach, View view, String delivery_id, final String auctionID, String auctionBid) {
        this.mContext = context;
        this.mViewMask = view;
        this.auctionID = auctionID;
        this.auctionBid = auctionBid;
        this.delivery_id = delivery_id;
        mViewMask.setVisibility(View.VISIBLE);
        // The popup gets the application context and auctionBid, and it is shown at bottom centre
        // of the window that holds viewAttach.
        popupWindow = new PayPopupWindow(context.getApplicationContext(), auctionBid);
        popupWindow.setClicklistener(this);
        try {
            // If the first show throws, the same call runs once more; a second exception reaches
            // the caller.
            popupWindow.showAtLocation(viewAttach, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            popupWindow.showAtLocation(viewAttach, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        return popupWindow;
    }

    /**
     * Crowdfunding variant: the same flow as the shorter overload, but it also stores buy_num and
     * goods_id for createCrowdOrder.
     */
    public PayPopupWindow getPayPopupWindow(Activity context, View viewAttach, View view, String buy_num, String delivery_id, final String auctionID, String auctionBid, String goods_id) {
        this.mContext = context;
        this.mViewMask = view;
        this.auctionID = auctionID;
        this.auctionBid = auctionBid;
        this.buy_num = buy_num;
        this.goods_id = goods_id;
        this.delivery_id = delivery_id;
        mViewMask.setVisibility(View.VISIBLE);
        popupWindow = new PayPopupWindow(context.getApplicationContext(), auctionBid);
        popupWindow.setClicklistener(this);
        try {
            popupWindow.showAtLocation(viewAttach, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            popupWindow.showAtLocation(viewAttach, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        return popupWindow;
    }

    //微信
    @Override
    public void doWecat(String type) {
        // Checks through ShareSDK whether the WeChat client is installed and, if so, creates and
        // registers api; the type argument is not read.
        boolean falg = false;
        //判断是否安装微信
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        falg = plat.isClientValid();

        if (falg) {
            api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
            api.registerApp("YOUR_WECHAT_APP_ID");
        } else {
            ToastUtil.showMessage(mContext, "请下载微信客户端");
        }
    }

    @Override
    public void doAlPay(String type) {

    }

    @Override
    public void doPayPost() {
        String typePay = SharePreferceUtils.getString("payType");
        if (!TextUtils.isEmpty(typePay)) {
            // A tap while flagPay is set does nothing but still schedules another reset below, so
            // each tap is followed by a reset 200 ms later.
            if (!flagPay) {
                flagPay = true;
                // auctionID + "" turns a null id into the string "null" both here and in the
                // server calls.
                SharePreferceUtils.saveString("auctionId", auctionID + "");
                if (typePay.equals("1")) {
                    boolean falg = false;
                    //判断是否安装微信
                    Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                    falg = plat.isClientValid();
                    // Without the WeChat client, no dialog is shown and no request is made; only a
                    // toast appears.
                    if (falg) {
                        if (progressDialog == null) {
                            progressDialog = new LoadingDialog(mContext);
                            progressDialog.setLoadingMessage("加载中...");
                            progressDialog.showDialog();
                        }
                        //微信
                        if ("2".equals(auctionBid)) {
                            // Auction order: it is the only call that also sends delivery_id, and
                            // "0" marks WeChat as the payment method.
                            PritaNiaManager.getInstance(null).createAuctionOrder(auctionID + "", delivery_id, "0", new CreateWecatSignCallBack());
                        } else if ("3".equals(auctionBid)) {
                            PritaNiaManager.getInstance(null).createCrowdOrder(auctionID + "", "0", goods_id, buy_num, delivery_id, new CreateWecatSignCallBack());
                        } else {
                            PritaNiaManager.getInstance(null).createBailOrder(auctionID + "", "0", new CreateWecatSignCallBack());
                        }
                    } else {
                        ToastUtil.showMessage(mContext, "请下载微信客户端");
                    }
                } else if (typePay.equals("2")) {
                    if (progressDialog == null) {
                        progressDialog = new LoadingDialog(mContext);
                        progressDialog.setLoadingMessage("加载中...");
                        progressDialog.showDialog();
                    }
                    if ("2".equals(auctionBid)) {
                        PritaNiaManager.getInstance(null).createAuctionOrder(auctionID + "", delivery_id, "1", new CreateAlipaySignCallBack());
                    } else if ("3".equals(auctionBid)) {
                        PritaNiaManager.getInstance(null)
                                .createCrowdOrder(auctionID + "", "1", goods_id, buy_num, delivery_id, new CreateAlipaySignCallBack());
                    } else {
                        PritaNiaManager.getInstance(null).createBailOrder(auctionID + "", "1", new CreateAlipaySignCallBack());
                    }

                } else {
                    // Reached when payType is set but is neither "1" nor "2".
                    ToastUtil.showMessage(mContext, "请选择支付方式");
                }
            }
            // Runs on every non-empty payType, including the branches that only show a toast.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flagPay = false;
                }
            }, 200);

        } else {
            // Reached when no payment type has been stored in preferences.
            ToastUtil.showMessage(mContext, "请选择支付方式");
        }
    }

    @Override
    public void doDimsss() {
        // Hides only the mask; unlike doClose, it does not dismiss the popup.
        mViewMask.setVisibility(View.GONE);
    }

    @Override
    public void doClose() {
        popupWindow.dismiss();
        mViewMask.setVisibility(View.GONE);
    }

    //创建订单的回掉
    private class CreateWecatSignCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response生成加签之后的微信的订单信息失败的回调>>" + e);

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
                // A parse failure, or a null entity from an empty response, throws and is handled
                // by the catch block below.
                WecatOrderDataEntity entity = gson.fromJson(response, new TypeToken<WecatOrderDataEntity>() {
                }.getType());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // Both code 200 and a data object are needed; then the mask and popup close before
                // WeChat is opened.
                if (entity.getCode() == 200&&entity.getData()!=null) {
                    api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    mViewMask.setVisibility(View.GONE);
                    popupWindow.dismiss();
                    CreateWecatOrderEntity wecatOrderInfo = entity.getData();
                    if (wecatOrderInfo != null) {
                        if (auctionBid.equals("2") || auctionBid.equals("3")) {
                            // The server's order_sn is stored under "order_sn" before the payment
                            // request leaves the app.
                            SharePreferceUtils.saveString("order_sn", wecatOrderInfo.getOrder_sn() + "");
                        } else {
                            SharePreferceUtils.saveString("order_sn", wecatOrderInfo.getOrder_sn() + "");
                        }
                        PayReq request = new PayReq();
                        request.appId = wecatOrderInfo.getAppid();
                        request.partnerId = wecatOrderInfo.getPartnerid();
                        request.prepayId = wecatOrderInfo.getPrepayid();
                        // The WeChat SDK's app pay request takes this fixed package value; the
                        // other fields come from the server's signed order.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wecatOrderInfo.getNoncestr();
                        request.timeStamp = wecatOrderInfo.getTimestamp();
                        request.sign = wecatOrderInfo.getSign();
                        // sendReq hands control to the WeChat app, and its result does not come
                        // back through this class.
                        api.sendReq(request);
                    }
                }  else {
                    ToastUtil.showMessage(mContext, mContext.getResources().getString(R.string.Mall_payment_failed));
                    mViewMask.setVisibility(View.GONE);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                // Auction orders broadcast "auctionOrder_status" whether or not the order was
                // created.
                if ("2".equals(auctionBid)) {
                    mContext.sendBroadcast(new Intent("auctionOrder_status").putExtra("auctionOrder_status", "auctionOrder_status"));
                }
            } catch (Exception e) {
                // Any exception in parsing or in the payment steps closes the dialog, mask and
                // popup and shows the payment-failed message.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
                mViewMask.setVisibility(View.GONE);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                ToastUtil.showMessage(mContext, mContext.getResources().getString(R.string.Mall_payment_failed));
                if ("2".equals(auctionBid)) {
                    mContext.sendBroadcast(new Intent("auctionOrder_status").putExtra("auctionOrder_status", "auctionOrder_status"));
                }
            }
        }
    }

    //创建订单的回掉
    private class CreateAlipaySignCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response生成加签之后的支付宝失败的回调>>" + e);

            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response生成加签之后的支付宝成功的回调>>" + response);
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                GsonUtils.getJsonToLogin(response, mContext);
                Gson gson = new GsonBuilder().create();
                WecatOrderDataEntity entity = gson.fromJson(response, new TypeToken<WecatOrderDataEntity>() {
                }.getType());
                // Only code 200 closes the mask and popup; payment then starts only if data is
                // present and its order string is not empty.
                if (entity.getCode() == 200) {
                    mViewMask.setVisibility(View.GONE);
                    popupWindow.dismiss();

                    if (entity.getData() != null) {
                        final CreateWecatOrderEntity orderEntity = entity.getData();
                        if (!TextUtils.isEmpty(orderEntity.getString())) {
                            final String orderCreates = entity.getData().getString();
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // payV2 blocks until Alipay finishes, which is why it runs on
                                    // a new thread; true asks Alipay to show its loading
                                    // indicator.
                                    PayTask alipay = new PayTask(mContext);
                                    Map<String, String> result = alipay.payV2(orderCreates, true);
                                    // order_sn is saved after payV2 returns, so it is stored only
                                    // once the Alipay screen has closed.
                                    if (auctionBid.equals("2") || auctionBid.equals("3")) {
                                        SharePreferceUtils.saveString("order_sn", orderEntity.getOrder_sn() + "");
                                    } else {
                                        SharePreferceUtils.saveString("order_sn", orderEntity.getOrder_sn() + "");
                                    }

                                    // Passes the result map to mHandler so the toast and activity
                                    // launch run on the handler's thread instead of the worker.
                                    Message msg = new Message();
                                    msg.what = Constants.AilPayStatus.SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            // 在子线程中发起支付
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }
                }
                // Auction orders send this broadcast even when no Alipay payment was started.
                if ("2".equals(auctionBid)) {
                    mContext.sendBroadcast(new Intent("auctionOrder_status").putExtra("auctionOrder_status", "auctionOrder_status"));
                }

            } catch (Exception e) {
                // If the response does not parse as an order, it is parsed again to show its
                // message. A second failure closes the mask and shows the payment-failed message.
                try {
                    Gson gson = new GsonBuilder().create();
                    AddressDataEntity loginEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                    }.getType());
                    // Appending "" shows the text "null" when the response carries no message.
                    ToastUtil.showMessage(mContext, loginEntity.getMessage() + "");
                    if ("2".equals(auctionBid)) {
                        mContext.sendBroadcast(new Intent("auctionOrder_status").putExtra("auctionOrder_status", "auctionOrder_status"));
                    }
                    mViewMask.setVisibility(View.GONE);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } catch (Exception ex) {
                    mViewMask.setVisibility(View.GONE);
                    ToastUtil.showMessage(mContext, mContext.getResources().getString(R.string.Mall_payment_failed));
                }
            }
        }
    }


}
