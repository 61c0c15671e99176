/*
 * Shows a paged list of recommended accounts, switching between the full master list and a user
 * search depending on whether the search box holds text. Every load goes through initData, which
 * reads mPage and the trimmed search text and hands the request to one of two callbacks. Those
 * callbacks fill the shared theFunOneImages list, replacing it on page 1 and appending on later
 * pages, and compare its size with the server's count to tell the adapter whether more remain.
 * Pull-to-refresh, the search key, the search button, an emptied box and a reLogin broadcast
 * restart at page 1, while stopping a scroll on the last item bumps mPage. Follow changes arrive
 * by broadcast and go straight to the adapter.
 */
package com.pritania.word.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.home.BigShotRecyclerViewAdapter;
import com.pritania.word.bean.MasterBigShotEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.pritania.word.view.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements the title bar's back callback so the back arrow finishes the activity.
 */
public class BigShotActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {

    @BindView(R.id.big_shot_uib)
    UITitleBackView bigUib;
    @BindView(R.id.edit_search)
    ClearEditText edit_search;

    @BindView(R.id.linear_big_shot)
    LinearLayout linear_big_shot;
    @BindView(R.id.big_shot_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Kept as a field so onScrolled can ask it for the last completely visible position.
     */
    WrapLinearLayoutManager layoutManager;
    @BindView(R.id.big_shot_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private BigShotRecyclerViewAdapter bigShotAdapter;
    /**
     * Total count from the latest accepted response; the list counts as complete once
     * theFunOneImages holds at least this many, e.g. 20 held against a count of 20.
     */
    private int mToTalNum;
    /**
     * True once every master-list entry is loaded. It blocks scroll paging, and refresh, a
     * reLogin broadcast, a search or emptying the search box clears it.
     */
    private boolean flagStatus=false;
    /**
     * Page number sent to the server as a string; it starts at 1 and every restart puts it back
     * there.
     */
    private int mPage = 1;
    /**
     * Set when a scroll-triggered page load is scheduled. The append branch of a response or a
     * restart from page 1 clears it, and a failed load clears it and steps mPage back, so further
     * scrolls cannot bump mPage twice for one load.
     */
    private boolean isLoading=false;
    /**
     * Runs the one-second delayed refresh and page loads; onDestroy empties its queue so none of
     * them fire after the activity is gone.
     */
    private Handler handler = new Handler();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_shot);

        ButterKnife.bind(this);
        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens for the
        // search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        hideStatus();
        setStatusBlack(this);
        initHeader();
        layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built around the shared theFunOneImages list but is only attached to the
        // RecyclerView when a page-1 response arrives.
        if(bigShotAdapter==null){
            bigShotAdapter =new BigShotRecyclerViewAdapter(this,theFunOneImages);
        }
        mPage=1;
        // The first load runs before any listener is set; with an empty search box it asks for
        // master-list page 1.
        initData();

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("BroadcastDynamicchange");
        mIntentFilter.addAction("reLogin");
        // Registered here and unregistered in onDestroy, so the broadcasts reach the page for its
        // whole lifetime.
        registerReceiver(myReceiver, mIntentFilter);
        initDateListner();
    }

    private void initHeader() {
        bigUib.setBackImageVisiale(true);
        bigUib.setRightContentVisbile(false);
        bigUib.setOnBackImageClickListener(this);
        bigUib.setTitleText("推荐关注");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (myReceiver != null) {
            // 注销广播
            unregisterReceiver(myReceiver);
        }
    }

    /**
     * reLogin restarts from page 1 with whatever text the search box holds; BroadcastDynamicchange
     * updates one account's follow state in place, without a reload, when both the id and status
     * extras are non-empty.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("reLogin")){
                flagStatus=false;
                isLoading=false;
                mPage=1;
                initData();
            }
            if(intent.getAction().equals("BroadcastDynamicchange")){
                if(!TextUtils.isEmpty(intent.getExtras().getString("followStatus")) && !TextUtils.isEmpty(intent.getExtras().getString("customer_id"))){
                    bigShotAdapter.changgeFollow(intent.getExtras().getString("customer_id"), intent.getExtras().getString("followStatus"));
                }
            }
        }
    };


    /**
     * Wires the paging state to touch blocking during a refresh, pull-to-refresh, scroll-to-end
     * paging and the search box.
     */
    @TargetApi(23)
    /**
     *  初始化监听
     */

