/*
 * Shows a paged list of activities, filtered by a type passed in the intent, with pull-to-refresh
 * and load-more when the list reaches its bottom. onCreate binds the views, sets up the header and
 * adapter, and requests page 1. The swipe listener resets paging and the scroll listener bumps
 * mPage; both call initData after a one-second delay. Each request builds an ActiviteListsCallBack
 * that replaces the list for page 1 or appends later pages, then compares the list size with the
 * server count to stop further loading. mPage, isLoading and flagStatus are shared between the
 * listeners and the callback.
 */
package com.pritania.word.activity;

import android.content.Intent;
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
import com.pritania.word.adapter.event.EventAdapter;
import com.pritania.word.bean.ActiviteInfo;
import com.pritania.word.bean.ActiviteListsEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 页面介绍：[活动]
 */

public class EventActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, UITitleBackView.OnRightTextViewClickListener {


    @BindView(R.id.active_uib)
    UITitleBackView titleUib;
    @BindView(R.id.active_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.active_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private EventAdapter recyclerAdapter;
    private int lastVisibleItemPosition;
    private int mPage = 1;
    private boolean isLoading = false;
    WrapLinearLayoutManager layoutManager;
    /**
     * Created as a field, so it is tied to the looper of the thread that builds the activity; the
     * delayed loads posted here are removed in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Set once the loaded list holds at least the server's total count; while true the scroll
     * listener requests no more pages, and only a refresh clears it.
     */
    private boolean flagStatus = false;
    private String type;
    private String title;
    /**
     * Total item count reported by the server, parsed from each successful response.
     */
    private int mToTalNum;
    /**
     * Shared with the adapter, which is built on this same list; the callback clears and refills
     * it in place.
     */
    List<ActiviteInfo> theFunOneImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active);
        // Views must be bound before initHeader and the RecyclerView setup below touch them.
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        // Both extras are read before initHeader, which picks the header layout from title, and
        // before the adapter, which receives type.
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        initHeader();                                                   //头部
        layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        LogUtils.e("test", title + "----type---" + type);

