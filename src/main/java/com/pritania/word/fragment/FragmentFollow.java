/*
 * Shows a paged feed of followed posts under a header row of recommended community members, in a
 * RecyclerView inside a pull-to-refresh layout. Page 1 and the header are requested together at
 * several points: on first visibility or resume while visible, on pull-to-refresh, after a relogin
 * broadcast and after a new post is published. Scrolling to the last row requests the next page.
 * DynameicsDataCallBack replaces or appends to theFunOneImages, which is the list the adapter was
 * built with, and resetLoadMore rolls the page back when a load-more fails. Like results that
 * arrive by broadcast wait in upInfoShow and are applied to the matching row on the next onResume.
 */
package com.pritania.word.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.PostDynamicsActivity;
import com.pritania.word.adapter.FollowRecyclerViewAdapter;
import com.pritania.word.bean.CommunityMasterEntity;
import com.pritania.word.bean.HomeListEntity;
import com.pritania.word.bean.ThumbsUpInfo;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 关注页面
 */
public class FragmentFollow extends BaseFragment {

    @BindView(R.id.follow_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.follow_swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    private View rootView;
    private FollowRecyclerViewAdapter followRecyclerViewAdapter;
    WrapLinearLayoutManager layoutManager;
    /**
     * Set true each time the view is created and false by initData, so setUserVisibleHint and
     * onResume trigger the first page-1 load at most once per created view.
     */
    private boolean isLoad;
    /**
     * The page that initData requests next, starting at 1. Page 1 replaces the list and higher
     * pages append to it.
     */
    private int mPage = 1;
    /**
     * Stops the same next page being requested twice. It is set when a load-more is scheduled and
     * cleared when an appended page arrives, when the request fails, or whenever page 1 is
     * reloaded.
     */
    private boolean isLoading = false;
    private Handler handler = new Handler();
    private boolean receiverRegistered = false;
    boolean refreshing = false;
    /**
     * Header rows. The adapter gets this list when it is constructed, and the header callback
     * later replaces the field with the server's list and passes that on through setSnsLatest.
     */
    List<CommunityMasterEntity.CommunityMasterInfo> communityMasterLists = new ArrayList<>();
    ThumbsUpInfo upInfoShow;// 点赞信息返回更新当前页面信息
    /**
     * Feed rows shared with the adapter. The list is cleared and refilled in place so the
     * adapter's reference stays valid, and setData is also called after each page.
     */
    List<HomeListEntity.HomeGoodsLists.HomeGoodsArticle> theFunOneImages = new ArrayList<>();
    /**
     * Total item count reported by the server. Once theFunOneImages reaches it, the adapter is
     * marked as having no more.
     */
    private int mToTalNum;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is reused when the view is recreated. It is first detached from its
        // old parent, because a view can only have one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_follow, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        ButterKnife.bind(this, rootView);
        isLoad = true;
        // Child rows never take focus, so the list itself keeps it.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layoutManager = new WrapLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // -1 means no row index is stored for the like patch applied in onResume.
        SharePreferceUtils.saveString("INDEXDYFOLLOWNUM", "-1");
        // The adapter is created only once and holds references to both lists, so later data
        // changes are made in those lists rather than by building a new adapter.
        if (followRecyclerViewAdapter == null) {
            followRecyclerViewAdapter = new FollowRecyclerViewAdapter(getActivity(), theFunOneImages, communityMasterLists);
        }
        mRecyclerView.setAdapter(followRecyclerViewAdapter);
        initDateListner();
        return rootView;
    }

