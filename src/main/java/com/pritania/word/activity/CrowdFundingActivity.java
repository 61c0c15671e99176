/*
 * Shows a paged list of crowdfunding entries in a RecyclerView, with pull-to-refresh, loading of
 * the next page when scrolling ends on the last row, and an optional share icon in the title bar.
 * initData requests the page held in mPage together with the share info. CrowdListsCallBack
 * replaces or extends crowdFundInfos, the list the adapter was built around, and sets flagStatus
 * once the list holds at least the reported total. mPage, isLoading and flagStatus are shared by
 * the scroll listener, the refresh listener and the callbacks. Any broadcast with the action
 * "Broadcast" finishes the screen.
 */
package com.pritania.word.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.crowd.CrowdFundingAdapter;
import com.pritania.word.bean.CrowdFundListEntity;
import com.pritania.word.bean.ShareInfoEntity;
import com.pritania.word.bean.ShareModel;
import com.pritania.word.bean.WebShare;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.Base64Helper;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.pritania.word.view.widget.UISharedShowView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*************一起众筹**********************/
public class CrowdFundingActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {

    /**
     * ButterKnife.bind(this) in onCreate fills these three views through the generated binding
     * class, so they are null until then.
     */
    @BindView(R.id.crowd_uib)
    UITitleBackView titleUib;
    @BindView(R.id.crowd_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.crowd_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Refreshed on every scroll-state change and compared with the adapter's item count to detect
     * that the end of the list is fully shown.
     */
    private int lastVisibleItemPosition;
    WrapLinearLayoutManager layoutManager;
    /**
     * Built once in onCreate around crowdFundInfos, so rows added to that list reach the adapter
     * along with the setData calls.
     */
    private CrowdFundingAdapter recyclerAdapter;

    //设置默认页数
    private int mPage = 1;
    //数据总条数
    private int mToTalNum;
    //是否加载更多
    private boolean isLoading = false;
    /**
     * Runs the one-second delayed requests; onDestroy removes every pending callback so no request
     * starts after the screen is gone.
     */
    private Handler handler = new Handler();
    //当前所有商品条数是否超过数据源条数,true-超过
    private boolean flagStatus = false;
    /**
     * Share data from the latest successful share-info response, read when the share icon is
     * tapped rather than when the listener is attached.
     */
    WebShare shareinfo = null;
    /**
     * Rows accumulated across pages: cleared and refilled for page 1, appended to for later pages.
     */
    List<CrowdFundListEntity.CrowdFundData.CrowdFundInfo> crowdFundInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crowd_funding);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        initHeader();
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("Broadcast");
        // myReceiver finishes this screen; onDestroy unregisters it.
        registerReceiver(myReceiver, filter);
        layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // On a new instance the field is still null here, so the adapter is always created around
        // crowdFundInfos.
        if (recyclerAdapter == null) {
            recyclerAdapter = new CrowdFundingAdapter(this, crowdFundInfos);
        }
        mRecyclerView.setAdapter(recyclerAdapter);

