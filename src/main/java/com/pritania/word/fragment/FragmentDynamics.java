/*
 * Shows a pull-to-refresh, endlessly scrolling list of community dynamics, fetched page by page
 * from the server. The first page, or any reload, uses the cursor "0". A reload replaces the list
 * and caches the raw response, and the cache is shown on the next view creation before the network
 * answers. Later pages send the id of the last loaded item as the cursor and are appended. The
 * page number and total come back in each parsed response. A broadcast receiver reloads from the
 * start after re-login or a new post, updates follow state, and stores like and comment counts,
 * which onResume copies onto the matching item.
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
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.PostDynamicsActivity;
import com.pritania.word.adapter.DynameicsRecyclerViewAdapter;
import com.pritania.word.bean.CommunityDynamicEntity;
import com.pritania.word.bean.DynamicInfo;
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

public class FragmentDynamics extends BaseFragment{
    @BindView(R.id.dynamics_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.dynamics_swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    private View rootView;
    private DynameicsRecyclerViewAdapter dynameicsRecyclerViewAdapter;
    /**
     * Paging cursor sent with each request: "0" asks for the newest items and makes the response
     * replace the list; otherwise it holds the last shown item's dynamic id.
     */
    private String move_sign = "0";
    /**
     * Overwritten from each successfully parsed response, so after any load it holds the server's
     * current page rather than only the local count.
     */
    private int mPage = 1;
    private int mPageTotal = 1;
    /**
     * True while a load-more request is pending, so a second scroll to the bottom cannot start
     * another one.
     */
    private boolean isLoading = false;
    private Handler handler = new Handler();
    private boolean receiverRegistered = false;
    /**
     * Set once the last page has loaded, which stops the scroll listener from requesting more;
     * every reload path clears it.
     */
    private boolean flagStatus = false;
    List<DynamicInfo> theFunOneImages = new ArrayList<>();
    WrapLinearLayoutManager layoutManager;
    /**
     * Set on each view creation and cleared by initData, so only the first visibility hint or
     * resume after creation triggers a load.
     */
    private boolean isLoad;
    /**
     * Latest like and comment counts from a broadcast, held until onResume applies them to the
     * list.
     */
    ThumbsUpInfo upInfoShow;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dynamics, null);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        isLoad = true;
        ButterKnife.bind(this, rootView);
        // "-1" marks that no list position is waiting for updated counts; onResume ignores that
        // value.
        SharePreferceUtils.saveString("INDEXDYNAMICSNUM", "-1");
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layoutManager = new WrapLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        if (dynameicsRecyclerViewAdapter == null)
            dynameicsRecyclerViewAdapter = new DynameicsRecyclerViewAdapter(getActivity());
        String dynamicesCache = SharePreferceUtils.getString("dynamicsCaches");//从sp中获取缓存
        // The cached last first page is shown only when the list is empty, so a reused view keeps
        // its loaded items. Parsing the cache also sets mPage and mPageTotal from the cached
        // response.
        if (!TextUtils.isEmpty(dynamicesCache) && theFunOneImages.isEmpty()) {
            List<DynamicInfo> dynamicInfos = initDynamicsInfoDate(dynamicesCache);
            theFunOneImages.addAll(dynamicInfos);
            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                dynameicsRecyclerViewAdapter.setData(theFunOneImages);
            }
        }
        mRecyclerView.setAdapter(dynameicsRecyclerViewAdapter);
        initDateListner();
        return rootView;
    }

    private void initDateListner() {
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so items cannot be tapped while a refresh is
                // running.
                return mSwiperefresh.isRefreshing();//当下拉刷新的时候，禁用item的touch事件，防止下拉刷新还没结束又去点击
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!flagStatus) {
                    // A load-more starts only when scrolling stops with the last item fully
                    // visible. For example, with 20 items the last completely visible position
                    // must be 19, so 19 + 1 equals the count of 20. The page is raised before the
                    // request so the callback records the new page.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition + 1) == dynameicsRecyclerViewAdapter.getItemCount()) {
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
                // The position is recorded only on downward scrolls, so scrolling up never
                // triggers a load.
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 1 s the cursor, end flag and page reset to the first page before loading.
                // The spinner is set on again a second later, and only a response or error sets it
                // off.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 执行一些刷新操作
                        mSwipeRefreshLayoutStopRefreshing(true);
                        move_sign = "0";
                        flagStatus = false;
                        mPage = 1;
                        initData();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Applies the refreshing state one second later, so a quick response still shows the spinner
     * briefly.
     */
    private void mSwipeRefreshLayoutStopRefreshing(final boolean flag) {
        mSwiperefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwiperefresh.setRefreshing(flag);
            }
        }, 1000);
    }

    private void initData() {
        isLoad = false;
        PritaNiaManager.getInstance(null).getSnsDynamic("", mPage + "", move_sign, new DynameicsDataCallBack());
    }

    /**
     * 加载更多失败时恢复页码和加载状态
     */
    private void resetLoadMore() {
        // Undoes only the page increase made by a load-more. Pull-to-refresh leaves isLoading
        // false, so its page stays 1.
        if (isLoading) {
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    private class DynameicsDataCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed request returns the page to its old value and stops the spinner, so the
            // next scroll to the bottom retries that page.
            resetLoadMore();
            mSwipeRefreshLayoutStopRefreshing(false);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response社区获取最新动态回调>>" + response);
            // isLoading is cleared before the stale check, so an overtaken load-more does not
            // block the next one.
            isLoading = false;
            try {
                GsonUtils.getJsonToLogin(response, getActivity());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                List<DynamicInfo> dynamicInfo = initDynamicsInfoDate(response);//解析json
                if (dynamicInfo != null) {
                    if (!TextUtils.isEmpty(move_sign)) {
                        // Cursor "0" marks a reload: the list is cleared, refilled and scrolled to
                        // the top, and this response becomes the cache shown on the next view
                        // creation.
                        if (move_sign.equals("0")) {
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                theFunOneImages.clear();
                            }
                            SharePreferceUtils.saveString("dynamicsCaches", response);
                            theFunOneImages.addAll(dynamicInfo);
                            dynameicsRecyclerViewAdapter.setData(theFunOneImages);
                            mRecyclerView.scrollToPosition(0);
                            dynameicsRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            theFunOneImages.addAll(dynamicInfo);
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                dynameicsRecyclerViewAdapter.setData(theFunOneImages);
                                dynameicsRecyclerViewAdapter.notifyItemRemoved(dynameicsRecyclerViewAdapter.getItemCount());
                                if (isLoading) {
                                    isLoading = isLoading ? false : true;
                                }
                                dynameicsRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        }
                        // The next request continues after the last item now shown.
                        if (theFunOneImages.size() != 0)
                            move_sign = theFunOneImages.get(theFunOneImages.size() - 1).getDynamic_id();
                        //判断是否到最后一页
                        if (mPage >= mPageTotal) {
                            flagStatus = true;
                            dynameicsRecyclerViewAdapter.setNomore(true);
                            dynameicsRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            dynameicsRecyclerViewAdapter.setNomore(false);
                        }
                    }
                }
                // Reached only when parsing does not throw, and it also runs when the list came
                // back null.
                mSwipeRefreshLayoutStopRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCodeError(String code, String tips) {
            // After the base handling, a server error code is treated like a network error.
            super.onCodeError(code, tips);
            resetLoadMore();
            mSwipeRefreshLayoutStopRefreshing(false);
        }

    }

    /**
     * Returns null unless the JSON parses and its code is 200. On success it also sets mPage and
     * mPageTotal from the response's page fields, which is why callers must check for stale pages
     * before calling it.
     */
    private List<DynamicInfo> initDynamicsInfoDate(String mJsonDe) {
        List<DynamicInfo> articleInfos = null;
        try {
            Gson gson = new GsonBuilder().create();
            CommunityDynamicEntity dynamicEntity = gson.fromJson(mJsonDe,
                    new TypeToken<CommunityDynamicEntity>() {
                    }.getType());
            if (dynamicEntity.getCode() == 200) {
                mPage = Integer.parseInt(dynamicEntity.getData().getCurrent_page());
                mPageTotal = Integer.parseInt(dynamicEntity.getData().getTotal_pages());//获取总的页数
                articleInfos = dynamicEntity.getData().getItems();
            }

        } catch (Exception e) {
        }
        return articleInfos;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any visibility change runs the first load if initData has not yet run since the view was
        // created.
        if (isLoad) {
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("动态页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("动态页面");
        IntentFilter filter = new IntentFilter();
        filter.addAction("reLogin");
        filter.addAction("BroadcastThumbsUpInfo");
        filter.addAction("BroadcastDynamic");
        filter.addAction("BroadcastDynamicchange");//关注
        // Registration happens once, even though onResume runs many times; onDestroy unregisters
        // it.
        if (!receiverRegistered) {
            getActivity().registerReceiver(myReceiver, filter);
            receiverRegistered = true;
        }
        // Loads when this page is already visible on resume and has not loaded since its view was
        // created.
        if (getUserVisibleHint() && isLoad) {
            initData();
        }
        if (upInfoShow != null) {
            String position = SharePreferceUtils.getString("INDEXDYNAMICSNUM");
            // Applies only dynamic-type counts, only for a stored position other than "-1", and
            // only once, because the flag is then set. The index is checked against the list size,
            // and only non-empty values replace the item's counts.
            if (!TextUtils.isEmpty(position) && !position.equals("-1") && !upInfoShow.isFlagShow() && upInfoShow.getType().equals("dynamic")) {
                upInfoShow.setFlagShow(true);
                int indexs = Integer.parseInt(position);
                if (upInfoShow.getDynamic() != null && indexs < theFunOneImages.size() && theFunOneImages.get(indexs) != null) {
                    if (!TextUtils.isEmpty(upInfoShow.getDynamic().getLike_count()))
                        theFunOneImages.get(indexs).setLike_count(upInfoShow.getDynamic().getLike_count());
                    if (!TextUtils.isEmpty(upInfoShow.getDynamic().getIs_like()))
                        theFunOneImages.get(indexs).setIs_like(upInfoShow.getDynamic().getIs_like());
                    if (!TextUtils.isEmpty(upInfoShow.getDynamic().getComment_count()))
                        theFunOneImages.get(indexs).setComment_count(upInfoShow.getDynamic().getComment_count());
                    if (!TextUtils.isEmpty(upInfoShow.getDynamic().getComment_num()))
                        theFunOneImages.get(indexs).setComment_num(upInfoShow.getDynamic().getComment_num());
                }
                // The marker is reset so the same position is not updated again by a later
                // broadcast.
                SharePreferceUtils.saveString("INDEXDYNAMICSNUM", "-1");
                dynameicsRecyclerViewAdapter.notifyDataSetChanged();
                dynameicsRecyclerViewAdapter.notifyItemRemoved(dynameicsRecyclerViewAdapter.getItemCount());
            }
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
     * 重新登录、关注变化、点赞和发布动态的广播
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-login clears the list and cursor and reloads from page 1, because content may
            // depend on the user.
            if (intent.getAction().equals("reLogin")) {
                flagStatus = false;
                mPage = 1;
                mRecyclerView.scrollToPosition(0);
                move_sign = "0";
                if (theFunOneImages != null)
                    theFunOneImages.clear();
                dynameicsRecyclerViewAdapter.notifyDataSetChanged();
                initData();
            } else if (intent.getAction().equals("BroadcastDynamicchange")) {
                // Only when both the follow status and the customer id are present does the
                // adapter update that customer's follow state.
                if (!TextUtils.isEmpty(intent.getExtras().getString("followStatus")) && !TextUtils.isEmpty(intent.getExtras().getString("customer_id"))) {
                    dynameicsRecyclerViewAdapter.changgeFollow(intent.getExtras().getString("customer_id"), intent.getExtras().getString("followStatus"));
                }
            } else {
                // Stores any counts for the next onResume. A "BroadPostDynamc" extra of "dynamics"
                // clears the list and reloads from the start, so a new post appears at the top.
                ThumbsUpInfo upInfo = (ThumbsUpInfo) intent.getSerializableExtra("BroadThumbsUpInfo");
                if (upInfo != null)
                    upInfoShow = upInfo;
                String dynamic = intent.getStringExtra("BroadPostDynamc");
                if (!TextUtils.isEmpty(dynamic) && dynamic.equals("dynamics")) {
                    flagStatus = false;
                    move_sign = "0";
                    mPage = 1;
                    if (theFunOneImages != null)
                        theFunOneImages.clear();
                    dynameicsRecyclerViewAdapter.notifyDataSetChanged();
                    initData();
                }
            }
        }
    };

    @OnClick({R.id.iv_community_post})
    public void onClick(View view) {
        // Posting a dynamic needs a stored token; without one the user goes to login instead.
        String token = SharePreferceUtils.getString("token");//从sp中获取token
        switch (view.getId()) {
            case R.id.iv_community_post:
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
