/*
 * Receives the WeChat payment result through the SDK's IWXAPIEventHandler callbacks and decides
 * what the user sees next. onCreate reads an order number and auction id from SharePreferceUtils
 * and passes the launching intent to the SDK. When an order number exists, it queries that order
 * after a short delay, and OrderQueryCallBack then loads the returned URL into an AgentWeb WebView
 * via initData or falls back to the native result panel. onResp rereads both stored values, shows
 * a toast, and for failure codes may open the auction or order list before finishing. Every exit
 * path and onDestroy clear both stored values.
 */
package com.pritania.word.wxapi;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.just.library.AgentWeb;
import com.pritania.word.R;
import com.pritania.word.activity.BaseActivity;
import com.pritania.word.activity.MyAuctionActivity;
import com.pritania.word.activity.OrderFairActivity;
import com.pritania.word.bean.OrderQueryDataEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.utils.UrltoPageUtil;
import com.pritania.word.view.UITitleBackView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, UITitleBackView.onBackImageClickListener, UITitleBackView.OnRightTextViewClickListener {

    /**
     * Used both to create the API object and to register it in onCreate.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Created once by initData when the order query returns a URL; stays null otherwise, which is
     * why each lifecycle method checks it.
     */
    AgentWeb mAgentWeb;
    @BindView(R.id.result_uib)
    UITitleBackView mUib;
    @BindView(R.id.linear_pay_result)
    LinearLayout linear_pay_result;
    @BindView(R.id.RelativeLayout_web_parent)
    RelativeLayout RelativeLayout_web_parent;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private IWXAPI api;

    /**
     * A non-empty value selects the web result in onCreate and, in onResp failure branches, skips
     * opening another screen before finishing.
     */
    private String order_sn;
    /**
     * Only consulted when order_sn is empty: non-empty routes failures to MyAuctionActivity, empty
     * routes them to OrderFairActivity.
     */
    private String auctionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        //初始化  状态栏沉浸  控件注解
        ButterKnife.bind(this);
        setStatusBlack(this);

        order_sn = SharePreferceUtils.getString("order_sn");
        auctionId = SharePreferceUtils.getString("auctionId");
        // The API is created and registered before handleIntent, which parses the payment result
        // from the intent and calls back onReq or onResp on this activity.
        api = WXAPIFactory.createWXAPI(this, APP_ID,false);
        api.registerApp(APP_ID);
        api.handleIntent(getIntent(), this);
        // Must follow ButterKnife.bind, which fills mUib.
        initHeader();
        if (!TextUtils.isEmpty(order_sn)) {
            RelativeLayout_web_parent.setVisibility(View.VISIBLE);
            linear_pay_result.setVisibility(View.GONE);
            // The query runs on the main thread 600 ms later; onDestroy removes it if the activity
            // is gone first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PritaNiaManager.getInstance(null).OrderQuery("" + WXPayEntryActivity.this.order_sn, new OrderQueryCallBack());
                }
            }, 600);
        } else {
            // Without a stored order number, only the native panel with its shop and order buttons
            // is shown.
            RelativeLayout_web_parent.setVisibility(View.GONE);
            linear_pay_result.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newer intent, and the SDK handles the new result
        // like the one in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests sent from WeChat are ignored; this activity only handles responses.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * Values are reread because a response may arrive through onNewIntent after onCreate ran. Only
     * codes 0 to -5 are handled, and any other code does nothing. Only code 0 leaves the activity
     * open, so the delayed order query from onCreate can still show its page.
     */
    @Override
    public void onResp(BaseResp resp) {
        order_sn = SharePreferceUtils.getString("order_sn");
        auctionId = SharePreferceUtils.getString("auctionId");

        switch (resp.errCode) {
            case 0:
                // 成功
                ToastUtil.showMessage(WXPayEntryActivity.this, getResources().getString(R.string.Mall_payment_succeed));

                // Sent on every success, whether or not an order number is stored.
                sendBroadcast(new Intent("Broadcast").putExtra("auctionOrderCASH", "auctionOrder"));
                if (!TextUtils.isEmpty(order_sn)) {

                }
                break;
            // Codes -1 to -4 share one pattern: toast; then, only without an order number, open
            // MyAuctionActivity when auctionId is set, or send refresh broadcasts and open
            // OrderFairActivity; then finish. They differ in broadcast extras: -2 and -3 add
            // LookOrder to the first broadcast, while -4 sends LookOrder separately before the
            // branch.
            case -2:
                //用户点击取消并返回
                ToastUtil.showMessage(WXPayEntryActivity.this, getResources().getString(R.string.Mall_payment_failed));
                if (TextUtils.isEmpty(order_sn)) {
                    //竞拍
                    if (!TextUtils.isEmpty(auctionId)) {
                        Intent intent = new Intent(WXPayEntryActivity.this, MyAuctionActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                    } else {
                        sendBroadcast(new Intent("Broadcast").putExtra("gotoShop", "gotoShop").putExtra("LookOrder", "lookOrder").putExtra("orderDetail", "OrderDetail"));
                        sendBroadcast(new Intent("ADD_SHOPPING_CAR_BROADCAST"));
                        Intent intent = new Intent(WXPayEntryActivity.this, OrderFairActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                    }
                }
                // Finishing after startActivity leaves the opened list on top instead of this
                // result screen.
                WXPayEntryActivity.this.finish();
                LogUtils.e("test", "微信支付错误" + resp.errCode);
                break;
            case -1:
                //支付错误
                ToastUtil.showMessage(WXPayEntryActivity.this, getResources().getString(R.string.Mall_payment_failed));

                if (TextUtils.isEmpty(order_sn)) {
                    //竞拍
                    if (!TextUtils.isEmpty(auctionId)) {

                        Intent intent = new Intent(WXPayEntryActivity.this, MyAuctionActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                    } else {
                        sendBroadcast(new Intent("Broadcast").putExtra("gotoShop", "gotoShop").putExtra("orderDetail", "OrderDetail"));
                        sendBroadcast(new Intent("ADD_SHOPPING_CAR_BROADCAST"));
                        Intent intent = new Intent(WXPayEntryActivity.this, OrderFairActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                    }
                }

                WXPayEntryActivity.this.finish();

                LogUtils.e("test", "微信支付错误" + resp.errCode);
                break;


            case -3:
                ToastUtil.showMessage(WXPayEntryActivity.this, getResources().getString(R.string.Mall_payment_failed));
                if (TextUtils.isEmpty(order_sn)) {
                    //竞拍
                    if (!TextUtils.isEmpty(auctionId)) {
                        Intent intent = new Intent(WXPayEntryActivity.this, MyAuctionActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                    } else {
                        sendBroadcast(new Intent("Broadcast").putExtra("gotoShop", "gotoShop").putExtra("LookOrder", "lookOrder").putExtra("orderDetail", "OrderDetail"));
                        sendBroadcast(new Intent("ADD_SHOPPING_CAR_BROADCAST"));
                        Intent intent = new Intent(WXPayEntryActivity.this, OrderFairActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                    }
                }
                WXPayEntryActivity.this.finish();
                LogUtils.e("test", "微信支付错误" + resp.errCode);
                break;

            case -4:
                //返回错误
                ToastUtil.showMessage(WXPayEntryActivity.this, getResources().getString(R.string.Mall_payment_failed));

                // Unlike the other codes, this LookOrder broadcast goes out even when an order
                // number is stored.
                sendBroadcast(new Intent("Broadcast").putExtra("LookOrder", "lookOrder"));

                if (TextUtils.isEmpty(order_sn)) {
                    //竞拍
                    if (!TextUtils.isEmpty(auctionId)) {

                        Intent intent = new Intent(WXPayEntryActivity.this, MyAuctionActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                    } else {
                        sendBroadcast(new Intent("Broadcast").putExtra("gotoShop", "gotoShop").putExtra("orderDetail", "OrderDetail"));
                        sendBroadcast(new Intent("ADD_SHOPPING_CAR_BROADCAST"));
                        Intent intent = new Intent(WXPayEntryActivity.this, OrderFairActivity.class);
                        intent.putExtra("type", "0");
                        startActivity(intent);
                    }
                }

                WXPayEntryActivity.this.finish();

                LogUtils.e("test", "微信支付错误" + resp.errCode);
                break;
            // Only a toast and finish: no broadcast and no navigation.
            case -5:
                //返回错误
                ToastUtil.showMessage(WXPayEntryActivity.this, getResources().getString(R.string.Mall_payment_failed));

                WXPayEntryActivity.this.finish();

                LogUtils.e("test", "微信支付错误" + resp.errCode);
                break;
        }

    }


    /**
     * Called from onCreate and again each time the web page reports a title, re-applying the same
     * title, right text and listeners.
     */
    private void initHeader() {

        mUib.setRightContentVisbile(true);
        mUib.setBackImageVisiale(true);
        mUib.setOnBackImageClickListener(this);
        mUib.setTitleText("支付订单");
        mUib.setRigthTextView(getString(R.string.Community_Finished));
        mUib.setOnRightTextViewClickListener(this);
        mUib.setRightTextViewColor(0xFFF15F1F);
    }

    /**
     * Same steps as onBackPressed and onRightTextViewClick: clear both stored values so a later
     * launch starts without them, send the orderDetail refresh broadcast, then finish.
     */
    @Override
    public void onBackImageClick() {
        if (TextUtils.isEmpty(order_sn)) {
        }
        SharePreferceUtils.saveString("order_sn", "");
        {
            SharePreferceUtils.saveString("auctionId", "");
        }
        //订单列表刷新广播
        sendBroadcast(new Intent("Broadcast").putExtra("orderDetail", "OrderDetail"));
        finish();

    }

    /**
     * The hardware back key ends the screen the same way as the back icon instead of the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(order_sn)) {
        }
        SharePreferceUtils.saveString("order_sn", "");
        {
            SharePreferceUtils.saveString("auctionId", "");
        }
        //订单列表刷新广播
        sendBroadcast(new Intent("Broadcast").putExtra("orderDetail", "OrderDetail"));
        finish();

    }

    /**
     * The right title text ends the screen the same way as the back icon.
     */
    @Override
    public void onRightTextViewClick() {
        if (TextUtils.isEmpty(order_sn)) {
        }
        SharePreferceUtils.saveString("order_sn", "");
        {
            SharePreferceUtils.saveString("auctionId", "");
        }
        //订单列表刷新广播
        sendBroadcast(new Intent("Broadcast").putExtra("orderDetail", "OrderDetail"));
        finish();

    }

    /**
     * 去商城或查看订单
     */
    @OnClick({R.id.tv_pay_result_order, R.id.tv_pay_result_shop})
    public void onViewClicked(View view) {
        // Both buttons clear only order_sn; auctionId is cleared when onDestroy runs after finish.
        switch (view.getId()) {
            case R.id.tv_pay_result_shop:
                SharePreferceUtils.saveString("order_sn", "");
                sendBroadcast(new Intent("Broadcast").putExtra("gotoShop", "gotoShop"));
                // Second broadcast goes to the BroadcastMain action with BroadPostNum set to 0.
                sendBroadcast(new Intent("BroadcastMain").putExtra("BroadPostNum", "0"));
                finish();
                break;
            case R.id.tv_pay_result_order:

                SharePreferceUtils.saveString("order_sn", "");
                sendBroadcast(new Intent("Broadcast").putExtra("LookOrder", "lookOrder"));
                Intent intent = new Intent(this, OrderFairActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Handed to AgentWeb by initData, so it governs every link inside the result page.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Links containing "pritaniaType" open a native page; any other link is loaded into the
            // same WebView. Returning true in both branches stops the WebView from loading it
            // again itself.
            if (url.contains("pritaniaType")) {
                UrltoPageUtil.toPage(url, WXPayEntryActivity.this);
                return true;
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        // API 21 and later call this overload; it routes links exactly like the string overload.
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            String url = request.getUrl().toString();
            LogUtils.e("test  点击js的返回url     21 ", url);
            if (url.contains("pritaniaType")) {
                UrltoPageUtil.toPage(url, WXPayEntryActivity.this);
                return true;
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    /**
     * Created during field initialisation on the main thread, so posted runnables run on the main
     * looper.
     */
    private Handler mHandler = new Handler();

    /**
     * 商户订单查询回调
     */
    private class OrderQueryCallBack extends StringCallback {
        /**
         * A failed request shows the native panel in place of the web area.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response商户订单查询接口失败的回调>>" + e);
            RelativeLayout_web_parent.setVisibility(View.GONE);
            linear_pay_result.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response商户订单查询接口成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                // An empty response makes Gson return null, so getCode throws and the catch block
                // shows the native panel as well.
                OrderQueryDataEntity paySuccessRecordEntity = gson.fromJson(response, new TypeToken<OrderQueryDataEntity>() {
                }.getType());
                // Only code 200 with a non-empty data URL opens the web page; other codes show the
                // server message, and a response that fails to parse shows the native result panel.
                if (paySuccessRecordEntity.getCode() == 200) {
                    //将链接返回给页面顶部的webview
                    if (paySuccessRecordEntity.getData() != null) {
                        if (!TextUtils.isEmpty(paySuccessRecordEntity.getData().getUrl())) {
                            initData(paySuccessRecordEntity.getData().getUrl());
                        }
                    }
                } else {
                    // The layout is left as onCreate set it, with the web area showing and no page
                    // loaded.
                    ToastUtil.showMessage(WXPayEntryActivity.this, "" + paySuccessRecordEntity.getMessage());
                }
            } catch (Exception e) {
                RelativeLayout_web_parent.setVisibility(View.GONE);
                linear_pay_result.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds AgentWeb only when none exists, so a second call with another URL loads nothing.
     */
    private void initData(String urlWeb) {

        WebView webview = null;

        if (mAgentWeb == null) {
            webview = new WebView(WXPayEntryActivity.this);
            // Renders this WebView with a software layer instead of hardware acceleration.
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


            // -1 is MATCH_PARENT, so the WebView fills RelativeLayout_web_parent.
            mAgentWeb = AgentWeb.with(this).setAgentWebParent(RelativeLayout_web_parent, new RelativeLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator().defaultProgressBarColor()
                    .setWebView(webview)
                    .setWebViewClient(mWebViewClient)
                    .setWebChromeClient(new WebChromeClient() {

                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            // The separate progressBar is hidden at 100 and otherwise shown with
                            // the current value; for example, 45 shows the bar at 45.
                            if (newProgress == 100) {
                                progressBar.setVisibility(View.GONE);
                            } else {
                                progressBar.setVisibility(View.VISIBLE);
                                progressBar.setProgress(newProgress);
                            }
                        }

                        @Override
                        public void onReceivedTitle(WebView view, String mTitle) {
                            super.onReceivedTitle(view, mTitle);
                            if (!view.getTitle().contains("/")) {

                            }
                            // The received title is not used; the header keeps its fixed title.
                            initHeader();
                        }
                    })
                    .createAgentWeb()
                    .ready()
                    .go(urlWeb);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause to the WebView only when it exists; the analytics page name matches the
        // onPageStart call in onResume.
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onPause();
        //页面统计
        MobclickAgent.onPageEnd("支付页面");
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending order query so it cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onDestroy();
        // Cleared here as well, so a later launch without a fresh order number falls back to the
        // native panel.
        SharePreferceUtils.saveString("order_sn", "");
        {
            SharePreferceUtils.saveString("auctionId", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes the WebView when it exists and starts page statistics for the same page name
        // ended in onPause.
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onResume();

        //页面统计
        MobclickAgent.onPageStart("支付页面");
        MobclickAgent.onResume(this);
    }


}
