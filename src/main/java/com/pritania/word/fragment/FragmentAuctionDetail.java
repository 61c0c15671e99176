/*
 * Shows an auction detail web page inside a fragment, loading the URL passed under the "WebUrl"
 * argument into a software-rendered WebView managed by AgentWeb. The WebViewClient turns links
 * that carry pritaniaType into native activity launches, passing the link's "id" query parameter
 * as an extra. It also answers requests containing the injection token with JavaScript read from
 * the app assets, and it cancels pages with SSL errors. rootView and mAgentWeb outlive view
 * recreation, so the page is built once, and back presses walk the web history through AgentWeb.
 */
package com.pritania.word.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.library.AgentWeb;
import com.pritania.word.R;
import com.pritania.word.activity.ArticleDetailActivity;
import com.pritania.word.activity.ClassificationActivity;
import com.pritania.word.activity.DynamicCommentActivity;
import com.pritania.word.activity.EventDetailActivity;
import com.pritania.word.activity.GoodsDetailActivity;
import com.pritania.word.activity.LimitedSaleActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.TryDrinkActivity;
import com.pritania.word.activity.VideoDetailsActivity;
import com.pritania.word.activity.WebViewActivity;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIUtils;

import java.io.IOException;

/**
 * 功能:拍卖会详情-WebView
 */