        // Requests page 1 and the share info before the touch, refresh and scroll listeners are
        // attached.
        initData();
        initDateListner();
    }

    private void initDateListner() {
        // Returning true consumes the touch, so the list cannot be scrolled, and cannot trigger a
        // next-page load, while a refresh runs.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                /**
                 * 设置只有在没有刷新的时候才能加载更多
                 */
                return CrowdFundingActivity.this.mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // After one second the paging state is reset and mPage goes back to 1, so the
                // response replaces the list instead of appending to it.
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

        /**
         * 滑动停止且最后一项完全可见时加载更多
         */
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Loading starts only when scrolling stops, the no-more flag is clear and the last
                // fully visible row is the adapter's last item, e.g. position 9 with 10 items
                // gives 9 + 1 == 10.
                if (!flagStatus && newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItemPosition + 1 == recyclerAdapter.getItemCount())) {
                    // During a refresh only the list is redrawn; no next page is requested.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        recyclerAdapter.notifyDataSetChanged();
                        return;
                    }

                    if (!isLoading) {

                        // The page is advanced before the request so initData sends the next page
                        // number. isLoading blocks further requests until the response, or its
                        // failure, clears it.
                        mPage++;
                        isLoading = true;

                        // The callback reads mPage when initData builds it after this delay, so it
                        // records the already advanced page.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                initData();
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Hides any refresh indicator left showing after setup.
        mSwipeRefreshLayoutStopRefreshing();
    }

    private void mSwipeRefreshLayoutStopRefreshing() {
        //设置只有渐变消失动画效果
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Rolls back a failed next-page request: while isLoading is set, the page advanced in the
     * scroll listener goes back, e.g. 3 to 2, so the next scroll to the end asks for page 3 again.
     * Page 1 is never lowered, and the refresh indicator is stopped in every case.
     */
    private void resetLoadingState() {
        if (isLoading) {
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }
        mSwipeRefreshLayoutStopRefreshing();
    }

    /**
     * Each call sends two independent requests; a new CrowdListsCallBack per call keeps the page
     * of that call, and the share info is fetched again on every page load and refresh.
     */
    private void initData() {
        //获取一起众筹列表
        PritaNiaManager.getInstance(null).getCrowdList("" + mPage, new CrowdListsCallBack());
        PritaNiaManager.getInstance(null).gethareInfo("crowd", new ShareInfoCallback());
    }

    //设置Item右侧图标
    private void setRightShare(UITitleBackView mUib, String moreValue, UITitleBackView.OnRightImageViewClickListener mMoreValueClickListener) {
        mUib.setRightContentVisbile(true);
        // Shows the share image on the right of the title bar and attaches the given tap listener.
        mUib.setRigthImageView(R.mipmap.dongtai_nav_icon_share);
        mUib.setmRightImageViewClickListener(mMoreValueClickListener);
    }

    //标题栏
    private void initHeader() {
        titleUib.setTitleText("一起众筹");
        //设置后退按钮显示
        titleUib.setBackImageVisiale(true);
        // The share icon stays hidden until a share-info response allows sharing.
        titleUib.setRightContentVisbile(false);
        titleUib.setOnBackImageClickListener(this);
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    private class CrowdListsCallBack extends StringCallback {//一起众筹列表
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response一起众筹失败的回调>>" + e);
            resetLoadingState();
        }

        @Override
        public void onResponse(String response, int id) {

            LogUtils.e("test", "response获取一起众筹列表的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                CrowdFundListEntity crowdFundListEntity = gson.fromJson(response, new TypeToken<CrowdFundListEntity>() {
                }.getType());
                // A missing data object throws here, and a non-numeric total throws in parseInt
                // below; the catch then handles either like a failed request.
                List<CrowdFundListEntity.CrowdFundData.CrowdFundInfo> crowdFunds = crowdFundListEntity.getData().getItems();
                //获取数据库总条数
                mToTalNum = Integer.parseInt(crowdFundListEntity.getData().getTotal_items());

                if (crowdFundListEntity.getCode() == 200) {
                    if (crowdFunds != null) {
                        // Page 1, from the first load or a refresh, replaces the list instead of
                        // extending it.
                        if (mPage <= 1) {
                            if ((crowdFundInfos != null) && (crowdFundInfos.size() != 0)) {
                                crowdFundInfos.clear();
                            }
                            crowdFundInfos.addAll(crowdFunds);
                            recyclerAdapter.setData(crowdFundInfos);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // Later pages are appended; the else branch below runs only when both
                            // the old list and the new page are empty.
                            crowdFundInfos.addAll(crowdFunds);
                            if ((crowdFundInfos != null) && (crowdFundInfos.size() != 0)) {
                                mSwipeRefreshLayout.setEnabled(true);
                                recyclerAdapter.setData(crowdFundInfos);
                                mSwipeRefreshLayout.setRefreshing(false);
                                recyclerAdapter.notifyItemRemoved(recyclerAdapter
                                        .getItemCount());
                                if (isLoading) {

                                    // Inside this check isLoading is true, so it becomes false
                                    // here and the scroll listener may request the following page.
                                    isLoading = isLoading ? false : true;
                                }
                            } else {
                                //在没有数据的时候关闭允许刷新的刷新图标
                                mSwipeRefreshLayout.setEnabled(false);
                                recyclerAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing();
                            }
                        }
                        // Paging stops once the held rows reach the total; e.g. with a total of 25
                        // and pages of 10, the list holds 25 after page 3, so flagStatus turns
                        // true and the adapter shows its no-more state.
                        if (crowdFundInfos.size() >= mToTalNum) {//设置后将不会加载更多
                            flagStatus = true;
                            //显示没有更多的view
                            recyclerAdapter.setNomore(true);
                            recyclerAdapter.notifyDataSetChanged();
                        } else {
                            recyclerAdapter.setNomore(false);
                        }
                    } else {
                        // A successful response without an item list only stops the refresh
                        // indicator and leaves the rows unchanged.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse or handling error is treated like a failed request, rolling back a
                // pending page.
                resetLoadingState();
            }
        }
    }

    /**
     * Errors are ignored, so the icon keeps whatever state initHeader or an earlier success gave
     * it.
     */
    private class ShareInfoCallback extends StringCallback {//获取活动分享信息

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
                        // The icon appears only for code 200 with share data whose can_share
                        // equals "1"; every successful call attaches a new listener.
                        if (shareinfo != null && shareinfobean.getData() != null && shareinfobean.getData().getShare() != null && shareinfobean.getData().getShare().getCan_share().equals("1")) {
                            setRightShare(titleUib, "", new UITitleBackView.OnRightImageViewClickListener() {

                                @Override
                                public void onRightImageViewClick() {
                                    LogUtils.e("tag_lim", "asdadadasdas");
                                    if (shareinfo != null) {
                                        // The dialog content is built from shareinfo at tap time:
                                        // empty title or description fall back to fixed texts,
                                        // while URL and image are set only when present.
                                        UISharedShowView delDialog = new UISharedShowView(context);
                                        ShareModel model = new ShareModel();
                                        if (!TextUtils.isEmpty(shareinfo.getShare_title())) {
                                            model.setTitle(shareinfo.getShare_title());
                                        } else {
                                            model.setTitle("@青禾的分享");
                                        }
                                        if (!TextUtils.isEmpty(shareinfo.getShare_url())) {
                                            // One share URL serves as title link, content URL and
                                            // site URL.
                                            model.setTitleUrl(shareinfo.getShare_url());
                                            model.setUrl(shareinfo.getShare_url());
                                            model.setSiteUrl(shareinfo.getShare_url());
                                        }
                                        if (!TextUtils.isEmpty(shareinfo.getShare_desc())) {
                                            Base64Helper.getFromBase64(shareinfo.getShare_desc());
                                            // The description is passed on as received.
                                            model.setText(shareinfo.getShare_desc());
                                        } else {
                                            model.setText("发布了图片");
                                        }
                                        model.setComment("分享来自 @青禾APP");
                                        if (!TextUtils.isEmpty(shareinfo.getShare_img())) {
                                            model.setImageUrl(shareinfo.getShare_img());
                                        }
                                        // The site name comes from the app_name string resource.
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

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's extras are not read; receiving the registered action is enough to close
            // the screen.
            finish();
        }
    };

    //页面首次显示数据和以从下一页回到该页的时候执行
    @Override
    public void onResume() {
        super.onResume();
        // Page timing is started under this name and ended under the same name in onPause, with
        // the agent's session calls paired the same way.
        MobclickAgent.onPageStart("一起众筹");
        MobclickAgent.onResume(this);
    }

    //当前页面消失的时候执行
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("一起众筹");
        MobclickAgent.onPause(this);
    }

    //页面销毁前执行
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed requests are dropped before the receiver registered in onCreate is
        // unregistered.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(myReceiver);
    }
}
