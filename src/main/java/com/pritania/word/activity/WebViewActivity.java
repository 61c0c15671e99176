/*
 * Hosts a web page inside AgentWeb. onCreate reads title texts from the intent, registers for
 * "reLogin" broadcasts, builds urlWeb through MakeUrl and loads it in initData. The chrome client
 * sends load progress to the progress bar and page titles to initHeader, which also runs on every
 * resume to set up the back button, share icon and header text. The WebViewClient decides which
 * links are handled natively (app routing, closing, dialing) and serves marked script requests
 * from assets. After a reLogin broadcast the URL is rebuilt and reloaded, and isClose makes the
 * header back button close the screen.
 */
package com.pritania.word.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.pritania.word.R;
import com.pritania.word.bean.ShareModel;
import com.pritania.word.bean.WebShare;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UrltoPageUtil;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.widget.UISharedShowView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

/*
* 功能：用于各种h5页面
*/

public class WebViewActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, UITitleBackView.OnRightImageViewClickListener {

    /**
     * Created in initData; until then it is null, which the lifecycle hooks and the receiver check
     * before use.
     */
    AgentWeb mAgentWeb;
    @BindView(R.id.root_layout)
    LinearLayout root_layout;
    @BindView(R.id.RelativeLayout_web_parent)
    RelativeLayout RelativeLayout_web_parent;
    @BindView(R.id.web_uib)
    UITitleBackView webUib;
    @BindView(R.id.linear_web)
    LinearLayout linear_web;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Set by the reLogin receiver; once it is true, onBackImageClick finishes directly instead of
     * going back in web history.
     */
    boolean isClose=false;
    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";
    public static final String BANNER_TITLE = "banner_title";
    private String title;
    private String urlWeb;
    private String bannertitle;
    private WebShare webShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        setStatusBlack(this);

        title = getIntent().getStringExtra(KEY_TITLE);
        // bannertitle is set only when the extra is non-empty; when present, initHeader shows it
        // in place of the page title.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(BANNER_TITLE))) {
            bannertitle = getIntent().getStringExtra(BANNER_TITLE);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("reLogin");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(myReceiver, filter);

