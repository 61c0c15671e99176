/*
 * Shows a paged list of users matching a search text read from shared preferences, fetching pages
 * through PritaNiaManager.getSearchUsers and appending them to one list shared with the adapter.
 * onCreateView binds the views, empties the list and wires the listeners. Pull-to-refresh resets
 * mPage to 1, and scrolling to the last item advances mPage and sets isLoading; both run initData
 * after a one-second delay on the shared handler. SearchUserCallBack parses each JSON reply,
 * replaces the list for page 1 or appends to it otherwise, and marks "no more" once the list
 * reaches the reported count. Failures go through resetLoadMore, which rolls the page number back,
 * and isLoad lets setUserVisibleHint or onResume start the first request once per view creation.
 */
package com.pritania.word.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.search.SearchUserRecyclerViewAdapter;
import com.pritania.word.bean.SearchUsersEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @usage (搜索的用户页面)
 */
public class FragmentSearchUser extends BaseFragment {

    /**
     * Kept across view recreation, so onCreateView reuses the inflated layout after detaching it
     * from any old parent.
     */
    private View rootView;

    @BindView(R.id.search_user_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_user_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    WrapLinearLayoutManager layoutManager;
    private SearchUserRecyclerViewAdapter userRecyclerViewAdapter;
    /**
     * One-based page number sent as a string; raised before a load-more request and lowered again
     * by resetLoadMore if that request fails.
     */
    private int mPage = 1;
    private String content;//搜索内容

    /**
     * Total result count from the latest reply, compared with the list size to decide whether more
     * pages exist.
     */
    private int mToTalNum;//请求得到的总数

    private boolean isLoading = false;//判断是否在加载新数据
    /**
     * True from onCreateView until initData runs, so setUserVisibleHint and onResume start at most
     * one first request per view creation.
     */
    private boolean isLoad;//是否要告诉用户进行重新请求

    /**
     * Delayed request runnables are posted here so onDestroy can drop any still pending.
     */
    private Handler handler = new Handler();

    /**
     * The same instance is given to the adapter and to setData, so it is cleared and refilled in
     * place, never replaced.
     */
    List<SearchUsersEntity.SearchUserData.SearchUserInfo> theFunOneImages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_user, null);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        ButterKnife.bind(this, rootView);
        // Read on every view creation, so a newer search text takes effect when the view is
        // rebuilt.
        content = SharePreferceUtils.getString("searchText");
        if (!TextUtils.isEmpty(content)) {
            isLoading = false;
            mPage = 1;
        }
        isLoad = true;
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layoutManager = new WrapLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // Cleared in place because an adapter kept from an earlier view still holds this list.
        if (theFunOneImages != null && theFunOneImages.size() != 0) {
            theFunOneImages.clear();
        }
        // Created once and reused when the view is rebuilt.
        if (userRecyclerViewAdapter == null) {
            userRecyclerViewAdapter = new SearchUserRecyclerViewAdapter(getActivity(), theFunOneImages);
        }
        mRecyclerView.setAdapter(userRecyclerViewAdapter);
        initDateListner();
        return rootView;
    }

    /**
     * 设置监听
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initDateListner() {
        //解决SwipeRefreshLayout和Recycleview的滑动冲突
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true while refreshing consumes the touch, so the list cannot be
                // scrolled into a load-more during a refresh.
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page goes back to 1 before the request, so the callback replaces the list
                // instead of appending.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新回调
                        isLoading = false;
                        mPage = 1;
                        initData();
                    }
                }, 1000);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last completely visible position, updated only while scrolling toward the end.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with getItemCount returning 21 and position 20 fully visible, 20 + 1 ==
                // 21, so the end has been reached.
                if ((lastVisibleItemPosition + 1 == userRecyclerViewAdapter.getItemCount())) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        // During a refresh the end is only redrawn; no further page is requested.
                        userRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        // isLoading keeps repeated scroll-state changes from requesting the same
                        // next page twice. It is cleared in onResponse after a non-empty append,
                        // or when the load fails.
                        if (!isLoading) {
                            //加载回调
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

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the list moved toward its end.
                if (dy > 0) {
                    //向下滚动
                    lastVisibleItemPosition = layoutManager
                            .findLastCompletelyVisibleItemPosition();
                }
            }
        });
    }

    private void initData() {
        isLoad = false;
        // Each call creates a new callback, which records the page being asked for.
        PritaNiaManager.getInstance(null).getSearchUsers(mPage + "", content, new SearchUserCallBack());
    }

    private class SearchUserCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onCodeError(String code, String msg) {
            super.onCodeError(code, msg);
            // Both failure paths restore the page and loading state through resetLoadMore.
            resetLoadMore();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response获取搜索用户失败的回调>>" + e);
            resetLoadMore();
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response获取搜索用户成功的回调>>" + response);
            try {
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                SearchUsersEntity funOneReq = gson.fromJson(response, new TypeToken<SearchUsersEntity>() {
                }.getType());
                List<SearchUsersEntity.SearchUserData.SearchUserInfo> froumInfos = funOneReq.getData().getItems();
                // A missing data object or a non-numeric count throws here and ends in the catch,
                // which calls resetLoadMore.
                mToTalNum = Integer.parseInt(funOneReq.getData().getCount());
                if (froumInfos != null) {
                    // Uses the current mPage: a reply arriving with mPage at 1 replaces the whole
                    // list.
                    if (mPage <= 1) {
                        if (theFunOneImages != null && theFunOneImages.size() != 0) {
                            theFunOneImages.clear();
                        }
                        theFunOneImages.addAll(froumInfos);
                        userRecyclerViewAdapter.setData(theFunOneImages);
                        mRecyclerView.setAdapter(userRecyclerViewAdapter);
                        mSwipeRefreshLayout.setRefreshing(false); //刷新成功
                    } else {
                        // Later pages are added after the rows already shown.
                        theFunOneImages.addAll(froumInfos);
                        if (theFunOneImages != null && theFunOneImages.size() != 0) {
                            mSwipeRefreshLayout.setEnabled(true);
                            userRecyclerViewAdapter.setData(theFunOneImages);
                            mSwipeRefreshLayout.setRefreshing(false);
                            userRecyclerViewAdapter.notifyItemRemoved(userRecyclerViewAdapter.getItemCount());
                            if (isLoading) {
                                // Clearing isLoading lets the next scroll to the end ask for the
                                // following page.
                                isLoading = isLoading ? false : true;
                            }
                        } else {
                            // With nothing to show, pull-to-refresh is turned off.
                            mSwipeRefreshLayout.setEnabled(false);
                            userRecyclerViewAdapter.notifyDataSetChanged();
                            mSwipeRefreshLayoutStopRefreshing(false);
                        }
                    }
                    // Example: count "25" and 25 rows loaded sets "no more"; 20 rows leaves it
                    // false, so scrolling still loads.
                    if (theFunOneImages.size() >= mToTalNum) {
                        userRecyclerViewAdapter.setNomore(true);
                        userRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        userRecyclerViewAdapter.setNomore(false);
                    }
                } else {
                    // A reply without items is handled as a failed load.
                    resetLoadMore();
                }
            } catch (Exception e) {
                e.printStackTrace();
                resetLoadMore();
            }
        }
    }


    /**
     * 停止刷新
     */
    private void mSwipeRefreshLayoutStopRefreshing(final boolean flag) {
        // Posting runs setRefreshing on the view's message queue after pending layout work.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(flag);
            }
        });
    }

    /**
     * 加载失败时恢复页码和加载状态，并停止刷新
     */
    private void resetLoadMore() {
        // Only a load-more sets isLoading, so only it rolls the page back; for example mPage 3
        // becomes 2, and a failed refresh leaves mPage at 1.
        if (isLoading) {
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 界面可见的时候执行刷新
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isLoad is false until onCreateView runs, so the swipe layout is already bound when this
        // shows the spinner and requests data.
        if (isLoad) {
            mSwipeRefreshLayoutStopRefreshing(true);
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索的用户页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("搜索的用户页面");
        // Covers a fragment that is already visible when resumed, where setUserVisibleHint does
        // not start the load.
        if (getUserVisibleHint() && isLoad) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending delayed requests so initData does not run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
