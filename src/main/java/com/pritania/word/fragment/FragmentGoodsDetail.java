/*
 * Shows a product's detail either as a web page in a WebView or, when the detail URL is empty and
 * the product's detail_type is "1", as a text block with the WebView hidden. The detail object
 * comes from setChangData if that was called before the view is built, and otherwise from the
 * "goodsDetail" argument. initView picks the layout on each onCreateView, and toTop scrolls the
 * web page back to the top.
 */
package com.pritania.word.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.bean.HomeGoodsDetailEntity;
import com.pritania.word.handler.ResourceDatas;

/**
 * 商品详情页面
 */
public class FragmentGoodsDetail extends Fragment {

    private View rootView;
    /**
     * The attaching context, cast to Activity in onAttach.
     */
    public Activity activity;
    @BindView(R.id.lv_config)
    ListView lv_config;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.linear_goods_web)
    LinearLayout linear_goods_web;
    @BindView(R.id.tv_goods_content)
    TextView tv_goods_content;
    private ResourceDatas resourceDatas;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is reused across view recreation and detached from its old parent
        // first, since a view can only have one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goods_detail, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        ButterKnife.bind(this, rootView);
        resourceDatas = new ResourceDatas(getActivity());
        initView();
        return rootView;
    }

    private HomeGoodsDetailEntity.HomeGoodsDetail goodsDetail;

    /**
     * Only stores the object. It takes effect at the next initView, which runs in onCreateView.
     */
    public void setChangData(HomeGoodsDetailEntity.HomeGoodsDetail goodsDetail_new) {
        goodsDetail = goodsDetail_new;
    }

    private void initView() {
        // A value from setChangData takes precedence over the arguments. When none was set,
        // getArguments() must hold the "goodsDetail" entry.
        if (goodsDetail == null) {
            goodsDetail = (HomeGoodsDetailEntity.HomeGoodsDetail) getArguments().getSerializable("goodsDetail");
        }
        if (goodsDetail != null && goodsDetail.getProduct_info() != null) {
            // 处理商品详情URL为空， 则判断供货方设置
            HomeGoodsDetailEntity.HomeGoodsDetail.GoodsInfo goodsInfo = goodsDetail.getProduct_info();
            if (TextUtils.isEmpty(goodsDetail.getDetail_url())) {
                // With no URL, detail_type "1" shows the text layout and returns. Any other or
                // empty type falls through to the web view path with the same empty URL.
                if (!TextUtils.isEmpty(goodsInfo.getDetail_type())) {
                    if (goodsInfo.getDetail_type().equals("1")) {
                        linear_goods_web.setVisibility(View.VISIBLE);
                        tv_goods_content.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        return;
                    }
                }
                linear_goods_web.setVisibility(View.GONE);
                tv_goods_content.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // 请求HTML网页数据
                resourceDatas.initWebViewDate(webView, goodsDetail.getDetail_url());
            } else {
                linear_goods_web.setVisibility(View.GONE);
                tv_goods_content.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // 请求HTML网页数据
                resourceDatas.initWebViewDate(webView, goodsDetail.getDetail_url());
            }
        }
    }

    /**
     * 网页回到顶部
     */
    public void toTop() {
        // Posted to the view's message queue, so the scroll runs after work already queued there,
        // such as pending layout.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.scrollTo(0, 0);
            }
        });
    }
}
