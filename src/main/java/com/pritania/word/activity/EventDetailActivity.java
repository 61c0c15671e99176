/*
 * Shows the web detail page for either a community activity (activity_id extra) or a crowdfunding
 * item (crow_id extra), with a native title bar, an enroll button and a share dialog. An activity
 * page loads in the bound ObservableWebView once the detail request returns its detail_url. A
 * crowdfunding page loads in an AgentWeb instance placed in event_web_parent, using the h5_detail
 * extra or, if that extra is absent, the URL from the crowd detail response. MakeUrl must run
 * before each crowdfunding load, because it adds the login parameters to webUrl. A "reLogin"
 * broadcast rebuilds that URL and reloads it, and any other registered broadcast closes the
 * screen.
 */
package com.pritania.word.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.just.library.AgentWeb;
import com.pritania.word.R;
import com.pritania.word.bean.ActiveEventDetailInfo;
import com.pritania.word.bean.ActiviteDetailEntity;
import com.pritania.word.bean.CrowdDetailEntity;
import com.pritania.word.bean.ShareModel;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIManagerUtils;
import com.pritania.word.utils.UrltoPageUtil;
import com.pritania.word.view.ObservableWebView;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.widget.UISharedShowView;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;

public class EventDetailActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener,UITitleBackView.OnRightImageViewClickListener{