    private void initDateListner() {
        //解决下拉刷新Recylcerview禁止滑动
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            /**
             * 是否是下拉刷新状态
             */

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list cannot be scrolled while the
                // refresh spinner shows.
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        //给下拉刷新设置监听
        mSwipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // After one second the list restarts at page 1; clearing isLoading first
                        // means a page load still pending from before the pull does not step mPage
                        // back if it later fails.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isLoading = false;
                                mPage = 1;
                               initData();
                               flagStatus=false;
                            }
                        }, 1000);
                    }
                });
        //RecyclerView滑动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last completely visible position; e.g. with 10 items it reaches 9, and 9 + 1 == 10
            // starts the next page.
            int lastVisibleItemPosition;
            //监听Recyclerview的滚动状态

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!flagStatus) {
                    //在滑动停止时
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //最新的位置的数据item+1等于recyclerview的item总数时，加载数据
                        if (lastVisibleItemPosition + 1 == bigShotAdapter.getItemCount()) {
                            //下拉刷新时，只刷新列表
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                // During a refresh the page-1 reload is already scheduled, so only
                                // the list is redrawn and mPage stays put.
                                bigShotAdapter.notifyDataSetChanged();
                            } else {
                                //如果不是正在加载数据，则获取更多信息
                                if (!isLoading) {
                                    // mPage is bumped before the request so initData asks for the
                                    // next page; if that load fails, resetPageLoad steps it back.
                                    ++mPage;
                                    isLoading = true;
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            //加载数据
                                            initData();
                                        }
                                    }, 1000);
                                }
                            }
                        }
                    }
                }
            }

            //监听recycler view的滚动事件
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls refresh the stored position; upward scrolls keep the last
                // value.
                if (dy > 0) {
                   //获取最新的位置数据
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                }
            }
        });

        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action restarts at page 1, and initData then calls
                // getSearchUsers because the box holds text; linear_big_shot is hidden, and
                // returning true ends handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isLoading = false;
                    mPage = 1;
                    flagStatus = false;
                    initData();
                    linear_big_shot.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });

        edit_search.addTextChangedListener(new TextWatcher() {
            // Holds the text after each change so afterTextChanged can check its length.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                temp = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {

                int len = temp.length();
                // An emptied box returns to the master list from page 1 and shows linear_big_shot
                // again; typing alone sends no request.
                if (len <= 0) {// 清除按钮

                    isLoading=false;
                    mPage=1;
                    flagStatus=false;
                    initData();
                    linear_big_shot.setVisibility(View.VISIBLE);
                }


            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page span covers the time the screen
        // is in front.
        MobclickAgent.onPageStart("大咖页面"); //统计页面
    }

    /**
     * Picks the request by the trimmed search text: empty asks for the master list, anything else
     * searches for that text. Each call builds a new callback, which records mPage at that moment
     * as its requestPage.
     */
    private void initData() {
        String content = edit_search.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            PritaNiaManager.getInstance(null)
                    .getMasterLists(mPage + "", new MyMasterListCallBack());
        }else {
            PritaNiaManager.getInstance(null)
                    .getSearchUsers(mPage + "", content, new SearchUserCallBack());
        }
    }

    /**
     * Backing list for the adapter; both callbacks clear it on page 1 and append to it on later
     * pages.
     */
    List<MasterBigShotEntity.MasterBigShotData.BigShotInfo> theFunOneImages=new ArrayList<>();

    /**
     * Handles search results, read from the items field. It only sets the adapter's no-more state
     * and leaves flagStatus unchanged.
     */
    private class SearchUserCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);
            mSwipeRefreshLayout.setRefreshing(false);
            // A failed page load gives back its mPage increment so the next scroll to the end asks
            // for the same page again.
            resetPageLoad();
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            LogUtils.e("test", "response获取搜索用户失败的回调>>" + e);
            mSwipeRefreshLayout.setRefreshing(false);
            resetPageLoad();
        }

        @Override
        public void onResponse(String response, int i) {
            LogUtils.e("test", "response获取搜索用户成功的回调>>" + response);

            try {
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                // Search results take the place of linear_big_shot, so it is hidden on every
                // accepted search response.
                linear_big_shot.setVisibility(View.GONE);
                Gson mGson = new GsonBuilder().create();
                MasterBigShotEntity funOneReq = mGson.fromJson(response, new TypeToken<MasterBigShotEntity>() {
                }.getType());
                List<MasterBigShotEntity.MasterBigShotData.BigShotInfo> froumInfos = funOneReq.getData().getItems();
                // parseInt throws on a missing or non-numeric count. The catch below prints it and
                // ends any page load, leaving the list and the refresh spinner as they were.
                mToTalNum =Integer.parseInt(funOneReq.getData().getCount());
                if (froumInfos != null) {
                    // An mPage of 1 means a restart: the list is emptied, refilled and handed to
                    // the adapter, which is then attached to the RecyclerView.
                    if (mPage <= 1) {
                        if (theFunOneImages != null && theFunOneImages.size() != 0) {
                            theFunOneImages.clear();
                        }
                        theFunOneImages.addAll(froumInfos);

                        bigShotAdapter.setData(theFunOneImages);
                        mRecyclerView.setAdapter(bigShotAdapter);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        // Later pages append to what the earlier pages loaded.
                        theFunOneImages.addAll(froumInfos);
                        if (theFunOneImages != null && theFunOneImages.size() != 0) {
                            mSwipeRefreshLayout.setEnabled(true);
                            bigShotAdapter.setData(theFunOneImages);
                            mSwipeRefreshLayout.setRefreshing(false);
                            bigShotAdapter.notifyItemRemoved(bigShotAdapter.getItemCount());
                            if (isLoading) {
                                // Clears isLoading, ending this page load so the next scroll to
                                // the end may ask for another.
                                isLoading = isLoading ? false : true;
                            }
                        } else {
                            mSwipeRefreshLayout.setEnabled(false);
                            bigShotAdapter.notifyDataSetChanged();
                            // The stop is posted to the layout's queue rather than applied at
                            // once.
                            mSwipeRefreshLayoutStopRefreshing(false);
                        }

                    }
                    // With a count of 25, holding 20 turns the no-more state off and holding 25
                    // turns it on.
                    if (theFunOneImages.size() >= mToTalNum) {

                        bigShotAdapter.setNomore(true);
                        bigShotAdapter.notifyDataSetChanged();
                    } else {
                        bigShotAdapter.setNomore(false);
                    }

                } else {
                    // A response without items only stops the spinner and keeps the current list.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                resetPageLoad();
            }
        }
    }

    /**
     * Same flow as the search callback, but it reads the list field, first passes the raw response
     * to GsonUtils.getJsonToLogin, and sets flagStatus once the list is complete so scroll paging
     * stops.
     */
    private class MyMasterListCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);
            mSwipeRefreshLayout.setRefreshing(false);
            resetPageLoad();
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            LogUtils.e("test", "response获取大咖失败的回调>>" + e);
            mSwipeRefreshLayout.setRefreshing(false);
            resetPageLoad();
        }

        @Override
        public void onResponse(String response, int i) {
            LogUtils.e("test", "response获取大咖成功的回调>>" + response);
            try {
                // Runs before the stale-page check, so it sees every response, including ones then
                // dropped.
                GsonUtils.getJsonToLogin(response,BigShotActivity.this);
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson mGson = new GsonBuilder().create();
                MasterBigShotEntity funOneReq = mGson.fromJson(response, new TypeToken<MasterBigShotEntity>() {
                }.getType());
                List<MasterBigShotEntity.MasterBigShotData.BigShotInfo> froumInfos = funOneReq.getData().getList();
                mToTalNum =Integer.parseInt(funOneReq.getData().getCount());
                if (froumInfos != null) {
                    if (mPage <= 1) {
                        if (theFunOneImages != null && theFunOneImages.size() != 0) {
                            theFunOneImages.clear();
                        }
                        theFunOneImages.addAll(froumInfos);

                        bigShotAdapter.setData(theFunOneImages);
                        mRecyclerView.setAdapter(bigShotAdapter);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        theFunOneImages.addAll(froumInfos);
                        if (theFunOneImages != null && theFunOneImages.size() != 0) {
                            mSwipeRefreshLayout.setEnabled(true);
                            bigShotAdapter.setData(theFunOneImages);
                            mSwipeRefreshLayout.setRefreshing(false);
                            bigShotAdapter.notifyItemRemoved(bigShotAdapter.getItemCount());
                            if (isLoading) {
                                isLoading = isLoading ? false : true;
                            }
                        } else {
                            mSwipeRefreshLayout.setEnabled(false);
                            bigShotAdapter.notifyDataSetChanged();
                            mSwipeRefreshLayoutStopRefreshing(false);
                        }

                    }
                    if (theFunOneImages.size() >= mToTalNum) {
                        flagStatus = true;
                        bigShotAdapter.setNomore(true);
                        bigShotAdapter.notifyDataSetChanged();
                    } else {
                        bigShotAdapter.setNomore(false);
                    }

                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                resetPageLoad();
            }
        }
    }


    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * Acts only while a scroll-triggered load is pending: e.g. a failed page-3 load returns mPage
     * to 2, while a failed restart leaves mPage at 1.
     */
    private void resetPageLoad() {
        if (isLoading) {
            isLoading = false;
            --mPage;
        }
    }

    /**
     * Posting queues the change on the view's message queue, so it runs on the UI thread after the
     * work already in progress.
     */
    private void mSwipeRefreshLayoutStopRefreshing(final boolean flag) {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(flag);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("大咖页面");

    }


    @OnClick(R.id.tv_search_to)
    public void onViewClicked(View view) {
        // The search button restarts at page 1 like the keyboard action, but it leaves
        // linear_big_shot visible.
        switch (view.getId()) {
            case R.id.tv_search_to:
                isLoading=false;
                mPage=1;
                flagStatus=false;
                initData();
                break;
        }
    }
}
