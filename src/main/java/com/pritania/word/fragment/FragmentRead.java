/*
 * Shows a pageable list of articles for one selected subcategory, with pull-to-refresh, load-more
 * at the bottom and a category tab bar that slides away on downward scroll. On view creation it
 * fills the list from cached JSON in preferences, requests the subcategory tabs and wires the
 * scroll and refresh listeners. Every fetch goes through initData, whose callback replaces the
 * list for page 1 or appends to it for later pages. mPage, isLoading and flagStatus together gate
 * paging: isLoading blocks overlapping load-more requests, flagStatus stops them once the list
 * reaches the server's total, and a refresh, tab click or reLogin broadcast resets all three. A
 * receiver registered in onResume and removed in onDestroy handles re-login, follow changes and
 * like info, which onResume later copies into the list.
 */
package com.pritania.word.fragment;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.home.ReadRecyclerViewAdapter;
import com.pritania.word.bean.ArticleInfo;
import com.pritania.word.bean.HomeReaderEntity;
import com.pritania.word.bean.ReadVideoInfoEntity;
import com.pritania.word.bean.ThumbsUpInfo;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 阅读
 */
public class FragmentRead extends BaseFragment {
    @BindView(R.id.read_recyclerView)
    RecyclerView mRecyclerView;//recyclerView控件
    @BindView(R.id.read_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新
    @BindView(R.id.linear_read_radio)
    HorizontalScrollView linear_read_radio;
    @BindView(R.id.tab_read_radio)
    RadioGroup tab_read_radio;
    private ReadRecyclerViewAdapter readAdapter;
    /**
     * Starts at 1; raised by one per load-more, set back to 1 by refresh, tab change or re-login,
     * and rolled back by resetLoadMore when a load-more fails.
     */
    private int mPage = 1;//页码
    private boolean isLoading = false;// 是否正在加载
    private Handler handler = new Handler();
    private boolean receiverRegistered = false;
    /**
     * Total item count from the last parsed response; once the list holds this many items,
     * load-more stops.
     */
    private int mToTalNum;//网络请求的总条数
    /**
     * Subcategory id sent with each request and appended to the preference keys for the cache and
     * the stored item index; stays "0" until a tab is clicked.
     */
    private String cate_id = "0";
    private View rootView;
    /**
     * Set once the list holds the server total; while true, the idle-scroll handler requests no
     * further pages.
     */
    private boolean flagStatus = false;
    /**
     * Set in onCreateView and cleared by initData, so only the first of setUserVisibleHint or
     * onResume after the view is created triggers a fetch through this flag.
     */
    private boolean isLoad;//视图是否已经初始化
    /**
     * Vertical scroll accumulated toward toggling the tab bar; reset to 0 whenever the bar
     * toggles.
     */
    private int distance;// 滚动的距离
    private boolean visible = true;//FAb是否显示
    WrapLinearLayoutManager layoutManager;
    /**
     * Latest like/view info received by broadcast, applied to the list on the next onResume.
     */
    ThumbsUpInfo upInfoShow;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation; a retained view must be detached from
        // its old parent before being returned again, because adding a view that already has a
        // parent throws.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_read, null);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        ButterKnife.bind(this, rootView);
        // "-1" means no item index is stored, and onResume skips applying like info while it holds
        // this value.
        SharePreferceUtils.saveString("INDEXREADNUM_READ" + cate_id, "-1");
        isLoad = true;
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layoutManager = new WrapLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);//初始化Recyclerview的显示布局
        //初始化下拉刷新控件的属性
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, UIUtils.dp2px(18), getResources().getDisplayMetrics()));
        initDatacategory();
        // The adapter and articleInfoList outlive view recreation, so an existing list is reused
        // rather than rebuilt.
        if (readAdapter == null) {
            readAdapter = new ReadRecyclerViewAdapter(getActivity(), articleInfoList);
            readAdapter.setCate_id(cate_id);
        }
        // The cached JSON of the last first page for this category is shown before the network
        // answers, but only when the list is still empty.
        String readCache = SharePreferceUtils.getString("readCache" + cate_id);//缓存数据
        if (!TextUtils.isEmpty(readCache) && articleInfoList.isEmpty()) {
            final List<ArticleInfo> articleInfos = initReadInfoDate(readCache);
            articleInfoList.addAll(articleInfos);
            if (articleInfoList != null && articleInfoList.size() != 0) {
                readAdapter.setData(articleInfoList);
            }
        }
        mRecyclerView.setAdapter(readAdapter);
        initDateListner();
        return rootView;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initDateListner() {
        // Returning true while the refresh spinner shows consumes touches, so the list can't be
        // scrolled and load-more can't fire during a refresh.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 1 s delay, paging returns to page 1 and flagStatus is cleared, so
                // load-more works again once the new first page arrives.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        mPage = 1;
                        initData();
                        flagStatus = false;
                    }
                }, 1000);
            }
        });
        // 滑动到底部时加载更多，并根据滑动距离显示或隐藏分类栏
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated only on downward scrolls, so it keeps the position from the last scroll
            // down.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires only when scrolling stops with the last adapter item completely
                // visible and more pages exist. Example: with getItemCount() 11, last visible
                // position 10 gives 10 + 1 == 11.
                if (!flagStatus && newState == recyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisibleItemPosition + 1 == readAdapter.getItemCount()) {

                        // While refreshing, no page is requested; the adapter is only redrawn.
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            readAdapter.notifyDataSetChanged();
                        } else {
                            // isLoading blocks a second page increment until the response, or its
                            // failure, clears it.
                            if (!isLoading) {
                                mPage = mPage + 1;
                                isLoading = true;
                                    // The page is raised before the delayed request, so the
                                    // callback created in initData captures the new page number.
                                    handler.postDelayed(new Runnable() {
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
                //拿到最后一个可见的item
                if (dy > 0) {
                    lastVisibleItemPosition =
                            layoutManager.findLastCompletelyVisibleItemPosition();
                }
                // The bar toggles only after the accumulated scroll passes the touch slop; because
                // this check runs before the current dy is added, the toggle lands on the
                // following scroll event.
                if (distance < -ViewConfiguration.getTouchSlop()
                        && !visible) {
                    showFABAnimation(linear_read_radio);
                    distance = 0;
                    visible = true;
                } else if (distance > ViewConfiguration.getTouchSlop() && visible) {
                    hideFABAnimation(linear_read_radio);
                    distance = 0;
                    visible = false;
                }

                // Only scroll against the current state counts: down while shown, up while hidden.
                // Example: shown, three events of dy 4 give distance 12; if 12 exceeds the slop,
                // the next event hides the bar.
                if ((dy > 0 && visible) || (dy < 0 && !visible)) {
                    distance += dy;
                }

            }
        });
    }

    /**
     * Slides the view from 150 px above its place back to rest over 500 ms; hideFABAnimation does
     * the reverse.
     */
    public void showFABAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -150, 0);
        animator.setDuration(500);
        animator.start();
    }

    public void hideFABAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, -150);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 当前分类的阅读数据获取
     */
    private void initData() {
        // Clearing isLoad stops setUserVisibleHint and onResume from issuing another initial
        // fetch; a new callback per request records the page being asked for.
        isLoad = false;
        PritaNiaManager.getInstance(null).getHomearticles("" + mPage, cate_id, new DynameicsDataCallBack());
    }

    /**
     * 获取文章和视频下的子分类的网络请求
     */
    private void initDatacategory() {
        // The response builds the tab bar only while the group has no buttons, so repeated view
        // creation adds no duplicate tabs.
        PritaNiaManager.getInstance(null).getsubCategory("2", new CategoryChildCallBack());
    }

    List<ArticleInfo> articleInfoList = new ArrayList<>();//文章列表的数据集合

    /**
     * 解析阅读的数据源
     */
    private List<ArticleInfo> initReadInfoDate(String mJsonDe) {
        // Returns null when the code isn't 200 or parsing throws, and callers treat null as a
        // failed load; on success it also stores the server's total in mToTalNum.
        List<ArticleInfo> articleInfos = null;
        try {
            Gson gson = new GsonBuilder().create();
            HomeReaderEntity readerEntity = gson.fromJson(mJsonDe, new TypeToken<HomeReaderEntity>() {
            }.getType());

            if (readerEntity.getCode() == 200) {
                this.mToTalNum = Integer.parseInt(readerEntity.getData().getCount());
                articleInfos = readerEntity.getData().getList();
            }
        } catch (Exception e) {
        }
        return articleInfos;
    }

    //动态修改下拉刷新状态
    private void mSwipeRefreshLayoutStopRefreshing(final boolean flag) {
        // Despite the name, this sets the spinner to either state; posting defers the change to
        // the UI thread through the view's queue.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(flag);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches whenever isLoad is set, whether the fragment is becoming visible or hidden;
        // initData clears isLoad, so only the first call after view creation fetches.
        if (isLoad) {
            mSwipeRefreshLayoutStopRefreshing(true);
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("阅读页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("阅读页面");
        IntentFilter filter = new IntentFilter();
        filter.addAction("reLogin");
        filter.addAction("BroadcastThumbsUpInfo");
        filter.addAction("BroadcastDynamicchange");
        // Registered once and kept until onDestroy, so broadcasts still arrive while the fragment
        // is paused.
        if (!receiverRegistered) {
            getActivity().registerReceiver(myReceiver, filter);
            receiverRegistered = true;
        }
        if (getUserVisibleHint() && isLoad) {
            initData();
        }
        if (upInfoShow != null) {
            String position = SharePreferceUtils.getString("INDEXREADNUM_READ" + cate_id);
            // Like info is applied once per received item, with flagShow marking it used, and only
            // for "article" entries; non-empty like count, like state and view count overwrite the
            // item at the stored index when that index is inside the list.
            if (!TextUtils.isEmpty(position) && !position.equals("-1") && !upInfoShow.isFlagShow()) {
                if (upInfoShow.getType().equals("article")) {
                    upInfoShow.setFlagShow(true);
                    int indexs = Integer.parseInt(position);
                    if (upInfoShow.getArticleInfo() != null) {
                        if (indexs < articleInfoList.size() && articleInfoList.get(indexs) != null) {
                            if (!TextUtils.isEmpty(upInfoShow.getArticleInfo().getLike_count())) {
                                articleInfoList.get(indexs).setLike_count(upInfoShow.getArticleInfo().getLike_count());
                            }
                            if (!TextUtils.isEmpty(upInfoShow.getArticleInfo().getIs_like())) {
                                articleInfoList.get(indexs).setIs_like(upInfoShow.getArticleInfo().getIs_like());
                            }
                            if (!TextUtils.isEmpty(upInfoShow.getArticleInfo().getView_count())) {
                                articleInfoList.get(indexs).setView_count(upInfoShow.getArticleInfo().getView_count());
                            }
                        }
                    }
                    SharePreferceUtils.saveString("INDEXREADNUM_READ" + cate_id, "-1");
                    readAdapter.notifyDataSetChanged();
                    readAdapter.notifyItemRemoved(readAdapter.getItemCount());
                }
            }
            // The stored index is cleared in every case, so it can't be reused for later like
            // info.
            SharePreferceUtils.saveString("INDEXREADNUM_READ" + cate_id, "-1");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            getActivity().unregisterReceiver(myReceiver);
            receiverRegistered = false;
        }
    }


    /**
     * 加载更多失败时恢复页码和加载状态
     */
    private void resetLoadMore() {
        // Only undoes a load-more in flight, stepping the page back so the same page is requested
        // again. Example: a failed request for page 3 leaves mPage at 2, so the next bottom scroll
        // asks for 3 again.
        if (isLoading) {
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    //阅读分类数据的回调
    private class DynameicsDataCallBack extends StringCallback {

        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        /**
         * A network failure undoes any load-more in progress and stops the spinner so the user can
         * retry.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response首页阅读失败的回调>>" + e);
            resetLoadMore();
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onResponse(final String response, int id) {
            try {
                LogUtils.e("test", "response首页阅读的回调+" + cate_id + ">>" + response);
                // Every response goes to getJsonToLogin before parsing, including ones dropped
                // below.
                GsonUtils.getJsonToLogin(response, getActivity());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    // Example: load-more captured page 3, then a refresh reset mPage to 1; since 3
                    // > 1, the stale page isn't appended to the new first page.
                    return;
                }
                // A null result from bad JSON or a non-200 code goes to the else branch, which
                // undoes the load-more.
                List<ArticleInfo> articleInfos = initReadInfoDate(response);
                if (articleInfos != null) {
                    // The branch is chosen by the current mPage, not the captured page.
                    if (mPage <= 1) {//正常添加的第一页数据
                        if (articleInfoList != null && articleInfoList.size() != 0) {
                            articleInfoList.clear();
                        }
                        articleInfoList.addAll(articleInfos);
                        // Only first-page responses are cached, under the current category's key,
                        // which onCreateView reads back.
                        SharePreferceUtils.saveString("readCache" + cate_id, response);
                        readAdapter.setCate_id(cate_id);
                        readAdapter.setData(articleInfoList);
                        readAdapter.notifyDataSetChanged();
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {//滑动到到底部的添加
                        articleInfoList.addAll(articleInfos);
                        if (articleInfoList != null && articleInfoList.size() != 0) {
                            mSwipeRefreshLayout.setEnabled(true);
                            readAdapter.setData(articleInfoList);
                            mSwipeRefreshLayout.setRefreshing(false);
                            readAdapter.notifyItemRemoved(readAdapter.getItemCount());
                            // Clearing isLoading lets the next bottom scroll request the following
                            // page.
                            if (isLoading) {
                                isLoading = !isLoading;
                            }
                        } else {
                            mSwipeRefreshLayout.setEnabled(false);
                            readAdapter.notifyDataSetChanged();
                            mSwipeRefreshLayoutStopRefreshing(false);
                        }

                    }
                    // Example: with a server count of 25 and pages of 10 items, the list holds 25
                    // after page 3; 25 ≥ 25 sets flagStatus and tells the adapter there is no
                    // more.
                    if (articleInfoList.size() >= mToTalNum) {
                        flagStatus = true;
                        readAdapter.setNomore(true);
                        readAdapter.notifyDataSetChanged();
                    } else {
                        readAdapter.setNomore(false);
                    }
                } else {
                    resetLoadMore();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCodeError(String e, String msgMy) {
            super.onCodeError(e, msgMy);
            // A server-reported error code is handled like a network failure, after the base
            // class's own handling.
            resetLoadMore();
            mSwipeRefreshLayout.setRefreshing(false);
        }


    }

    //获取文章和视频下子分类的网络请求
    private class CategoryChildCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response 文章和视频下的子分类接口失败的回调>>" + e.toString());
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response 文章和视频下的子分类接口成功的回调>>" + response);
                Gson gson = new GsonBuilder().create();
                ReadVideoInfoEntity funOneReq = gson.fromJson(response, new TypeToken<ReadVideoInfoEntity>() {
                }.getType());
                if (funOneReq.getCode() == 200 && tab_read_radio.getChildCount() == 0) {
                    List<ReadVideoInfoEntity.ReadVideoInfo> categoryChildInfoList;
                    categoryChildInfoList = funOneReq.getData();
                    //初始化分类的RadioGroup布局
                    if (categoryChildInfoList.size() > 0) {
                        tab_read_radio.setVisibility(View.VISIBLE);
                        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.CENTER_VERTICAL;
                        lp.rightMargin = UIUtils.dp2px(14);
                        for (int i = 0; i < categoryChildInfoList.size(); i++) {
                            RadioButton mRadioButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.item_radio_label, null);
                            mRadioButton.setText(categoryChildInfoList.get(i).getName());
                            // The tag carries the category id sent to the server, while the view
                            // id is just the index, which is why check(0) selects the first tab.
                            mRadioButton.setTag(categoryChildInfoList.get(i).getId());
                            mRadioButton.setId(i);
                            mRadioButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Switching tabs resets paging and the no-more flag and
                                    // fetches page 1 of the new category; the list is replaced
                                    // when that response arrives.
                                    cate_id = v.getTag() + "";
                                    isLoading = false;
                                    mPage = 1;
                                    flagStatus = false;
                                    initData();
                                    mRecyclerView.scrollToPosition(0);
                                }
                            });
                            tab_read_radio.addView(mRadioButton, lp);
                        }
                        tab_read_radio.check(0);
                    } else {
                        tab_read_radio.setVisibility(View.GONE);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-login resets the scroll position, the tab bar and the paging state, then reloads
            // page 1 of the current category.
            if (intent.getAction().equals("reLogin")) {
                flagStatus = false;
                mRecyclerView.scrollToPosition(0);
                showFABAnimation(linear_read_radio);
                distance = 0;
                visible = true;
                isLoading = false;
                mPage = 1;
                initData();
            } else if (intent.getAction().equals("BroadcastDynamicchange")) {
                // The follow change reaches the adapter only when both followStatus and
                // customer_id are non-empty.
                if (!TextUtils.isEmpty(intent.getExtras().getString("followStatus")))
                    if (!TextUtils.isEmpty(intent.getExtras().getString("customer_id"))) {
                        readAdapter.changgeFollow(intent.getExtras().getString("customer_id"), intent.getExtras().getString("followStatus"));
                    }
            } else {
                // The remaining registered action, BroadcastThumbsUpInfo, carries like info that
                // is only stored here; onResume applies it to the list.
                ThumbsUpInfo upInfo = (ThumbsUpInfo) intent.getSerializableExtra("BroadThumbsUpInfo");
                if (upInfo != null) {
                    upInfoShow = upInfo;
                }
            }
        }

    };
}
