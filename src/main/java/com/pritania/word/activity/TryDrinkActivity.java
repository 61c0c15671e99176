/*
 * Shows a paged list of promotion goods with pull-to-refresh and, when the server allows it, a
 * share button in the title bar. onCreate reads the list type from the intent and registers a
 * broadcast receiver, then initData sends both the page request and the share-info request.
 * GoodsPromotionCallBack fills theFunOneImages for the adapter, and the scroll and refresh
 * listeners change mPage, isLoading and flagStatus before they call initData again. Page 1
 * replaces the list and later pages append to it until its size reaches the server's total.
 * onDestroy removes pending delayed requests and the receiver.
 */
package com.pritania.word.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.goods.TryDrinkRecyclerAdapter;
import com.pritania.word.bean.GoodsPromotionEntity;
import com.pritania.word.bean.ShareInfoEntity;
import com.pritania.word.bean.ShareModel;
import com.pritania.word.bean.WebShare;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.Base64Helper;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.widget.UISharedShowView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 试饮专区
 */
public class TryDrinkActivity extends BaseActivity {


    @BindView(R.id.calssification_swiperefresh)
    SwipeRefreshLayout calssification_swiperefresh;
    @BindView(R.id.calssification_recyclerView)
    RecyclerView calssification_recyclerView;
    @BindView(R.id.calssification_uib)
    UITitleBackView calssification_uib;
    @BindView(R.id.rlayout_shopping_car)
    RelativeLayout rlayout_shopping_car;

    private LinearLayoutManager layoutManager;

    private Context mContext;
    /**
     * Total item count from the latest successful page response; once the loaded list is at least
     * this long, load-more stops.
     */
    private int mToTalNum;

    /**
     * List type sent with every page request and given to the adapter; stays "2" unless the
     * launching intent has a non-empty "type" extra.
     */
    private String type_view = "2";
    private TryDrinkRecyclerAdapter recycleAdapter;

    /**
     * One-based page number of the current or next request. A load-more raises it before the
     * request is sent, a refresh sets it back to 1, and a failed load-more lowers it again.
     */
    private int mPage = 1;
    /**
     * Allows only one load-more request at a time. It is set when a load-more is scheduled and
     * cleared when a later page comes back with data, when the request fails, or on refresh.
     */
    private boolean isLoading = false;
    private boolean isLoad;
    /**
     * Main-thread handler that delays refresh and load-more requests by 1000 ms; onDestroy removes
     * its pending callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Set to true once the whole list has been loaded, which blocks load-more; only a refresh sets
     * it back to false.
     */
    private boolean flagStatus = false;