    @BindView(R.id.webview)
    ObservableWebView webView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.event_enroll)
    AppCompatButton event_enroll;

    @BindView(R.id.event_uib)
    UITitleBackView mUib;

    @BindView(R.id.tv_good_detail_title_good)
    TextView tvGoodTitle;

    @BindView(R.id.iv_goods_back)
    ImageView iv_goods_back;

    @BindView(R.id.goods_to_shared)
    ImageView goods_to_shared;

    @BindView(R.id.view_line_title)
    View view_line_title;

    @BindView(R.id.ll_good_detail)
    RelativeLayout llTitle;

    @BindView(R.id.event_web_parent)
    RelativeLayout event_web_parent;


    @BindView(R.id.root_layout)
    RelativeLayout root_layout;

    /**
     * URL for the AgentWeb page. MakeUrl rewrites it in place, so after the first load it holds
     * the parameter-decorated form and the undecorated form lives in baseWebUrl.
     */
    private String webUrl;

    private String activity_id;

    private String crow_id;

    /**
     * Holds the window width (see onCreate), not a height; Scroll_to uses it as the scroll
     * distance over which the floating title fades in.
     */
    private int height;

    /**
     * Last activity detail from the server, or null until the first successful response; both
     * share entry points return early or fall back to crowdfunding sharing while it is null.
     */
    private ActiveEventDetailInfo detailData;

    private CrowdDetailEntity.CrowdDetailInfo crowdDetailInfo;

    /**
     * Ensures the activity WebView is configured and loaded only once, even though onResume asks
     * for the detail again on every resume.
     */
    private boolean flagDetail = false;

    /**
     * Created lazily by initDataCrowdDetail; stays null on the activity path, which is why
     * onDestroy and the reLogin branch check it.
     */
    AgentWeb mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        ButterKnife.bind(this);
        setStatusBlack(this);

        // An activity_id or a crow_id selects the mode; initHeader and onResume branch on which of
        // them is non-empty.
        activity_id = getIntent().getStringExtra("activity_id");

        crow_id  = getIntent().getStringExtra("crow_id");

        webUrl = getIntent().getStringExtra("h5_detail");

        // Width is used on purpose as the fade distance, so the title is fully opaque after
        // scrolling one screen width.
        height = UIManagerUtils.getWindowWidth(this);

        // Set before any request is made so that the first ActiviteDetailCallBack response loads
        // the page.
        flagDetail = true;

        IntentFilter filter = new IntentFilter();
        filter.addAction("reLogin");
        filter.addAction("Broadcast");
        // Unregistered in onDestroy; a duplicate registration or a missing unregister would leak
        // this receiver.
        registerReceiver(myReceiver, filter);
        initHeader();

        // With no h5_detail extra, the crowdfunding page is built later in CrowdDetailCallBack
        // from the server URL instead.
        if (!TextUtils.isEmpty(webUrl)){
            MakeUrl();

            initDataCrowdDetail();

        }

    }

    /**
     * Configures the activity WebView (mixed content, app cache and DOM storage under the cache
     * directory, no zoom, JavaScript) and then loads url if it is non-empty; only called once,
     * from the first successful activity detail response.
     */
    private void initData(String url) {

        WebSettings wetSettings = webView.getSettings();
        // setMixedContentMode exists only from API 21, so older devices keep the platform default.
        if (Build.VERSION.SDK_INT >= 21) {
            wetSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        wetSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath() + "/appcache";
        wetSettings.setAppCachePath(appCachePath);
        wetSettings.setSupportZoom(false);
        wetSettings.setBuiltInZoomControls(false);
        wetSettings.setUseWideViewPort(false);


        //对html页面中的按钮点击触发js中的方法，所以要写这句代码
        webView.getSettings().setJavaScriptEnabled(true);

        wetSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // This second call replaces the LOAD_CACHE_ELSE_NETWORK mode set just above; the last
        // value set is the one that applies.
        wetSettings.setCacheMode(-1);
        wetSettings.setDomStorageEnabled(true);
        wetSettings.setDatabaseEnabled(true);

        wetSettings.setDatabasePath(appCachePath);
        wetSettings.setAppCachePath(appCachePath);

        wetSettings.setAppCacheEnabled(true);


        // Resumes the WebView's timers and processing before the load, since this can run after
        // onResume has already returned.
        webView.onResume();

        if (!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
        }


        // Client and chrome client are attached after loadUrl but on the same main-thread pass, so
        // they are in place before any navigation callback arrives.
        webView.setWebViewClient(mWebViewClient);

        webView.setWebChromeClient(new WebChromeClient() {
            //网页加载进度监听
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 means the load is finished and the bar is hidden; each other value
                // shows the bar and moves it to that percentage.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });

    }

    /**
     * Shared by both the activity WebView and the AgentWeb instance, so link handling is the same
     * on both pages.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling aborts the load of any page whose certificate fails, rather than showing
            // it.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Pre-API-21 entry point; its routing matches the WebResourceRequest overload below so
            // that behaviour does not depend on the OS version.
            LogUtils.e("test", "--活动和众筹的点击url----" + url);

            // 隐式意图   打开另一个H5 界面 （比如  结果页面）
            if(url.contains("pritaniaType")){
                // Any URL containing the marker pritaniaType is handed to UrltoPageUtil to open a
                // native or other page, and is not loaded here.
                UrltoPageUtil.toPage(url, EventDetailActivity.this);

            }else if(url.startsWith("tel:")){
                //唤起打电话页面
                callService(url);
            }else{
                // Other links are loaded into the same view, so navigation stays inside the app
                // instead of going to an external browser.
                view.loadUrl(url);
            }
            // Returning true tells the WebView the URL was handled here, so it does not load the
            // URL a second time on its own.
            return true;
        }

        @TargetApi(21)
        @Override
        public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request){
            // The API 21+ request object is reduced to its URL string so that the same
            // contains/startsWith checks can be applied.
            String url = request.getUrl ().toString ();

            LogUtils.e("test  点击js的返回url     21 ", url);

            // 隐式意图   打开另一个H5 界面 （比如  结果页面）
            if(url.contains("pritaniaType")){
                UrltoPageUtil.toPage(url, EventDetailActivity.this);

            }else if(url.startsWith("tel:")){
                //唤起打电话页面
                callService(url);
            }else{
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
     * Sets up the title bar for the mode in use: the activity mode hides the title-back view and
     * shows a floating title that fades in on scroll, and the crowdfunding mode hides the floating
     * title and shows the share icon in the title-back view.
     */
    private void initHeader() {


        mUib.setBackImageVisiale(true);
        mUib.setOnBackImageClickListener(this);

        if(!TextUtils.isEmpty(activity_id)){
            event_enroll.setVisibility(View.VISIBLE);
            mUib.setTitleText(R.string.Community_activities_details);
            mUib.setVisibility(View.GONE);
            // Only the activity page drives the floating title, by passing each new vertical
            // scroll offset to Scroll_to.
            webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
                @Override
                public void onScroll(int l, int t) {
                    Scroll_to(webView.getScrollY());

                }
            });
        }

        iv_goods_back.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 finish();
                                             }
                                         });
        // Same share rule as onRightImageViewClick: when not enrolled, status 3 or 4 shows no
        // dialog; statuses 1, 2 and 5, and any enrolled state, open the share dialog.
        goods_to_shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (detailData == null){
                    return;
                }
                if (detailData.getEnrolled().equals("0")){
                    if(!TextUtils.isEmpty(detailData.getStatus())){

                        if (detailData.getStatus().equals("1")){
                            initShared(detailData);

                        }else if(detailData.getStatus().equals("2")){
                            initShared(detailData);

                        }else if(detailData.getStatus().equals("3")){
                        }else if(detailData.getStatus().equals("4")){

                        }else if(detailData.getStatus().equals("5")){
                            initShared(detailData);
                        }
                    }
                }else{
                    initShared(detailData);
                }

            }
        });

        // Checked after the activity branch, so if both ids were passed the crowdfunding title
        // settings win for the shared views.
        if(!TextUtils.isEmpty(crow_id)){
            event_enroll.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
            mUib.setTitleText("众筹详情");
            mUib.setRightContentVisbile(true);
            mUib.setRigthImageView(R.mipmap.dongtai_nav_icon_share);
        }
        mUib.setmRightImageViewClickListener(this);
        mUib.setOnBackImageClickListener(this);
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always closes the screen instead of going back through WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 活动详情
     */
    private class ActiviteDetailCallBack extends StringCallback{

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test","response活动详细页面失败回调>>"+e);
        }

        /**
         * Parses the activity detail, stores it in detailData, sets the enroll button and share
         * icon by status, and on the first response loads detail_url; a parse failure or non-200
         * code leaves the screen unchanged.
         */
        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test","response活动详情页面成功的数据回调>>"+response);
            try {
                Gson gson = new GsonBuilder().create();
                ActiviteDetailEntity funOneReq = gson.fromJson(response, new TypeToken<ActiviteDetailEntity>() {
                }.getType());

                // Only code 200 is treated as success; other codes are ignored without any
                // message.
                if (funOneReq.getCode() == 200) {

                    detailData = funOneReq.getData();
                    if(detailData != null){

                        // Enrolled "0" means the user has not signed up, so the button reflects
                        // the activity status; any other value shows the disabled already-enrolled
                        // state.
                        if (detailData.getEnrolled().equals("0")){

                            // 1：报名中 2：报名结束 3：审核中 4：审核未通过 5：活动人数已满
                            // *未点击报名
                        if(!TextUtils.isEmpty(detailData.getStatus())){

                            // Status 1 is the only state with an active button; statuses 2, 3, 4
                            // and 5 disable it and change only text and colour.
                            if (detailData.getStatus().equals("1")){

                                mUib.setRightContentVisbile(true);
                                mUib.setRigthImageView(R.mipmap.dongtai_nav_icon_share);
                                event_enroll.setEnabled(true);
                                event_enroll.setClickable(true);
                                event_enroll.setText(R.string.Community_sign_up);
                                event_enroll.setBackgroundColor(0xFFF15F1F);
                                event_enroll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The token is read at click time, so a login done after
                                        // the page opened is honoured without reloading the
                                        // detail.
                                        String token = SharePreferceUtils.getString("token");
                                        if (!TextUtils.isEmpty(token)) {
                                            Intent intent = new Intent(EventDetailActivity.this, EnrollmentActivity.class);
                                            Bundle mBundle = new Bundle();
                                            // The whole detail object is passed on through the
                                            // Bundle as a Serializable.
                                            mBundle.putSerializable("detailData", detailData);
                                            intent.putExtras(mBundle);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(EventDetailActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                        }

                                    }
                                });

                            }else if(detailData.getStatus().equals("2")){

                                mUib.setRightContentVisbile(true);
                                mUib.setRigthImageView(R.mipmap.dongtai_nav_icon_share);
                                event_enroll.setEnabled(false);
                                event_enroll.setClickable(false);
                                event_enroll.setText("报名结束");
                                event_enroll.setBackgroundColor(0xFF9C9C9C);


                            }else if(detailData.getStatus().equals("3")){

                                // In statuses 3 and 4 both share icons are hidden, matching the
                                // click handlers, which do nothing in these states.
                                mUib.setRightContentVisbile(false);
                                goods_to_shared.setVisibility(View.GONE);
                                event_enroll.setEnabled(false);
                                event_enroll.setClickable(false);
                                event_enroll.setText("审核中");
                                event_enroll.setBackgroundColor(0xFF9C9C9C);



                            }else if(detailData.getStatus().equals("4")){

                                mUib.setRightContentVisbile(false);
                                goods_to_shared.setVisibility(View.GONE);
                                event_enroll.setEnabled(false);
                                event_enroll.setClickable(false);
                                event_enroll.setText(R.string.Mine_audit_failed);
                                event_enroll.setBackgroundColor(0xE6D93537);


                            }else if(detailData.getStatus().equals("5")){

                                mUib.setRightContentVisbile(true);
                                mUib.setRigthImageView(R.mipmap.dongtai_nav_icon_share);
                                event_enroll.setEnabled(false);
                                event_enroll.setClickable(false);
                                event_enroll.setText(R.string.Community_full);
                                event_enroll.setBackgroundColor(0xFF9C9C9C);

                            }
                        }

                        }else{
                            // Enrolled users can always share and cannot sign up again.
                            mUib.setRightContentVisbile(true);
                            mUib.setRigthImageView(R.mipmap.dongtai_nav_icon_share);
                            event_enroll.setEnabled(false);
                            event_enroll.setClickable(false);
                            event_enroll.setText("已报名");
                            event_enroll.setBackgroundColor(0xFF9C9C9C);
                        }

                       // Later responses still refresh the button state but do not reload the
                       // page.
                       if (flagDetail){
                           flagDetail = false;

                           initData(detailData.getDetail_url());
                       }
                    }
                }
            } catch (Exception e) {
                // Any parse or null error is only printed, so a bad response leaves the last shown
                // state in place.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy; destroy is expected to be called
        // on a WebView that is no longer attached.
        root_layout.removeView(webView);
        webView.destroy();

        unregisterReceiver(myReceiver);

        // AgentWeb exists only on the crowdfunding path, hence the null check.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("活动详情页面");
        MobclickAgent.onResume(this);

        // The detail is requested on every resume, so changes made elsewhere (such as enrolling)
        // show up when the user returns.
        if (!TextUtils.isEmpty(activity_id)){
            PritaNiaManager.getInstance(null).activiteDetail(activity_id,new ActiviteDetailCallBack());
        }
        if(!TextUtils.isEmpty(crow_id)){
            // Calls crowdShare with crow_id; its response fills crowdDetailInfo and may supply the
            // page URL.
            PritaNiaManager.getInstance(null).crowdShare(crow_id,new CrowdDetailCallBack());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("活动详情页面");
        MobclickAgent.onPause(this);
    }

    /**
     * Title-bar share: uses activity data when it exists, otherwise falls back to crowdfunding
     * data; with neither loaded nothing happens.
     */
    @Override
    public void onRightImageViewClick() {
        if (detailData != null){
            if (detailData.getEnrolled().equals("0")){
                if(!TextUtils.isEmpty(detailData.getStatus())){

                    if (detailData.getStatus().equals("1")){
                        initShared(detailData);

                    }else if(detailData.getStatus().equals("2")){
                        initShared(detailData);

                    }else if(detailData.getStatus().equals("3")){
                    }else if(detailData.getStatus().equals("4")){

                    }else if(detailData.getStatus().equals("5")){
                        initShared(detailData);
                    }
                }
            }else{
                initShared(detailData);
            }

        }else{
            if (crowdDetailInfo != null){
                initCrowdShared();
            }
        }

    }

    /**
     * Builds a ShareModel from the activity detail and shows the share dialog. Image and link
     * fields are set only when non-empty, and the object id is activity_id.
     */
    private void initShared(ActiveEventDetailInfo detailData) {
        UISharedShowView delDialog = new UISharedShowView(EventDetailActivity.this);
        ShareModel model = new ShareModel();
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // passing null.
        model.setTitle(""+detailData.getTitle());
        if (!TextUtils.isEmpty(detailData.getCover())){
            model.setImageUrl(detailData.getCover());
        }
        if (!TextUtils.isEmpty(detailData.getDetail_url())){
            model.setTitleUrl(detailData.getDetail_url());
            model.setUrl(detailData.getDetail_url());
            model.setSiteUrl(detailData.getDetail_url());
        }

        model.setText("来自"+detailData.getNice_name()+"的活动");
        model.setComment("分享来自 @茶悦APP");
        model.setSite("茶悦");
        model.setType("4");
        model.setObject_id(activity_id);
        delDialog.initShareParams(model);
        delDialog.show();
    }

    /**
     * Crowdfunding counterpart of initShared, taking name, image, h5_detail link and memo from
     * crowdDetailInfo and crow_id as the object id.
     */
    private void initCrowdShared() {
        UISharedShowView delDialog = new UISharedShowView(EventDetailActivity.this);
        ShareModel model = new ShareModel();
        model.setTitle(""+crowdDetailInfo.getGoods_name());
        if (!TextUtils.isEmpty(crowdDetailInfo.getImg_url())){
            model.setImageUrl(crowdDetailInfo.getImg_url());
        }
        if (!TextUtils.isEmpty(crowdDetailInfo.getH5_detail())){
            model.setTitleUrl(crowdDetailInfo.getH5_detail());
            model.setUrl(crowdDetailInfo.getH5_detail());
            model.setSiteUrl(crowdDetailInfo.getH5_detail());
        }
        if(!TextUtils.isEmpty(crowdDetailInfo.getMemo())){
            model.setText(crowdDetailInfo.getMemo());
        }
        model.setComment("分享来自 @茶悦APP");
        model.setSite("茶悦");
        model.setType("4");
        model.setObject_id(crow_id);
        delDialog.initShareParams(model);
        delDialog.show();
    }

    /**
     * Builds the AgentWeb page once: a new WebView with no cache and software rendering, filling
     * event_web_parent and loading the current webUrl, which MakeUrl must already have decorated.
     */
    private void initDataCrowdDetail() {
        // Guards against a second instance if both onCreate and CrowdDetailCallBack reach this
        // point.
        if ( mAgentWeb == null){
            WebView webview =  new WebView(this);
            WebSettings settings = webview.getSettings();

            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            // AgentWeb shows its own default progress indicator, and the chrome client also drives
            // the bound progressBar.
            mAgentWeb =  AgentWeb.with(this)
                    .setAgentWebParent( event_web_parent, new RelativeLayout.LayoutParams(-1,-1))
                    .useDefaultIndicator()
                    .defaultProgressBarColor()
                    .setWebView(webview)
                    .setWebViewClient(mWebViewClient)
                    .setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            if (newProgress == 100) {
                                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                            } else {
                                progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                                progressBar.setProgress(newProgress);//设置进度值
                            }
                        }

                        @Override
                        public void onReceivedTitle(WebView view, String mTitle) {
                            super.onReceivedTitle(view, mTitle );

                        }
                    })
                    .createAgentWeb()
                    .ready()
                    .go(webUrl);


        }


    }

    /**
     * Stores the crowdfunding detail for sharing; when no h5_detail extra was given, it also
     * builds and loads the page from the server URL.
     */
    private class  CrowdDetailCallBack extends StringCallback{

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test","众筹详情失败回调>>"+e);

        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test","众筹详情成功的数据回调>>"+response);
            try {
                Gson gson = new GsonBuilder().create();
                CrowdDetailEntity crowdDetailEntity = gson.fromJson(response, new TypeToken<CrowdDetailEntity>() {
                }.getType());

                if (crowdDetailEntity.getCode() == 200) {
                    crowdDetailInfo = crowdDetailEntity.getData();
                    if (crowdDetailInfo != null){
                        if (!TextUtils.isEmpty(crowdDetailInfo.getH5_detail())){

                            String newwebUrl = crowdDetailInfo.getH5_detail();

                            LogUtils.e("test","newurl"+newwebUrl);

                                 if (TextUtils.isEmpty(webUrl)){//如果未登陆，没有webUrl,利用无状态的url请求
                                     int index = crowdDetailInfo.getH5_detail().indexOf("&");
                                     if (index < 0) {
                                         webUrl = crowdDetailInfo.getH5_detail();
                                     } else {
                                         webUrl = crowdDetailInfo.getH5_detail().substring(0,index);
                                     }
                                     // baseWebUrl is still null here on this path, so MakeUrl
                                     // saves the cut URL as the base before it adds parameters.
                                     MakeUrl();

                                     initDataCrowdDetail();

                                }

                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册重新登录广播
     * 当重新登录后刷新webview界面
     */
    boolean isClose = false;
    /**
     * Undecorated page URL, saved on the first MakeUrl call, so later calls start again from it
     * and do not add the parameters twice.
     */
    private String baseWebUrl;
    /**
     * Rebuilds and reloads the AgentWeb page when a "reLogin" broadcast arrives; the only other
     * registered action, "Broadcast", closes this screen.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.e("test","Webviewshoudao   1___relogin");
            if (intent.getAction().equals("reLogin")) {
                if (mAgentWeb != null) {
                    MakeUrl();
                    // MakeUrl reads the new token, so the reloaded page gets the fresh login
                    // parameters; the activity WebView is not reloaded here.
                    mAgentWeb.getLoader().loadUrl(webUrl);

                   LogUtils.e("test","Webviewshoudao   加上登录信息后___relogin");
                }

                isClose = true;

            } else {
                finish();

            }
        }
    };
    /**
     * 拨打电话（打开系统拨号界面）
     *
     */
    private void callService(final String phone) {
        // ACTION_DIAL with the tel: URI opens the dialer with the number filled in and does not
        // place the call.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(phone));
        //开启系统拨号器
        startActivity(intent);
    }
    private void MakeUrl() {
        String customer_id = SharePreferceUtils.getString("customer_id");
        String device_id = SharePreferceUtils.getString("device_id");
        String token = SharePreferceUtils.getString("token");
        if (baseWebUrl == null) {
            baseWebUrl = webUrl;
        } else {
            webUrl = baseWebUrl;
        }
         // An empty token means logged out, in which case no user parameters are added.
         if (!TextUtils.isEmpty(token)){// 登陆了，url需要添加用户信息

             if (webUrl.contains("?")){
                 webUrl = webUrl+"&customer_id="+customer_id+"&user_id="+customer_id;
             }else{
                 webUrl = webUrl+"?customer_id="+customer_id+"&user_id="+customer_id;
             }

             webUrl = webUrl+ "&device_id="+device_id+"&token="+token;
         }

        // Since the login parameters may already have added "?", this check decides between "&"
        // and "?" for in_app.
        if (webUrl.contains("?")){
            webUrl = webUrl+"&in_app=1";
        }else{
            webUrl = webUrl+"?in_app=1";
        }
    }

    /**
     * Fades in the floating title with scroll offset y: transparent at 0, alpha 255·y/height up to
     * one width, opaque after that. With height 1080, y=270 gives 255·0.25=63.75, cast to 63.
     * Icons switch to the dark set and the divider appears once y passes height/2.
     */
    private void Scroll_to(float y) {


        int  color_num = 255;
        if (y <= 0) {
            iv_goods_back.setImageResource(R.mipmap.wzxq_nav_icon_back_normal);
            goods_to_shared.setImageResource(R.mipmap.wenzhang_bottom_icon_share);
            view_line_title.setVisibility(View.GONE);
            tvGoodTitle.setTextColor(Color.argb(0, 34, 34, 34));
            llTitle.setBackgroundColor(Color.argb(0, color_num, color_num, color_num));

        } else if (y > 0 && y <= height) {

            // 头部处理
            if (y <= height/2){
                // Exactly half the width (y=540 with 1080) still counts as the top half and keeps
                // the light icons.
                iv_goods_back.setImageResource(R.mipmap.wzxq_nav_icon_back_normal);
                goods_to_shared.setImageResource(R.mipmap.wenzhang_bottom_icon_share);
                view_line_title.setVisibility(View.GONE);
            }else  if (y > height/2){
                view_line_title.setVisibility(View.VISIBLE);
                iv_goods_back.setImageResource(R.mipmap.nav_icon_back_normal);
                goods_to_shared.setImageResource(R.mipmap.dongtai_nav_icon_share);

            }

            float scale = y / height;
            float alpha = (255 * scale);
            tvGoodTitle.setTextColor(Color.argb((int) alpha, 34, 34, 34));
            llTitle.setBackgroundColor(Color.argb((int) alpha, color_num, color_num, color_num));
        } else  {
            view_line_title.setVisibility(View.VISIBLE);
            iv_goods_back.setImageResource(R.mipmap.nav_icon_back_normal);
            goods_to_shared.setImageResource(R.mipmap.dongtai_nav_icon_share);
            tvGoodTitle.setTextColor(Color.argb(255, 34, 34, 34));
            llTitle.setBackgroundColor(Color.argb(255, color_num, color_num, color_num));
        }

    }

}
