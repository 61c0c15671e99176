/*
 * Shows the shipment tracking for one order, taken from the "order_sn" intent extra, above a
 * two-column grid of recommended goods that loads page by page. onCreate starts two requests
 * through PritaNiaManager. The tracking callback fills theFunOneImages and builds a vertical
 * timeline that becomes the adapter's header view. The goods callback fills theFunOneImages_goods.
 * A scroll listener asks for the next goods page when the list rests on its last item. mPage_shop,
 * isLoading_shop and flagStatus_shop are shared by that listener and the goods callback to keep
 * one page request pending at a time and to stop once the server's total is reached.
 */
package com.pritania.word.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.order.MyLogisticsRecomandAdapter;
import com.pritania.word.bean.LogististicDetailEntity;
import com.pritania.word.bean.MyGoodsEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.popwindow.LoadingDialog;
import com.pritania.word.view.widget.MyClickText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * description：物流详情
 **/

public class LogisticsDetailsActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {
    private Context mContext;
    @BindView(R.id.logistics_uib)
    UITitleBackView setUib;
    @BindView(R.id.logistics_recyclerView)
    RecyclerView mRecyclerView;
    private MyLogisticsRecomandAdapter myOrderRecomandShopAdapter;
    /**
     * Tracking payload from the last 200 response, handed to the adapter next to the timeline
     * view.
     */
    private LogististicDetailEntity.LogististicData logististicData;
    GridLayoutManager layoutManager_shop;
    private LoadingDialog progressDialog;
    /**
     * Goods page last asked for, starting at 1. The scroll listener increments it before a
     * request, and both goods error callbacks step it back so the next attempt asks for the same
     * page again.
     */
    private int mPage_shop = 1;
    /**
     * Total item count from the last goods response; paging stops once theFunOneImages_goods holds
     * this many.
     */
    private int mToTalNum_shop;
    /**
     * True from when a next-page request is scheduled until its callback runs, so further idle
     * events at the bottom don't queue duplicate requests.
     */
    private boolean isLoading_shop = false;
    private boolean Isloaddata_shop = false;
    /**
     * Runs the delayed page requests; its queue is cleared in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Set once every goods item has been loaded; after that the scroll listener stops asking for
     * pages.
     */
    private boolean flagStatus_shop = false;
    private String order_sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_logistics_detail);
        ButterKnife.bind(this);
        hideStatus();//隐藏状态栏
        setStatusBlack(this);
        // Read before initDate, which sends it with the tracking query.
        order_sn=getIntent().getStringExtra("order_sn");
        initHeader();
        // Both requests are issued here, before the adapter is created further down in this
        // method.
        initDate();

        layoutManager_shop = new GridLayoutManager(mContext, 2);//列数
        layoutManager_shop.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The first and the last position span both columns and every other position takes
                // one. For example, with 6 items, positions 0 and 5 are full width and positions 1
                // to 4 form two rows of pairs.
                return (position == 0 || position == myOrderRecomandShopAdapter.getItemCount() - 1) ? 2 : 1;//某一个的长度
            }
        });
        /*加载工具*/
        mRecyclerView.setLayoutManager(layoutManager_shop);
        // The dialog is shown once here. The tracking callbacks dismiss it and set the field to
        // null.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setLoadingMessage("加载中...");
            progressDialog.showDialog();
        }
        mRecyclerView.setNestedScrollingEnabled(false);
        // Created with null arguments; the callbacks supply the header and the goods later through
        // setView, setLogististicInfo and setHotData.
        myOrderRecomandShopAdapter = new MyLogisticsRecomandAdapter(this, null, null);
        mRecyclerView.setAdapter(myOrderRecomandShopAdapter);
        initListener();
    }

    private void initListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last fully visible position seen while scrolling down; stays 0 until the first
            // downward scroll.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!flagStatus_shop) {
                    // Fires only when scrolling has stopped, the last adapter position was fully
                    // visible and no page request is pending. For example, with 22 items,
                    // lastVisibleItemPosition must be 21.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == myOrderRecomandShopAdapter.getItemCount() && !isLoading_shop) {
                        mPage_shop++;
                        isLoading_shop = true;
                        // The request goes out after one second. isLoading_shop is already true,
                        // so idle events during the wait schedule nothing more.
                        handler.postDelayed(new Runnable() {
                          @Override
                            public void run() {
                                PritaNiaManager.getInstance(null).getRecommendGoods("1", "" + mPage_shop,new RecommentGoodsCallBack());
                          }
                        }, 1000);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated only on downward scrolls, so scrolling up keeps the earlier value.
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager_shop.findLastCompletelyVisibleItemPosition();
                }

            }
        });
    }

    private void initHeader() {
        setUib.setBackImageVisiale(true);
        setUib.setRightContentVisbile(false);
        setUib.setOnBackImageClickListener(this);
        setUib.setTitleText("物流详情");
    }

    /**
     * Issues the tracking query and goods page mPage_shop (1 here) back to back without waiting on
     * either. The "1" argument is sent unchanged with every goods request.
     */
    private void initDate() {
        PritaNiaManager.getInstance(null).queryLogisticsInfo(order_sn,new LogisticsallBack());
        PritaNiaManager.getInstance(null).getRecommendGoods("1", "" + mPage_shop,new RecommentGoodsCallBack());
    }

    /*物流*/
    List<LogististicDetailEntity.LogististicData.LogististicInfo> theFunOneImages = new ArrayList<>();
    /**
     * Goods gathered from every loaded page; replaced when page 1 arrives.
     */
    List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> theFunOneImages_goods = new ArrayList<>();

    /**
     * Builds a vertical timeline with one inflated row per entry of theFunOneImages and installs
     * it as the adapter's header. With no entries it returns without touching the adapter.
     */
    private void initLogisticts() {
        if (theFunOneImages == null || theFunOneImages.size() == 0) {
            return;
        }
        LinearLayout llinear_logistics = new LinearLayout(mContext);
        llinear_logistics.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        llinear_logistics.setOrientation(LinearLayout.VERTICAL);
        // i runs from 1 to size, so row i shows entry i - 1. i == 1 marks the first entry and i ==
        // size marks the last.
        for (int i = 1; i <= theFunOneImages.size(); i++) {
            LogististicDetailEntity.LogististicData.LogististicInfo folowFunInfo = theFunOneImages.get(i - 1);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_logistics_detail, null);
            View view1 = view.findViewById(R.id.logistics_view1);
            View view2 = view.findViewById(R.id.logistics_view2);
            ImageView iv_logistics_round = (ImageView) view.findViewById(R.id.iv_logistics_round);
            TextView tv_logistic_address = (TextView) view.findViewById(R.id.tv_logistic_address);
            TextView tv_logistic_time = (TextView) view.findViewById(R.id.tv_logistic_time);
            // The first row has no line above its dot and uses its own icon and the color_84ad82
            // text colour. Later rows show the line with a second icon and color_333333 text.
            if (i == 1) {
                view1.setVisibility(View.INVISIBLE);//不显示线
                iv_logistics_round.setImageResource(R.mipmap.middle_wuliu_jingcheng);
                tv_logistic_address.setTextColor(mContext.getResources().getColor(R.color.color_84ad82));
            } else {
                view1.setVisibility(View.VISIBLE);//显示线
                iv_logistics_round.setImageResource(R.mipmap.middle_wuliu_yiguoqu);
                tv_logistic_address.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            // The last row hides the line below its dot, so the timeline ends there. With a single
            // entry both lines are hidden.
            if (theFunOneImages != null && theFunOneImages.size() != 0 && theFunOneImages.size() == i) {
                view2.setVisibility(View.INVISIBLE);//不显示线
            }
            if (!TextUtils.isEmpty(folowFunInfo.getContext())) {
                // If the text holds a mobile number, that number is made clickable. For example,
                // for "call 13900001111 now", number is "13900001111" and content is "call ", so
                // the span covers characters 5 to 16.
                String number=getNumbers(folowFunInfo.getContext());
                if(!TextUtils.isEmpty(number)){
                    String content=splitNotNumber(folowFunInfo.getContext(),number);
                    SpannableString spannableString = new SpannableString(folowFunInfo.getContext());
                    // The span starts at the length of the text before the first occurrence of the
                    // number, which is where the first regex match begins.
                    spannableString.setSpan(new MyClickText(mContext,number), content.length(), content.length()+number.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_logistic_address.setText(spannableString);
                    // Without LinkMovementMethod the TextView does not pass taps on to its spans.
                    tv_logistic_address.setMovementMethod(LinkMovementMethod.getInstance());
                }else {
                    tv_logistic_address.setText(folowFunInfo.getContext());
                }
            }
            if (!TextUtils.isEmpty(folowFunInfo.getTime())) {
                tv_logistic_time.setText("" + folowFunInfo.getTime());
            }
            llinear_logistics.addView(view);
        }

        // Replaces the adapter's header with the new timeline. The caller refreshes the adapter
        // afterwards.
        myOrderRecomandShopAdapter.setView(llinear_logistics);
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("物流详情页面");//统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("物流详情页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed page request so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            progressDialog.dissDialog();
        }
    }

    /*推荐商品的回调*/
    private class RecommentGoodsCallBack extends StringCallback {
        /**
         * Server-reported error: clears the loading flags and takes back the page increment. Page
         * 1 is never decremented.
         */
        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);
            Isloaddata_shop = false;
            isLoading_shop = false;
            if (mPage_shop > 1) {
                mPage_shop--;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Network failure: shows a toast and does the same rollback as onCodeError.
            LogUtils.e("test","response物流详情推荐商品失败的回调>>"+e);
            ToastUtil.showMessage(mContext, "网络连接失败");
            Isloaddata_shop = false;
            isLoading_shop = false;
            if (mPage_shop > 1) {
                mPage_shop--;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response物流详情推荐商品成功的回调>>" + response);
                GsonUtils.getJsonToLogin(response, mContext);
                   /*封装*/
                Gson gson = new GsonBuilder().create();
                MyGoodsEntity funOneReq = gson.fromJson(response, new TypeToken<MyGoodsEntity>() {
                }.getType());
                if (funOneReq.getCode() == 200) {
                    List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> goodslist = funOneReq.getData().getItems();
                    // The total arrives as a string. A non-numeric value throws and lands in the
                    // catch below.
                    mToTalNum_shop = Integer.parseInt(funOneReq.getData().getTotal_items());//总数
                    Isloaddata_shop = false;
                    isLoading_shop = false;
                    if (goodslist != null) {
                        // Page 1 replaces the list and scrolls back to the top. Later pages append
                        // to it.
                        if (mPage_shop <= 1) {
                            if (theFunOneImages_goods != null && theFunOneImages_goods.size() != 0) {
                                theFunOneImages_goods.clear();
                            }
                            theFunOneImages_goods.addAll(goodslist);
                            myOrderRecomandShopAdapter.setHotData(theFunOneImages_goods);
                            myOrderRecomandShopAdapter.notifyDataSetChanged();
                            mRecyclerView.scrollToPosition(0);
                        } else {
                            theFunOneImages_goods.addAll(goodslist);
                            if (theFunOneImages_goods != null && theFunOneImages_goods.size() != 0) {
                                myOrderRecomandShopAdapter.setHotData(theFunOneImages_goods);
                                myOrderRecomandShopAdapter.notifyDataSetChanged();

                                int i = myOrderRecomandShopAdapter.getItemCount();
                                myOrderRecomandShopAdapter.notifyItemRemoved(myOrderRecomandShopAdapter.getItemCount());
                                int j = myOrderRecomandShopAdapter.getItemCount();
                                if (isLoading_shop) {
                                    isLoading_shop = isLoading_shop ? false : true;
                                }
                            } else {
                                myOrderRecomandShopAdapter.notifyDataSetChanged();
                            }
                        }
                        // Once the loaded count reaches the total, for example 20 of 20,
                        // flagStatus_shop stops further paging and the adapter is told there is no
                        // more to load.
                        if (theFunOneImages_goods.size() >=mToTalNum_shop){
                            flagStatus_shop = true;
                            myOrderRecomandShopAdapter.setNomore(true);
                            myOrderRecomandShopAdapter.notifyDataSetChanged();
                        } else {
                            myOrderRecomandShopAdapter.setNomore(false);
                        }
                    }
                } else {
                    Isloaddata_shop = false;
                    isLoading_shop = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Isloaddata_shop = false;
                isLoading_shop = false;
            }
        }
    }
    /*物流详情的回调*/
    private class LogisticsallBack extends StringCallback {
        @Override
        public void onCodeError(String code, String message) {
            // Both failure paths close the loading dialog and null the field.
            super.onCodeError(code, message);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test","response物流信息错误的回调>>"+e.toString());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test","response物流信息的回调>>"+response);
            try {
                GsonUtils.getJsonToLogin(response,getApplicationContext());
                // The dialog is closed before parsing, so it goes away even if the body fails to
                // parse.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                /*请求的封装方式*/
                Gson gson = new GsonBuilder().create();
                LogististicDetailEntity funOneReq = gson.fromJson(response, new TypeToken<LogististicDetailEntity>() {
                }.getType());
                if (funOneReq.getCode() == 200) {
                    List<LogististicDetailEntity.LogististicData.LogististicInfo> froumInfos = funOneReq.getData().getData();
                    logististicData =funOneReq.getData();
                    if (logististicData!=null) {
                        // Replaces earlier entries with the new list, rebuilds the header view and
                        // then refreshes the adapter.
                        if (theFunOneImages != null && theFunOneImages.size() != 0) {
                            theFunOneImages.clear();
                        }
                        theFunOneImages.addAll(froumInfos);
                        myOrderRecomandShopAdapter.setLogististicInfo(logististicData);
                        initLogisticts();
                        myOrderRecomandShopAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showMessage(LogisticsDetailsActivity.this,funOneReq.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 获取字符串中的手机号
     */
    public String getNumbers(String phonenum) {
        // Matches 11 digits: a 1, then 3, 4, 5, 7 or 8, then any digit, then eight more digits.
        // Only the first match is returned, and "" means there was none.
        String telRegex = "1(3[0-9]|4[0-9]|5[0-9]|8[0-9]|7[0-9])\\d{8}";
        Pattern pattern = Pattern.compile(telRegex);
        Matcher matcher = pattern.matcher(phonenum);
        if (matcher.find()) {
            return matcher.group(0);
        } else {
            return "";
        }
    }


    /**
     * 分割获取的手机号前面的汉字
     */
    public String splitNotNumber(String content, String phoneNumber) {
        // Returns the text before the first occurrence of the number, or "" when the number is not
        // exactly 11 characters. With limit -1, text that is only the number splits into two empty
        // strings, so split[0] is "" and the array is not empty.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
            String[] split = content.split(phoneNumber, -1);
            return split[0];
        } else {
            return "";
        }
    }
}
