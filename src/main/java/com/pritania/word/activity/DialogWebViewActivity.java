/*
 * Shows a web page in a full-window WebView under a title bar, with a load progress bar and an
 * optional share button. onCreate binds the views and configures the WebView once: caching,
 * JavaScript, DOM storage and the two client callbacks. onResume reads the URL, share data and
 * title from the launching Intent, appends the stored customer, device and token values, sets up
 * the header and loads the page, and it does this again on every resume. The WebViewClient routes
 * link taps to native pages, the dialer or closing the screen, and serves requests carrying the
 * injection marker from the app's assets. Both the back key and the back icon step back through
 * page history before closing.
 */
package com.pritania.word.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.bean.ShareModel;
import com.pritania.word.bean.WebShare;
import com.pritania.word.utils.NetUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.StatusBarUtil;
import com.pritania.word.utils.UrltoPageUtil;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.widget.UISharedShowView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class DialogWebViewActivity extends AppCompatActivity implements UITitleBackView.onBackImageClickListener, UITitleBackView.OnRightImageViewClickListener {

    /**
     * Intent extra keys: callers put the page URL under KEY_URL and the title under KEY_TITLE,
     * while the share data is read from the literal key "share".
     */
    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.web_uib)
    UITitleBackView webUib;
    @BindView(R.id.root_layout)
    LinearLayout root_layout;
    @BindView(R.id.linear_web)
    LinearLayout linear_web;

    /**
     * Rebuilt in onResume from the original Intent extra each time, so the appended query
     * parameters never pile up across resumes.
     */
    private String urlWeb;
    private String title;
    /**
     * Null means no share button; it is assigned in onResume before initHeader reads it.
     */
    private WebShare webShare;
    private static final String INJECTION_TOKEN = "**injection**";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        //设置webView的大小
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        // 0 is a fully transparent ARGB color, so whatever lies behind the WebView shows through
        // until the page paints.
        webView.setBackgroundColor(0); // 设置背景色
        setStatusBlack(this);
        // Only configures the WebView; the page itself is loaded in onResume, which runs after
        // onCreate.
        initData();
    }


    protected void setStatusBlack(Activity mActivity) {
        StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.color_424242), 55);
    }

    /**
     * 初始化WebView的数据
     * 配置webView的系列属性
     */
    private void initData() {

        // Software layer rendering turns off hardware acceleration for this one view.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        WebSettings wetSettings = webView.getSettings();

        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            // 混合内容：兼容模式，不加载不安全的脚本
            wetSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The app cache is capped at 1024 * 1024 * 8 = 8,388,608 bytes under cacheDir/appcache,
        // and the same folder is reused as the database path below.
        wetSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath() + "/appcache";

        wetSettings.setAppCacheEnabled(true);
        wetSettings.setAppCachePath(appCachePath);

        wetSettings.setSupportZoom(false);
        wetSettings.setBuiltInZoomControls(false);
        wetSettings.setUseWideViewPort(false);
        webView.getSettings().setJavaScriptEnabled(true);

        // 优先使用缓存
        wetSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        wetSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        wetSettings.setDomStorageEnabled(true);

        wetSettings.setDatabasePath(appCachePath);
        wetSettings.setGeolocationEnabled(true);

        wetSettings.setSaveFormData(true);
        wetSettings.setNeedInitialFocus(true);
        wetSettings.setLoadWithOverviewMode(true);
        wetSettings.setLoadsImagesAutomatically(true);

        // 判断是否存在网络连接
        if (NetUtils.isNetworkConn()) {
            wetSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 根据cache-control决定是否从网络上取数据
        } else {
            wetSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 没有网络的时候，优先加载缓存
        }

        webView.onResume();

        webView.setWebViewClient(mWebViewClient);
        webView.setWebChromeClient(new WebChromeClient() {//设置webChromeClint的请求
            @Override
            public void onProgressChanged(WebView view, int newProgress) { // 重写该方法，实时获取网页的加载进度
                // Any value below 100 shows the bar again, so every new navigation brings it back
                // until loading completes.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    /**
     * Called from onResume after the extras are read. The share icon and its listener appear only
     * when webShare exists with can_share "1", and the title strip is hidden when no title was
     * passed.
     */
    private void initHeader() {
        webUib.setBackImageVisiale(true);
        webUib.setOnBackImageClickListener(this);
        if (webShare != null && webShare.getCan_share().equals("1")) {
            webUib.setRightContentVisbile(true);
            webUib.setRigthImageView(R.mipmap.wenzhang_bottom_icon_share);
            webUib.setmRightImageViewClickListener(this);
        } else {
            webUib.setRightContentVisbile(false);
        }
        if (!TextUtils.isEmpty(title)) {
            linear_web.setVisibility(View.VISIBLE);
            webUib.setTitleText(title);
        } else {
            linear_web.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the share data from webShare: the share URL fills the title URL, URL, site URL and
     * object id, the image is set only if present, and a fixed default text replaces an empty
     * description.
     */
    private void sharedUI() {
        if (webShare != null) {
            UISharedShowView delDialog = new UISharedShowView(this);
            final ShareModel model = new ShareModel();
            model.setTitle(webShare.getShare_title());

            if (!TextUtils.isEmpty(webShare.getShare_img())) {
                model.setImageUrl(webShare.getShare_img());
            }
            model.setTitleUrl(webShare.getShare_url());
            model.setUrl(webShare.getShare_url());
            model.setSiteUrl(webShare.getShare_url());
            if (!TextUtils.isEmpty(webShare.getShare_desc())) {
                model.setText(webShare.getShare_desc());
            } else {
                model.setText("一杯茶，开启愉悦生活。");
            }
            model.setComment("分享来自 @茶悦APP");
            model.setSite("茶悦");
            model.setType("5");
            model.setObject_id(webShare.getShare_url());
            delDialog.initShareParams(model);
            delDialog.show();
        }

    }

    /**
     * 为WebView设置客户端，shouldOverrideUrlLoading方法是点击Webview上面的超链接之后回调的方法，这里会打印点击之后的url
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时中止加载
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String str) {
            LogUtils.e("test  WebViewDialog  准备跳转页面", str);
            if (str.contains("pritaniaType")) {
                String pritaNiaType = Uri.parse(str).getQueryParameter("pritaniaType");
                if (!pritaNiaType.equals("daily_close")) {
                    UrltoPageUtil.toPage(str, DialogWebViewActivity.this);
                    return true;
                }
                finish();
            } else if (str.contains("pritania")) {
                if (str.contains("daily_close")) {
                    finish();
                }

            } else if (str.startsWith("tel:")) {
                callService(str);
                return true;
            }
            // The default result lets the WebView load the URL itself.
            return super.shouldOverrideUrlLoading(view, str);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The default response is kept unless the marker is found; a null result lets the
            // WebView fetch the resource normally.
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            // 带有注入标记的请求从assets中加载对应的js文件
            if (null != url && url.contains(INJECTION_TOKEN)) {
                // Takes everything from just after the marker to the end of the URL, including any
                // query string, as the asset path.
                String filename = url.substring(
                        url.indexOf(INJECTION_TOKEN) + INJECTION_TOKEN.length(),
                        url.length());

                try {
                    response = new WebResourceResponse(
                            "application/javascript",
                            "UTF8",
                            getAssets().open(filename));
                } catch (IOException e) {
                    // If the asset cannot be opened, the default response from super is returned
                    // instead.
                    e.printStackTrace();
                }
            }
            return response;
        }
    };

    @Override
    public void onBackImageClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
        }
    }

    //监听手机上返回键点击动作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as consumed. When there is no history left the screen
        // finishes, and false reports the event as unhandled.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) { //  俩个页面的逻辑:无需关闭页面, 退回上一页
            if (webView.canGoBack()) {
                //页面过多,返回上一页
                webView.goBack();
            } else {
                //没有上一页了, 关闭页面
                this.finish();
                flag = false;
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from root_layout before destroying it; removeView only has an
        // effect if root_layout is its direct parent.
        root_layout.removeView(webView);
        webView.destroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Because finish is overridden, every close path in this class, including the back key,
        // the back icon and URL routing, gets the fade transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing starts here and ends in onPause, so the two calls must stay
        // paired.
        MobclickAgent.onPageStart("webView页面");
        MobclickAgent.onResume(this);
        // 获取传递过来的url
        urlWeb = getIntent().getStringExtra(KEY_URL);
        webShare = (WebShare) getIntent().getSerializableExtra("share");
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String token = SharePreferceUtils.getString("token");
        if (urlWeb.contains("?")) {
            urlWeb = urlWeb + "&customer_id=" + customer_id + "&user_id=" + customer_id;
        } else {
            urlWeb = urlWeb + "?customer_id=" + customer_id + "&user_id=" + customer_id;
        }
        urlWeb = urlWeb + "&device_id=" + device_id + "&token=" + token;
        title = getIntent().getStringExtra(KEY_TITLE);

        initHeader();
        // Logs the URL as passed in, without the appended parameters.
        LogUtils.e("test", "请求的webView的地址" + getIntent().getStringExtra(KEY_URL));
        webView.loadUrl(urlWeb);
        webView.reload();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("webView页面");
        MobclickAgent.onPause(this);
    }

    /**
     * ACTION_DIAL opens the dialer with the tel: number filled in but does not place the call.
     */
    private void callService(String str) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(str));
        startActivity(intent);
    }


    @Override
    public void onRightImageViewClick() {
        // This listener is registered only when initHeader found sharing allowed.
        sharedUI();
    }
}
