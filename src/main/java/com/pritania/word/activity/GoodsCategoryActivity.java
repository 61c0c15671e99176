/*
 * Shows a two-column grid of goods, either for the category id passed in the "key_url" extra or,
 * when that extra is empty, for a fixed search keyword. Pages of results come from
 * PritaNiaManager.getSearchGoods2, and SearchGoodsCallBack either replaces or appends to
 * theFunOneImages. The sort tabs and the filter dialog change orderSort and filterValue;
 * switchNavBar then resets to page 1 and fetches again. Pull-to-refresh, scroll-to-end paging and
 * the callback coordinate through the shared mPage and isLoading fields. The first fetch happens
 * on the first onResume, and a broadcast receiver either reloads the list or closes the screen.
 */
package com.pritania.word.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.search.SearchGoodsRecyclerViewAdapter;
import com.pritania.word.bean.CategoryChildEntity;
import com.pritania.word.bean.SearchGoodsEntity;
import com.pritania.word.bean.SearchOptionPriceInfo;
import com.pritania.word.handler.MySelectOnclickListener;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.viewlayout.WrapGirdLayoutManager;
import com.pritania.word.view.widget.UIScreenView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.litepal.crud.DataSupport;

/**
 * 功能:单品分类
 */

public class GoodsCategoryActivity extends BaseActivity {
    /**
     * Arrow that shows the price sort direction; the other sort tabs set it back to the neutral
     * icon.
     */
    @BindView(R.id.search_price_iv)
    ImageView mPriceIv; //价格箭头
    @BindView(R.id.tab_linearlayout)
    RadioGroup tab_linearlayout;
    @BindView(R.id.search_hot_tv)
    TextView mHotTv; //热销
    @BindView(R.id.search_price_tv)
    TextView mPriceTv; //价格
    @BindView(R.id.search_screen_tv)
    TextView mScreenTv; //筛选
    @BindView(R.id.search_screen_iv)
    ImageView search_screen_iv;
    @BindView(R.id.linear_no_detail)
    LinearLayout linear_no_detail;
    /**
     * Two-span grid set up in initTitle; the scroll listener reads the last completely visible
     * position from it, so initTitle must run before initDateListner.
     */
    WrapGirdLayoutManager layoutManager;
    /**
     * 当前页面，初始化为第一页
     */
    private int mPage = 1;
    /**
     * Total item count reported by the server; once the loaded list reaches it, the adapter is
     * told there is nothing more to load.
     */
    private int mToTalNum;
    /**
     * 是否正在加载
     */
    private boolean isLoading = false;
    /**
     * Runs the delayed loads for refresh and paging; onDestroy removes everything still pending so
     * no fetch starts after the screen is gone.
     */
    private Handler handler = new Handler();
    @BindView(R.id.my_shops_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_shops_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.goodscategory_uib)
    UITitleBackView goodscategory_uib;
    @BindView(R.id.search_colligation_tv)
    TextView mcolligationTv; //综合
    /**
     * True when the last price click chose orderSort "4", so the next price click chooses "3" and
     * the two alternate.
     */
    private boolean flagPrice = false; //价格
    /**
     * Search keyword, set only when no category id arrives; it is also used as the title and
     * passed to the adapter.
     */
    private String content = "";
    /**
     * Category filter sent with every search; clicking a sub-category tab replaces it with that
     * tab's id.
     */
    private String category_ids = "";
    private SearchGoodsRecyclerViewAdapter hotRecyclerViewAdapter;
    /**
     * Empty until a tab is clicked; onClick sets it to "1" (overall), "2" (hot) or "3"/"4"
     * (price).
     */
    private String orderSort = "";
    private String filterType = "1";
    /**
     * Set by the filter dialog as color and location joined by a comma.
     */
    private String filterValue = "";
    /**
     * Whether the filter dialog returned a non-empty choice; switchNavBar reads it to keep the
     * filter label highlighted across tab changes.
     */
    private boolean flagScreen = false; //筛选
    public final static String KEY_URL = "key_url";
    /**
     * True from onCreate until the first initData, so onResume and setUserVisibleHint trigger only
     * the initial load and not a reload on every return.
     */
    private boolean isLoad;
    /**
     * Shared list that the adapter receives and that switchNavBar and SearchGoodsCallBack clear
     * and fill.
     */
    List<SearchGoodsEntity.SearchGoodsData.GoodsInfo> theFunOneImages = new ArrayList<SearchGoodsEntity.SearchGoodsData.GoodsInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodscategory);
        ButterKnife.bind(this);
        setStatusBlack(this);
        Intent intent = getIntent();
        // With a category id the page loads that category; otherwise the fixed keyword is used
        // both as the search term and, further down, as the title.
        if (!TextUtils.isEmpty(intent.getStringExtra(KEY_URL))) {
            category_ids = intent.getStringExtra(KEY_URL);
        } else {
            content = "老茶";
        }
        // Clears the saved price-confirm string and every stored SearchOptionPriceInfo row before
        // the screen is shown; onDestroy clears them again.
        SharePreferceUtils.saveString("PRICECONFIRM", "");
        DataSupport.deleteAll(SearchOptionPriceInfo.class);
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            goodscategory_uib.setTitleText(intent.getStringExtra("title"));
        }
        goodscategory_uib.setRigthImageView(R.mipmap.fenlei_nav_search_icon);
        goodscategory_uib.setmRightImageViewClickListener(new UITitleBackView.OnRightImageViewClickListener() {
            @Override
            public void onRightImageViewClick() {
                Intent intent = new Intent(GoodsCategoryActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });
        // In keyword mode the keyword overrides any "title" extra set above.
        if (!TextUtils.isEmpty(content)) {
            goodscategory_uib.setTitleText(content);
        }
        isLoad = true;
        goodscategory_uib.setClickable(true);
        goodscategory_uib.setOnBackImageClickListener(new UITitleBackView.onBackImageClickListener() {
            @Override
            public void onBackImageClick() {
                finish();
            }
        });
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (hotRecyclerViewAdapter == null) {
            hotRecyclerViewAdapter = new SearchGoodsRecyclerViewAdapter(this, theFunOneImages, content);
            hotRecyclerViewAdapter.setIsNosearch(true);
        }
        mRecyclerView.setAdapter(hotRecyclerViewAdapter);
        initTitle();
        initDateListner();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("gotoShop");
        intentFilter.addAction("reLogin");
        // Receiver is unregistered in onDestroy; only the "gotoShop" and "reLogin" actions reach
        // it.
        registerReceiver(myReceiver, intentFilter);
    }

    /**
     * Resets to page 1 with the first tab's colors, but only while the initial load has not yet
     * run.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isLoad) {
            switchNavBar(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //页面的统计
        MobclickAgent.onPageEnd("搜索的商品页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        //页面的统计
        MobclickAgent.onPageStart("搜索的商品页面");
        // The first resume starts the initial fetch through switchNavBar(0); initData then clears
        // isLoad, so later resumes keep the current list and page.
        if (isLoad) {
            switchNavBar(0);
        }
    }

    private void initData() {
        isLoad = false;
        // Sends the current page and all sort and filter criteria; the new SearchGoodsCallBack
        // records mPage at this moment as its requestPage.
        PritaNiaManager.getInstance(null).getSearchGoods2(category_ids, content, mPage + "", orderSort, filterType, filterValue, new SearchGoodsCallBack());
    }

    private void initDatacategory() {
        isLoad = false;
        PritaNiaManager.getInstance(null).goodsCategoryChild(category_ids, new CategoryChildCallBack());
    }

    /**
     * 导航栏切换
     */
    private void switchNavBar(int tag) {
        // The page is reset and the old items are cleared and redrawn before the fetch, so stale
        // results vanish at once. Tags 0 to 2 highlight the overall, hot or price tab; tag 3, used
        // by the filter dialog, updates only the filter label and icon.
        mPage = 1;
        if (theFunOneImages != null && theFunOneImages.size() != 0) {
            theFunOneImages.clear();
            isLoading = !isLoading;
        }
        if (hotRecyclerViewAdapter != null) {
            hotRecyclerViewAdapter.notifyDataSetChanged();
        }
        initData();
        if (tag == 0) {
            mcolligationTv.setTextColor(getResources().getColor(R.color.color_84ad82));
            mHotTv.setTextColor(getResources().getColor(R.color.color_555555));
            mPriceTv.setTextColor(getResources().getColor(R.color.color_555555));
            if (flagScreen) {
                mScreenTv.setTextColor(getResources().getColor(R.color.color_84ad82));
            } else {
                mScreenTv.setTextColor(getResources().getColor(R.color.color_555555));
            }
        } else if (tag == 1) {
            mcolligationTv.setTextColor(getResources().getColor(R.color.color_555555));
            mHotTv.setTextColor(getResources().getColor(R.color.color_84ad82));
            mPriceTv.setTextColor(getResources().getColor(R.color.color_555555));
            if (flagScreen) {
                mScreenTv.setTextColor(getResources().getColor(R.color.color_84ad82));
            } else {
                mScreenTv.setTextColor(getResources().getColor(R.color.color_555555));
            }
        } else if (tag == 2) {
            mcolligationTv.setTextColor(getResources().getColor(R.color.color_555555));
            mHotTv.setTextColor(getResources().getColor(R.color.color_555555));
            mPriceTv.setTextColor(getResources().getColor(R.color.color_84ad82));
            if (flagScreen) {
                mScreenTv.setTextColor(getResources().getColor(R.color.color_84ad82));
            } else {
                mScreenTv.setTextColor(getResources().getColor(R.color.color_555555));
            }
        } else {
            if (flagScreen) {
                mScreenTv.setTextColor(getResources().getColor(R.color.color_84ad82));
                search_screen_iv.setImageResource(R.mipmap.sousuo_icon_shaixuan_selected);
            } else {
                mScreenTv.setTextColor(getResources().getColor(R.color.color_555555));
                search_screen_iv.setImageResource(R.mipmap.sousuo_icon_shaixuan);
            }
        }
    }

    //OnClick事件处理
    @OnClick({R.id.search_colligation_layout, R.id.search_hot_layout,
            R.id.search_price_layout, R.id.search_screen_layout})
    public void onClick(View view) {
        // The overall and hot tabs reset the price arrow and flagPrice, so the next price click
        // starts at "4". Price clicks alternate between "4" with an up arrow and "3" with a down
        // arrow.
        switch (view.getId()) {
            case R.id.search_colligation_layout:
                mPriceIv.setImageResource(R.mipmap.middle_shunxun_icon_normal);
                flagPrice = false;
                orderSort = "1";
                switchNavBar(0);
                break;
            case R.id.search_hot_layout:
                mPriceIv.setImageResource(R.mipmap.middle_shunxun_icon_normal);
                flagPrice = false;
                orderSort = "2";
                switchNavBar(1);
                break;
            case R.id.search_price_layout:
                if (flagPrice) {
                    orderSort = "3";
                    mPriceIv.setImageResource(R.mipmap.middle_xia_icon_normal);
                    flagPrice = false;
                } else {
                    orderSort = "4";
                    mPriceIv.setImageResource(R.mipmap.middle_shang_icon_normal);
                    flagPrice = true;
                }
                switchNavBar(2);
                break;
            case R.id.search_screen_layout:
                // The dialog receives the current category id and reports its choice to
                // GoodsCategoryOptionListenner, which refetches.
                UIScreenView uiScreenView = new UIScreenView(this, category_ids, new GoodsCategoryOptionListenner());
                uiScreenView.show();
                break;
        }
    }

    /**
     * 初始化列表布局，最后一项占满一行
     */
    public void initTitle() {
        layoutManager = new WrapGirdLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == hotRecyclerViewAdapter.getItemCount() - 1) {

                }
                // The last adapter position spans both columns; for example, with 11 items
                // position 10 gets span 2 and every other position gets 1.
                return position == hotRecyclerViewAdapter.getItemCount() - 1 ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initDateListner() {
        //刷新时拦截列表的触摸
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches while a refresh runs, so the list can't be
                // scrolled or tapped mid-refresh.
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 1 s delay the list reloads from page 1. isLoading is cleared so that a
                // pending load-more can't block later paging; the callback of an older, higher
                // page then drops its result through the requestPage check.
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
            // Updated only when dy > 0, that is, while moving toward the end of the list.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the last completely visible item is the last adapter item, the next page is
                // requested. For example, with 21 items and position 20 visible, mPage goes from 1
                // to 2 and the fetch runs 1 s later.
                if (lastVisibleItemPosition + 1 == hotRecyclerViewAdapter.getItemCount()) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        //正在刷新数据，忽略
                        hotRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        if (!isLoading) {
                            // The page is raised before the request so the callback records the
                            // new page; if the load fails, onLoadFailed steps it back.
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
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();// 向上滑动时记录最后完全可见的位置
                }
            }
        });
        // Posted to the view's queue so it runs after layout and leaves the spinner off when the
        // screen opens.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed refresh or paging loads.
        handler.removeCallbacksAndMessages(null);
        SharePreferceUtils.saveString("Is_price_select", "");
        DataSupport.deleteAll(SearchOptionPriceInfo.class);
        unregisterReceiver(myReceiver);
    }

    class GoodsCategoryOptionListenner extends MySelectOnclickListener {
        @Override
        public void onselect(List<String> listbrand, String corlor, String charLocation) {
            super.onselect(listbrand, corlor, charLocation);
            // For example, "red" and "north" give "red,north". The flag tests the two values
            // joined without the comma, so it is false only when both are empty. switchNavBar(3)
            // then resets the label color from the flag.
            filterValue = corlor + "," + charLocation;
            if (!TextUtils.isEmpty(corlor + charLocation)) { //筛选
                flagScreen = true;
            } else {
                flagScreen = false;
            }
            mScreenTv.setTextColor(getResources().getColor(R.color.color_84ad82));
            switchNavBar(3);
        }
    }

    private class SearchGoodsCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        /** Stops the spinner, frees paging and steps back a next page that did not load. */
        private void onLoadFailed() {
            // A failed load-more steps the page back; for example, if page 3 fails, mPage returns
            // to 2 and the next scroll asks for page 3 again. A failed page 1 keeps mPage at 1.
            if (isLoading && mPage > 1) {
                mPage--;
            }
            isLoading = false;
            mSwipeRefreshLayout.setRefreshing(false);
        }

        private SearchGoodsCallBack() {
        }

        @Override
        public void onCodeError(String code, String msg) {
            super.onCodeError(code, msg);
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response单品分类错误的回调>>" + e.toString());
            onLoadFailed();
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response单品分类的回调>>" + response);
                GsonUtils.getJsonToLogin(response, GoodsCategoryActivity.this);
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                SearchGoodsEntity funOneReq = gson.fromJson(response, new TypeToken<SearchGoodsEntity>() {
                }.getType());
                // Any code other than 200 leaves the list unchanged and resets the refresh and
                // paging state.
                if (funOneReq.getCode() == 200) {
                    final List<SearchGoodsEntity.SearchGoodsData.GoodsInfo> froumInfos = funOneReq.getData().getItems();
                    // An empty count becomes 0; a count that isn't a number throws, and the catch
                    // below treats that as a failed load.
                    mToTalNum = TextUtils.isEmpty(funOneReq.getData().getCount()) ? 0 : Integer.parseInt(funOneReq.getData().getCount());
                    // The empty-state view shows when the count is empty or "0".
                    if (!TextUtils.isEmpty(funOneReq.getData().getCount()) && !funOneReq.getData().getCount().equals("0")) {
                        linear_no_detail.setVisibility(View.GONE);
                    } else {
                        linear_no_detail.setVisibility(View.VISIBLE);
                    }
                    if (froumInfos != null) {
                        // Pages after the first are appended to the shared list; page 1 replaces
                        // it.
                        if (mPage > 1) {
                            //加载更多的时候 设置
                            theFunOneImages.addAll(froumInfos);
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                mSwipeRefreshLayout.setEnabled(true);
                                //初始化数据
                                hotRecyclerViewAdapter.setData(theFunOneImages);
                                mSwipeRefreshLayout.setRefreshing(false);
                                hotRecyclerViewAdapter.notifyItemRemoved(hotRecyclerViewAdapter.getItemCount());
                                //只有上拉加载更多才用到
                                if (isLoading) {
                                    isLoading = !isLoading;
                                }
                            } else {
                                mSwipeRefreshLayout.setEnabled(false);
                                hotRecyclerViewAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing();
                            }
                        } else {
                            // Page 1 clears the old items before adding, so refreshes and tab
                            // changes replace the list instead of stacking it.
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                //清空之前的数据
                                theFunOneImages.clear();
                            }
                            isLoading = false;
                            theFunOneImages.addAll(froumInfos);
                            hotRecyclerViewAdapter.setData(theFunOneImages);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // For example, 40 loaded of a total of 40 marks the end; 40 of 45 keeps
                        // paging enabled.
                        if (theFunOneImages.size() >= mToTalNum) {
                            hotRecyclerViewAdapter.setNomore(true);
                            hotRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            hotRecyclerViewAdapter.setNomore(false);
                        }
                    } else {
                        // When the item list is null, the spinner stops but the list, page and
                        // isLoading are left as they are.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    onLoadFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onLoadFailed();
            }

        }
    }

    /**
     * Builds one RadioButton per sub-category in tab_linearlayout, or hides the group when there
     * are none. Errors are only logged.
     */
    private class CategoryChildCallBack extends StringCallback {
        private CategoryChildCallBack() {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response单品分类二级分类失败的回调>>" + e.toString());
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response单品分类二级分类成功的回调>>" + response);
                GsonUtils.getJsonToLogin(response, GoodsCategoryActivity.this);
                Gson gson = new GsonBuilder().create();
                CategoryChildEntity funOneReq = gson.fromJson(response, new TypeToken<CategoryChildEntity>() {
                }.getType());
                if (funOneReq.getCode() == 200) {
                    List<CategoryChildEntity.CategoryChildData.CategoryChildInfo> categoryChildInfoList = funOneReq.getData().getData();
                    if (categoryChildInfoList.size() > 0) {
                        tab_linearlayout.setVisibility(View.VISIBLE);
                        RadioGroup.LayoutParams lp= new RadioGroup.LayoutParams
                                (ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.gravity= Gravity.CENTER_VERTICAL;
                        lp.rightMargin = UIUtils.dp2px(14);
                        // Button ids are the indexes 0 to n-1, which lets check(0) select the
                        // first one.
                        for (int i = 0; i < categoryChildInfoList.size(); i++) {
                            RadioButton textView = (RadioButton) LayoutInflater.from(GoodsCategoryActivity.this).inflate(R.layout.item_radio_label, null);
                            textView.setText(categoryChildInfoList.get(i).getCategory_name());
                            // The tag holds the sub-category id; the click handler turns it into
                            // the string that becomes category_ids.
                            textView.setTag(categoryChildInfoList.get(i).getCategory_id());
                            textView.setId(i);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Loads page 1 of the chosen sub-category and scrolls to the
                                    // top; the page-1 branch of SearchGoodsCallBack replaces the
                                    // old items.
                                    category_ids = v.getTag() + "";
                                    isLoading = false;
                                    mPage = 1;
                                    initData();
                                    mRecyclerView.scrollToPosition(0);
                                }
                            });
                            tab_linearlayout.addView(textView,lp);//在RadioGroup容器中添加控件
                        }
                        // check only marks the first button; it does not run its click listener,
                        // so no fetch happens here.
                        tab_linearlayout.check(0);
                    } else {
                        tab_linearlayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {  //接收广播
            // "reLogin" refetches with the current mPage and criteria. The only other registered
            // action, "gotoShop", closes this screen.
            if (intent.getAction().equals("reLogin")) {
                initData();
            } else {
                finish();
            }
        }
    };
}