public class FragmentAuctionDetail extends BackHandledFragment {
    //拼接JS的key
    private static final String INJECTION_TOKEN = "**injection**";
    /**
     * Kept across onCreateView calls so the inflated layout, and the WebView inside it, is reused
     * instead of rebuilt.
     */
    private View rootView;
    @BindView(R.id.auction_progressBar)
    ProgressBar progressBar;
    /**
     * Created only on the first initData call; later calls see it non-null and skip setup.
     */
    AgentWeb mAgentWeb;
    @BindView(R.id.RelativeLayout_web_parent)
    RelativeLayout RelativeLayout_web_parent;
    /**
     * Reread on every onCreateView, but only the value present on the first call is loaded,
     * because later calls skip the AgentWeb setup.
     */
    private String WebUrl;//H5链接

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_auction_detail, null);
        } else {
            // A reused rootView may still be attached to its old container, and adding a view that
            // already has a parent throws IllegalStateException, so it is detached first.
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ViewGroup vp = (ViewGroup) parent;
                vp.removeView(rootView);
            }
        }
        // Bound again on each call so the annotated fields point at views inside rootView.
        ButterKnife.bind(this, rootView);
        Bundle arguments = getArguments();
        // The fragment must be created with arguments holding "WebUrl"; getArguments() is
        // dereferenced here without a check.
        WebUrl = arguments.getString("WebUrl");
        initData();
        return rootView;
    }


    private void initData() {
        /**
         * AgentWeb-----------------------------------------------------------------------------------------------------
         */
        if (mAgentWeb == null) {
            WebView webView = new WebView(getActivity());
            // Forces software rendering for this WebView instead of hardware acceleration.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // The -1, -1 layout params mean MATCH_PARENT for width and height, so the web view
            // fills RelativeLayout_web_parent.
            mAgentWeb = AgentWeb.with(this).setAgentWebParent(this.RelativeLayout_web_parent, new RelativeLayout.LayoutParams(-1, -1)).useDefaultIndicator().setWebView(webView).setWebViewClient(mWebViewClient).setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar is hidden only at 100; for example, progress 40 makes it visible and
                    // sets it to 40.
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
                }

            }).createAgentWeb().ready().go(WebUrl);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The handler is never told to proceed, so a page whose certificate fails is not
            // shown.
            handler.cancel();//证书错误时取消加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Defaults to true, so every pritaniaType link is consumed and the WebView never loads
            // it. This holds even when the type is unknown, "refresh", or the id is empty.
            boolean isPritania = true;
            LogUtils.e("test准备跳转页面", url);
            // This check must come before the plain "pritania" branch, because every "pritaniaType"
            // URL also contains "pritania".
            if (url.contains("pritaniaType")) {
                // The type comes from UIUtils.getValueByName, while the id below is read with Uri.
                // If the type is empty, nothing is launched but the link is still consumed.
                String pritaniaType = UIUtils.getValueByName(url, "pritaniaType");
                if (!TextUtils.isEmpty(pritaniaType)) {
                    Uri uri = Uri.parse(url);
                    // For a link ending in "?pritaniaType=goods&id=12", id is "12" and
                    // GoodsDetailActivity is started with key_url "12". A missing id gives null,
                    // which every id-based branch skips.
                    String id = uri.getQueryParameter("id");
                    if (pritaniaType.equals("goods")) {//商品
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                            intent.putExtra("key_url", id);
                            startActivity(intent);
                        }
                    } else if (pritaniaType.equals("article")) {//文章
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                            intent.putExtra("key_url", id);
                            startActivity(intent);
                        }
                    } else if (pritaniaType.equals("dynamic")) {//动态
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(getActivity(), DynamicCommentActivity.class);
                            intent.putExtra("key_url", id);
                            startActivity(intent);
                        }
                    } else if (pritaniaType.equals("video")) {//视频
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                            intent.putExtra("key_url", id);
                            startActivity(intent);
                        }
                    } else if (pritaniaType.equals("activity")) {//活动
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(getActivity(), EventDetailActivity.class);
                            // The event screen reads its id from "activity_id", not the "key_url"
                            // used by the branches above.
                            intent.putExtra("activity_id", id);
                            startActivity(intent);
                        }
                    } else if (pritaniaType.equals("h5")) {//H5页面
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("key_url", id);
                            startActivity(intent);
                        }
                    } else if (pritaniaType.equals("login")) {//登录
                        // The id is ignored here, and the login screen opens only when no token is
                        // stored. A logged-in user's tap does nothing.
                        String token = SharePreferceUtils.getString("token");
                        if (TextUtils.isEmpty(token)) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    } else if (pritaniaType.equals("promo_flashsale")) {//限时抢购
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(getActivity(), LimitedSaleActivity.class);
                            // The promotion branches pass the id under "key" rather than
                            // "key_url".
                            intent.putExtra("key", id);
                            startActivity(intent);
                        }
                    } else if (pritaniaType.equals("promo_brand")) {//品牌街
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(getActivity(), ClassificationActivity.class);
                            intent.putExtra("key", id);
                            // The brand branch marks its request with type "3", while the tasting
                            // branch below uses "2", on top of the same "key" extra.
                            intent.putExtra("type", "3");
                            startActivity(intent);
                        }
                    } else if (pritaniaType.equals("promo_test")) {//试饮
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(getActivity(), TryDrinkActivity.class);
                            intent.putExtra("key", id);
                            intent.putExtra("type", "2");
                            startActivity(intent);
                        }
                    } else if (pritaniaType.equals("refresh")) {//刷新当前页面

                    }
                }
            } else if (url.contains("pritania")) {
                // A pritania link without pritaniaType gets the same default WebViewClient
                // decision as an ordinary URL.
                isPritania = super.shouldOverrideUrlLoading(view, url);
            } else if (url.startsWith("tel:")) {//打电话
            } else {
                isPritania = super.shouldOverrideUrlLoading(view, url);
            }
            // tel: links leave the flag true, so they are consumed without being loaded. No dialer
            // is started in this method.
            return isPritania;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The default response is kept unless the URL carries the injection token and its
            // asset opens.
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            if (url != null && url.contains(INJECTION_TOKEN)) {
                String assets = url.substring(url.indexOf(INJECTION_TOKEN) + INJECTION_TOKEN.length(), url.length());
                try {
                    // The asset stream is served as JavaScript. If opening fails, the IOException
                    // is printed and the default response from above is returned.
                    response = new WebResourceResponse("application/javascript", "UTF8", getActivity().getAssets().open(assets));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }
    };

    @Override
    public boolean onBackPressed() {

        // Hands the press to AgentWeb's history navigation and returns its result. mAgentWeb is
        // only assigned in initData, so this relies on onCreateView having run.
        return mAgentWeb.back();
    }
}
