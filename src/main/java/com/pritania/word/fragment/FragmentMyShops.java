/*
 * Shows a customer's goods in a two-column paged grid, loading them page by page through
 * PritaNiaManager.getMyGoods for the customer_id passed in the fragment arguments. Loads start
 * from initData, which setUserVisibleHint and onResume call once per created view, and later from
 * pull-to-refresh (back to page 1) and from reaching the list bottom (next page). Both of those
 * wait one second through the shared Handler. mPage, isLoading and theFunOneImages are shared by
 * the listeners and DynameicsDataCallBack. The callback replaces the list for page 1, appends for
 * later pages and rolls paging back through resetLoadMore on any failure.
 */
package com.pritania.word.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.me.MyShopsRecyclerViewAdapter;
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

public class FragmentMyShops extends BaseFragment implements ScrollableHelper.ScrollableContainer{

    private View rootView;
    @BindView(R.id.my_shops_recyclerView)
    RecyclerView mRecyclerView;
    private MyShopsRecyclerViewAdapter parkingSelectCarAdapter;
    @BindView(R.id.my_shops_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private String customer_id;//商家id
    /**
     * True from onCreateView until the first initData, so visibility or resume events trigger only
     * one automatic load per created view.
     */
    private boolean isLoad;
    @BindView(R.id.linear_show_detail)
    LinearLayout linear_show_detail;
    /**
     * Total item count reported by the server, compared against the list size to decide whether
     * more pages exist.
     */
    private int mToTalNum;
    private static final String TAG = "FragmentMyShops";//日志
    GridLayoutManager layoutManager;
    private int mPage = 1; // 控制请求的页数
    private boolean isLoading = false;//设置加载更多进行状态
    private Handler handler = new Handler();
    /**
     * The same list instance is handed to the adapter and then cleared or appended in place by the
     * callback.
     */
    List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> theFunOneImages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation; a view can have only one parent, so it
        // is detached from its old parent before being returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_shops, null);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        ButterKnife.bind(this, rootView);
        isLoad=true;
        // The fragment must be created with an arguments Bundle, or getArguments() returns null
        // and this line throws.
        customer_id = getArguments().getString("customer_id");
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Reusing the adapter keeps the already loaded items when the view is recreated.
        if (parkingSelectCarAdapter == null) {
            parkingSelectCarAdapter = new MyShopsRecyclerViewAdapter(getActivity(), theFunOneImages);
        }
        mRecyclerView.setAdapter(parkingSelectCarAdapter);
        initTitle();
        initDateListner();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
       // Runs on any hint change, visible or not, but only while isLoad is true; before
       // onCreateView it stays false, so no request is made without views.
       if (this.isLoad){
           initData();
       }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的店铺页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的店铺页面");
        // Covers the case where the fragment resumes already visible, without a later hint change.
        if (getUserVisibleHint()&&isLoad){
            initData();
        }
    }

