/*
 * Acts as the app's entry screen and sends the user to the right place. A launch that carries a
 * data URI is routed by initMainTo straight to a detail or list screen, usually stacked above
 * MainActivity. A plain launch either closes, when MainActivity already heads a running task or
 * when the static flag says a splash just ran, or runs initToMain. initToMain fetches an ad
 * configuration and shows the returned page in wel_webview, or goes to the guide or main screen
 * after two seconds when offline. While the page is shown, link clicks are turned by
 * mWebViewClient into native navigation, and the bottom-bar icons are fetched and cached in the
 * background.
 */
package com.pritania.word.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.application.BaseApplication;
import com.pritania.word.application.IPermission;
import com.pritania.word.bean.MainIconEntity;
import com.pritania.word.bean.WelAdEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.FileSizeUtil;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.NetUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.utils.UrltoFileUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WelActivity extends Activity {

    /**
     * Bound by ButterKnife.bind in onCreate, so it is null until then; initView and the ad
     * callback both depend on the bind having run first.
     */
    @BindView(R.id.wel_webview)
    WebView wel_webview;
    /**
     * Hidden container for the ad page; initToMain fades it in two seconds after start, and only
     * when the network is connected.
     */
    @BindView(R.id.layout_ad)
    RelativeLayout layout_ad;

    private static final String INJECTION_TOKEN = "**injection**";

    private Handler mHandler;
    /**
     * Static, so it is shared by every instance in the process and outlives finish(); onCreate
     * toggles it on plain launches so that such launches alternate between running the splash and
     * closing at once (false -> true runs it, true -> false closes), while a deep link always sets
     * it to true.
     */
    public static boolean flag = false;
    /**
     * Built in onCreate before any routing; most routes start it as the first of a two-entry
     * intent array, so MainActivity sits under the target and Back from the target lands there.
     */
    private Intent intentMain;

    /**
     * Window size in pixels, read in onCreate and sent with the ad request in
     * initDatefuncDailySign.
     */
    int width;
    int height;
    /**
     * Set on each requestRunTimePermission call and told the result of the permission check there.
     */
    private IPermission mListener;

    /**
     * Stays null unless the ad response carries share data; when set, it is copied into the
     * WebViewActivity intent built for an "h5" link.
     */
    Bundle mBundle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_wel, null);
        setContentView(rootView);
        overridePendingTransition(R.anim.wel_fade_in, R.anim.wel_fade_out);
        //两个参数是：进入和退出的动画
        intentMain = new Intent(WelActivity.this, MainActivity.class);
        // Must come before initView and before any callback touches the views, because @BindView
        // fields stay null until this call.
        ButterKnife.bind(this);

        MobclickAgent.enableEncrypt(true);
        // Created on the main thread, so the delayed runnables in initToMain run on the UI thread
        // and may touch views.
        mHandler = new Handler();
        width = UIManagerUtils.getWindowWidth(WelActivity.this);
        height = UIManagerUtils.getWindowHeight(WelActivity.this);
        initView();
        // A launch with a data URI is handled as a deep link; every other launch goes down the
        // splash path.
        Intent t_intent = getIntent();
        if (t_intent != null && t_intent.getData() != null) {
            //有数据，跳转到相应的页面
            initMainTo();
            flag = true;
        } else {
            //没有数据，进入欢迎页
            if (isExistMainActivity(MainActivity.class)) {
                finish();
            } else {
                // The first plain launch after a false flag runs the splash; the next one finds
                // true, clears it and closes.
                if (flag == false) {
                    flag = true;
                    initToMain();
                } else {
                    flag = false;
                    finish();
                }

            }
        }
    }

    /**
     * Runs the splash steps in order: clear the post log, ask for the icon list, store the version
     * name, then pick the online or offline path, and last request permissions. Permissions are
     * requested on both paths, while the two-second delay is still pending.
     */
    private void initToMain() {
        FileSizeUtil.deletePostLog();
        initIconData();
        String packageName = this.getPackageName();
        PackageManager pm = getPackageManager();
        PackageInfo info;
        try {
            // 返回包名packageName 的资源信息。
            info = pm.getPackageInfo(packageName, 0);
            // 获取版本号,注意versionName是一个字符串
            String version = info.versionName.trim();
            // The trimmed versionName is kept in shared preferences under the key "version".
            SharePreferceUtils.saveString("version", version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Online: the ad request is sent at once while the fade-in waits two seconds, and the ad
        // response alone decides when to leave. Offline: no ad is requested and toMain runs after
        // the same two seconds.
        if (NetUtils.isConnected()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Fades alpha from 0 to 1 over 500 ms; setFillAfter keeps the final alpha once
                    // the animation ends.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
                    alphaAnimation.setDuration(500);
                    alphaAnimation.setFillAfter(true);
                    layout_ad.startAnimation(alphaAnimation);
                    layout_ad.setVisibility(View.VISIBLE);
                }
            }, 2000);
            // Sent at once, so the reply may come before or after the fade; a failure reply calls
            // toMain, which can end the screen before the fade runs.
            initDatefuncDailySign();
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toMain();
                }
            }, 2000);
        }

        // Five permissions; requestRunTimePermission keeps only those not yet granted.
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE,  //写入权限
                Manifest.permission.READ_EXTERNAL_STORAGE,  //读取权限
                Manifest.permission.SYSTEM_ALERT_WINDOW,  //悬浮窗权限
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.READ_PHONE_STATE};
        requestRunTimePermission(permission, new PermisionListenr());
    }

    /**
     * An empty or missing "isFirstGuide" value opens GuideAcitivity, any other value opens
     * MainActivity; finish() takes the splash off the back stack.
     */
    private void toMain() {
        startActivity(TextUtils.isEmpty(SharePreferceUtils.getString("isFirstGuide")) ? new Intent(this, GuideAcitivity.class) : intentMain);
        finish();
    }


    /**
     * 初始化webview
     */
    private void initView() {
        // Settings for the ad page: JavaScript, DOM storage, database and app cache are switched
        // on, and the page is scaled to fit the window.
        WebSettings webSettings = wel_webview.getSettings();
        webSettings.setDomStorageEnabled(true);// 这个比较重要，可以调用h5的localStorage
        webSettings.setLoadWithOverviewMode(true);// webview的显示交给窗口 ，window//有h5页面的话。让页面自适应。窗口多大显示多大
        webSettings.setUseWideViewPort(true);// 窗口屏幕等比例缩放自适应屏幕
        webSettings.setJavaScriptEnabled(true);// 是否允许js
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 支持内容重新布局。参数枚举值
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式
        webSettings.setPluginState(WebSettings.PluginState.ON);// 设置webview支持插件,参数是枚举值
        webSettings.setSupportZoom(true);// 设置支持缩放
        webSettings.setBuiltInZoomControls(true);// true显示放缩按钮  false没有
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// js是否可以打开窗口
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);// 开启地理定位
        webSettings.setAppCacheEnabled(true);// 开启缓存


        wel_webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wel_webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


        // Both overrides only call super, so alerts and confirms behave as they would with a plain
        // WebChromeClient.
        wel_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }
        });
        // mWebViewClient is a field initializer, so it already exists when onCreate reaches
        // initView.
        wel_webview.setWebViewClient(mWebViewClient);
        wel_webview.setBackgroundColor(Color.TRANSPARENT); //这句能让网页背景透明
    }

    /**
     * Handles the ad page's navigation: URLs with a pritaniaType become native screens, "pritania"
     * URLs with daily_close leave the splash, tel: links are dropped, other non-HTTP schemes go to
     * the system, and http(s) stays in this WebView.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        // 返回值为true :自己处理，webView不再处理
        // 返回false，由webView处理
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Starts as true so the tel: and non-HTTP branches can return it directly and keep the
            // WebView from loading those URLs.
            boolean override = true;
            LogUtils.e("test  WelActivity准备跳转页面", url);
            // Read before the contains check; it is only compared in the branch below, which runs
            // only when the URL contains "pritaniaType".
            String pritaniaType = UIUtils.getValueByName(url, "pritaniaType");
            // Must be tested before the "pritania" check further down, because every URL with
            // "pritaniaType" also contains "pritania".
            if (url.contains("pritaniaType")) {
                // Query parameters "id" and "_userType" are read with Uri.parse; userType is used
                // only by the shop_home branch.
                String id = Uri.parse(url).getQueryParameter("id");
                String userType = Uri.parse(url).getQueryParameter("_userType");
                // Most branches need a non-empty id and start MainActivity with the target on top.
                // For "...?pritaniaType=goods&id=12", GoodsDetailActivity gets key_url "12" with
                // MainActivity beneath it; with an empty id nothing starts, but the screen still
                // finishes below.
                if(pritaniaType.equals("goods"))
                {
                    if(!TextUtils.isEmpty(id))
                    {
                        Intent intent = new Intent(WelActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("key_url", id);
                        Intent[] intents = {intentMain, intent};
                        startActivities(intents);
                    }

                }else if(pritaniaType.equals("article"))
                {
                    if(!TextUtils.isEmpty(id)) {
                        Intent intent = new Intent(WelActivity.this, ArticleDetailActivity.class);
                        intent.putExtra("key_url", id);
                        Intent[] intents = {intentMain, intent};
                        startActivities(intents);
                    }
                }
                else if(pritaniaType.equals("dynamic"))
                {
                    if(!TextUtils.isEmpty(id))
                    {
                        Intent intent = new Intent(getApplicationContext(), DynamicCommentActivity.class);
                        intent.putExtra("key_url", id);
                        Intent[] intents = {intentMain, intent};
                        startActivities(intents);
                    }
                }
                else if(pritaniaType.equals("video"))
                {
                    if(!TextUtils.isEmpty(id)) {
                        Intent intent = new Intent(getApplicationContext(), VideoDetailsActivity.class);
                        intent.putExtra("key_url", id);
                        Intent[] intents = {intentMain, intent};
                        startActivities(intents);
                    }
                }
                else if(pritaniaType.equals("activity"))
                {
                    // This branch passes the id under "activity_id", not "key_url", matching what
                    // initMainTo sends to EventDetailActivity.
                    if(!TextUtils.isEmpty(id))
                    {
                        Intent intent = new Intent(getApplicationContext(), EventDetailActivity.class);
                        intent.putExtra("activity_id", id);
                        Intent[] intents = {intentMain, intent};
                        startActivities(intents);
                    }
                }
                else if(pritaniaType.equals("h5"))
                {
                    if(!TextUtils.isEmpty(id))
                    {
                        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                        // The title extra is added only when the link has a non-empty "title"
                        // parameter.
                        if (!TextUtils.isEmpty(Uri.parse(url).getQueryParameter("title"))) {
                            intent.putExtra("key_title", Uri.parse(url).getQueryParameter("title"));
                        }
                        intent.putExtra("key_url", id);
                        // Share data from the ad reply reaches only this destination.
                        if(mBundle!=null)
                        {
                            intent.putExtras(mBundle);
                        }
                        Intent[] intents = {intentMain, intent};
                        startActivities(intents);
                    }
                }
                else if(pritaniaType.equals("login"))
                {
                    // Opens login only when no token is stored; with a token nothing starts, and
                    // the finish() below still closes the splash.
                    String token = SharePreferceUtils.getString("token");
                    if(TextUtils.isEmpty(token))
                    {
                        Intent intent = new Intent(WelActivity.this, LoginActivity.class);
                        Intent[] intents = {intentMain, intent};
                        startActivities(intents);
                    }
                }
                else if(pritaniaType.equals("promo_flashsale"))//限时抢购
                {
                    if(!TextUtils.isEmpty(id))
                    {
                        Intent intent = new Intent(WelActivity.this, LimitedSaleActivity.class);
                        intent.putExtra("key", id);
                        Intent[] intents = {intentMain, intent};
                        startActivities(intents);
                    }
                }
                else if(pritaniaType.equals("promo_brand"))//品牌日
                {
                    if(!TextUtils.isEmpty(id)) {
                        Intent intent = new Intent(getApplicationContext(), ClassificationActivity.class);
                        intent.putExtra("key", id);
                        intent.putExtra("type", "3");
                        Intent[] intents = {intentMain, intent};
                        startActivities(intents);
                    }
                }
                else if(pritaniaType.equals("promo_crowd_list"))//众筹部分
                {
                    // The list screens here and in the auction branch need no id and always start.
                    Intent intent = new Intent(getApplicationContext(), CrowdFundingActivity.class);
                    Intent[] intents = {intentMain, intent};
                    startActivities(intents);
                }
                else if(pritaniaType.equals("promo_auction_list"))//拍卖
                {
                    Intent intent = new Intent(getApplicationContext(), AuctionActivity.class);
                    Intent[] intents = {intentMain, intent};
                    startActivities(intents);
                }
                else if(pritaniaType.equals("special"))//专题
                {
                    if(!TextUtils.isEmpty(id))
                    {
                        Intent intent = new Intent(getApplicationContext(), SpecialActivity.class);
                        intent.putExtra("key_url", id);
                        intent.putExtra("type", "3");
                        Intent[] intents = {intentMain, intent};
                        startActivities(intents);
                    }
                }
                else if(pritaniaType.equals("promo_auction"))//拍卖
                {
                    if(!TextUtils.isEmpty(id))
                    {
                        Intent intent = new Intent(getApplicationContext(), AuctionDetailActivity.class);
                        intent.putExtra("auctionId", id);
                        Intent[] intents = {intentMain, intent};
                        startActivities(intents);
                    }
                }
                else if(pritaniaType.equals("promo_crowd"))//众筹进入详情
                {
                    // The same EventDetailActivity as the "activity" branch, but the id goes under
                    // "crow_id".
                    if(!TextUtils.isEmpty(id))
                    {
                        Intent intent = new Intent(getApplicationContext(), EventDetailActivity.class);
                        intent.putExtra("crow_id", id);
                        Intent[] intents = {intentMain, intent};
                        startActivities(intents);
                    }
                }
                else if(pritaniaType.equals("promo_test"))//品尝
                {
                    if(!TextUtils.isEmpty(id))
                    {
                        Intent intent = new Intent(getApplicationContext(), TryDrinkActivity.class);
                        intent.putExtra("key", id);
                        intent.putExtra("type", "2");
                        Intent[] intents = {intentMain, intent};
                        startActivities(intents);
                    }
                }
                else if(pritaniaType.equals("shop_home"))
                {
                    if(!TextUtils.isEmpty(id))
                    {
                        Intent intent = new Intent(getApplicationContext(), MyPostDynamicActivity.class);
                        intent.putExtra("customer_id", id);
                        intent.putExtra("user_type", userType);
                        Intent[] intents = {intentMain, intent};
                        startActivities(intents);
                    }
                }
                else if(pritaniaType.equals("publish_dynamic"))
                {
                    if(!TextUtils.isEmpty(id))
                    {
                        // Needs a non-empty id but does not pass it, and starts the screen alone,
                        // with no MainActivity beneath.
                        Intent intent = new Intent(getApplicationContext(), PostDynamicsActivity.class);
                        startActivity(intent);
                    }
                }else if(pritaniaType.equals("sns"))
                {
                    if(!TextUtils.isEmpty(id))
                    {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        // Sends the "BroadcastMain" broadcast with BroadPostNum "2" just before
                        // starting MainActivity; what it selects depends on the app's receivers.
                        sendBroadcast(new Intent("BroadcastMain")
                                .putExtra("BroadPostNum", "2"));
                        startActivity(intent);
                    }
                }
                else{
                    // A pritaniaType value not matched above falls back to MainActivity alone.
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                }
                // Runs for every pritaniaType URL, whether or not a screen was started, and the
                // method then returns true.
                finish();
            } else {
                // teayork标签跳转，tel跳转，其他链接
                if (url.contains("pritania")) {
                    if (url.contains("daily_close")) {
                        //首页广告关闭
                        toMain();
                    }
                } else if (url.contains("tel")) {
                    if (url.startsWith("tel:")) {
                        //电话链接不加载
                        return override;
                    }

                } else {
                    // Custom schemes are handed to the system as ACTION_VIEW; when no app can open
                    // them, the error is only printed, and true keeps the WebView from trying to
                    // load them.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return override;
                    } else {

                        // http and https pages are loaded into this same WebView, so they stay
                        // inside the splash.
                        view.loadUrl(url);
                        return false;
                    }
                }
            }
            // Reached by the "pritania" and "tel" cases that did not return above; the default
            // result lets the WebView load the URL itself.
            override = super.shouldOverrideUrlLoading(view, url); // 其余情况交给底层继续处理
            return override;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // html加载完成之后，让图片宽高铺满
            view.loadUrl("javascript:(function(){"
                    + "var objs = document.getElementsByTagName('img'); "
                    + "for(var i=0;i<objs.length;i++)  " + "{"
                    + "var img = objs[i];       img.style.width = '100%'; img.style.height = '100%'; "
                    + " }" + "})()");

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          String url) {
            // The default response is kept unless the URL holds the marker and the asset opens; if
            // opening fails, the default is returned.
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            if (url != null && url.contains(INJECTION_TOKEN)) {
                // Everything after the first marker is the asset path, to the end of the URL,
                // query string included.
                int index = url.indexOf(INJECTION_TOKEN) + INJECTION_TOKEN.length();
                String assetPath = url.substring(index, url.length());
                try {
                    // Served as JavaScript from the assets stream, so a page can load a script
                    // packed with the app through an ordinary URL.
                    response = new WebResourceResponse("application/javascript", "UTF8", getAssets().open(assetPath));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // 证书有误时不继续加载
            handler.cancel();
        }

    };

    /**
     * Resolves the class to a component, then compares it with the base activity of up to 10
     * running tasks; if the class does not resolve, it returns false without looking at tasks.
     */
    private boolean isExistMainActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        // This local shadows the static flag, so nothing here changes WelActivity.flag.
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // From Lollipop on, getRunningTasks reports only this app's own tasks, which is enough
            // here because only MainActivity of this app is looked for.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                LogUtils.e("test_task", taskInfo.baseActivity + "");
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;  //跳出循环
                }
            }
        }
        return flag;
    }

    private void initDatefuncDailySign() {
        // Sends the window size with the ad request; funcDailySignCallBack decides whether the ad
        // page loads or the app moves on.
        PritaNiaManager.getInstance(this).funcAd(width, height, new funcDailySignCallBack());
    }

    /**
     * Each outcome except a well-formed reply with a displayable URL ends in toMain, so a failed
     * ad request cannot leave the splash stuck.
     */
    private class funcDailySignCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "respons欢迎页广告起H5失败的回调>>" + e);
            toMain();
        }

        @Override
        public void onCodeError(String code, String errorMsg) {
            // super.onCodeError runs first, then the splash moves on.
            super.onCodeError(code, errorMsg);
            toMain();
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "respons欢迎页广告起H5成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                // Any parse error, or a null reply or entity, throws into the catch below, which
                // also calls toMain.
                WelAdEntity tokenEntity = gson.fromJson(response, new TypeToken<WelAdEntity>() {
                }.getType());
                // The page loads only when code is 200, data is present, open equals "0" and url
                // is not empty; e.g. open "1", or open "0" with an empty url, calls toMain.
                if (tokenEntity.getCode() == 200) {
                    if (tokenEntity.getData() != null) {
                        WelAdEntity.WelAd tokenData = tokenEntity.getData();
                        if (!TextUtils.isEmpty(tokenData.getOpen())) {
                            if (tokenData.getOpen().equals("0") && !TextUtils.isEmpty(tokenData.getUrl())) {
                                // The share bundle is built before the page loads, so it is ready
                                // by the time an "h5" link is clicked.
                                if(tokenData.getShare()!=null)
                                {
                                    mBundle = new Bundle();
                                    mBundle.putSerializable("share",tokenData.getShare());
                                }
                                // After this the splash stays open until mWebViewClient handles a
                                // link in the page.
                                wel_webview.loadUrl(tokenData.getUrl());
                            } else {
                                toMain();
                            }
                        } else {
                            toMain();
                        }
                    } else {
                        toMain();
                    }

                } else {
                    LogUtils.e("test", "请求欢迎页广告解析错误时" + tokenEntity.getCode());
                    toMain();
                }
            } catch (Exception e) {
                LogUtils.e("test", "请求欢迎页广告解析错误时");
                toMain();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is started here and ended in onPause, so the two calls always come in
        // pairs.
        MobclickAgent.onPageStart("启动页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("启动页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler = null;

    }

    /**
     * Both callbacks are empty, so the permission result does not change navigation.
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
     * 请求运行时权限
     *
     * @param permissions 请求的权限数组
     * @param listener    权限请求的结果的回调接口
     */
    public void requestRunTimePermission(String[] permissions, IPermission listener) {
        // The listener is kept before the check so that either callback below can reach it.
        mListener = listener;
        List<String> permissionList = new ArrayList<>();

        // Only permissions not yet granted are collected; e.g. if only storage read and write are
        // granted, the other three are requested.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(WelActivity.this, permission) != PackageManager.PERMISSION_GRANTED)
            //对应权限没有授权
            {
                permissionList.add(permission);
            }
        }

        if (!permissionList.isEmpty()) {
            //存在没有授权的权限
            ActivityCompat.requestPermissions(WelActivity.this, permissionList.toArray(new String[permissionList.size()]), 1);
            // Called as soon as the request is sent, with the ungranted list, before the user
            // answers the dialog.
            mListener.onDenied(permissionList);
        } else {
            //这几个权限全部授权过，则直接调用onGranted方法
            mListener.onGranted();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press (repeat count 0) is consumed; a held Back also gets true from the
        // line below, so Back never leaves this screen, while other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                //禁止退出键
                return true;
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    private void initIconData() {
        // Runs in the background; unlike the ad request, its callback never moves to another
        // screen.
        PritaNiaManager.getInstance(null).mainIconRequest(new AppIconCallBack());
    }

    /**
     * Failures are only logged; on success the reply is cached and the icons are queued for
     * download.
     */
    private class AppIconCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "获取AppIcon失败的回调>>" + e);
        }

        @Override
        public void onCodeError(String code, String errorMsg) {
            super.onCodeError(code, errorMsg);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "获取 Appicon成功的回调>>" + response);
            try {
                Gson gson = new GsonBuilder().create();
                MainIconEntity mainIconEntity = gson.fromJson(response, new TypeToken<MainIconEntity>() {
                }.getType());
                // The raw JSON is saved under "Appicon" only when bottomNav is present, and the
                // save comes before the downloads are queued.
                if (mainIconEntity.getCode() == 200) {
                    if (mainIconEntity.getData() != null) {
                        if (mainIconEntity.getData().getIconList() != null) {
                            if (mainIconEntity.getData().getIconList().getBottomNav() != null) {
                                SharePreferceUtils.saveString("Appicon", response);
                                MainIconEntity.MainIconInfoData.IconList.BottomNav mIconInfo = mainIconEntity.getData().getIconList().getBottomNav();
                                // Ten icons, each in a normal and an active state, are queued by
                                // URL under a fixed name; an icon entry that is itself null throws
                                // into the empty catch, and the icons after it are not queued.
                                if (!TextUtils.isEmpty(mIconInfo.getHome().getUrl())) {
                                    UrltoFileUtils.addTask(mIconInfo.getHome().getUrl(), "Home");
                                }
                                if (!TextUtils.isEmpty(mIconInfo.getHomeActive().getUrl())) {
                                    UrltoFileUtils.addTask(mIconInfo.getHomeActive().getUrl(), "HomeActive");
                                }
                                if (!TextUtils.isEmpty(mIconInfo.getCategory().getUrl())) {
                                    UrltoFileUtils.addTask(mIconInfo.getCategory().getUrl(), "Category");
                                }
                                if (!TextUtils.isEmpty(mIconInfo.getCategoryActive().getUrl())) {
                                    UrltoFileUtils.addTask(mIconInfo.getCategoryActive().getUrl(), "CategoryActive");
                                }
                                if (!TextUtils.isEmpty(mIconInfo.getFound().getUrl())) {
                                    UrltoFileUtils.addTask(mIconInfo.getFound().getUrl(), "Found");
                                }
                                if (!TextUtils.isEmpty(mIconInfo.getFoundActive().getUrl())) {
                                    UrltoFileUtils.addTask(mIconInfo.getFoundActive().getUrl(), "FoundActive");
                                }
                                if (!TextUtils.isEmpty(mIconInfo.getCart().getUrl())) {
                                    UrltoFileUtils.addTask(mIconInfo.getCart().getUrl(), "Cart");
                                }
                                if (!TextUtils.isEmpty(mIconInfo.getCartActive().getUrl())) {
                                    UrltoFileUtils.addTask(mIconInfo.getCartActive().getUrl(), "CartActive");
                                }
                                if (!TextUtils.isEmpty(mIconInfo.getMy().getUrl())) {
                                    UrltoFileUtils.addTask(mIconInfo.getMy().getUrl(), "My");
                                }
                                if (!TextUtils.isEmpty(mIconInfo.getMyActive().getUrl())) {
                                    UrltoFileUtils.addTask(mIconInfo.getMyActive().getUrl(), "MyActive");
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reads the deep-link parameters and acts on the first match in a fixed order: subject_id,
     * goods_id, posts_id with type, activity_id, dynamic_id, notification_type, h5, auction_id,
     * then the type-only values, then crowd_id. E.g. a URI with both subject_id and goods_id opens
     * only SpecialActivity.
     */
    private void initMainTo() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            LogUtils.e("test", "----Wel分享后点击立即打开的------" + uri);
            String type = uri.getQueryParameter("type");
            String goods_id = uri.getQueryParameter("goods_id");
            String subject_id = uri.getQueryParameter("subject_id");
            String posts_id = uri.getQueryParameter("posts_id");
            String dynamic_id = uri.getQueryParameter("dynamic_id");
            String activity_id = uri.getQueryParameter("activity_id");
            String crowd_id = uri.getQueryParameter("crowd_id");
            String auction_id = uri.getQueryParameter("auction_id");
            String notification_type = uri.getQueryParameter("notification_type");
            String h5 = uri.getQueryParameter("h5");

            if (!TextUtils.isEmpty(subject_id)) //h5专题
            {
                // Unlike most routes, the special page starts alone, with no MainActivity beneath
                // it.
                Intent intentTo = new Intent(WelActivity.this, SpecialActivity.class);
                intentTo.putExtra("key_url", subject_id);
                startActivity(intentTo);
            } else if (!TextUtils.isEmpty(goods_id)) {
                Intent intentTo = new Intent(WelActivity.this, GoodsDetailActivity.class);
                intentTo.putExtra("key_url", goods_id);
                Intent[] intents = {intentMain, intentTo};
                startActivities(intents);
            } else if (!TextUtils.isEmpty(posts_id) && !TextUtils.isEmpty(type)) {
                if (type.equals("video")) {
                    Intent intentTo = new Intent(WelActivity.this, VideoDetailsActivity.class);
                    intentTo.putExtra("key_url", posts_id);
                    Intent[] intents = {intentMain, intentTo};
                    startActivities(intents);
                } else {
                    Intent intentTo = new Intent(WelActivity.this, ArticleDetailActivity.class);
                    intentTo.putExtra("key_url", posts_id);
                    Intent[] intents = {intentMain, intentTo};
                    startActivities(intents);
                }
            } else if (!TextUtils.isEmpty(activity_id)) {
                Intent intentTo = new Intent(WelActivity.this, EventDetailActivity.class);
                intentTo.putExtra("activity_id", activity_id);
                Intent[] intents = {intentMain, intentTo};
                startActivities(intents);
            } else if (!TextUtils.isEmpty(dynamic_id)) {
                // Without a stored token, only MainActivity opens and the dynamic id is dropped;
                // notification_type below follows the same rule.
                String token = SharePreferceUtils.getString("token");
                if (!TextUtils.isEmpty(token)) {
                    Intent intentTo = new Intent(WelActivity.this, DynamicCommentActivity.class);
                    intentTo.putExtra("key_url", dynamic_id);
                    Intent[] intents = {intentMain, intentTo};
                    startActivities(intents);
                } else {
                    //不能携带数据跳转
                    startActivity(intentMain);
                }
            } else if (!TextUtils.isEmpty(notification_type)) {
                String token = SharePreferceUtils.getString("token");
                if (!TextUtils.isEmpty(token)) {
                    Intent intentTo = new Intent(WelActivity.this, MyMessageActivity.class);
                    intentTo.putExtra("notification_type", notification_type);
                    Intent[] intents = {intentMain, intentTo};
                    startActivities(intents);
                } else {
                    //不能携带数据跳转
                    startActivity(intentMain);
                }
            } else if (!TextUtils.isEmpty(h5) && BaseApplication.isOwnPage(h5)) {
                // Only a page of the app's own hosts opens in its web view.
                Intent intentTo = new Intent(WelActivity.this, WebViewActivity.class);
                intentTo.putExtra("key_url", h5);
                Intent[] intents = {intentMain, intentTo};
                startActivities(intents);
            } else if (!TextUtils.isEmpty(auction_id)) {
                Intent intentTo = new Intent(WelActivity.this, AuctionDetailActivity.class);
                intentTo.putExtra("auctionId", auction_id);
                Intent[] intents = {intentMain, intentTo};
                startActivities(intents);
            } else if (!TextUtils.isEmpty(type) && type.equals("promo_flashsale"))//限时抢购
            {
                Intent intent1 = new Intent(WelActivity.this, LimitedSaleActivity.class);
                Intent[] intents = {intentMain, intent1};
                startActivities(intents);
            } else if (!TextUtils.isEmpty(type) && type.equals("promo_brand"))//品牌日不带id
            {
                Intent intent1 = new Intent(getApplicationContext(), ClassificationActivity.class);
                intent1.putExtra("type", "3");
                Intent[] intents = {intentMain, intent1};
                startActivities(intents);
            } else if (!TextUtils.isEmpty(type) && type.equals("promo_crowd_list"))//众筹列表
            {
                Intent intent1 = new Intent(getApplicationContext(), CrowdFundingActivity.class);
                Intent[] intents = {intentMain, intent1};
                startActivities(intents);
            } else if (!TextUtils.isEmpty(type) && type.equals("promo_auction_list"))//拍卖
            {
                Intent intent1 = new Intent(getApplicationContext(), AuctionActivity.class);
                Intent[] intents = {intentMain, intent1};
                startActivities(intents);
            } else if (!TextUtils.isEmpty(type) && type.equals("promo_test"))//品尝
            {
                Intent intent1 = new Intent(getApplicationContext(), TryDrinkActivity.class);
                intent1.putExtra("type", "2");
                Intent[] intents = {intentMain, intent1};
                startActivities(intents);
            } else if (!TextUtils.isEmpty(type) && type.equals("promo_prevsale"))//预售
            {
                Intent intent1 = new Intent(getApplicationContext(), PresellActivity.class);
                Intent[] intents = {intentMain, intent1};
                startActivities(intents);
            } else if (!TextUtils.isEmpty(crowd_id)) //众筹详情
            {
                Intent intentTo = new Intent(WelActivity.this, EventDetailActivity.class);
                intentTo.putExtra("crow_id", crowd_id);
                Intent[] intents = {intentMain, intentTo};
                startActivities(intents);
            } else {
                // With no usable parameter, the deep link falls back to the guide or main screen,
                // as the splash does.
                toMain();
            }

            // Closes the splash after any branch, so it never stays under the screens it started.
            finish();
        }
    }
}
