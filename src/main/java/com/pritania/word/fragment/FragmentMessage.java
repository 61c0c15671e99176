/*
 * Shows the user's messages as a paged list, with pull-to-refresh and load-more at the bottom.
 * onCreateView inflates the root view once, binds views, attaches an adapter over the shared list
 * theFunOneImages and installs the listeners; setUserVisibleHint and onResume then call initData
 * while isLoad is set. initData requests page mPage with a UserMessageCallBack, which replaces the
 * list for page 1 or appends to it for later pages and sets the no-more state. The fields mPage,
 * isLoading and flagStatus are shared by the listeners and the callback, and resetLoadMore rolls
 * them back when a load fails.
 */
package com.pritania.word.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
import com.pritania.word.adapter.me.MyMessageRecyclerViewAdapter;
import com.pritania.word.bean.UserMessageEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.view.viewlayout.ScrollableHelper;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentMessage extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    private View rootView;
    /**
     * One-based page number sent with each request: load-more raises it, refresh sets it back to
     * 1, and resetLoadMore lowers it after a failed load-more.
     */
    private int mPage = 1;
    /**
     * Set when a load-more is queued, so repeated idle events at the bottom don't raise mPage
     * twice. An appended page that arrives with items, or a failed load, clears it.
     */
    private boolean isLoading = false;
    /**
     * Runs the refresh and load-more requests after a one-second delay.
     */
    private Handler handler = new Handler();
    //是否已全部加载，不再加载更多
    private boolean flagStatus = false;


    @BindView(R.id.message_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.message_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    WrapLinearLayoutManager layoutManager;
    private MyMessageRecyclerViewAdapter funAdapter;
    /**
     * The adapter is given this same list, and the callback changes it in place, so the adapter
     * and the fragment always see the same items.
     */
    List<UserMessageEntity.UserMessageData.UserMessageInfo> theFunOneImages = new ArrayList<>();

    //首次显示时是否需要加载数据
    private boolean isLoad;
    /**
     * Total message count reported by the server; once the list holds this many items, load-more
     * stops.
     */
    private int mToTalNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //fragment的布局复用显示问题
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_message, null);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        ButterKnife.bind(this, rootView);
        // Marks one load as pending; initData clears it, so visibility and resume events fetch
        // data only once per view creation.
        isLoad=true;
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layoutManager = new WrapLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is kept across view recreation, so items already loaded stay on screen.
        if (funAdapter == null) {
            funAdapter = new MyMessageRecyclerViewAdapter(getActivity(),theFunOneImages);
        }
        mRecyclerView.setAdapter(funAdapter);
        initDateListner();
        return rootView;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads whenever a load is pending, whatever isVisibleToUser is; before onCreateView,
        // isLoad is still false, so no request runs before the views are bound.
        if(isLoad){
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的消息页面");
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的消息页面");
        // Loads only if the page is visible to the user and a load is still pending.
        if (getUserVisibleHint()&&isLoad){
            initData();
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }
    private void initDateListner() {
        // Returning true while refreshing consumes the touch, so the list can't be scrolled during
        // a refresh.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing these flags and setting the page to 1 makes the callback
                        // replace the list rather than append, and lets load-more run again.
                        flagStatus=false;
                        isLoading = false;
                        mPage = 1;
                        initData();
                    }
                }, 1000);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more starts only if not everything is loaded, scrolling has stopped, and
                // the last fully visible item is the adapter's last item; with 10 items, that
                // position is 9.
                if (!flagStatus
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItemPosition + 1) == funAdapter.getItemCount()) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        //正在刷新时只刷新列表
                        funAdapter.notifyDataSetChanged();
                    } else {
                        if (!isLoading) {
                            mPage++;
                            isLoading = true;
                            //加载更多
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
                // Updated only on downward scrolls, so after scrolling up the last downward value
                // stays in place.
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });
        // Posted so that the refresh indicator is turned off only after the view has processed its
        // pending work.
        mSwipeRefreshLayoutStopRefreshing();
    }

    private void initData() {
        isLoad=false;
        // The page number is sent as a string, for example "2".
        PritaNiaManager.getInstance(null).getUserMessage(mPage+"",new UserMessageCallBack());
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
     * 加载失败时恢复页码和加载状态，并停止刷新
     */
    private void resetLoadMore() {
        // The page is rolled back only if a load-more was pending, so a failed refresh stays on
        // page 1; a failed request for page 3 goes back to page 2.
        if (isLoading) {
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Handles one message request; it is created inside initData, so requestPage holds the page
     * that request asked for.
     */
    private class UserMessageCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response获取消息失败的回调>>" + e.toString());
            // Pull-to-refresh stays on after a failure, so the list can be fetched again.
            mSwipeRefreshLayout.setEnabled(true);
            resetLoadMore();
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response获取消息成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, getActivity());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                UserMessageEntity funOneReq = gson.fromJson(response, new TypeToken<UserMessageEntity>() {
                }.getType());
                List<UserMessageEntity.UserMessageData.UserMessageInfo> froumInfos =funOneReq.getData().getItems();
                // A non-numeric count throws here, and the catch below leaves the list unchanged
                // and undoes a pending load-more.
                mToTalNum=Integer.parseInt(funOneReq.getData().getCount());
                if (froumInfos != null) {
                    // Page 1 clears the list in place and refills it, so the adapter keeps the
                    // same list object.
                    if (mPage <= 1) {
                        if (theFunOneImages != null && theFunOneImages.size() != 0) {
                            theFunOneImages.clear();
                        }
                        theFunOneImages.addAll(froumInfos);
                        funAdapter.setData(theFunOneImages);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        // A later page is added after the items already shown; clearing isLoading
                        // below lets the next time the list reaches the bottom ask for the page
                        // after it.
                        theFunOneImages.addAll(froumInfos);
                        if (theFunOneImages != null && theFunOneImages.size() != 0) {
                            mSwipeRefreshLayout.setEnabled(true);
                            funAdapter.setData(theFunOneImages);
                            mSwipeRefreshLayout.setRefreshing(false);
                            funAdapter.notifyItemRemoved(funAdapter.getItemCount());
                            if (isLoading) {
                                isLoading = !isLoading;
                            }
                        } else {
                            mSwipeRefreshLayout.setEnabled(false);
                            funAdapter.notifyDataSetChanged();
                            mSwipeRefreshLayoutStopRefreshing();
                        }
                    }
                    // With a count of 25, the list reaching 25 items sets flagStatus, which blocks
                    // load-more until a refresh clears it.
                    if (theFunOneImages.size() >= mToTalNum) {
                        flagStatus = true;
                        funAdapter.setNomore(true);
                        funAdapter.notifyDataSetChanged();
                    } else {
                        funAdapter.setNomore(false);
                    }
                } else {
                    // A response without an item list is treated like a failed load.
                    resetLoadMore();
                }
            }catch (Exception e){
                e.printStackTrace();
                // Any parse or processing error also restores the page and stops the refresh
                // indicator.
                resetLoadMore();
            }

        }
    }
}
