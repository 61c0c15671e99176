/*
 * Shows the goods matching a search text as a two-column grid. It fetches pages from the server
 * and lets the user sort by three tabs and filter by categories and a price range. Every fetch
 * goes through initData, which sends the current category_ids, content, mPage, orderSort,
 * filterType and filterValue. switchNavBar resets to page 1 and empties the list before fetching,
 * the scroll listener raises mPage for load-more, and pull-to-refresh and the 'reLogin' broadcast
 * set it back to 1. SearchGoodsCallBack replaces the list on page 1 or appends to it on later
 * pages, and tells the adapter when no more items remain.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.search.SearchGoodsRecyclerViewAdapter;
import com.pritania.word.bean.SearchGoodsEntity;
import com.pritania.word.bean.SearchOptionInfo;
import com.pritania.word.bean.SearchOptionPriceInfo;
import com.pritania.word.handler.MySelectOnclickListener;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.widget.UIScreenView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.litepal.crud.DataSupport;

public class FragmentSearchGoods extends BaseFragment{
    private View rootView;
    @BindView(R.id.search_colligation_tv)
    TextView mcolligationTv;
    @BindView(R.id.search_hot_tv)
    TextView mHotTv;
    @BindView(R.id.search_price_tv)
    TextView mPriceTv;
    @BindView(R.id.search_screen_tv)
    TextView mScreenTv;
    @BindView(R.id.search_price_iv)
    ImageView mPriceIv;
    @BindView(R.id.search_screen_iv)
    ImageView search_screen_iv;
    @BindView(R.id.my_shops_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_shops_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.linear_no_detail)
    LinearLayout linear_no_detail;
    private SearchGoodsRecyclerViewAdapter hotRecyclerViewAdapter;
    /**
     * Page sent with the next request, starting at 1. Load-more raises it, and resetLoadMore steps
     * it back when that load fails.
     */
    private int mPage = 1;
    /**
     * True while a load-more request is pending, which stops the scroll listener from asking for
     * another page.
     */
    private boolean isLoading = false;
    /**
     * Runs the one-second delayed fetches for pull-to-refresh and load-more on the looper of the
     * thread that created this fragment.
     */
    private Handler handler = new Handler();
    /**
     * Price sort direction. When false, the next price-tab tap sends orderSort 4 and sets it true;
     * when true, the next tap sends 3 and sets it false.
     */
    private boolean flagPrice = false;
    /**
     * Set in onCreateView and cleared by each initData, so onResume resets the filters and fetches
     * only if no request has gone out since the view was created.
     */
    private boolean isLoad;
    /**
     * On a 'reLogin' broadcast, refetches page 1 with the current sort and filters without
     * emptying the list first; the page-1 reply replaces it.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPage = 1;
            initData();
        }
    };
   /**
    * Query fields read by initData: comma-joined category ids, the search text, orderSort 1 to 4
    * set by the tabs, filterType which stays 1 in this class, and filterValue as "min,max".
    */
   private String  category_ids="",
           content,
           orderSort ="1",
           filterType="1",
           filterValue="";
    /**
     * True when the last filter choice had a category or any non-empty price text; switchNavBar
     * colors the filter tab from it.
     */
    private boolean flagScreen = false;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The receiver registered here is unregistered in onDestroyView, so the two calls must
        // stay paired.
        super.onActivityCreated(savedInstanceState);
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("reLogin");
        getActivity().registerReceiver(myReceiver, myIntentFilter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reuses the view built earlier and detaches it from its old parent, because adding a view
        // that still has a parent throws IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_goods, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        ButterKnife.bind(this, rootView);
        setStatusBlack(getActivity());
        Bundle bundle = getArguments();
        // A non-empty 'searchText' argument replaces content; a missing or empty one keeps the
        // previous value.
        if(null!= bundle && !TextUtils.isEmpty(bundle.getString("searchText"))) {
            content = bundle.getString("searchText");
        }
        if(!TextUtils.isEmpty(content))
        mPage = 1;
        isLoad =true;
        // Keeps item views from taking focus.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The list is emptied before rebinding; the next page-1 fetch refills it.
        if (theFunOneImages != null && theFunOneImages.size() != 0) {
            theFunOneImages.clear();
        }
        // The adapter is created once per fragment instance and reused when the view is recreated.
        if (hotRecyclerViewAdapter == null) {
            hotRecyclerViewAdapter = new SearchGoodsRecyclerViewAdapter(getActivity(), theFunOneImages,content);
        }
        mRecyclerView.setAdapter(hotRecyclerViewAdapter);
        initTitle();
        initDateListner();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u641c\u7d22\u7684\u5546\u54c1\u9875\u9762");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing starts here and ends in onPause under the same page name.
        MobclickAgent.onPageStart("\u641c\u7d22\u7684\u5546\u54c1\u9875\u9762");
        // Runs only while visible and before any fetch since onCreateView. It resets sort and
        // filters, reads the search text from shared preferences rather than the arguments, and
        // fetches page 1 through switchNavBar(0).
        if(getUserVisibleHint()&& isLoad) {
            flagPrice = false;
            category_ids="";
            filterValue="";
            content= SharePreferceUtils.getString("searchText");
            orderSort="1";
            flagScreen = false;
            SharePreferceUtils.saveString("Is_price_select", "");
            SharePreferceUtils.saveString("PRICECONFIRM", "");
            // Deletes every stored SearchOptionInfo and SearchOptionPriceInfo row, along with the
            // two cleared preference keys.
            DataSupport.deleteAll(SearchOptionInfo.class);
            DataSupport.deleteAll(SearchOptionPriceInfo.class);
            switchNavBar(0);
            mPriceIv.setImageResource(R.mipmap.middle_shunxun_icon_normal);
        }
    }

    /**
     * Goods shown by the grid. The callback clears it for page 1 and appends to it for later
     * pages.
     */
    List<SearchGoodsEntity.SearchGoodsData.GoodsInfo> theFunOneImages = new ArrayList<>();

    /**
     * Starts an asynchronous request and clears isLoad. The reply goes to a new
     * SearchGoodsCallBack, which records mPage at this moment as its requestPage.
     */
    private void initData() {
      isLoad = false;
      PritaNiaManager.getInstance(null).getSearchGoods2(category_ids, content, mPage + "", orderSort,filterType,filterValue,
              new SearchGoodsCallBack());
        // switchNavBar(3) calls initData before choosing the filter icon, so the selected image
        // set there lands after this reset.
        search_screen_iv.setImageResource(R.mipmap.sousuo_icon_shaixuan);
        LogUtils.e("test\u641c\u7d22\u7684\u5185\u5bb9",  "  category_ids: " + category_ids +
                "  content: " + content +
                "  mPage: " + mPage +
                "  orderSort: " + orderSort +
                "  filterType:" + filterType +
                "  filterValue:" + filterValue);
    }

    /**
     * Resets to page 1, empties the list, refreshes the adapter and fetches, then colors the tabs.
     * Indexes 0, 1 and 2 highlight that sort tab and gray the other two; any other index changes
     * only the filter tab and its icon. In every case the filter tab's color follows flagScreen.
     */
    private void switchNavBar(int index) {
        mPage = 1;
        // isLoading is cleared only when there were items to clear. If the list is empty, the flag
        // stays until the pending reply or failure handles it.
        if (theFunOneImages != null && theFunOneImages.size() != 0) {
            theFunOneImages.clear();
            isLoading = false;
        }
        if (hotRecyclerViewAdapter != null)
           hotRecyclerViewAdapter.notifyDataSetChanged();
           initData();
        if (index == 0) {
            mcolligationTv.setTextColor(getResources().getColor(R.color.color_01A48F));
            mHotTv.setTextColor(getResources().getColor(R.color.color_929292));
            mPriceTv.setTextColor(getResources().getColor(R.color.color_929292));
            if (flagScreen) {
                mScreenTv.setTextColor(getResources().getColor(R.color.color_01A48F));
            }else{
                mScreenTv.setTextColor(getResources().getColor(R.color.color_929292));
            }
        } else if (index == 1) {
            mcolligationTv.setTextColor(getResources().getColor(R.color.color_929292));
            mHotTv.setTextColor(getResources().getColor(R.color.color_01A48F));
            mPriceTv.setTextColor(getResources().getColor(R.color.color_929292));
            if (flagScreen) {
                mScreenTv.setTextColor(getResources().getColor(R.color.color_01A48F));
            }else{
                mScreenTv.setTextColor(getResources().getColor(R.color.color_929292));
            }
        } else if (index == 2) {
            mcolligationTv.setTextColor(getResources().getColor(R.color.color_929292));
            mHotTv.setTextColor(getResources().getColor(R.color.color_929292));
            mPriceTv.setTextColor(getResources().getColor(R.color.color_01A48F));
            if (flagScreen) {
                mScreenTv.setTextColor(getResources().getColor(R.color.color_01A48F));
            }else{
                mScreenTv.setTextColor(getResources().getColor(R.color.color_929292));
            }
        } else {
            if (flagScreen) {
                mScreenTv.setTextColor(getResources().getColor(R.color.color_01A48F));
                search_screen_iv.setImageResource(R.mipmap.sousuo_icon_shaixuan_selected);
            } else {
                mScreenTv.setTextColor(getResources().getColor(R.color.color_929292));
                search_screen_iv.setImageResource(R.mipmap.sousuo_icon_shaixuan);
            }
        }
    }

    @OnClick({R.id.search_colligation_layout, R.id.search_hot_layout, R.id.search_price_layout, R.id.search_screen_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_colligation_layout:
                mPriceIv.setImageResource(R.mipmap.middle_shunxun_icon_normal);
                flagPrice = false;
                orderSort="1";
                switchNavBar(0);
                break;
            case R.id.search_hot_layout:
                mPriceIv.setImageResource(R.mipmap.middle_shunxun_icon_normal);
                flagPrice = false;
                orderSort="2";
                switchNavBar(1);
                break;
            case R.id.search_price_layout:
                // Example: the first tap, with flagPrice false, sends orderSort 4 with the up
                // icon, and the next sends 3 with the down icon. The other two sort tabs reset
                // flagPrice, so the price tab then starts again at 4.
                if (flagPrice) {
                    orderSort="3";
                    mPriceIv.setImageResource(R.mipmap.middle_xia_icon_normal);
                    flagPrice = false;
                } else {
                    orderSort="4";
                    mPriceIv.setImageResource(R.mipmap.middle_shang_icon_normal);
                    flagPrice = true;
                }
                switchNavBar(2);
                break;
            case R.id.search_screen_layout:
                UIScreenView screenView = new UIScreenView(getActivity(),"",new FragmentSearchOptionListenner(),content );
                screenView.show();
                break;
        }
    }

    /**
     * Turns the filter dialog's choice into query fields and refetches page 1 through
     * switchNavBar(3).
     */
    class FragmentSearchOptionListenner extends MySelectOnclickListener {
        @Override
        public void onselect(List<String> listClass, String minPrice, String maxPrice) {
            super.onselect(listClass, minPrice,maxPrice);

            // Example: categories ["5","9"] become "5,9", and an empty list gives "".
            String category_id ="" ;
            if (listClass.size() > 0) {
                for (int i = 0; i < listClass.size(); i++) {
                    if (i == 0) {
                        category_id += listClass.get(i);
                    } else {
                        category_id += "," + listClass.get(i);
                    }
                }
            }
            // flagScreen is false only when both price texts and the category list are empty.
            // Concatenating a null bound yields "null", which counts as non-empty.
            if(TextUtils.isEmpty(minPrice + maxPrice) && listClass.size() <= 0) {
                flagScreen = false;
            }else{
                flagScreen = true;
            }
            category_ids =category_id;
            // Example: min "10" and max "" give "10,", and both empty give ",".
            filterValue= minPrice+","+maxPrice;
            mScreenTv.setTextColor(getResources().getColor(R.color.color_84ad82));
            switchNavBar(3);
        }
    }

    GridLayoutManager layoutManager;

    public void initTitle() {
        // Two columns, with the adapter's last position spanning both. The lookup reads the
        // adapter's item count, so the adapter must be set before the first layout pass.
        layoutManager = new GridLayoutManager(getActivity(),2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == hotRecyclerViewAdapter.getItemCount() - 1) {

                }
                return (position == hotRecyclerViewAdapter.getItemCount() - 1) ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initDateListner() {

        // Returning true while a refresh runs consumes the touch, so the list can't be scrolled
        // during it.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disable touch if we are refreshing...
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits one second, then refetches page 1 with the current sort and filters; the
                // page-1 reply replaces the list.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 1;
                        initData();
                    }
                }, 1000);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last fully visible position, updated only while scrolling down.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops with the last adapter position fully visible.
                // Example: with an item count of 21, it passes when position 20 was the last fully
                // visible one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition + 1 == hotRecyclerViewAdapter.getItemCount()) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        hotRecyclerViewAdapter.notifyDataSetChanged();
                    } else if (!isLoading) {
                        mPage = mPage + 1;
                        // Set before the delayed fetch, so another idle event during the
                        // one-second wait can't request a second page.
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
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });
        mSwipeRefreshLayoutStopRefreshing();
    }

    private void mSwipeRefreshLayoutStopRefreshing() {
        // Posted to the view's message queue, so it runs after the current setup finishes.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 加载更多失败时恢复页码和加载状态
     */
    private void resetLoadMore() {
        // Acts only when a load-more is pending, so a failed page-1 fetch leaves mPage alone.
        // Example: load-more raised mPage to 3, the request fails, and mPage returns to 2.
        if (isLoading) {
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    private int mToTalNum; // total item count reported by the server
    /**
     * Each initData call creates a fresh instance, so requestPage belongs to that one request.
     */
    private class SearchGoodsCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onCodeError(String originResponse, String code) {
            super.onCodeError(originResponse, code);
            // Both failure paths undo a pending load-more and stop the refresh indicator.
            resetLoadMore();
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            resetLoadMore();
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onResponse(String response, int id) {
            // Any exception below, including a non-numeric count, is printed and undoes a pending
            // load-more. The list is not updated, and the refresh indicator may stay on.
            try {
                LogUtils.e("test", "response\u641c\u7d22\u5546\u54c1\u7684\u56de\u8c03>>" + response);
                GsonUtils.getJsonToLogin(response, getActivity());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                SearchGoodsEntity funOneReq = gson.fromJson(response, new TypeToken<SearchGoodsEntity>() {
                }.getType());
                // Responses with any other code leave the list and the refresh indicator
                // untouched, and undo a pending load-more.
                if (funOneReq.getCode() == 200) {
                    List<SearchGoodsEntity.SearchGoodsData.GoodsInfo> froumInfos = funOneReq.getData().getItems();
                    // An empty count becomes 0 and also shows the empty-result view below.
                    mToTalNum = TextUtils.isEmpty(funOneReq.getData().getCount()) ? 0 : Integer.parseInt(funOneReq.getData().getCount());
                    if (TextUtils.isEmpty(funOneReq.getData().getCount()) || funOneReq.getData().getCount().equals("0")) {
                        linear_no_detail.setVisibility(View.VISIBLE);
                    }else{
                        linear_no_detail.setVisibility(View.GONE);
                    }
                    if (froumInfos != null) {
                        // Page 1 replaces the whole list and ends any refresh.
                        if (mPage <= 1) {
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                theFunOneImages.clear();
                            }
                                isLoading = false;
                                theFunOneImages.addAll(froumInfos);
                                hotRecyclerViewAdapter.setData(theFunOneImages);
                                hotRecyclerViewAdapter.setSearchContent(content);
                                mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // Later pages are appended. After a non-empty addAll the size check
                            // passes, so the else branch runs only when both the list and the new
                            // page are empty.
                            theFunOneImages.addAll(froumInfos);
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                mSwipeRefreshLayout.setEnabled(true);
                                hotRecyclerViewAdapter.setData(theFunOneImages);
                                hotRecyclerViewAdapter.setSearchContent(content);
                                mSwipeRefreshLayout.setRefreshing(false);
                                hotRecyclerViewAdapter.notifyItemRemoved(hotRecyclerViewAdapter.getItemCount());
                                if (isLoading) {
                                    // This branch runs only when isLoading is true, so it always
                                    // leaves isLoading false.
                                    isLoading = isLoading ? (isLoading = false) : (isLoading = true);
                                }
                            } else {
                                mSwipeRefreshLayout.setEnabled(false);
                                hotRecyclerViewAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing();
                            }
                        }
                        // Marks the end of results once the shown items reach the server's total;
                        // a total of 0 always marks it. Example: with a total of 45 and pages of
                        // 20, 40 items after page 2 keep loading, while 45 after page 3 set
                        // nomore.
                        if(theFunOneImages.size() >= mToTalNum ){
                            hotRecyclerViewAdapter.setNomore(true);
                            hotRecyclerViewAdapter.notifyDataSetChanged();
                        }else {
                            hotRecyclerViewAdapter.setNomore(false);
                        }
                    }else{
                        // A null items list ends the refresh and undoes a pending load-more.
                        mSwipeRefreshLayout.setRefreshing(false);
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
    }
    @Override
    public void onDestroyView() {
        // Clears the same stored filter state as onResume and unregisters the receiver added in
        // onActivityCreated.
        super.onDestroyView();
        SharePreferceUtils.saveString("Is_price_select", "");
        SharePreferceUtils.saveString("PRICECONFIRM", "");
        DataSupport.deleteAll(SearchOptionInfo.class);
        DataSupport.deleteAll(SearchOptionPriceInfo.class);
        getActivity().unregisterReceiver(myReceiver);
    }
}