        if (recyclerAdapter == null) {
            recyclerAdapter = new EventAdapter(this, theFunOneImages, type);
        }
        mRecyclerView.setAdapter(recyclerAdapter);
        // The first request uses mPage 1, so its response replaces the list rather than appending.
        initData();
        initDateListner();
    }


    private void initDateListner() {
        mRecyclerView.setOnTouchListener(new RecyclerView.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true while a refresh runs consumes the touch, so the list cannot be
                // scrolled or trigger load-more during a refresh.
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh restarts paging from page 1 and re-enables load-more; any
                        // later page still in flight is then dropped by the requestPage check in
                        // the callback.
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
                // The load-more check below fires only when the last adapter position is fully
                // visible and scrolling has stopped.
                lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (flagStatus) {
                    //没有更多数据
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition + 1 == recyclerAdapter.getItemCount()) {
                    //如果在刷新，就不允许上拉加载
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        // Load-more is skipped while a refresh is running.
                        recyclerAdapter.notifyDataSetChanged();
                        return;
                    }
                    // mPage is bumped only once per pending request. The flag is cleared when a
                    // later page arrives with a non-empty list, when the request fails or on a
                    // refresh.
                    if (isLoading) {
                        return;
                    }
                    // Example: with pages 1 and 2 loaded, mPage becomes 3 and isLoading stays true
                    // until page 3 succeeds or fails, so a second stop at the bottom does not skip
                    // to page 4.
                    mPage++;
                    isLoading = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initData();
                        }
                    }, 1000);

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // Posted to the view's queue instead of called directly, so the spinner is cleared after
        // the pending layout work.
        mSwipeRefreshLayoutStopRefreshing();
    }

    private void mSwipeRefreshLayoutStopRefreshing() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);//停止刷新
            }
        });
    }

    /**
     * Undoes the page bump of a failed load-more so the same page is asked for on the next scroll.
     * Example: mPage 3 fails, drops to 2, and the next bottom scroll asks for 3 again. Page 1 is
     * never lowered.
     */
    private void onLoadFailed() {
        mSwipeRefreshLayout.setRefreshing(false);
        if (isLoading) {
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    /**
     * 数据
     */
    private void initData() {
        // The callback instance is made here, so its requestPage captures mPage at the moment of
        // the request.
        PritaNiaManager.getInstance(null).getActiveList(mPage + "", type, "0", new ActiviteListsCallBack());
    }


    /**
     * 发布活动的点击
     */
    @Override
    public void onRightTextViewClick() {

        Intent intent = new Intent(this, PostActiveActivity.class);
        startActivity(intent);
    }

    /**
     * 获取活动列表回调
     */
    private class ActiviteListsCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onError(Call call, Exception e, int id) {

            LogUtils.e("test", "response" + "活动失败的回调>>" + e);
            onLoadFailed();
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response" + "获取活动列表的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                ActiviteListsEntity funOneReq = gson.fromJson(response, new TypeToken<ActiviteListsEntity>() {
                }.getType());
                List<ActiviteInfo> froumInfos = funOneReq.getData().getItems();
                // The count is parsed before the response code is checked. If data or count is
                // missing or not numeric, control jumps to the catch, so the list stays as it was
                // and the spinner and paging flag are reset.
                mToTalNum = Integer.parseInt(funOneReq.getData().getCount());
                // Responses with any code other than 200 leave the list unchanged and reset the
                // spinner and paging flag.
                if (funOneReq.getCode() == 200) {
                    if (froumInfos != null) {
                        // Page 1, from the first load or a refresh, replaces the list; any higher
                        // page appends.
                        if (mPage <= 1) {
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                theFunOneImages.clear();
                            }
                            theFunOneImages.addAll(froumInfos);
                            recyclerAdapter.setData(theFunOneImages, type);
                            mSwipeRefreshLayout.setRefreshing(false);   //隐藏SwipeRefreshLayout
                        } else {
                            theFunOneImages.addAll(froumInfos);
                            // After appending, the list can only be empty if it was empty before
                            // and this page held no items; pull-to-refresh is then turned off.
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                mSwipeRefreshLayout.setEnabled(true);
                                recyclerAdapter.setData(theFunOneImages, type);
                                mSwipeRefreshLayout.setRefreshing(false);   //隐藏SwipeRefreshLayout
                                recyclerAdapter.notifyItemRemoved(recyclerAdapter.getItemCount());
                                // Ends the pending load-more so the next bottom scroll may request
                                // the following page.
                                if (isLoading) {
                                    isLoading = isLoading ? false : true;
                                }
                            } else {
                                mSwipeRefreshLayout.setEnabled(false);
                                recyclerAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing();
                            }
                        }
                        // Example: count 25 with 25 items held stops paging and tells the adapter
                        // there is no more; with 20 held, paging stays open.
                        if (theFunOneImages.size() >= mToTalNum) {
                            flagStatus = true;
                            recyclerAdapter.setNomore(true);
                            recyclerAdapter.notifyDataSetChanged();
                        } else {
                            recyclerAdapter.setNomore(false);
                        }
                    } else {
                        onLoadFailed();
                    }

                } else {
                    onLoadFailed();
                }

            } catch (Exception e) {
                e.printStackTrace();
                onLoadFailed();
            }
        }

    }


    /**
     * 初始化头部
     */
    private void initHeader() {
        if (TextUtils.isEmpty(title)) {
            titleUib.setTitleText("活动");

            // The release button is shown only when both the token and the auth code are stored;
            // the log lines below print only whether each is present.
            String token = SharePreferceUtils.getString("token");
            String auth_code = SharePreferceUtils.getString("auth_code");
            LogUtils.e("test", "token" + (TextUtils.isEmpty(token) ? "" : "***"));
            LogUtils.e("test", "auth_code" + (TextUtils.isEmpty(auth_code) ? "" : "***"));

            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(auth_code)) {

                titleUib.setRightContentVisbile(false);
            } else {
                // The colour literal is ARGB, with an alpha of FF, so the text is fully opaque.
                titleUib.setRigthTextView(getString(R.string.Community_release_activities));
                titleUib.setRightContentVisbile(true);
                titleUib.setRightTextViewColor(0xFFF15F1F);
                titleUib.setOnRightTextViewClickListener(this);
            }
        } else {
            // A title passed in the intent replaces the default header text and always hides the
            // release button.
            titleUib.setTitleText(title);
            titleUib.setRightContentVisbile(false);
        }
        titleUib.setBackImageVisiale(true);
        titleUib.setOnBackImageClickListener(this);
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("活动页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("活动页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Drops any delayed initData still queued, so no request starts after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
