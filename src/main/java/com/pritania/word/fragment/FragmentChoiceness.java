/*
 * Shows a featured feed: a paged article list and a banner header in one RecyclerView, with
 * pull-to-refresh reloading page 1 and scrolling to the end loading the next page. Cached JSON
 * from SharePreferceUtils fills the list and banners before the network replies, and successful
 * page-1 and banner replies overwrite that cache. The paging state (mPage, isLoading, flagStatus,
 * mToTalNum) is shared by the scroll listener, the refresh listener, the login broadcast and the
 * list callback. Like and follow changes arrive by broadcast, are held in upInfoShow, and are
 * applied to the list only in onResume.
 */
package com.pritania.word.fragment;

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
import com.pritania.word.adapter.home.HomeRecyclerViewAdapter;
import com.pritania.word.bean.HomeAutoImageEntity;
import com.pritania.word.bean.HomeListEntity;
import com.pritania.word.bean.ThumbsUpInfo;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 首页精选
 */

public class FragmentChoiceness extends BaseFragment {


    @BindView(R.id.home_recyclerView)
    RecyclerView homeRecycleView;
    @BindView(R.id.home_swiperefresh)
    SwipeRefreshLayout homeSwiperefresh;
    private View rootView;
    private HomeRecyclerViewAdapter homeAdapter;
    /**
     * True from onCreateView until the first initData or initDataHeader call, so
     * setUserVisibleHint and onResume start the first load only once the view is bound.
     */
    private boolean isLoad;
    /**
     * Total item count from the last parsed list reply; once the list holds this many, load-more
     * is switched off.
     */
    private int mToTalNum;
    /**
     * One-based page number sent with each list request; it is raised before a load-more request
     * and lowered again by resetLoadMore if that request fails.
     */
    private int mPage = 1;
    /**
     * Set while a load-more request is in flight, so repeated idle scroll events at the bottom do
     * not request the same page twice.
     */
    private boolean isLoading = false;
    private Handler handler = new Handler();
    private boolean receiverRegistered = false;
    /**
     * When true, the scroll listener ignores the bottom of the list; a refresh or the reLogin
     * broadcast clears it.
     */
    private boolean flagStatus = false;  //控制没有更多数据的
    /**
     * Passed to the adapter and changed in place, so each add or clear here changes what the
     * adapter shows.
     */
    List<HomeListEntity.HomeGoodsLists.HomeGoodsArticle> goodsArticles = new ArrayList<>();
    private List<HomeAutoImageEntity.AutoImage> banners = new ArrayList<>();
    WrapLinearLayoutManager layoutManager;
    /**
     * Stays pending until onResume applies it to the matching list item and then clears it.
     */
    ThumbsUpInfo upInfoShow;   ///点赞信息关注和取消数量的返回参数

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept across view recreation and detached from its old parent, because a view
        // can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_choiceness, null);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        // Marks this view as not loaded yet, so the next visibility change or resume starts the
        // network requests.
        isLoad = true;
        ButterKnife.bind(this, rootView);
        //注册广播过滤器
        IntentFilter filter = new IntentFilter();
        filter.addAction("reLogin");     ///数据重新登录
        filter.addAction("BroadcastThumbsUpInfo");    ///关注取消 和点赞取消
        // onCreateView can run more than once for the same fragment, and the flag keeps the
        // receiver registered only once until onDestroy.
        if (!receiverRegistered) {
            getActivity().registerReceiver(myReceiver, filter);
            receiverRegistered = true;
        }
        // "-1" means no list position is waiting for a like or follow update in onResume.
        SharePreferceUtils.saveString("indexNum", "-1");
        homeRecycleView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layoutManager = new WrapLinearLayoutManager(getActivity());
        homeRecycleView.setLayoutManager(layoutManager);
        // The adapter and its banner refresh callback are created once, so a recreated view keeps
        // the loaded items.
        if (homeAdapter == null) {
            homeAdapter = new HomeRecyclerViewAdapter(getActivity(), goodsArticles, banners);
            homeAdapter.setRefreshBannerListenner(new HomeRecyclerViewAdapter.RefreshBannerListenner() {
                @Override
                public void refreshBanner() {
                    initDataHeader();
                }
            });
        } //点击刷新加载
        try {
            String choicessCache = SharePreferceUtils.getString("choicessCache");///精选缓存
            String bannerCache = SharePreferceUtils.getString("indexBannerCache");///轮播图缓存
            if (!TextUtils.isEmpty(bannerCache)) {
                // Banners are filled from the last saved banner reply before any network request.
                initDateHomeHeadUrl(bannerCache);
            }
            // The cached list is used only when nothing is loaded yet, so a recreated view does
            // not add the cached items a second time.
            if (!TextUtils.isEmpty(choicessCache) && goodsArticles.isEmpty()) {
                List<HomeListEntity.HomeGoodsLists.HomeGoodsArticle> froumInfos = initChoicenessInfoDate(choicessCache);
                if (froumInfos == null || froumInfos.size() == 0) {
                } else {
                    goodsArticles.addAll(froumInfos);
                    if (goodsArticles != null && goodsArticles.size() != 0) {
                        homeAdapter.setData(goodsArticles, banners);
                    }
                }
            }
            // The adapter is attached here on every path, including when both caches are empty; an
            // exception in the cache step skips it.
            homeRecycleView.setAdapter(homeAdapter);
        } catch (Exception e) {

        }
        initDateListner();
        return rootView;
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void initDateListner() {
        //使得recyclerview在刷新的时候就不能滑动
        homeRecycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true while refreshing consumes the touch, so the list cannot be
                // scrolled until the refresh ends.
                return homeSwiperefresh.isRefreshing();
            }
        });
        /**
         * 下拉刷新
         */
        homeSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset waits one second; clearing flagStatus and isLoading and setting page 1
                // lets load-more work again after the new first page arrives.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flagStatus = false;
                        isLoading = false;
                        mPage = 1;
                        initData();
                        initDataHeader();//轮播图请求
                    }
                }, 1000);
            }
        });
        /**
         * 上拉加载
         */
        //添加滚动监听
        homeRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated only while scrolling down, so an upward scroll keeps the last value.
            int lastVisibleItemPosition;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!flagStatus) {
                    // The end is reached when the last fully visible position plus one equals the
                    // item count; for example position 10 with 11 items.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && lastVisibleItemPosition + 1 == homeAdapter.getItemCount()
                            ) {
                        // During a pull-to-refresh the list is only redrawn and no next page is
                        // requested.
                        if (homeSwiperefresh.isRefreshing()) {
                            homeAdapter.notifyDataSetChanged();
                        } else {
                            if (!isLoading) {
                                // The page number goes up before the delayed request; the callback
                                // records it as requestPage when initData builds it.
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
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();// 查找即最后显示的子项
                }
            }
        });
        // Stops any refresh spinner after the listeners are attached; posting waits until the
        // layout is ready.
        mSwipeRefreshLayoutStopRefreshing();

    }

    /**
     * 停止刷新
     */
    private void mSwipeRefreshLayoutStopRefreshing() {
        homeSwiperefresh.post(new Runnable() {
            @Override
            public void run() {
                homeSwiperefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 加载更多失败时恢复页码和加载状态
     */
    private void resetLoadMore() {
        // Changes nothing unless a load-more was in flight; for example a failed page 3 request
        // sets mPage back to 2 so the next scroll asks for page 3 again.
        if (isLoading) {
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    /**
     * 精选请求
     */
    private void initData() {
        // Clears isLoad so later resumes and visibility changes do not request again.
        isLoad = false;
        PritaNiaManager.getInstance(null).getHomeDataList(mPage + "", new DynameicsDataCallBack());
    }

    /**
     * 轮播图请求
     */
    private void initDataHeader() {
        isLoad = false;
        PritaNiaManager.getInstance(null).getHomeHeadUrl("0", new HomeHeadUrlCallBack());
    }

    /**
     * 精选请求解析
     */
    private List<HomeListEntity.HomeGoodsLists.HomeGoodsArticle> initChoicenessInfoDate(String mJsonDe) {
        List<HomeListEntity.HomeGoodsLists.HomeGoodsArticle> goodsArticles = null;
        try {
            Gson gson = new GsonBuilder().create();
            HomeListEntity homeListEntity = gson.fromJson(mJsonDe, new TypeToken<HomeListEntity>() {
            }.getType());
            // Only code 200 gives a list; any other code, a parse error or a missing data field
            // returns null. The cached JSON also passes through here, so mToTalNum is set from the
            // cache too.
            if (homeListEntity.getCode() == 200) {
                mToTalNum = Integer.parseInt(homeListEntity.getData().getTotal_items());    ///总数
                goodsArticles = homeListEntity.getData().getItems();  ///list
            }
        } catch (Exception e) {

        }
        return goodsArticles;
    }

    private void initDateHomeHeadUrl(String response) {
        try {
            // The old banner list is cleared and then replaced by the parsed list, and the adapter
            // gets both lists again so the header shows the new banners.
            HomeAutoImageEntity singleBean = GsonUtils.getSingleBean(response, HomeAutoImageEntity.class);
            if (banners == null || banners.size() == 0) {
            } else {
                banners.clear();
            }
            banners = singleBean.getData();
            homeAdapter.setData(goodsArticles, banners);
            homeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles list replies: page 1 replaces the list and the cache, later pages append, and
     * failures roll back the page through resetLoadMore.
     */
    private class DynameicsDataCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onCodeError(String s, String s1) {
            super.onCodeError(s, s1);
            LogUtils.e("test", s1 + "response首页精选网络问题回调>>" + s);
            resetLoadMore();
            homeSwiperefresh.setRefreshing(false);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response首页精选的错误回调>>" + e);
            resetLoadMore();
            mSwipeRefreshLayoutStopRefreshing();
        }


        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response首页精选数据成功的回调>>" + response);
                GsonUtils.getJsonToLogin(response, getActivity());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                List<HomeListEntity.HomeGoodsLists.HomeGoodsArticle> froumInfos = initChoicenessInfoDate(response);
                if (froumInfos != null) {
                    ///说明可以刷新
                    if (mPage <= 1) {
                        if (goodsArticles != null && goodsArticles.size() != 0) {
                            goodsArticles.clear();
                        }
                        goodsArticles.addAll(froumInfos);
                        SharePreferceUtils.saveString("choicessCache", response);
                        homeAdapter.setData(goodsArticles, banners);
                        homeSwiperefresh.setRefreshing(false);
                    } else {
                        goodsArticles.addAll(froumInfos);
                        // The list is empty here only if the appended page and the list before it
                        // were both empty.
                        if (goodsArticles == null || goodsArticles.size() == 0) {     //没有更多数据
                            homeSwiperefresh.setEnabled(false);
                            homeAdapter.notifyDataSetChanged();
                            mSwipeRefreshLayoutStopRefreshing();
                        } else {            //可以继续刷新
                            homeSwiperefresh.setEnabled(true);
                            homeAdapter.setData(goodsArticles, banners);
                            homeSwiperefresh.setRefreshing(false);
                            homeAdapter.notifyItemRemoved(homeAdapter.getItemCount());
                            if (isLoading) {
                                isLoading = isLoading ? false : true;
                            }
                        }
                    }
                    // For example, with mToTalNum 25 and pages of 10, the third page makes the
                    // size 30; since 30 >= 25, flagStatus stops further load-more and the adapter
                    // shows its no-more state.
                    if (goodsArticles.size() >= mToTalNum) {
                        flagStatus = true;
                        homeAdapter.setNomore(true);
                        homeAdapter.notifyDataSetChanged();
                    } else {
                        homeAdapter.setNomore(false);
                    }
                } else {  //list没有值
                    // A null result means an error code or a reply that could not be parsed; the
                    // page is rolled back and the list is marked as having no more items.
                    resetLoadMore();
                    homeAdapter.setNomore(true);
                    homeAdapter.notifyDataSetChanged();
                    homeSwiperefresh.setRefreshing(false);    //不刷新
                }
            } catch (Exception e) {
                resetLoadMore();
                e.printStackTrace();
            }
        }
    }


    /**
     * Handles banner replies; a non-empty reply is saved as the banner cache and shown at once.
     */
    private class HomeHeadUrlCallBack extends StringCallback {
        @Override
        public void onCodeError(String s, String s1) {
            super.onCodeError(s, s1);
            homeSwiperefresh.setRefreshing(false);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "查询轮播图错误的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response查询轮播图的回调>>" + response);
            if (!TextUtils.isEmpty(response)) {
                SharePreferceUtils.saveString("indexBannerCache", response);
                initDateHomeHeadUrl(response);
            }
        }
    }


    /**
     * Fragment对用户可见和不可见会调用这里
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on any visibility change, shown or hidden, but only while isLoad is set; before
        // onCreateView isLoad is false, so no request is made without bound views.
        if (isLoad) {///记录当前页面没有加载
            //如果fragment加载未加载。就不进行网络请求
            initData();
            initDataHeader();//轮播图请求
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("精选页面");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("精选页面");

        // Covers a fragment that is already visible when it resumes, where no visibility change
        // comes to start the first load.
        if (getUserVisibleHint()) {
            if (isLoad) {///记录当前页面没有加载
                //如果fragment加载未加载。就不进行网络请求
                initData();
                initDataHeader();//轮播图请求
            }

        }
        // setFlagShow(true) marks the update as used, so it is applied only once.
        if (upInfoShow != null && !upInfoShow.isFlagShow()) {
            upInfoShow.setFlagShow(true);
            // Activity follows are matched by activity_id across the whole list, so they need no
            // stored position.
            if (upInfoShow.getType().equals("activity")) {     //活动关注
                if (upInfoShow.getActivity() != null) {

                    for (HomeListEntity.HomeGoodsLists.HomeGoodsArticle goodsArticle : goodsArticles) {
                        if (goodsArticle.getActivity() != null) {
                            if (upInfoShow.getActivity() != null && goodsArticle.getActivity().getActivity_id().equals(upInfoShow.getActivity().getActivity_id())) {
                                goodsArticle.getActivity().setStatus(upInfoShow.getActivity().getStatus());
                            }
                        }
                    }
                }
            } else {
                // The other types use the list position saved under "indexNum"; the position is
                // checked against the list size because the list may have changed since it was
                // saved.
                String position = SharePreferceUtils.getString("indexNum");
                if (!TextUtils.isEmpty(position) && !position.equals("-1")) {
                    int indexs = Integer.parseInt(position);
                    if (indexs < 0 || indexs >= goodsArticles.size()) {
                        // 列表已变化，位置无效
                    } else if (upInfoShow.getType().equals("subject")) {
                        if (upInfoShow.getSubject() != null && goodsArticles.get(indexs).getSubject() != null) {
                            goodsArticles.get(indexs).getSubject().setSubject_info(upInfoShow.getSubject().getSubject_info());
                        }
                    } else if (upInfoShow.getType().equals("article") || upInfoShow.getType().equals("video")) {
                        if (upInfoShow.getArticleInfo() != null && goodsArticles.get(indexs).getArticle() != null) {
                            if (!TextUtils.isEmpty(upInfoShow.getArticleInfo().getLike_count())) {
                                goodsArticles.get(indexs).getArticle().setLike_count(upInfoShow.getArticleInfo().getLike_count());
                            }
                            if (!TextUtils.isEmpty(upInfoShow.getArticleInfo().getIs_like())) {
                                goodsArticles.get(indexs).getArticle().setIs_like(upInfoShow.getArticleInfo().getIs_like());
                            }
                            if (!TextUtils.isEmpty(upInfoShow.getArticleInfo().getView_count())) {
                                goodsArticles.get(indexs).getArticle().setView_count(upInfoShow.getArticleInfo().getView_count());
                            }
                        }
                    } else if (upInfoShow.getType().equals("dynamic")) {  ///没对应的item所以只能是对应的position
                        if (upInfoShow.getDynamic() != null && goodsArticles.get(indexs).getDynamic() != null) {
                            goodsArticles.get(indexs).setDynamic(upInfoShow.getDynamic());
                        }
                    }
                    // The position is reset after use so a later update does not go to the same
                    // item.
                    SharePreferceUtils.saveString("indexNum", "-1");

                }

            }

            // The list is redrawn whether or not an item matched, and the pending update is then
            // dropped.
            homeAdapter.notifyDataSetChanged();
            homeAdapter.notifyItemRemoved(homeAdapter.getItemCount());
            upInfoShow = null;
        }

    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After a new login the paging state is reset, the list scrolls to the top and page 1
            // is requested again, replacing the current list.
            if (intent.getAction().equals("reLogin")) {///用户重新登录的时候会请求精选的首页第一页数据
                flagStatus = false;
                isLoading = false;
                mPage = 1;
                homeRecycleView.scrollToPosition(0);
                initData();
            } else {
                // Any other action is treated as a like or follow update; a missing extra keeps
                // the update that is already waiting.
                ThumbsUpInfo upInfo = (ThumbsUpInfo) intent.getSerializableExtra("BroadThumbsUpInfo");
                if (upInfo != null) {
                    upInfoShow = upInfo;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so calling this twice does not unregister twice.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(myReceiver);
            receiverRegistered = false;
        }
        banners = null;
        upInfoShow = null;
        goodsArticles = null;
        handler = null;
    }


}
