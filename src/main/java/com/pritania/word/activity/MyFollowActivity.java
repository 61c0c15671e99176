/*
 * Shows a paged list of followed users or of fans, chosen by the "type" extra: "1" requests
 * follows and any other value requests fans. Each page request carries mPage. MyFollowCallBack
 * replaces the shared list theFunOneImages for page 1 and appends to it for later pages. An idle
 * scroll that ends on the last fully visible item asks for the next page after one second, and
 * pull-to-refresh resets the paging state and reloads page 1 after one second. isLoading blocks
 * duplicate next-page requests, and flagStatus stops paging once the list holds the server's
 * count. A receiver registered in onCreate and unregistered in onDestroy either closes the screen
 * or updates one row's follow state.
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
import com.pritania.word.adapter.me.MyFollowRecyclerViewAdapter;
import com.pritania.word.bean.FollowFanEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.popwindow.LoadingDialog;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的关注和我的粉丝
 */

public class MyFollowActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {
    @BindView(R.id.my_follow_uib)
    UITitleBackView followUib;
    @BindView(R.id.my_follow_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.my_follow_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * The launching intent must supply this extra, because initHeader calls equals on it without a
     * null check.
     */
    private String type;
    /**
     * The adapter shares this list, and the callback clears or appends to this same instance.
     */
    List<FollowFanEntity.FollowFanData.FollowFan> theFunOneImages = new ArrayList<>();
    private MyFollowRecyclerViewAdapter homeAdapter;
    private LoadingDialog progressDialog;
    WrapLinearLayoutManager layoutManager;
    /**
     * Total item count parsed from the reply; the callback compares it with the list size to
     * detect the end.
     */
    private int mToTalNum;
    private int lastVisibleItemPosition;
    /**
     * One-based page number. It is raised before a next-page request and lowered again if that
     * request fails, so the same page is retried.
     */
    private int mPage = 1;
    /**
     * True from the scroll-triggered page increment until the reply or a failure, so repeated idle
     * events at the bottom queue no second request.
     */
    private boolean isLoading = false;
    /**
     * Posts the delayed loads; onDestroy removes every pending runnable so no request starts after
     * the screen is gone.
     */
    private Handler handler = new Handler();
    /**
     * Set once the list holds every item the server counts; scroll paging stays off until a
     * refresh clears it.
     */
    private boolean flagStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        // Read before initHeader, which chooses the title from it.
        type = getIntent().getStringExtra("type");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("gotoShop");
        intentFilter.addAction("BroadcastDynamicchange");
        // Must stay paired with unregisterReceiver in onDestroy, or the receiver would outlive the
        // activity.
        registerReceiver(myReceiver, intentFilter);
        initHeader();
        layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The dialog stays visible until the first reply or failure, and the callbacks set the
        // field to null after dismissing it.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setLoadingMessage("加载中...");
            progressDialog.showDialog();
        }
        if (homeAdapter == null) {
            homeAdapter = new MyFollowRecyclerViewAdapter(this, theFunOneImages, type);
        }
        mRecyclerView.setAdapter(homeAdapter);
        initData();
        initDateListner();
    }

    private void initDateListner() {
        // Returning true consumes touches during a refresh, so the list cannot be scrolled while
        // page 1 reloads.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets mPage to 1 and clears flagStatus and isLoading, so paging can
                // start again after the end was reached or while a next page was pending.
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
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 adapter items, a last fully visible position of 9 gives 9 + 1
                // == 10, so stopping there requests the next page.
                lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (!flagStatus) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == homeAdapter.getItemCount()) {
                        // During a refresh the list is only redrawn and no page is requested.
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            homeAdapter.notifyDataSetChanged();
                        } else {
                            if (!isLoading) {
                                // Page and flag change at once rather than after the delay, so
                                // idle events within that second are ignored.
                                mPage = mPage + 1;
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

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // Posted so the spinner is switched off on the UI thread after the pending layout pass.
        mSwipeRefreshLayoutStopRefreshing();
        // Tapping the adapter's follow action opens PostDynamicsActivity and closes this screen.
        homeAdapter.setFollowListener(new MyFollowRecyclerViewAdapter.OnFollowListener() {
            @Override
            public void onFollowClick() {
                // 去动态
                Intent i2 = new Intent(MyFollowActivity.this, PostDynamicsActivity.class);
                startActivity(i2);
                finish();
            }
        });

    }

    /**
     * 停止刷新
     */
    private void mSwipeRefreshLayoutStopRefreshing() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initData() {
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1")) { //我的关注
                // Both calls send the current mPage as a string and share the same callback logic.
                PritaNiaManager.getInstance(null).getFollows(mPage + "", new MyFollowCallBack());
            } else { //我的粉丝
                PritaNiaManager.getInstance(null).getFuns(mPage + "", new MyFollowCallBack());
            }

        }
    }

    private void initHeader() {
        followUib.setBackImageVisiale(true);
        followUib.setRightContentVisbile(false);
        followUib.setOnBackImageClickListener(this);
        if (type.equals("1")) {
            followUib.setTitleText(R.string.Mine_Followers);

        } else {
            followUib.setTitleText(R.string.Mine_my_fans);
        }
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的粉丝和关注页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的粉丝和关注页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a delayed load could call initData after destruction.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            progressDialog.dissDialog();
        }
        unregisterReceiver(myReceiver);
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("gotoShop")) {
                finish();
            }
            if (intent.getAction().equals("BroadcastDynamicchange")) {
                // Both extras must be non-empty before the adapter updates the matching customer's
                // row.
                if (!TextUtils.isEmpty(intent.getExtras().getString("followStatus")) && !TextUtils.isEmpty(intent.getExtras().getString("customer_id"))) {
                    homeAdapter.changgeFollow(intent.getExtras().getString("customer_id"), intent.getExtras().getString("followStatus"));
                }
            }
        }
    };


    private class MyFollowCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);
            // Example: a failing page 3 request sets mPage back to 2, so the next scroll to the
            // bottom asks for page 3 again. Page 1 never goes below 1.
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
            mSwipeRefreshLayoutStopRefreshing();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }


        @Override
        public void onError(Call call, Exception e, int id) {
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
            mSwipeRefreshLayoutStopRefreshing();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response获取关注和粉丝的回调>>" + response);

            try {
                GsonUtils.getJsonToLogin(response, MyFollowActivity.this.getApplicationContext());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    // Example: a page 3 request still pending when a refresh sets mPage to 1
                    // returns with 3 > 1 and is ignored.
                    return;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                Gson gson = new GsonBuilder().create();
                FollowFanEntity funOneReq = gson.fromJson(response, new TypeToken<FollowFanEntity>() {
                }.getType());
                List<FollowFanEntity.FollowFanData.FollowFan> froumInfos = funOneReq.getData().getList();
                // A null or non-numeric count throws into the catch, which clears isLoading and
                // stops the spinner but leaves the list as it was.
                mToTalNum = Integer.parseInt(funOneReq.getData().getCount());
                if (froumInfos != null) {
                    // Page 1, whether it is the first load or a refresh, replaces the whole list.
                    if (mPage <= 1) {
                        if (theFunOneImages != null && theFunOneImages.size() != 0) {
                            theFunOneImages.clear();
                        }
                        theFunOneImages.addAll(froumInfos);
                        homeAdapter.setData(theFunOneImages);
                        mSwipeRefreshLayout.setRefreshing(false);

                    } else {
                        // Later pages are appended, so list order follows the order in which the
                        // pages arrived.
                        theFunOneImages.addAll(froumInfos);
                        if (theFunOneImages != null && theFunOneImages.size() != 0) {
                            mSwipeRefreshLayout.setEnabled(true);
                            homeAdapter.setData(theFunOneImages);
                            mSwipeRefreshLayout.setRefreshing(false);
                            homeAdapter.notifyItemRemoved(homeAdapter.getItemCount());
                            if (isLoading) {
                                isLoading = isLoading ? false : true;
                            }

                        } else {
                            // Reached only when the list is still empty after the append;
                            // pull-to-refresh is then turned off.
                            mSwipeRefreshLayout.setEnabled(false); //禁止下拉刷新
                            homeAdapter.notifyDataSetChanged();
                            mSwipeRefreshLayoutStopRefreshing();
                        }
                    }
                    // Example: with count "25", once the list reaches 25 entries paging stops and
                    // the adapter shows its no-more state.
                    if (theFunOneImages.size() >= mToTalNum) {
                        flagStatus = true;
                        homeAdapter.setNomore(true);
                        homeAdapter.notifyDataSetChanged();
                    } else {
                        homeAdapter.setNomore(false);
                    }
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            } catch (Exception e) {
                // A parsing failure leaves mPage at the page it asked for.
                e.printStackTrace();
                isLoading = false;
                mSwipeRefreshLayoutStopRefreshing();
            }

        }
    }
}
