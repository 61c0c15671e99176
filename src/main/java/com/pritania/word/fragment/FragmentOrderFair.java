/*
 * Shows the user's orders for one status as a paged list, and switches to a two-column grid of
 * recommended goods when the server reports no orders. The status comes from the "type" argument,
 * and requests go through PritaNiaManager. Each request gets a callback object that parses the
 * JSON with Gson and updates shared state: the order list, the page counters, the in-flight flags
 * (isLoading, isLoading_shop) and the end-of-data flags (flagStatus, flagStatus_shop).
 * Pull-to-refresh and scrolling to the bottom both change that state and then start a load one
 * second later through handler. Adapter events cancel, delete, confirm or pay for an order, and a
 * registered "Broadcast" receiver reloads the list when an order detail or comment screen reports
 * a change.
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.activity.OrderFairActivity;
import com.pritania.word.adapter.pay.PayResultRecomandAdapter;
import com.pritania.word.adapter.order.OrderFairRecyclerViewAdapter;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.MyGoodsEntity;
import com.pritania.word.bean.OrderFairInfo;
import com.pritania.word.bean.UserOrderEntity;
import com.pritania.word.handler.OnOrderDelListener;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.popwindow.PayPopupWindow;
import com.pritania.word.view.popwindow.PopWindowUtils;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//市集订单
public class FragmentOrderFair extends BaseFragment {
    /**
     * Paged order list; its last completely visible position, read through layoutManager, decides
     * when the next page is requested.
     */
    @BindView(R.id.fair_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.fair_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Linear manager for the order list, recreated on each onCreateView.
     */
    WrapLinearLayoutManager layoutManager;
    /**
     * Grid of recommended goods with a header row, shown inside linear_order_shop when there are
     * no orders.
     */
    @BindView(R.id.fair_recyclerView_shop)
    RecyclerView fair_recyclerView_shop;
    @BindView(R.id.fair_swiperefresh_shop)
    SwipeRefreshLayout fair_swiperefresh_shop;
    /**
     * Two spans per row; a span lookup lets the header and the last item take a whole row.
     */
    GridLayoutManager layoutManager_shop;
    /**
     * Anchor view passed to the pay popup.
     */
    @BindView(R.id.linear_order)
    RelativeLayout linear_order;
    /**
     * linear_order_list and linear_order_shop are toggled as a pair by OrderFairCallBack, based on
     * total_items.
     */
    @BindView(R.id.linear_order_list)
    RelativeLayout linear_order_list;
    @BindView(R.id.linear_order_shop)
    RelativeLayout linear_order_shop;
    private OrderFairRecyclerViewAdapter fairAdapter;
    private View rootView;
    private String type;
    /**
     * Host activity, whose mViewMask sits behind the pay popup and dismisses it when clicked.
     */
    OrderFairActivity mActivity;
    PopWindowUtils windowUtils;
    /**
     * Keeps onResume from registering myReceiver twice, and lets onDestroy unregister it only if
     * it was registered.
     */
    private boolean receiverRegistered = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is cached, so a recreated view reuses the same hierarchy and the data
        // already bound to it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_fair, null);
        } else {   //缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Binding runs on every call, so the @BindView fields point into the current rootView.
        ButterKnife.bind(this, rootView);
        // The cast throws ClassCastException unless the host is an OrderFairActivity.
        mActivity = (OrderFairActivity) getActivity();
        windowUtils = new PopWindowUtils(getActivity());
        layoutManager = new WrapLinearLayoutManager(getActivity());
        //创建两列的布局
        layoutManager_shop = new GridLayoutManager(getContext(), 2);
        // 通过SpanSizeLookup控制它的跨度,即 设置自定义分割大小，就是说 某个item 占据某一行的数量
        layoutManager_shop.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // 这个方法就是 找到匹配的 item 的索引 ，参数传入的 position 就是 item的索引
            @Override
            public int getSpanSize(int position) {
                // 如果索引是0或者集合的最后一个元素就独占一行
                if (position == 0 || position == myOrderRecomandShopAdapter.getItemCount() - 1) {
                    // 返回的是要占的大小，独占一行就是 2
                    return 2;
                } else {
                    // 其余item每行两个平分
                    return 1;
                }
            }
        });
        // The span lookup is consulted only during layout, and by then myOrderRecomandShopAdapter
        // is assigned below. With 6 items, positions 0 and 5 take both spans and positions 1 to 4
        // pair up two per row.
        fair_recyclerView_shop.setLayoutManager(layoutManager_shop);
        // The goods adapter is created once and survives view recreation, so goods already loaded
        // stay in it.
        if (myOrderRecomandShopAdapter == null) {
            myOrderRecomandShopAdapter = new PayResultRecomandAdapter(getActivity(), null);
        }
        // A fresh header view is inflated and handed to the adapter each time the view is created.
        myOrderRecomandShopAdapter.setView(LayoutInflater.from(getContext()).inflate(R.layout.layout_fragment_order_head, null));
        fair_recyclerView_shop.setAdapter(myOrderRecomandShopAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        // The order adapter is built over theFunOneImages, the same list that the callbacks later
        // clear and fill.
        if (fairAdapter == null) {
            fairAdapter = new OrderFairRecyclerViewAdapter(getActivity(), theFunOneImages);
        }
        mRecyclerView.setAdapter(fairAdapter);
        // Must run after both adapters exist, since it attaches the order-action listener to
        // fairAdapter.
        initDateListner();
        return rootView;
    }

    @Override
    protected void loadData() {
        super.loadData();
        type = getArguments().getString("type");
        if (!TextUtils.isEmpty(type)) {
            // parseInt throws on a non-numeric type. "0" to "3" map to the same code and "4" maps
            // to "7"; any other number keeps the previous typeShow, "0" at first.
            int type_num = Integer.parseInt(type);
            if (type_num == 0) {
                typeShow = "0";
            } else if (type_num == 1) {
                typeShow = "1";
            } else if (type_num == 2) {
                typeShow = "2";
            } else if (type_num == 3) {
                typeShow = "3";
            } else if (type_num == 4) {
                //已关闭的订单
                typeShow = "7";
            }
            // Both paging states go back to page 1 and their end flags are cleared, so load-more
            // works again for the new status.
            isLoading = false;
            mPage = 1;
            mPage_shop = 1;
            //清空数据
            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                theFunOneImages.clear();
            }
            if (fairAdapter != null) {
                fairAdapter.notifyDataSetChanged();
            }
            flagStatus = false;
            flagStatus_shop = false;
            initData();
            //推荐的商品
            if (mPage<=1){
                initData_shop();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("市集订单页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("市集订单页面");
        //动态注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Broadcast");
        if (!receiverRegistered) {
            getActivity().registerReceiver(myReceiver, intentFilter);
            receiverRegistered = true;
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
     * Acts only on "Broadcast" intents whose orderDetail extra is "OrderDetail" or whose
     * orderComment extra is "comment", and ignores any other. It empties the order list and
     * requests page 1 again. confirmMyOrderCarCallBack sends such an intent, so a confirmed
     * receipt reloads the list through here.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String OrderDetail = intent.getStringExtra("orderDetail");
            String OrderComment = intent.getStringExtra("orderComment");
            if ("OrderDetail".equals(OrderDetail) || "comment".equals(OrderComment) ) {
                if (theFunOneImages != null && theFunOneImages.size() != 0) {
                    theFunOneImages.clear();
                }
                if (fairAdapter != null) {
                    fairAdapter.notifyDataSetChanged();
                }
                isLoading = false;
                mPage = 1;
                flagStatus = false;
                initData();
            }
        }
    };
    /**
     * Set by onOrderPay and read by the mask click so the popup can be dismissed.
     */
    private PayPopupWindow payPopupWindow;

    private void initDateListner() {
        // 刷新时屏蔽列表的触摸
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list cannot be scrolled or tapped
                // while the spinner runs.
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        // After a one-second delay both paging states are reset, but only the orders are fetched
        // again; the goods page is reset without a new request.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flagStatus = false;
                        isLoading = false;
                        mPage = 1;
                        flagStatus_shop = false;
                        mPage_shop = 1;
                        initData();
                    }
                }, 1000);
            }
        });
        // Resets both lists and fetches page 1 of the orders and of the recommended goods.
        fair_swiperefresh_shop.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flagStatus = false;
                        isLoading = false;
                        mPage = 1;
                        flagStatus_shop = false;
                        mPage_shop = 1;
                        initData();
                        //推荐商品
                        initData_shop();
                    }
                }, 1000);
            }
        });
        //滑动到底部自动加载订单
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated only while scrolling down; the idle check below compares it with the adapter
            // size.
            int lastVisibleItemPosition = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops with the last adapter item fully visible and more
                // pages remain. Example: with 10 items and index 9 fully visible, 9 + 1 == 10
                // starts a load.
                if (flagStatus == false && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == fairAdapter.getItemCount()) {
                    // While a refresh is running, the list is only redrawn and no further page is
                    // requested.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        fairAdapter.notifyDataSetChanged();
                    } else if (!isLoading) {
                        // The page number advances before the request is sent. isLoading blocks
                        // repeat triggers until the response, or its failure, clears it.
                        mPage++;
                        isLoading = true;
                        // The delayed initData reads mPage when it runs, so it sends the page
                        // number advanced just above.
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
                    // The grid listener below does the same with the grid's own manager.
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });
        //自动加载推荐商品
        fair_recyclerView_shop.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same end check for the goods grid, gated by flagStatus_shop and isLoading_shop
                // and with no refresh check.
                if (flagStatus_shop == false && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == myOrderRecomandShopAdapter.getItemCount()) {
                    if (!isLoading_shop) {
                        // Advanced before sending; RecommentGoodsCallBack steps it back on
                        // failure.
                        mPage_shop++;
                        isLoading_shop = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initData_shop();
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager_shop.findLastCompletelyVisibleItemPosition();
                }
            }
        });
        // 下拉刷新一直转圈消失
        mSwipeRefreshLayoutStopRefreshing();
        //订单删除监听
        fairAdapter.setOrderDelListener(new OnOrderDelListener() {
            @Override
            public void onResult(String orderID, String type, int num) {
                // Type "1" cancels with -1 as the position, so the list reloads; type "2" deletes,
                // and num is the row to drop locally. Any other type is ignored.
                if (!TextUtils.isEmpty(orderID) && !TextUtils.isEmpty(type)) {
                    if (type.equals("1")) {
                        //取消订单
                        PritaNiaManager.getInstance(null).cancelMyOrder(orderID, new DelOrCancelCarCallBack(-1));
                    } else if (type.equals("2")) {
                        //删除订单
                        PritaNiaManager.getInstance(null).deleteMyOrder(orderID, new DelOrCancelCarCallBack(num));


                    }
                }

            }

            @Override
            public void onConfirmMyOrde(String order_sn) {
                // Confirms receipt; on success the callback clears the list and broadcasts a
                // reload.
                if (!TextUtils.isEmpty(order_sn)) {
                    PritaNiaManager.getInstance(null).confirmMyOrder(order_sn + "", new confirmMyOrderCarCallBack());
                }
            }
            //支付订单
            @Override
            public void onOrderPay(String Order_sn) {
                if (! TextUtils.isEmpty(Order_sn)){
                    // Opens the pay popup over linear_order with the activity mask; it is kept so
                    // the mask click can close it.
                    payPopupWindow= windowUtils.getPayPopupWindow(getActivity(),linear_order,mActivity.mViewMask,Order_sn,"");
                }
            }

            //去看看
            @Override
            public void onEmptyClick() {
                // Closes this screen and sends three broadcasts. The last one carries no extras,
                // so this fragment's own receiver ignores it.
                getActivity().finish();
                getActivity().sendBroadcast(new Intent("BroadcastMain").putExtra("BroadPostNum","0"));
               getActivity().sendBroadcast(new Intent("gotoShop"));
                getActivity().sendBroadcast(new Intent("Broadcast"));
            }
        });
        //蒙层点击消失
        mActivity.mViewMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payPopupWindow != null && payPopupWindow.isShowing()){
                    payPopupWindow.dismiss();
                }
                mActivity.mViewMask.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 关闭刷新
     */
    private void mSwipeRefreshLayoutStopRefreshing() {
        // Posted so it runs from the view's message queue after work already queued there.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 加载订单失败时恢复页码和加载状态，并停止刷新
     */
    private void resetLoadMore() {
        // Undoes the page step only when a load-more was in flight. Example: load-more moved mPage
        // from 2 to 3 and the request failed, so mPage returns to 2. A failed page-1 refresh only
        // stops the spinner.
        if (isLoading) {
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Empties the order list and fetches it again from page 1.
     */
    private void reloadOrders() {
        // Used after a cancel succeeds or a delete response cannot be handled; the goods grid is
        // left untouched.
        theFunOneImages.clear();
        fairAdapter.notifyDataSetChanged();
        flagStatus = false;
        isLoading = false;
        mPage = 1;
        initData();
    }

    /**
     * The same list object the order adapter was built with; each change is followed by a notify
     * call.
     */
    List<OrderFairInfo> theFunOneImages = new ArrayList<>();
    /**
     * Page requested next, overwritten on success by the server's current_page.
     */
    private int mPage = 1;
    /**
     * From the server's total_pages; once mPage reaches it, flagStatus stops load-more.
     */
    private int mPageTotal = 1;
    /**
     * Chooses between the order list and the goods grid. It is kept from an earlier response when
     * the field is empty.
     */
    private int total_items = 0;
    /**
     * True while a load-more request is in flight, which blocks another trigger.
     */
    private boolean isLoading = false;
    /**
     * Created without a Looper, so it posts to the looper of the thread that builds the fragment;
     * it runs the one-second delayed loads.
     */
    private Handler handler = new Handler();
    /**
     * Status code sent with each order request, set by loadData from the type argument.
     */
    private String typeShow = "0";
    /**
     * True once the last order page has loaded; blocks scroll loading until a refresh or reload
     * clears it.
     */
    private boolean flagStatus = false;

    /**
     * Sends typeShow and mPage as strings; the callback records mPage when it is constructed.
     */
    private void initData() {
        if (!TextUtils.isEmpty(typeShow))
        PritaNiaManager.getInstance(null).UserOrders(typeShow, mPage + "", new OrderFairCallBack());
    }
    //推荐商品
    private PayResultRecomandAdapter myOrderRecomandShopAdapter;
    /**
     * Goods page requested next; stepped back when a request fails.
     */
    private int mPage_shop = 1;
    private boolean isLoading_shop = false;
    private boolean Isloaddata_shop = false;
    /**
     * Total goods reported by the server, compared with recomand_goods_list.size() to detect the
     * end.
     */
    private int mToTalNum_shop;
    //商品集合（加载更多商品使用）
    List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> recomand_goods_list = new ArrayList<>();
    /**
     * True once every reported goods item is in the list; blocks scroll loading of goods.
     */
    private boolean flagStatus_shop = false;

    private void initData_shop() {
        // The first argument is fixed at "1" and the page comes from mPage_shop.
        PritaNiaManager.getInstance(null).getRecommendGoods("1", mPage_shop + "", new RecommentGoodsCallBack());
    }

    /**
     * Handles one goods page. Page 1 replaces the list and later pages append to it, and failures
     * undo the page step.
     */
    private class RecommentGoodsCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage_shop;

        @Override
        public void onCodeError(String id, String sms) {
            super.onCodeError(id, sms);
            isLoading_shop = false;
            if (mPage_shop > 1) {
                mPage_shop--;
            }
            fair_swiperefresh_shop.setRefreshing(false);

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response订单的推荐商品失败的回调>>" + e);
            ToastUtil.showMessage(getContext(), "网络连接失败");
            Isloaddata_shop = false;
            // On a network failure both shop loading flags are cleared and the page is stepped
            // back, so scrolling can trigger the same page again.
            isLoading_shop = false;
            if (mPage_shop > 1) {
                mPage_shop--;
            }
            fair_swiperefresh_shop.setRefreshing(false);
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response订单的推荐商品成功的回调>>" + response);
                GsonUtils.getJsonToLogin(response, getContext());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage_shop) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                MyGoodsEntity funOneReq = gson.fromJson(response, new TypeToken<MyGoodsEntity>() {
                }.getType());
                // Codes other than 200 only clear the loading flags, without any message.
                if (funOneReq.getCode() == 200) {
                    List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> goodslist = funOneReq.getData().getItems();
                    // If total_items is missing or non-numeric, parseInt throws and the catch
                    // below skips the whole response. It only resets the loading flags.
                    mToTalNum_shop = Integer.parseInt(funOneReq.getData().getTotal_items());
                    Isloaddata_shop = false;
                    isLoading_shop = false;
                    if (goodslist != null) {
                        // Page 1 replaces the contents and scrolls to the top; later pages are
                        // appended.
                        if (mPage_shop <= 1) {
                            if (recomand_goods_list != null && recomand_goods_list.size() != 0) {
                                recomand_goods_list.clear();
                            }
                            recomand_goods_list.addAll(goodslist);
                            myOrderRecomandShopAdapter.setHotData(recomand_goods_list);
                            fair_swiperefresh_shop.setRefreshing(false);
                            myOrderRecomandShopAdapter.notifyDataSetChanged();
                            fair_recyclerView_shop.scrollToPosition(0);
                        } else {
                            recomand_goods_list.addAll(goodslist);
                            if (recomand_goods_list != null && recomand_goods_list.size() != 0) {
                                //刷新 通知RecyclerView更新数据
                                myOrderRecomandShopAdapter.setHotData(recomand_goods_list);
                                fair_swiperefresh_shop.setEnabled(true);
                                fair_swiperefresh_shop.setRefreshing(false);
                                myOrderRecomandShopAdapter.notifyDataSetChanged();
                                myOrderRecomandShopAdapter.getItemCount();
                                myOrderRecomandShopAdapter.notifyItemRemoved(myOrderRecomandShopAdapter.getItemCount());
                                myOrderRecomandShopAdapter.getItemCount();
                                if (isLoading_shop) {
                                    isLoading_shop = isLoading_shop ? false : true;
                                }
                            } else {
                                fair_swiperefresh_shop.setEnabled(false);
                                myOrderRecomandShopAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing();
                            }
                        }
                        //判断还有没有更多的商品。
                        if (recomand_goods_list.size() >= mToTalNum_shop) {
                            flagStatus_shop = true;
                            //adapter设置没有更多商品
                            myOrderRecomandShopAdapter.setNomore(true);
                            myOrderRecomandShopAdapter.notifyDataSetChanged();
                        } else {
                            myOrderRecomandShopAdapter.setNomore(false);
                        }
                    }
                } else {
                    Isloaddata_shop = false;
                    isLoading_shop = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Isloaddata_shop = false;
                isLoading_shop = false;
            }
        }
    }

    /**
     * Handles one order page. It replaces or appends rows, picks which panel to show and sets the
     * end flag.
     */
    private class OrderFairCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onCodeError(String id, String sms) {
            super.onCodeError(id, sms);
            // A server error code is treated like a network failure.
            resetLoadMore();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response市集订单的失败回调>>" + e);
            resetLoadMore();
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", mPage + "    response市集订单成功的数据回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response,getActivity());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                UserOrderEntity funOneReq = gson.fromJson(response, new TypeToken<UserOrderEntity>() {
                }.getType());
                if (funOneReq.getCode() == 200) {
                    List<OrderFairInfo> froumInfos = funOneReq.getData().getItems();
                    // The server's page numbers replace the local ones, so the end check below
                    // uses what the server actually returned. parseInt failures fall to the catch,
                    // which calls resetLoadMore.
                    mPage = Integer.parseInt(funOneReq.getData().getCurrent_page());
                    mPageTotal = Integer.parseInt(funOneReq.getData().getTotal_pages());
                    if (!TextUtils.isEmpty(funOneReq.getData().getTotal_items())){
                        total_items=Integer.parseInt(funOneReq.getData().getTotal_items());
                    }
                    if (froumInfos != null) {
                        // Page 1 replaces the contents and scrolls to the top; later pages are
                        // appended.
                        if (mPage <= 1) {
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                theFunOneImages.clear();
                            }
                            theFunOneImages.addAll(froumInfos);
                            fairAdapter.setData(theFunOneImages);
                            mSwipeRefreshLayout.setRefreshing(false);
                            fairAdapter.notifyItemRemoved(fairAdapter.getItemCount());
                            mRecyclerView.scrollToPosition(0);
                        } else {
                            theFunOneImages.addAll(froumInfos);
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                //刷新 通知RecyclerView更新数据
                                mSwipeRefreshLayout.setEnabled(true);
                                fairAdapter.setData(theFunOneImages);
                                mSwipeRefreshLayout.setRefreshing(false);
                                fairAdapter.notifyItemRemoved(fairAdapter.getItemCount());
                                if (isLoading) {
                                    isLoading = isLoading ? false : true;
                                }
                            } else {
                                mSwipeRefreshLayout.setEnabled(false);
                                fairAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing();
                            }
                        }
                        // A positive total shows the order list; otherwise the recommended goods
                        // panel is shown in its place.
                        if (total_items>0){
                            linear_order_list.setVisibility(View.VISIBLE);
                            linear_order_shop.setVisibility(View.GONE);
                        }else  {
                            linear_order_list.setVisibility(View.GONE);
                            linear_order_shop.setVisibility(View.VISIBLE);
                        }
                        //判断还有没有更多的订单。
                        if (mPage >= mPageTotal) {
                            flagStatus = true;
                            //adapter设置没有更多订单
                            fairAdapter.setNomore(true);
                            fairAdapter.notifyDataSetChanged();
                        } else {
                            fairAdapter.setNomore(false);
                        }
                    } else {
                        // When the server returns no items, the list is emptied, the spinner is
                        // stopped and a pending load-more is undone. The end flag is left as it is.
                        if (theFunOneImages != null && theFunOneImages.size() != 0) {
                            theFunOneImages.clear();
                        }
                        fairAdapter.setData(theFunOneImages);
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

    private class DelOrCancelCarCallBack extends StringCallback {
        /**
         * Kept per request, so a later delete or cancel cannot change it. A value of -1 means a
         * cancel, so the list is reloaded from page 1. A value of 0 or more means a delete, and
         * that row is removed locally.
         */
        private final int position;

        DelOrCancelCarCallBack(int position) {
            this.position = position;
        }

        /**
         * A failed request is only logged, and the list is left as it was.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response删除我取消的订单失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response删除我取消的订单成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response,getActivity());
                Gson gson = new GsonBuilder().create();
                AddressDataEntity entity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());

                if (entity.getCode() == 200) {
                    if (position == -1) {
                        reloadOrders();

                    } else {
                        // num from the adapter is used directly as an index into theFunOneImages.
                        // An index outside the list throws, and the catch below reloads the list.
                        theFunOneImages.remove(position);
                        fairAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showMessage(getActivity(), entity.getMessage() + "");
                }

            } catch (Exception e) {
                e.printStackTrace();
                reloadOrders();
            }
        }
    }

    private class confirmMyOrderCarCallBack extends StringCallback {
        /**
         * A failed request is only logged, and the list is left unchanged.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response确认收货失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response确认收货成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response,getActivity());
                Gson gson = new GsonBuilder().create();
                AddressDataEntity entity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                if (entity.getCode() == 200) {
                    theFunOneImages.clear();
                    fairAdapter.notifyDataSetChanged();
                    getContext().sendBroadcast(new Intent("Broadcast").putExtra("orderDetail", "OrderDetail"));
                } else {
                    ToastUtil.showMessage(getActivity(), entity.getMessage() + "");
                }

            } catch (Exception e) {

            }
        }
    }

}
