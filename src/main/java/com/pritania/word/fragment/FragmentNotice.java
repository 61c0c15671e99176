/*
 * Shows a paged list of system notices with pull-to-refresh and load-more at the bottom.
 * onCreateView reuses the cached root view, binds the views, attaches an adapter over the shared
 * sysMessageInfos list, requests the current page and wires the listeners. A refresh resets mPage
 * to 1 and the flags. Reaching the last item while idle bumps mPage and requests the next page
 * after a one-second delay. SystemNoticeCallBack replaces the list on page 1 or appends to it,
 * sets flagStatus once the list reaches the server total, and sends failures to resetLoadMore.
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
import com.pritania.word.activity.MyMessageActivity;
import com.pritania.word.adapter.me.MyNoticeRecyclerViewAdapter;
import com.pritania.word.bean.SysMessageEntity;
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

public class FragmentNotice extends BaseFragment implements ScrollableHelper.ScrollableContainer{
    @BindView(R.id.notice_recyclerView)
    RecyclerView mRecyclerView;
    private MyNoticeRecyclerViewAdapter noticeAdapter;
    @BindView(R.id.notice_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View rootView;//缓存fragment布局
    private int mPage = 1;
    private boolean isLoading = false;//是否正在加载数据
    WrapLinearLayoutManager layoutManager;
    private Handler handler = new Handler();
    /**
     * Set once the list holds the server total; it stops further load-more until a refresh clears
     * it.
     */
    private boolean flagStatus = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated once and kept; on reuse it is detached from its old parent, since
        // a View can have only one parent and adding it again would throw IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_notice, null);
        }else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(rootView);
            }
        }
        // Binding runs on every call so the fields point into the reused rootView.
        ButterKnife.bind(this, rootView);
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        layoutManager = new WrapLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is created once and holds the same sysMessageInfos list that responses later
        // fill.
        if(noticeAdapter == null){
            noticeAdapter = new MyNoticeRecyclerViewAdapter(getActivity(),sysMessageInfos);
        }
        //拿数据的方法
        initData();
        mRecyclerView.setAdapter(noticeAdapter);

        initDateListner();
        return rootView;
    }

    private void initDateListner() {

        //当点击item的时候,recyclerView不可以动,只有刷新加载为false后方可用
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list takes no scrolls or clicks while
                // the refresh spinner shows.
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After the delay, the pending load-more and no-more flags are cleared, and page 1
                // is requested so its response replaces the list.
                handler.postDelayed(new Runnable() {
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
            // Updated only on downward scrolls (dy > 0), so it holds the position from the last
            // scroll down.
            int lastVisibleItemPosition;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires only when more data remains, scrolling has settled and the last
                // fully visible item is the adapter's last one, e.g. position 9 with 10 items
                // gives 9 + 1 == 10.
                if (!flagStatus && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == noticeAdapter.getItemCount()) {
                    // During a refresh the list is only redrawn and no new page is requested.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        noticeAdapter.notifyDataSetChanged();
                    } else if (!isLoading) {
                        // The page is advanced before the request. isLoading blocks repeat
                        // requests until the response, or its failure, clears it.
                        mPage++;
                        isLoading = true;
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                initData();
                            }
                        }, 1000);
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
        // Posted so the spinner is switched off after the view is laid out.
        mSwipeRefreshLayoutStopRefreshing();
    }

    /**
     * Page 1 replaces this list's contents and later pages are appended to it.
     */
    List<SysMessageEntity.SysMessageData.SysMessageInfo> sysMessageInfos = new ArrayList<>();

    private int mToTalNum;
    private void initData() {

        // Each request gets a new callback, which captures mPage as it is at the time of the call.
        PritaNiaManager.getInstance(null).getSysMessage(mPage+"", new SystemNoticeCallBack());
    }


    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    private void mSwipeRefreshLayoutStopRefreshing() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 加载失败时恢复页码和加载状态，并停止刷新
     */
    private void resetLoadMore() {
        // The page is stepped back only when a load-more was pending, and never below 1. For
        // example, a failed load-more that moved the page from 2 to 3 returns it to 2, while a
        // failed refresh leaves it at 1.
        if (isLoading) {
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page span that onResume starts under the same name.
        MobclickAgent.onPageEnd("系统通知页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("系统通知页面");
    }

    private class SystemNoticeCallBack extends StringCallback{

        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onError(Call call, Exception e, int id) {
            resetLoadMore();
        }

        @Override
        public void onCodeError(String error, String message) {
            super.onCodeError(error, message);
            resetLoadMore();
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response通知的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, getActivity());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                SysMessageEntity funOneReq = gson.fromJson(response, new TypeToken<SysMessageEntity>(){}.getType());

                List<SysMessageEntity.SysMessageData.SysMessageInfo> froumInfos = funOneReq.getData().getList();
                // A non-numeric count throws NumberFormatException, which the catch below turns
                // into stopping the spinner and undoing a pending load-more.
                mToTalNum = Integer.parseInt(funOneReq.getData().getCount());

                // A missing list is handled the same way as a failed request.
                if (froumInfos != null) {

                    // The total is written into the label of the activity's static instance.
                    MyMessageActivity.instance.mNoticeTv.setText("通知(" + mToTalNum + ")");

                    // On page 1 the list is cleared before it is refilled, so a refresh does not
                    // duplicate items.
                    if (mPage <= 1) {
                        if (sysMessageInfos != null && sysMessageInfos.size() != 0) {
                            sysMessageInfos.clear();
                        }
                        sysMessageInfos.addAll(froumInfos);
                        noticeAdapter.setData(sysMessageInfos);

                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        sysMessageInfos.addAll(froumInfos);
                        if (sysMessageInfos != null && sysMessageInfos.size() != 0) {
                            mSwipeRefreshLayout.setEnabled(true);
                            noticeAdapter.setData(sysMessageInfos);
                            mSwipeRefreshLayout.setRefreshing(false);
                            noticeAdapter.notifyItemRemoved(noticeAdapter.getItemCount());

                            // Clearing the flag lets the next bottom scroll request another page.
                            if (isLoading) {
                                isLoading = isLoading ? false : true;
                            }
                        } else {
                            mSwipeRefreshLayout.setEnabled(false);
                            noticeAdapter.notifyDataSetChanged();
                            mSwipeRefreshLayoutStopRefreshing();
                        }

                    }
                    // For example, with a total of 25, once the list holds 25 items flagStatus is
                    // set and the scroll listener stops requesting pages.
                    if (sysMessageInfos.size() >= mToTalNum) {
                        flagStatus = true;
                        noticeAdapter.setNomore(true);
                        noticeAdapter.notifyDataSetChanged();
                    } else {
                        noticeAdapter.setNomore(false);
                    }
                } else {
                    resetLoadMore();
                }
            }catch (Exception e){
                e.printStackTrace();
                resetLoadMore();
            }


        }
    }
}
