/*
 * Shows the user's collected goods as a paged list. onCreateView reuses the view and the adapter.
 * Pull-to-refresh resets mPage to 1 and a bottom scroll advances it, each followed by a one-second
 * delayed initData that sends type "2" with a fresh CollectionGoodsCallBack. The callback replaces
 * the list on page 1 and appends on later pages, shows the total on MyCollectionActivity's goods
 * label and sets the adapter's no-more flag. mPage and isLoading are shared between the listeners
 * and the callback, and resetLoadingAfterFailure rolls back a failed next-page request.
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
import com.pritania.word.activity.MyCollectionActivity;
import com.pritania.word.adapter.me.MyCollectionGoodsRecyclerViewAdapter;
import com.pritania.word.bean.CollectionGoodsEntity;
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

/**
 * 我的收藏-收藏的商品
 *
 */

public class FragmentCollectionGoods extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    @BindView(R.id.collection_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.collection_recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created again on every onCreateView; the scroll listener reads the last completely visible
     * position from it.
     */
    WrapLinearLayoutManager layoutManager;
    private MyCollectionGoodsRecyclerViewAdapter goodsRecyclerViewAdapter;
    private View rootView;

    /**
     * 1-based number of the last requested page; a bottom scroll advances it and pull-to-refresh
     * sets it back to 1.
     */
    private int mPage = 1;
    /**
     * Total reported by the server, compared with the list size to set the no-more flag.
     */
    private int mToTalNum;
    /**
     * Set by a bottom scroll when it advances mPage, and cleared when that page is appended, when
     * it fails or when a refresh starts.
     */
    private boolean isLoading = false;
    /**
     * Bound to the looper of the thread that constructs the fragment; it runs the delayed loads.
     */
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation and detached from its old parent before
        // it is returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collection_goods, null);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }

        ButterKnife.bind(this, rootView);
        // Item child views cannot take focus.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // 创建一个线性布局管理器
        layoutManager = new WrapLinearLayoutManager(getActivity());
        // 设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter and theFunOneImages outlive the view, so page 1 is requested only on the
        // first view creation; a recreated view shows the items already loaded.
        if (goodsRecyclerViewAdapter == null) {
            goodsRecyclerViewAdapter = new MyCollectionGoodsRecyclerViewAdapter(getActivity(), theFunOneImages);
            initData();
        }
        mRecyclerView.setAdapter(goodsRecyclerViewAdapter);
        initDateListner();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume starts under the same name.
        MobclickAgent.onPageEnd("收藏的商品");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("收藏的商品");
    }

    private void initDateListner() {
        // Returning true while refreshing consumes the touch, so the list is frozen until the
        // spinner stops.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mSwipeRefreshLayout.isRefreshing();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会回调这个方法
                //一般在这个方法里面写网络请求，重新获取数据刷新界面
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //  刷新动作要做的事情

                        isLoading = false;
                        // Page 1 makes the callback replace the list, and any later page still in
                        // flight is dropped by its requestPage check.
                        mPage = 1;
                        initData();
                    }
                }, 1000);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated only while scrolling down, so an upward scroll keeps the last downward
            // value.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 8 items in the adapter, a load fires when the scroll state changes
                // while position 7 is the last completely visible one.
                if (lastVisibleItemPosition + 1 == goodsRecyclerViewAdapter.getItemCount()) {
                    //到底了
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        goodsRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        // isLoading blocks further page increments until the callback has appended
                        // a page or the load has failed.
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
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });

        // Posted so that the spinner starts off once the view is set up.
        mSwipeRefreshLayoutStopRefreshing();
    }

    private void initData() {
        // Type "2" asks for collected goods; the new callback copies mPage into requestPage at
        // this moment.
        PritaNiaManager.getInstance(null).userCollectionList("2", mPage + "", new CollectionGoodsCallBack());
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Example: a failed page-4 load from a bottom scroll sets mPage back to 3; isLoading is
     * cleared in every case, and stopping the spinner is posted to the view's queue.
     */
    private void resetLoadingAfterFailure() {
        if (isLoading && mPage > 1) {
            mPage--;
        }
        isLoading = false;
        mSwipeRefreshLayoutStopRefreshing();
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
     * Owned by the fragment and shared with the adapter; page 1 clears it and later pages append
     * to it.
     */
    List<CollectionGoodsEntity.CollectionGoodsData.GoodsInfo> theFunOneImages = new ArrayList<>();

    /**
     * Handles one page request; initData creates a new instance each time, so requestPage matches
     * the page that was asked for.
     */
    private class CollectionGoodsCallBack extends StringCallback {

        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onError(Call call, Exception e, int id) {
            resetLoadingAfterFailure();
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response我收藏的商品的回调>>" + response);
                GsonUtils.getJsonToLogin(response, getActivity());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    // Example: page 2 is requested, then a refresh sets mPage to 1; the page-2
                    // reply has 2 > 1 and is ignored.
                    return;
                }
                Gson gson = new GsonBuilder().create();
                CollectionGoodsEntity funOneReq = gson.fromJson(response, new TypeToken<CollectionGoodsEntity>() {
                }.getType());

                // Any code other than 200, and any parse exception, leaves the list and title
                // unchanged and undoes a pending next-page load.
                if (funOneReq.getCode() == 200) {
                    List<CollectionGoodsEntity.CollectionGoodsData.GoodsInfo> froumInfos = funOneReq.getData().getItems();
                    // The count arrives as a string; a non-numeric value throws and is handled by
                    // the catch below.
                    mToTalNum = Integer.parseInt(funOneReq.getData().getCount());
                    String str = getString(R.string.Home_product) + " (" + mToTalNum +")";
                    // The total is shown in the goods label held by MyCollectionActivity.instance.
                    MyCollectionActivity.instance.mGoodsTv.setText(str);
                    if (froumInfos != null) {
                        // Page 1, including after a pull-to-refresh, replaces the whole list.
                        if (mPage <= 1) {
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                theFunOneImages.clear();
                            }
                            theFunOneImages.addAll(froumInfos);
                            goodsRecyclerViewAdapter.setData(theFunOneImages);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            theFunOneImages.addAll(froumInfos);
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                mSwipeRefreshLayout.setEnabled(true);
                                goodsRecyclerViewAdapter.setData(theFunOneImages);
                                mSwipeRefreshLayout.setRefreshing(false);
                                goodsRecyclerViewAdapter.notifyItemRemoved(goodsRecyclerViewAdapter.getItemCount());
                                if (isLoading) {
                                    // This clears isLoading, so the next bottom scroll can load
                                    // another page.
                                    isLoading = isLoading ? false : true;
                                }
                            } else {
                                // Reached only when both the list and this page are empty;
                                // pull-to-refresh is then switched off.
                                mSwipeRefreshLayout.setEnabled(false);
                                goodsRecyclerViewAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing();
                            }
                        }

                        // Example: with mToTalNum 12, holding 12 items sets no-more; holding 10
                        // clears it.
                        if (theFunOneImages.size() >= mToTalNum) {
                            //设置该页面没有更多了
                            goodsRecyclerViewAdapter.setNomore(true);
                            goodsRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            goodsRecyclerViewAdapter.setNomore(false);
                        }
                    } else {
                        // A null item list stops the spinner and undoes a pending next-page load.
                        resetLoadingAfterFailure();
                    }
                } else {
                    resetLoadingAfterFailure();
                }
            } catch (Exception e) {
                // A parse failure or a missing data object ends here and is treated like a failed
                // load.
                e.printStackTrace();
                resetLoadingAfterFailure();
            }
        }

        @Override
        public void onCodeError(String error, String orderid) {
            // On an error code the refresh indicator is reset and a pending next-page load undone.
            super.onCodeError(error, orderid);
            resetLoadingAfterFailure();
        }

    }

}
