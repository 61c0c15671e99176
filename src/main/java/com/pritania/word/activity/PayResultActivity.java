/*
 * Shows the outcome of a payment. When a stored order number exists, it waits 600 ms and queries
 * that order through PritaNiaManager. If the server returns code 200 with a URL, it loads that
 * page in an AgentWeb view inside RelativeLayout_web_parent; with no order number or on failure it
 * shows the native result panel. Web links pass through a WebViewClient that sends "pritaniaType"
 * URLs to app screens, and the exits clear the stored "order_sn" and "auctionId" and send
 * broadcasts that OrderFairActivity and other screens listen for.
 */
package com.pritania.word.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.pritania.word.bean.OrderQueryDataEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.utils.UrltoPageUtil;
import com.pritania.word.view.UITitleBackView;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;

public class PayResultActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, UITitleBackView.OnRightTextViewClickListener {

    @BindView(R.id.RelativeLayout_web_parent)
    RelativeLayout RelativeLayout_web_parent;
    @BindView(R.id.result_uib)
    UITitleBackView mUib;
    /**
     * Read once from SharePreferceUtils in onCreate; an empty value selects the native panel path.
     */
    private String order_sn;
    private String auctionId;
    @BindView(R.id.linear_pay_result)
    LinearLayout linear_pay_result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        ButterKnife.bind(this);
        setStatusBlack(this);
        initHeader();
        order_sn = SharePreferceUtils.getString("order_sn");
        auctionId = SharePreferceUtils.getString("auctionId");
        if (!TextUtils.isEmpty(order_sn)){
            RelativeLayout_web_parent.setVisibility(View.VISIBLE);
            linear_pay_result.setVisibility(View.GONE);
            // The query runs 600 ms later on the main thread; onDestroy removes this callback, so
            // a screen closed sooner never sends it.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("test","order_sn     "+order_sn);
                    // The result arrives in OrderQueryCallBack, which chooses between loading the
                    // web page and showing the native panel.
                    PritaNiaManager.getInstance(null).OrderQuery(""+ order_sn, new OrderQueryCallBack());
                }
            },600);
        }else {
            RelativeLayout_web_parent.setVisibility(View.GONE);
            linear_pay_result.setVisibility(View.VISIBLE);
        }
        // Sent on every creation; OrderFairActivity's receiver ignores the "auctionOrderCASH"
        // extra, since it only checks "LookOrder" and "gotoShop".
        sendBroadcast(new Intent("Broadcast").putExtra("auctionOrderCASH","auctionOrder"));
    }

    @OnClick({R.id.tv_pay_result_shop, R.id.tv_pay_result_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_result_shop:
                // Clears the stored order before leaving, so a later PayResultActivity takes the
                // native panel path.
                SharePreferceUtils.saveString("order_sn", "");
                SharePreferceUtils.saveString("auctionId", "");
                // On the "Broadcast" action, "gotoShop" makes a registered OrderFairActivity
                // finish; the other three intents use separate actions.
                sendBroadcast(new Intent("Broadcast").putExtra("gotoShop", "gotoShop"));
                sendBroadcast(new Intent("gotoShop").putExtra("gotoShop", "gotoShop"));
                sendBroadcast(new Intent("BroadcastMain").putExtra("BroadPostNum", "0"));
                sendBroadcast(new Intent("ADD_SHOPPING_CAR_BROADCAST").putExtra("gotoShop", "gotoShopandfinish"));
                finish();
                break;
            case R.id.tv_pay_result_order:
                // A registered OrderFairActivity receives both "lookOrder" and "gotoShop", so it
                // moves to page 0 and finishes; the new instance started below with "type" "0"
                // opens on the total page.
                sendBroadcast(new Intent("Broadcast").putExtra("LookOrder", "lookOrder").putExtra("orderDetail", "OrderDetail").putExtra("gotoShop", "gotoShop"));
                sendBroadcast(new Intent("ADD_SHOPPING_CAR_BROADCAST"));
                Intent com = new Intent(this, OrderFairActivity.class);
                com.putExtra("type", "0");
                startActivity(com);
                SharePreferceUtils.saveString("order_sn", "");
                SharePreferceUtils.saveString("auctionId", "");
                finish();
                break;
        }
    }

    private void initHeader() {
        mUib.setRightContentVisbile(true);
        mUib.setBackImageVisiale(true);
        mUib.setOnBackImageClickListener(this);
        // Called again from onReceivedTitle, so this fixed title and the right-hand text are
        // restored whenever the web page reports a title.
        mUib.setTitleText("支付订单");
        mUib.setRigthTextView(getString(R.string.Community_Finished));
        mUib.setRigthTextViewSize(15);
        mUib.setOnRightTextViewClickListener(this);
        mUib.setRightTextViewColor(0xFFF15F1F);
    }

    @Override
    public void onRightTextViewClick() {
        if (TextUtils.isEmpty(order_sn)) {
        } else {
        }
        // The done text, the back arrow and the back key all run these same steps, so a change to
        // one exit should be made in all three.
        SharePreferceUtils.saveString("order_sn", "");
        SharePreferceUtils.saveString("auctionId", "");
        // Only "orderDetail" is sent here, and OrderFairActivity's receiver ignores it.
        sendBroadcast(new Intent("Broadcast").putExtra("orderDetail", "OrderDetail"));
        finish();
    }

    @Override
    public void onBackImageClick() {
        if (TextUtils.isEmpty(order_sn)) {
        } else {
        }
        SharePreferceUtils.saveString("order_sn", "");
        SharePreferceUtils.saveString("auctionId", "");
        sendBroadcast(new Intent("Broadcast").putExtra("orderDetail", "OrderDetail"));
        finish();
    }

    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(order_sn)) {
        } else {
        }
        SharePreferceUtils.saveString("order_sn", "");
        SharePreferceUtils.saveString("auctionId", "");
        sendBroadcast(new Intent("Broadcast").putExtra("orderDetail", "OrderDetail"));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAgentWeb stays null until a query returns a URL, so lifecycle forwarding is skipped
        // before then.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        MobclickAgent.onPageStart("支付宝支付页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    AgentWeb mAgentWeb;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private Handler mHandler = new Handler();
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the request instead of loading the page.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the WebView never loads a URL on its own. URLs containing
            // "pritaniaType" go to UrltoPageUtil; all others are loaded explicitly into the same
            // view. Both overloads apply this rule.
            if (url.contains("pritaniaType")) {
                UrltoPageUtil.toPage(url, PayResultActivity.this);
            } else {
                view.loadUrl(url);
            }
            return true;//拦截url
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Used on API 21 and later; the URL is taken from the request object.
            String url = request.getUrl().toString();
            LogUtils.e("test  点击js的返回url     21 ", url);
            if (url.contains("pritaniaType")) {
                UrltoPageUtil.toPage(url, PayResultActivity.this);
            } else {
                view.loadUrl(url);
            }
            return true;//拦截url
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };


    //商户订单支付查询
    private class OrderQueryCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int i) {
            LogUtils.e("test", "response" + "商户订单查询接口失败的回调>>" + e);
            // A failed request replaces the empty web container with the native result panel.
            RelativeLayout_web_parent.setVisibility(View.GONE);
            linear_pay_result.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResponse(String response, int i) {
            LogUtils.e("test", "response" + "商户订单查询接口成功的回调>>" + response);
            try {
                Gson mGson = new GsonBuilder().create();
                // The whole response body is parsed as one OrderQueryDataEntity; malformed JSON
                // throws and lands in the catch below.
                OrderQueryDataEntity market = mGson.fromJson(response, new TypeToken<OrderQueryDataEntity>() {
                }.getType());
                // Only code 200 with a non-empty URL loads a page. Other codes show the server
                // message, and a parse failure shows the native result panel.
                if (market.getCode() == 200) {
                    if (market.getData() != null && !TextUtils.isEmpty(market.getData().getUrl())) {
                        initData(market.getData().getUrl());
                    }
                } else {
                    ToastUtil.showMessage(PayResultActivity.this, "" + market.getMessage());
                }
            } catch (Exception e) {
                RelativeLayout_web_parent.setVisibility(View.GONE);
                linear_pay_result.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds the in_app=1 parameter with the right separator: "/pay" becomes "/pay?in_app=1", and
     * "/pay?id=7" becomes "/pay?id=7&in_app=1".
     */
    private void initData(String urls) {
        if (urls.contains("?")) {
            urls = urls + "&in_app=1";
        } else {
            urls = urls + "?in_app=1";
        }

        final String url = urls;
        // The AgentWeb view is built only once; a later call while it exists does not load the new
        // URL.
        if (mAgentWeb == null) {
            WebView  mWebView = new WebView(this);
            // The WebView is created here with software layer rendering and handed to AgentWeb
            // through setWebView.
            mWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            // Layout params of -1 by -1 are MATCH_PARENT in both directions, so the page fills the
            // container; go(url) starts the first load.
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(RelativeLayout_web_parent, new RelativeLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator().defaultProgressBarColor().setWebView(mWebView).setWebViewClient(mWebViewClient)
                    .setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            // At 100 the bar is hidden; any lower value shows it and sets its
                            // progress, so a reload makes it reappear.
                            if (newProgress == 100) {
                                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                            } else {
                                progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                                progressBar.setProgress(newProgress);//设置进度值
                            }
                        }

                        @Override
                        public void onReceivedTitle(WebView view, String mTitle) {
                            super.onReceivedTitle(view, mTitle);
                            if (view.getTitle().contains("/")) {
                            }
                            initHeader();
                        }
                    }).createAgentWeb().ready().go(url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        MobclickAgent.onPageEnd("支付宝支付页面"); // 保证 onPageEnd 在 MobclickAgent.onPause 之前调用
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including the delayed order
        // query.
        mHandler.removeCallbacksAndMessages(null);
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        // Clearing here covers exits that skip the handlers above, such as the system finishing
        // the activity.
        SharePreferceUtils.saveString("order_sn", "");
        SharePreferceUtils.saveString("auctionId", "");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs onBackPressed on key down and returns false; onDestroy still clears the stored order.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
