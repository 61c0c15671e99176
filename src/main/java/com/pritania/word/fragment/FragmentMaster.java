/*
 * Shows a two-column grid of goods that is paged by the fragment's "type" argument, with
 * pull-to-refresh and load-more. onCreateView builds or reuses the view, binds fields, sets the
 * grid and adapter and installs the listeners. loadData requests page 1 when a type is present.
 * Scrolling to the last item while idle raises mPage and requests the next page after a delay, and
 * a refresh resets to page 1. DynameicsDataCallBack replaces or appends to theFunOneImages, the
 * list the adapter shows, and marks the end when its size reaches the reported total. mPage,
 * isLoading and flagStatus are shared by the listeners, the callback and resetLoadMore.
 */
package com.pritania.word.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.pritania.word.adapter.fair.MasterRecyclerViewAdapter;
import com.pritania.word.bean.MyGoodsEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.view.viewlayout.ScrollableHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentMaster extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    private static final String TAG = "FragmentMaster";
    @BindView(R.id.master_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.master_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * initTitle creates this, and onScrolled reads it to find the last fully visible item.
     */
    GridLayoutManager layoutManager;
    /**
     * Kept across onCreateView calls, so a fragment that is shown again returns the same view tree
     * and items.
     */
    private View rootView;
    private MasterRecyclerViewAdapter masterAdapter;
    /**
     * Page number starting at 1. Load-more raises it, a refresh sets it back to 1, and
     * resetLoadMore lowers it again after a failed load-more.
     */
    private int mPage = 1;
    private boolean isLoading = false;
    private Handler handler = new Handler();
    /**
     * Becomes true once the list holds at least mToTalNum items. It blocks any further load-more
     * until a refresh clears it.
     */
    private boolean flagStatus = false;
    /**
     * The total item count from the last successful response. It is compared with the list size to
     * detect the end.
     */
    private int mToTalNum;
    /**
     * The list handed to the adapter. It is changed in place, so the adapter and this fragment
     * share the same list.
     */
    List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> theFunOneImages = new ArrayList<>();
    private boolean isLoad;

    /**
     * Read from the arguments in loadData and sent with every request. When it is empty, no
     * request is made.
     */
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_master, null);
        } else {
            // A view can have only one parent, and adding the reused rootView to the new container
            // while it is still attached to the old one would throw.
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        // Binding again on every call points the fields at rootView's views, both after the first
        // inflate and after reuse.
        ButterKnife.bind(this, rootView);

        isLoad = true;
        // Blocking descendant focus keeps child views from taking focus ahead of the RecyclerView.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        initTitle();
        // The adapter is created only once and wraps theFunOneImages, so recreating the view keeps
        // the items already loaded.
        if (masterAdapter == null) {
            masterAdapter = new MasterRecyclerViewAdapter(getActivity(), theFunOneImages);
        }
        mRecyclerView.setAdapter(masterAdapter);
        initDateListner();
        return rootView;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // getArguments() must return a bundle here, or this line throws.
        type = getArguments().getString("type");
        if (!TextUtils.isEmpty(type)) {
            initData();
        }
    }

    public void initTitle() {

        layoutManager = new GridLayoutManager(getActivity(), 2);
        // Example: with 10 items, positions 0 and 9 take both spans, and positions 1 to 8 pair
        // into four rows of two.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // first and last positions span the full row
                if (position == 0 || position == masterAdapter.getItemCount() - 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initDateListner() {

        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list cannot be scrolled during a
                // refresh, and load-more cannot start while page 1 is reloading.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    return true;
                }
                return false;
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts 1000 ms after the pull.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh clears the "all loaded" and loading flags and restarts at page
                        // 1. Page 1 replaces the list instead of appending to it.
                        flagStatus = false;
                        isLoading = false;
                        mPage = 1;
                        initData();
                    }
                }, 1000);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at 0, and changes only while scrolling down.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires only when not all items are loaded, scrolling has stopped, and
                // the last fully visible position is the adapter's last one. Example: with
                // getItemCount() of 21, lastVisibleItemPosition must be 20.
                if (!flagStatus && newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition + 1) == masterAdapter.getItemCount()) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        // During a refresh, reaching the bottom only redraws the list and asks for
                        // no page.
                        masterAdapter.notifyDataSetChanged();
                    } else {
                        // isLoading stops a second page increment while one request is pending. A
                        // later successful page response, or a failed load, clears it.
                        if (!isLoading) {
                            mPage += 1;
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
                // Upward scrolls leave the stored position unchanged, so only a downward scroll
                // can reach the bottom test.
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });
        // Turns off any spinner left from setup once the view has run its queued work.
        mSwipeRefreshLayoutStopRefreshing();
    }

    private void initData() {
        isLoad = false;
        if (!TextUtils.isEmpty(type)) {
            // The page goes out as a string. The callback records mPage as it is built here,
            // before the request is sent.
            PritaNiaManager.getInstance(null).getTypeGoods(mPage + "", type, new DynameicsDataCallBack());
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    //首次加载停止刷新
    private void mSwipeRefreshLayoutStopRefreshing() {

        // Posting defers the change until the view's message queue runs it, instead of changing it
        // during setup.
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
        // Only a pending load-more is undone, and the page never drops below 1. Example: mPage 3
        // with isLoading true becomes 2 with isLoading false, and a failed refresh leaves mPage at
        // 1.
        if (isLoading) {
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }
        // The spinner is stopped on every failure path, whether or not a page was undone.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPause() {
        // The page end here and the page start in onResume use the same page name, so the
        // analytics can pair them.
        super.onPause();
        //友盟页面结束流程统计
        MobclickAgent.onPageEnd("市集大师页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面开始流程统计
        MobclickAgent.onPageStart("市集大师页面");
    }

    /**
     * An inner class, so each callback reads and writes the fragment's own paging state and list.
     */
    private class DynameicsDataCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e(TAG, "response商城商品的回调>>" + response);
                GsonUtils.getJsonToLogin(response, getActivity());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    // Example: load-more asks for page 3, then a refresh sets mPage to 1 before
                    // the reply arrives. Since 3 > 1, that reply is ignored.
                    return;
                }
                Gson gson = new GsonBuilder().create();
                MyGoodsEntity funOneReq = gson.fromJson(response, new TypeToken<MyGoodsEntity>() {
                }.getType());

                // Only code 200 changes the list. If total_items is not numeric, parseInt throws
                // before the list is touched. Any other code, and the catch below, leave the list
                // as it was and undo a pending load-more.
                if (funOneReq.getCode()==200) {
                    List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> froumInfos = funOneReq.getData().getItems();
                    mToTalNum = Integer.parseInt(funOneReq.getData().getTotal_items());
                    if (froumInfos != null) {
                        // Page 1, from the first load or a refresh, replaces the whole list. Later
                        // pages are appended.
                        if (mPage <= 1) {
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                theFunOneImages.clear();
                            }
                            theFunOneImages.addAll(froumInfos);
                            masterAdapter.setData(theFunOneImages, type);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            theFunOneImages.addAll(froumInfos);
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                mSwipeRefreshLayout.setEnabled(true);
                                masterAdapter.setData(theFunOneImages, type);
                                mSwipeRefreshLayout.setRefreshing(false);
                                masterAdapter.notifyItemRemoved(masterAdapter.getItemCount());
                                if (isLoading) {
                                    isLoading = isLoading ? false : true;
                                }
                            } else {
                                mSwipeRefreshLayout.setEnabled(false);
                                masterAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing();
                            }
                        }
                        // Example: with mToTalNum 45, a list of 45 items sets flagStatus and the
                        // no-more state, and a list of 40 leaves more to load.
                        if (theFunOneImages.size() >= mToTalNum) {
                            flagStatus = true;
                            masterAdapter.setNomore(true);
                            masterAdapter.notifyDataSetChanged();
                        } else {
                            masterAdapter.setNomore(false);
                        }
                    } else {
                        // A code-200 response without items is treated like a failure.
                        resetLoadMore();
                    }
                } else {
                    resetLoadMore();
                }
            } catch (Exception e) {
                e.printStackTrace();
                resetLoadMore();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed request undoes a pending load-more and stops the spinner, just as a bad
            // response does.
            resetLoadMore();
        }

        @Override
        public void onCodeError(String code,String message) {
            super.onCodeError(code,message);
            // A non-200 code still turns the refresh spinner off and undoes a pending load-more.
            resetLoadMore();
        }
    }

}