    /**
     * 初始化两列网格布局，最后一项占满一行
     */
    public void initTitle() {
        layoutManager=new  GridLayoutManager(getActivity(),2);
        // Every position takes one of the two columns except the last, which takes both; with 5
        // items, positions 0 to 3 pair up and position 4 fills a whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position==parkingSelectCarAdapter.getItemCount()-1){}
                return (position==parkingSelectCarAdapter.getItemCount()-1)?2:1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initDateListner() {
        //解决上下滑动冲突
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list cannot be scrolled while a
                // refresh is in progress.
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After one second the refresh resets paging to page 1 and clears a pending
                // load-more, so a later bottom reach is not blocked.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
                // Checked on every scroll-state change; with 10 items and item 9 the last fully
                // visible one, 9 + 1 == 10 triggers a load-more.
                if (lastVisibleItemPosition + 1 == parkingSelectCarAdapter.getItemCount()) {
                    boolean isRefreshing = mSwipeRefreshLayout.isRefreshing();
                    if (isRefreshing) {
                        // While refreshing, no next page is requested; the list is only redrawn.
                        parkingSelectCarAdapter.notifyDataSetChanged();
                        return;
                    }
                    // isLoading keeps mPage from being bumped twice for one bottom reach. An
                    // appended page with items, or a failed load, clears it.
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

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated only on downward scrolls, so scrolling up keeps the last value seen
                // while moving down.
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });
        // Makes sure the spinner starts off once the listeners are set.
        mSwipeRefreshLayoutStopRefreshing();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Clearing isLoad stops setUserVisibleHint and onResume from issuing more automatic loads.
        isLoad=false;
        // The new callback records mPage at this moment as its requestPage.
        PritaNiaManager.getInstance(null).getMyGoods(mPage + "",customer_id,new DynameicsDataCallBack() );
    }


    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * 停止刷新
     */
    private void mSwipeRefreshLayoutStopRefreshing() {
        // Posting runs setRefreshing(false) on the view's message queue, after the calls already
        // queued there.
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
        // Only a pending load-more is rolled back: with mPage 3 a failure sets it to 2, so the
        // next bottom reach asks for page 3 again; mPage never drops below 1.
        if (isLoading) {
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }
    private class DynameicsDataCallBack extends StringCallback{

        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onError(Call call, Exception e, int id) {
            resetLoadMore();
        }

        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);
            // A server error code stops the spinner and undoes a pending load-more. The list is
            // left unchanged.
            resetLoadMore();
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response我的商品的回调>>" + response);
                GsonUtils.getJsonToLogin(response,getActivity());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                final MyGoodsEntity funOneReq = gson.fromJson(response, new TypeToken<MyGoodsEntity>() {
                        }.getType());
                // Only code 200 changes the list. Any other code leaves the list as it is, stops
                // the spinner and undoes a pending load-more.
                if (funOneReq.getCode()==200){
                    List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> froumInfos = funOneReq.getData().getItems();
                    // A non-numeric total throws NumberFormatException, which the catch below logs
                    // before undoing a pending load-more.
                    mToTalNum = Integer.parseInt(funOneReq.getData().getTotal_items());
                    // A total of zero shows linear_show_detail instead of leaving an empty grid.
                    if (mToTalNum==0){
                        linear_show_detail.setVisibility(View.VISIBLE);
                    }else {
                        linear_show_detail.setVisibility(View.GONE);
                    }
                    if (froumInfos != null) {
                        // Page 1, from the first load or a refresh, replaces the list contents.
                        if (mPage <= 1) {
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                theFunOneImages.clear();
                            }
                            theFunOneImages.addAll(froumInfos);
                            parkingSelectCarAdapter.setData(theFunOneImages);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // Later pages are appended to what is already shown.
                            theFunOneImages.addAll(froumInfos);
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                mSwipeRefreshLayout.setEnabled(true);
                                parkingSelectCarAdapter.setData(theFunOneImages);
                                mSwipeRefreshLayout.setRefreshing(false);
                                parkingSelectCarAdapter.notifyItemRemoved(parkingSelectCarAdapter.getItemCount());
                                if (isLoading) {
                                    // Inside this branch isLoading is true, so this sets it to
                                    // false and lets the next bottom reach request another page.
                                    isLoading = isLoading ? false : true;
                                }
                            } else {
                                // Reached only when the list is still empty after appending;
                                // pull-to-refresh is then disabled.
                                mSwipeRefreshLayout.setEnabled(false);
                                parkingSelectCarAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing();
                            }
                        }
                        // Once the list holds at least the server total, the adapter is told there
                        // is no more; with a total of 25 and pages of 10, this happens after page
                        // 3.
                        if (theFunOneImages.size() >= mToTalNum) {
                            parkingSelectCarAdapter.setNomore(true);
                            parkingSelectCarAdapter.notifyDataSetChanged();
                        } else {
                            parkingSelectCarAdapter.setNomore(false);
                        }
                    } else {
                        resetLoadMore();
                    }
                } else {
                    resetLoadMore();
                }


            } catch (Exception e) {
                // Any parse or null failure is logged and undoes a pending load-more. The list
                // keeps its previous contents.
                e.printStackTrace();
                resetLoadMore();
            }
        }
    }


}