    /**
     * Given to the adapter in initView and again through setHotData after each page. Responses
     * clear and refill this same instance rather than replacing it.
     */
    List<GoodsPromotionEntity.PromotionData.PromotionInfo> theFunOneImages = new ArrayList<>();
    private String title = "试饮专区";
    public static final String KEY_TITLE = "key";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification);
        ButterKnife.bind(this);
        mContext = this;
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
            type_view = intent.getStringExtra("type");
        }
        // Any "gotoShop" broadcast that arrives while this activity is registered finishes it;
        // onDestroy unregisters the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("gotoShop");
        registerReceiver(myReceiver, intentFilter);
        initData();
        initView();
        initDateListner();

        setStatusBlack(this);
    }

    /**
     * Sends the page request for the current mPage and type_view, and also the share-info request
     * each time. Every refresh and every load-more therefore fetches the share settings again.
     */
    private void initData() {
        isLoad = false;
        PritaNiaManager.getInstance(null).getGoodsPromotion("" + mPage, type_view, new GoodsPromotionCallBack());

        PritaNiaManager.getInstance(null).gethareInfo("promo_test", new ShareInfoCallback());
    }

    /**
     * Share data from the latest successful share-info response. It is read when the share icon is
     * tapped, so a tap uses whatever the newest response stored.
     */
    WebShare shareinfo = null;

    /**
     * Parses the share-info response. The share icon and its click listener are installed only
     * when the code is 200, share data is present and can_share equals "1". Network errors are
     * ignored and parse failures are only logged.
     */
    private class ShareInfoCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response 限时抢购分享的回调>>" + response);

                GsonUtils.getJsonToLogin(response, context);
                Gson gson = new GsonBuilder().create();
                ShareInfoEntity shareinfobean = gson.fromJson(response, new TypeToken<ShareInfoEntity>() {
                }.getType());
                if (shareinfobean.getCode() == 200) {
                    if (shareinfobean.getData() != null && shareinfobean.getData().getShare() != null) {
                        shareinfo = shareinfobean.getData().getShare();
                        // A null can_share throws here and ends in the catch below, so the icon
                        // stays hidden.
                        if (shareinfo != null && shareinfobean.getData() != null && shareinfobean.getData().getShare() != null && shareinfobean.getData().getShare().getCan_share().equals("1")) {
                            setRightShare(calssification_uib, "", new UITitleBackView.OnRightImageViewClickListener() {
                                @Override
                                public void onRightImageViewClick() {
                                    LogUtils.e("tag_lim", "asdadadasdas");
                                    if (shareinfo != null) {
                                        final UISharedShowView delDialog = new UISharedShowView(context);
                                        ShareModel model = new ShareModel();
                                        // Each share field is filled from shareinfo when it is
                                        // non-empty. Title and text fall back to fixed strings,
                                        // while the URL fields and image are left unset.
                                        if (!TextUtils.isEmpty(shareinfo.getShare_title())) {
                                            model.setTitle(shareinfo.getShare_title());
                                        } else {
                                            model.setTitle("@示例的分享");
                                        }

                                        if (!TextUtils.isEmpty(shareinfo.getShare_url())) {
                                            model.setTitleUrl(shareinfo.getShare_url());
                                            model.setUrl(shareinfo.getShare_url());
                                            model.setSiteUrl(shareinfo.getShare_url());
                                        }

                                        if (!TextUtils.isEmpty(shareinfo.getShare_desc())) {
                                            Base64Helper.getFromBase64(shareinfo.getShare_desc());
                                            model.setText(shareinfo.getShare_desc());
                                        } else {
                                            model.setText("发布了图片");
                                        }
                                        model.setComment("分享来自 @示例APP");

                                        if (!TextUtils.isEmpty(shareinfo.getShare_img())) {
                                            model.setImageUrl(shareinfo.getShare_img());
                                        }
                                        model.setSite(getString(R.string.app_name));
                                        delDialog.initShareParams(model);
                                        delDialog.show();

                                    }
                                }
                            });
                        }
                    }


                } else {
                    LogUtils.e("test", "请求限时抢购分享解析err" + shareinfobean.getCode());
                }

            } catch (Exception e) {
                LogUtils.e("test", "请求限时抢购分享解析错误时" + response);

            }
        }
    }

    /**
     * Shows the right-hand area of the title bar with the share icon and attaches the given click
     * listener.
     */
    private void setRightShare(UITitleBackView mUib, String title, UITitleBackView.OnRightImageViewClickListener listener) {
        mUib.setRightContentVisbile(true);
        mUib.setRigthImageView(R.mipmap.dongtai_nav_icon_share);
        mUib.setmRightImageViewClickListener(listener);
    }

    /**
     * Handles one page request. On either failure callback it stops the spinner and, for a
     * load-more only, steps mPage back, so the next scroll to the bottom asks for the same page
     * again. Example: at page 2 a load-more sets mPage to 3; if it fails, mPage returns to 2 and
     * isLoading is cleared.
     */
    private class GoodsPromotionCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);
            calssification_swiperefresh.setRefreshing(false);
            // A failed first load or refresh has isLoading false, so mPage stays at 1.
            if (isLoading) {
                isLoading = false;
                mPage -= 1;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", type_view + " 试饮专区失败的回调>>" + e);
            calssification_swiperefresh.setRefreshing(false);
            if (isLoading) {
                isLoading = false;
                mPage -= 1;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", type_view + " 试饮专区成功的回调>>" + response);
                GsonUtils.getJsonToLogin(response, mContext);
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson gson = new GsonBuilder().create();

                GoodsPromotionEntity funOneReq = gson.fromJson(response, new TypeToken<GoodsPromotionEntity>() {
                }.getType());

                if (funOneReq.getCode() == 200) {
                    GoodsPromotionEntity.PromotionData promotionData = funOneReq.getData();
                    List<GoodsPromotionEntity.PromotionData.PromotionInfo> froumInfos = promotionData.getList();
                    // A null or non-numeric total_items throws NumberFormatException, which the
                    // catch below handles by only stopping the spinner.
                    mToTalNum = Integer.parseInt(promotionData.getTotal_items());
                    if (froumInfos != null) {
                        // The first load and every refresh take this branch and replace the list,
                        // so a refresh does not duplicate earlier rows.
                        if (mPage <= 1) {
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                theFunOneImages.clear();
                            }
                            theFunOneImages.addAll(froumInfos);
                            recycleAdapter.setHotData(theFunOneImages);
                            calssification_swiperefresh.setRefreshing(false);
                        } else {
                            // Later pages append. The else branch below runs only if the list is
                            // still empty after appending; it disables pull-to-refresh, and the
                            // next non-empty page enables it again.
                            theFunOneImages.addAll(froumInfos);
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                calssification_swiperefresh.setEnabled(true);
                                recycleAdapter.setHotData(theFunOneImages);
                                calssification_swiperefresh.setRefreshing(false);
                                recycleAdapter.notifyItemRemoved(recycleAdapter.getItemCount());
                                if (isLoading) {
                                    isLoading = isLoading ? false : true;
                                }

                            } else {
                                calssification_swiperefresh.setEnabled(false);
                                recycleAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing(false);
                            }
                        }

                        // Example: total 25 and pages of 10 rows; after page 3 the size is 25 >=
                        // 25, so flagStatus and the adapter's no-more state are set. A total of 0
                        // sets them on the first response.
                        if (theFunOneImages.size() >= mToTalNum) {
                            flagStatus = true;
                            recycleAdapter.setNomore(true);
                            recycleAdapter.notifyDataSetChanged();
                        } else {
                            recycleAdapter.setNomore(false);
                        }
                    } else {
                        calssification_swiperefresh.setRefreshing(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                calssification_swiperefresh.setRefreshing(false);

            }


        }
    }

    /**
     * Hides the shopping-car layout, and connects the list to a vertical LinearLayoutManager and
     * an adapter over theFunOneImages with type_view. It also sets the title and makes the back
     * icon finish the activity.
     */
    private void initView() {
        rlayout_shopping_car.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        calssification_recyclerView.setLayoutManager(layoutManager);
        recycleAdapter = new TryDrinkRecyclerAdapter(this, theFunOneImages);
        recycleAdapter.setType(type_view);
        calssification_recyclerView.setAdapter(recycleAdapter);
        calssification_recyclerView.setItemAnimator(new DefaultItemAnimator());

        if (!TextUtils.isEmpty(title)) {
            calssification_uib.setTitleText(title);
        }
        calssification_uib.setClickable(true);
        calssification_uib.setOnBackImageClickListener(new UITitleBackView.onBackImageClickListener() {
            @Override
            public void onBackImageClick() {
                finish();
            }
        });
    }


    private void initDateListner() {
        // While the refresh spinner shows, the list's touch events are consumed by returning true,
        // so the list cannot be scrolled or tapped until the refresh ends.
        calssification_recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (calssification_swiperefresh.isRefreshing()) {
                    return true;
                } else {
                    return false;
                }
            }

        });
        // 下拉刷新
        calssification_swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // After 1000 ms the refresh clears flagStatus and isLoading and resets mPage to 1
                // before it requests. This lets load-more run again, and any late response for a
                // higher page is dropped by the requestPage check.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flagStatus = false;
                        isLoading = false;
                        mPage = 1;
                        initData();
                    }
                }, 1000);
            }
        });
        calssification_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated only on downward scrolls, so it keeps its last value while the list scrolls
            // upward.
            int lastVisibleItemPosition = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Load-more starts when scrolling stops, not everything has loaded, and the last
                // completely visible position is the adapter's last one. Example: getItemCount 11
                // and last visible index 10 give 10 + 1 == 11.
                if (!flagStatus && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition + 1 == recycleAdapter.getItemCount()) {
                    if (calssification_swiperefresh.isRefreshing()) {
                        //如果正在刷新就不再加载
                        recycleAdapter.notifyDataSetChanged();
                    } else {
                        if (!isLoading) {
                            // mPage is raised at once and isLoading blocks further triggers during
                            // the 1000 ms delay and the request that follows.
                            mPage += 1;
                            isLoading = true;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initData();
                                }
                            }, 1000);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward its end; the position is read from
                // the layout manager created in initView.
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });
        // Makes sure the spinner is off when the screen opens.
        mSwipeRefreshLayoutStopRefreshing(false);
    }


    /**
     * Sets the refreshing state through a posted Runnable, so it is applied on the UI thread after
     * the current message; every call in this file passes false.
     */
    private void mSwipeRefreshLayoutStopRefreshing(final boolean flag) {
        calssification_swiperefresh.post(new Runnable() {
            @Override
            public void run() {
                calssification_swiperefresh.setRefreshing(flag);
            }
        });

    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("gotoShop")) {
                finish();

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks drops any delayed initData call that is still pending, so none
        // runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(myReceiver);
    }
}