    private void initDateListner() {
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This call and the reload below are both delayed 1000 ms. initDataHeader then
                // posts setRefreshing(false) another 1000 ms later, so the spinner clears about 2
                // s after the pull, whatever the response time.
                mSwipeRefreshLayoutStopRefreshing(true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initDataHeader();
                        isLoading = false;
                        // mPage is reset before initData, because initData sends it and the new
                        // callback captures it as its request page.
                        mPage = 1;
                        initData();
                    }
                }, 1000);
            }
        });
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch while refreshing, so the list cannot be
                // scrolled or tapped during a reload.
                return mSwiperefresh.isRefreshing();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated only on downward scrolls, so it holds the last fully visible position seen
            // while moving toward the end.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Matches when the last fully visible row is the final adapter item, e.g. position
                // 9 with 10 items, at any scroll state change.
                if (lastVisibleItemPosition + 1 == followRecyclerViewAdapter.getItemCount()) {
                    if (mSwiperefresh.isRefreshing()) {
                        // During a refresh no further page is requested; the list is only redrawn.
                        followRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        if (!isLoading) {
                            // The page is advanced before the delayed request. isLoading blocks
                            // further increments until the page arrives or the request fails.
                            mPage++;
                            isLoading = true;
                            // The request runs 1000 ms later with the already incremented mPage.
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
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });
    }

    private void initDataHeader() {
        // Requests the header rows. The spinner is scheduled to stop 1000 ms later whether or not
        // a reply has come.
        PritaNiaManager.getInstance(null).getSnsLatestShop(new DynameicsHeaderCallBack());
        mSwipeRefreshLayoutStopRefreshing(false);
    }

    private void initData() {
        isLoad = false;
        // The page number is sent as a string. The callback created here captures mPage at this
        // moment.
        PritaNiaManager.getInstance(null).getSnsattention(mPage + "", new DynameicsDataCallBack());
    }

    private void mSwipeRefreshLayoutStopRefreshing(final boolean flag) {
        // Every change is delayed 1000 ms, so among overlapping calls the last one posted decides
        // the final state.
        mSwiperefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwiperefresh.setRefreshing(flag);
            }
        }, 1000);

    }

    /**
     * 广播监听注销登录
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A relogin resets paging, empties the list and scrolls to the top before reloading
            // page 1 and the header.
            if (intent.getAction().equals("reLogin")) {
                isLoading = false;
                mPage = 1;
                if (theFunOneImages != null) {
                    theFunOneImages.clear();
                }
                // The adapter shows this list, so it is told of the clearing at once.
                followRecyclerViewAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
                initDataHeader();
                initData();
            } else {// 点赞传值广播接收
                // A like result is only stored here. It is applied to the list on the next
                // onResume.
                ThumbsUpInfo upInfo = (ThumbsUpInfo) intent.getSerializableExtra("BroadThumbsUpInfo");
                if (upInfo != null) {
                    upInfoShow = upInfo;
                }
                // 判断是否发布了一条动态
                String dynamic = intent.getStringExtra("BroadPostDynamc");
                if (!TextUtils.isEmpty(dynamic)) {
                    if (dynamic.equals("dynamics")) {
                        if (theFunOneImages != null) {
                            theFunOneImages.clear();
                        }
                        followRecyclerViewAdapter.notifyDataSetChanged();
                        isLoading = false;
                        mPage = 1;
                        initDataHeader();
                        initData();
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag pairs this unregister with the single registration made in onResume.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(myReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // True only between onCreateView and the first initData, so repeated visibility changes do
        // not reload the feed.
        if(isLoad){
            initDataHeader();
            isLoading = false;
            mPage = 1;
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关注页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("关注页面");
        IntentFilter filter = new IntentFilter();
        filter.addAction("reLogin");
        filter.addAction("BroadcastThumbsUpInfo");
        filter.addAction("BroadcastDynamic");
        // Registered at most once, and it stays registered across pauses until onDestroy, so
        // broadcasts that arrive while paused still update state.
        if (!receiverRegistered) {
            getActivity().registerReceiver(myReceiver, filter);
            receiverRegistered = true;
        }
        // Covers the case where the visibility hint was set before the view existed, when
        // setUserVisibleHint found isLoad false.
        if (getUserVisibleHint() && isLoad) {
            initDataHeader();
            isLoading = false;
            mPage = 1;
            initData();
        }
        // isFlagShow marks a result as already applied, so each like result patches the list only
        // once.
        if (upInfoShow != null && !upInfoShow.isFlagShow()) {
            upInfoShow.setFlagShow(true);
            // 处理新数据赋值显示
            if (upInfoShow.getType().equals("activity")) { // 活动点赞
                if (upInfoShow.getActivity() != null) {
                    // Activity likes are matched by activity_id across every row rather than by
                    // the stored index.
                    for (HomeListEntity.HomeGoodsLists.HomeGoodsArticle goodsArticle : theFunOneImages) {
                        if (goodsArticle.getActivity() != null) {
                            if (upInfoShow.getActivity() != null) {
                                if (goodsArticle.getActivity().getActivity_id().equals
                                        (upInfoShow.getActivity().getActivity_id())) {
                                    goodsArticle.getActivity().setStatus(upInfoShow.getActivity().getStatus());
                                }
                            }
                        }
                    }
                }

            } else {
                // Holds the row index of the tapped item, with "-1" meaning none. A non-numeric
                // value makes parseInt throw, and an index beyond theFunOneImages is skipped.
                String position = SharePreferceUtils.getString("INDEXDYFOLLOWNUM");
                if (!TextUtils.isEmpty(position) && !position.equals("-1")) {
                    int indexs = Integer.parseInt(position);
                    if (indexs >= theFunOneImages.size()) {
                        // The stored row is no longer in the list, so there is nothing to patch.
                    } else if (upInfoShow.getType().equals("subject")) { // 专题
                        theFunOneImages.get(indexs).getSubject().setSubject_info(
                                upInfoShow.getSubject().getSubject_info());
                    } else if (upInfoShow.getType().equals("article") ||
                            upInfoShow.getType().equals("video")) { // 文章||视频
                        if (upInfoShow.getArticleInfo() != null && theFunOneImages.get(indexs).getArticle() != null) {
                            if (!TextUtils.isEmpty(upInfoShow.getArticleInfo().getLike_count())) {
                                theFunOneImages.get(indexs).getArticle().setLike_count(
                                        upInfoShow.getArticleInfo().getLike_count());
                            }
                            if (!TextUtils.isEmpty(upInfoShow.getArticleInfo().getIs_like())) {
                                theFunOneImages.get(indexs).getArticle().setIs_like(
                                        upInfoShow.getArticleInfo().getIs_like());
                            }
                            if (!TextUtils.isEmpty(upInfoShow.getArticleInfo().getView_count())) {
                                theFunOneImages.get(indexs).getArticle().setView_count(
                                        upInfoShow.getArticleInfo().getView_count());
                            }
                        }
                    } else if (upInfoShow.getType().equals("dynamic")) {//动态
                        if (upInfoShow.getDynamic() != null && theFunOneImages.get(indexs).getDynamic() != null) {
                            theFunOneImages.get(indexs).setDynamic(upInfoShow.getDynamic());
                        }
                    }
                    // The index is cleared so the same row is not patched again.
                    SharePreferceUtils.saveString("INDEXDYFOLLOWNUM", "-1");
                }
            }
            followRecyclerViewAdapter.notifyDataSetChanged();
            followRecyclerViewAdapter.notifyItemRemoved(followRecyclerViewAdapter.getItemCount());
            // Cleared so a later resume does not apply the same result again.
            upInfoShow = null;
        }
    }

    /**
     * 社区数据
     */
    private class DynameicsDataCallBack extends StringCallback {

        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onError(Call call, Exception e, int id) {
            // Only a pending load-more is undone. A failed page 1 leaves the current list as it
            // was.
            LogUtils.e("test", "社区关注失败的回调>>" + e);
            resetLoadMore();
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "社区关注成功回调>>" + response);
                GsonUtils.getJsonToLogin(response, getActivity());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    // E.g. page 3 is requested, then a pull-to-refresh sets mPage to 1. Since 3 >
                    // 1, the reply is ignored and the fresh page 1 is not mixed with it.
                    return;
                }
                Gson gson = new GsonBuilder().create();
                HomeListEntity funOneReq = gson.fromJson(response, new TypeToken<HomeListEntity>() {
                }.getType());
                if (funOneReq.getCode() == 200) {
                    List<HomeListEntity.HomeGoodsLists.HomeGoodsArticle> dynamicInfo = funOneReq.getData().getItems();
                    // total_items is parsed as an int. A non-numeric value throws and lands in the
                    // catch, which rolls back a load-more.
                    mToTalNum = Integer.parseInt(funOneReq.getData().getTotal_items());
                    if (null != dynamicInfo) {
                        // Chooses between replace and append by the current mPage, not by
                        // requestPage.
                        if (mPage <= 1) {// 下拉刷新
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                theFunOneImages.clear();
                            }
                            theFunOneImages.addAll(dynamicInfo);
                            mRecyclerView.scrollToPosition(0);
                            followRecyclerViewAdapter.setData(theFunOneImages);
                        } else { // 加载更多
                            theFunOneImages.addAll(dynamicInfo);
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                followRecyclerViewAdapter.setData(theFunOneImages);
                                followRecyclerViewAdapter.notifyItemRemoved(followRecyclerViewAdapter.getItemCount());
                                // Releases the load-more lock so the next bottom scroll can
                                // request another page.
                                if (isLoading)
                                    isLoading = !isLoading;
                            } else {
                                followRecyclerViewAdapter.notifyDataSetChanged();
                                refreshing = false;
                            }
                        }
                        // E.g. with a total of 25 and 10 rows per page, the list holds 25 after
                        // page 3, so no-more is set. The early return then skips the spinner stop
                        // at the end.
                        if (theFunOneImages.size() >= mToTalNum) {
                            followRecyclerViewAdapter.setNomore(true);
                            followRecyclerViewAdapter.notifyDataSetChanged();
                            return;
                        } else {
                            followRecyclerViewAdapter.setNomore(false);
                        }
                    } else {
                        refreshing = false;
                    }

                } else {
                    refreshing = false;
                    showToast("" + funOneReq.getMessage());
                }
                // Stops the spinner after the usual 1000 ms delay.
                mSwipeRefreshLayoutStopRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure is handled like a network error.
                resetLoadMore();
            }
        }
    }

    /**
     * 加载更多失败时恢复页码和加载状态
     */
    private void resetLoadMore() {
        // Only a pending load-more is undone. E.g. mPage 3 with isLoading true becomes 2 and
        // unlocked, so the next bottom scroll asks for page 3 again.
        if (isLoading) {
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    /**
     * 社区推荐匠人
     */
    private class DynameicsHeaderCallBack extends StringCallback {

        /**
         * Header failures are ignored, and the current header rows stay as they are.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "社区推荐匠人回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, getActivity());
                Gson communityResponse = new GsonBuilder().create();
                CommunityMasterEntity communityReq = communityResponse.
                        fromJson(response, new TypeToken<CommunityMasterEntity>() {
                        }.getType());

                if (communityReq.getCode() == 200) {
                    // The field is replaced by the server list, but the adapter is only told when
                    // the list is non-empty.
                    communityMasterLists = communityReq.getData();
                    if (communityMasterLists != null && communityMasterLists.size() != 0) {
                        followRecyclerViewAdapter.setSnsLatest(communityMasterLists);
                    }
                } else {
                    ToastUtil.showMessage(getActivity(), "" + communityReq.getMessage());
                }
            } catch (Exception e) {
            }
        }
    }

    @OnClick({R.id.iv_community_post})
    public void onClick(View view) {
        // Only the presence of a token decides between posting and logging in; its value is not
        // checked.
        String token = SharePreferceUtils.getString("token");
        switch (view.getId()) {
            case R.id.iv_community_post://发表动态
                if (!TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(getActivity(), PostDynamicsActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }
}
