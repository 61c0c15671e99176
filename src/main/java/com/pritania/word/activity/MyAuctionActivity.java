/*
 * Shows a paged list loaded through PritaNiaManager.getFollows, parsed into FollowFanEntity rows
 * kept in theFunOneImages and drawn by MyAuctionViewAdapter. onCreate binds the views and requests
 * page 1. Pull-to-refresh waits one second, resets mPage to 1 and reloads. When a scroll settles
 * with the last row fully visible, mPage goes up and the next page loads one second later. Each
 * reply reaches MyFollowCallBack, which replaces the list for page 1, appends later pages and
 * marks the end once the list reaches the server's count, with mPage, isLoading and flagStatus
 * shared by all these paths.
 */
package com.pritania.word.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.crowd.MyAuctionViewAdapter;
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
 * 我的保证金
 */
public class MyAuctionActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {

    @BindView(R.id.my_auction_uib)
    UITitleBackView mAuctionUib;
    @BindView(R.id.my_auction_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_auction_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Adapter position of the last fully visible row, read again on each scroll state change.
     */
    private int lastVisibleItemPosition;
    private MyAuctionViewAdapter auctionViewAdapter;
    private LoadingDialog progressDialog;
    /**
     * One-based page number sent with the next request; the scroll loader raises it, refresh
     * resets it to 1 and resetPageLoad steps it back.
     */
    private int mPage = 1;
    WrapLinearLayoutManager layoutManager;
    private boolean isLoading = false;
    /**
     * Runs the one-second delayed loads; onDestroy empties its queue.
     */
    private Handler handler = new Handler();
    /**
     * Set once the list holds at least the server's total count, which blocks further page loads
     * until a refresh clears it.
     */
    private boolean flagStatus = false;
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("gotoShop")) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        initHeader();
        layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The dialog appears only for the first load, because the callback dismisses it and nulls
        // the field, so later refreshes and pages run without it.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setLoadingMessage("加载中...");
            progressDialog.showDialog();
        }

        // The adapter gets theFunOneImages itself, the same list MyFollowCallBack later clears and
        // appends to.
        if (auctionViewAdapter == null) {
            auctionViewAdapter = new MyAuctionViewAdapter(this, theFunOneImages);
        }

        mRecyclerView.setAdapter(auctionViewAdapter);

        initData();
        initDateListner();
    }

    private void initDateListner() {
        // Returning true while a refresh runs consumes the touch, so the list can't be scrolled or
        // tapped until the refresh finishes.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload waits one second, and all three fields are reset first so the reply
                // is handled as page 1 and the scroll loader is free again.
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
                lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Loads more only if the end hasn't been reached, scrolling has stopped and the
                // last row is fully visible: with 10 items the last completely visible position
                // must be 9, since 9 + 1 == 10.
                if (!flagStatus && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == auctionViewAdapter.getItemCount()) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        // During a refresh no next page is requested; the list is only redrawn.
                        auctionViewAdapter.notifyDataSetChanged();
                    } else {
                        // isLoading stops repeated idle events from raising mPage more than once
                        // before the delayed request answers. It is set back to false when a
                        // later page is appended to a non-empty list, by a refresh, or when the
                        // page load fails (which also steps mPage back).
                        if (!isLoading) {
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
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
        // Posted to the view's queue so it runs after the current setup pass, which leaves the
        // indicator off on entry.
        mSwipeRefreshLayoutStopRefreshing();
    }

    /**
     * Undoes a pending scroll load after a failure: with mPage at 3 and isLoading true, mPage goes
     * back to 2, so the next scroll asks for page 3 again. With no scroll load pending, as for
     * page 1 or a refresh, mPage is left unchanged.
     */
    private void resetPageLoad() {
        if (isLoading) {
            isLoading = false;
            --mPage;
        }
    }

    private void mSwipeRefreshLayoutStopRefreshing() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Each call creates a new MyFollowCallBack, which records mPage at that moment as its
     * requestPage.
     */
    private void initData() {
        PritaNiaManager.getInstance(null).getFollows(mPage + "", new MyFollowCallBack());
    }

    private void initHeader() {
        mAuctionUib.setBackImageVisiale(true);
        mAuctionUib.setRightContentVisbile(false);
        mAuctionUib.setOnBackImageClickListener(this);
        mAuctionUib.setTitleText("拍卖保障金");
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics library times how long this page is in
        // front.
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
        // Drops pending delayed loads so initData isn't run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            progressDialog.dissDialog();
        }
    }

    /**
     * Handles each page request; a code error, a request error and an exception while handling the
     * reply all stop the refresh indicator and call resetPageLoad.
     */
    private class MyFollowCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onCodeError(String code, String msg) {
            super.onCodeError(code, msg);
            mSwipeRefreshLayoutStopRefreshing();
            resetPageLoad();
            // Closing and nulling the dialog here keeps a failed first load from leaving it on
            // screen.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            mSwipeRefreshLayoutStopRefreshing();
            resetPageLoad();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response获取关注和粉丝的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    // Example: a scroll raises mPage to 3 and requests page 3, then a refresh sets
                    // mPage to 1; the page-3 reply has 3 > 1 and is ignored.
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
                // Integer.parseInt throws on a missing or non-numeric count, and the catch below
                // then handles the reply like a failed request.
                mToTalNum = Integer.parseInt(funOneReq.getData().getCount());
                if (null != froumInfos) {
                    // Page 1 replaces the whole list; any later page is appended to it.
                    if (mPage <= 1) {
                        if (theFunOneImages != null && theFunOneImages.size() != 0) {
                            theFunOneImages.clear();
                        }
                        theFunOneImages.addAll(froumInfos);
                        auctionViewAdapter.setData(theFunOneImages);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        theFunOneImages.addAll(froumInfos);
                        if (theFunOneImages != null && theFunOneImages.size() != 0) {
                            mSwipeRefreshLayout.setEnabled(true);
                            auctionViewAdapter.setData(theFunOneImages);
                            mSwipeRefreshLayout.setRefreshing(false);
                            auctionViewAdapter.notifyItemRemoved(auctionViewAdapter.getItemCount());
                            if (isLoading) {
                                isLoading = isLoading ? false : true;
                            }
                        } else {
                            // If the list is still empty after appending, pull-to-refresh is
                            // turned off.
                            mSwipeRefreshLayout.setEnabled(false);
                            auctionViewAdapter.notifyDataSetChanged();
                            mSwipeRefreshLayoutStopRefreshing();
                        }
                    }
                    // Example: with a count of 25, once the list holds 25 or more rows flagStatus
                    // blocks further loads and the adapter is told there is no more; below 25 that
                    // adapter setting is cleared.
                    if (theFunOneImages.size() >= mToTalNum) {
                        flagStatus = true;
                        auctionViewAdapter.setNomore(true);
                        auctionViewAdapter.notifyDataSetChanged();
                    } else {
                        auctionViewAdapter.setNomore(false);
                    }
                } else {
                    // A null list only stops the refresh indicator; mPage and isLoading keep their
                    // values.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            } catch (Exception e) {
                // Any exception while handling the reply, including the parsing above, is treated
                // like a failed request.
                e.printStackTrace();
                mSwipeRefreshLayoutStopRefreshing();
                resetPageLoad();
            }
        }
    }

    /**
     * Total row count the server sends with each reply; compared with the list size to detect the
     * end.
     */
    private int mToTalNum;
    /**
     * Set when the instance is built, so it already exists when onCreate hands it to the adapter.
     */
    List<FollowFanEntity.FollowFanData.FollowFan> theFunOneImages = new ArrayList<>();

}