        // MakeUrl must run before initData because initData loads urlWeb.
        MakeUrl();
        // 打开网页时不调用系统浏览器， 而是在本WebView中显示
        initData();
    }

    private void initData() {
        // If AgentWeb already exists, only the URL is loaded again; otherwise AgentWeb is built
        // around a new WebView that loads urlWeb.
        if (mAgentWeb != null) {
            mAgentWeb.getLoader().loadUrl(urlWeb);
        } else {
            WebView webview = new WebView(this);
            // Software-layer rendering is set on the WebView before it is handed to AgentWeb.
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(RelativeLayout_web_parent, new RelativeLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .defaultProgressBarColor()
                    .setWebView(webview)
                    .setWebViewClient(mWebViewClient)
                    .setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            // For example, a value of 40 shows the bar at 40, and 100 hides it.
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
                            // Reads the WebView's current title. A title containing "/" leaves the
                            // previous title in place, so the header keeps the intent title or the
                            // last page title without a slash.
                            if (!view.getTitle().contains("/")) {
                                title = view.getTitle();
                            }
                            initHeader();
                        }
                    })
                    .createAgentWeb()
                    .ready()
                    .go(urlWeb);
        }
    }

    private void initHeader() {
        webUib.setBackImageVisiale(true);
        webUib.setOnBackImageClickListener(this);

        // The share icon appears only when the intent supplied a WebShare whose can_share value is
        // "1".
        if (this.webShare != null && this.webShare.getCan_share().equals("1")) {
            webUib.setRightContentVisbile(true);
            webUib.setRigthImageView(R.mipmap.dongtai_nav_icon_share);
            webUib.setmRightImageViewClickListener(this);
        } else {
            webUib.setRightContentVisbile(false);
        }
        if (!TextUtils.isEmpty(title)) {
            linear_web.setVisibility(View.VISIBLE);

            // Titles over 10 characters are cut to 10 plus "...", so "Hello World Page" becomes
            // "Hello Worl...". The result replaces title, and cutting it again on a later resume
            // gives the same 13-character string.
            if (webUib != null && title.length() > 10) {
                title = title.substring(0, 10).concat("...");
            }
            if (TextUtils.isEmpty(bannertitle)) {
                webUib.setTitleText(title);
            } else {
                webUib.setTitleText(bannertitle);
            }
        } else {
            linear_web.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the share data into a ShareModel and shows the share dialog; without a WebShare
     * nothing happens.
     */
    private void sharedUI() {
        if (this.webShare != null) {
            UISharedShowView delDialog = new UISharedShowView(this);
            ShareModel sm = new ShareModel();
            sm.setTitle(this.webShare.getShare_title());
            // The image is set only when one is given, and an empty description falls back to a
            // fixed default text.
            if (!TextUtils.isEmpty(this.webShare.getShare_img())) {
                sm.setImageUrl(this.webShare.getShare_img());
            }
            sm.setTitleUrl(this.webShare.getShare_url());
            sm.setUrl(this.webShare.getShare_url());
            sm.setSiteUrl(this.webShare.getShare_url());
            if (!TextUtils.isEmpty(this.webShare.getShare_desc())) {
                sm.setText(this.webShare.getShare_desc());
            } else {
                sm.setText("一杯茶，开启愉悦生活。");
            }
            sm.setComment("分享来自 @茶悦APP");
            sm.setSite("茶悦");
            sm.setType("5");
            sm.setObject_id(this.webShare.getShare_url());
            delDialog.initShareParams(sm);
            delDialog.show();
        }
    }


    /*native对html页面返回事件做得拦截*/
    @Override
    public void onBackImageClick() {
        // Before any reLogin broadcast, back steps through the web history and closes the screen
        // only when no history is left.
        if(!isClose){
            if (!mAgentWeb.back()) {
                finish();
            }
        }else{
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key closes the screen at once, without stepping back through web
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, and forwards destruction to AgentWeb if
        // it was created.
        unregisterReceiver(myReceiver);
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onResume();
        MobclickAgent.onPageStart("webView页面");
        MobclickAgent.onResume(this);
        // Running initHeader on each resume keeps the header in line with the current title and
        // share settings.
        initHeader();
        LogUtils.e("test","请求的webView的地址"+getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAgentWeb != null)
            mAgentWeb.getWebLifeCycle().onPause();
        MobclickAgent.onPageEnd("webView页面");
        MobclickAgent.onPause(this);
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不继续加载页面
            handler.cancel();
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("test   webview 准备跳转页面",url);
            // For links with a pritaniaType query parameter, any value other than "daily_close" is
            // routed natively by UrltoPageUtil and not loaded. "daily_close" closes the screen and
            // then falls through to the default handling.
            if (url.contains("pritaniaType")){
                Uri uri = Uri.parse(url);
                if (!uri.getQueryParameter("pritaniaType").equals("daily_close")){
                    UrltoPageUtil.toPage(url,WebViewActivity.this);
                    return true;
                }
                finish();
            }
            else if (url.contains("pritania")) {
                if (url.contains("daily_close")){
                    finish();
                }
            }
            else if (url.startsWith("tel:")) {   //自己拨打电话
                callService(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            WebResourceResponse webResourceResponse = super.shouldInterceptRequest(webView, url);

            // A request URL containing INJECTION_TOKEN is served from the app's assets. Everything
            // after the token is the asset path, so a URL ending in "**injection**js/app.js"
            // returns the asset "js/app.js" as JavaScript. If the asset cannot be opened, the
            // default response is kept.
            if (url != null && url.contains(INJECTION_TOKEN)) {
                String assetUrl = url.substring(url.indexOf(INJECTION_TOKEN) + INJECTION_TOKEN.length(), url.length());
                try {
                    webResourceResponse = new WebResourceResponse("application/javascript", "UTF8", getAssets().open(assetUrl));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return webResourceResponse;
        }
    };

    /**
     * @param phone 电话号码
     * @description  调用系统拨打电话
     */
    private void callService(String phone) {
        // ACTION_DIAL only fills in the dialer; the user still places the call.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(phone));
        startActivity(intent);
    }

    protected ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {

            if (webUib != null && !TextUtils.isEmpty(title) && title.length() > 10) {
                title = title.substring(0, 10).concat("...");
            }
            webUib.setTitleText(title);
        }
    };

    private static final String INJECTION_TOKEN = "**injection**";

    @Override
    public void onRightImageViewClick() {
        sharedUI();
    }

    /**
     * On "reLogin", rebuilds the URL with the session values now stored and reloads it if the
     * WebView exists, then sets isClose in either case.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(mAgentWeb!=null){
                MakeUrl();
                mAgentWeb.getLoader().loadUrl(urlWeb);
            }
            isClose=true;
        }
    };

    /**
     * Builds urlWeb from the KEY_URL extra, which must be present because contains is called on it
     * directly, and also reloads webShare from the "share" extra. With no stored token, only
     * in_app=1 is appended. With a token, the URL gets customer_id under two names, in_app,
     * device_id and token, so "…/page" becomes
     * "…/page?customer_id=C&user_id=C&in_app=1&device_id=D&token=T".
     */
    private void MakeUrl() {
        urlWeb = getIntent().getStringExtra(KEY_URL);
        this.webShare = (WebShare) getIntent().getSerializableExtra("share");
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String token = SharePreferceUtils.getString("token");
        if (TextUtils.isEmpty(token)) {
            // A "?" already in the URL means it has a query, so the new parameters are joined with
            // "&" instead.
            if (urlWeb.contains("?")) {
                urlWeb = urlWeb + "&in_app=1";
            } else {
                urlWeb = urlWeb + "?in_app=1";
            }
        } else {
            if (urlWeb.contains("?")) {
                urlWeb = urlWeb + "&customer_id=" + customer_id + "&user_id=" + customer_id + "&in_app=1";
            } else {
                urlWeb = urlWeb + "?customer_id=" + customer_id + "&user_id=" + customer_id + "&in_app=1";
            }
            urlWeb = urlWeb + "&device_id=" + device_id + "&token=" + token;
        }
    }
}
