/*
 * Shows one order's details, fetched with the "order_id" extra, above a paged two-column grid of
 * recommended goods, and offers the actions that the order's status allows. onCreate builds the
 * header view, creates the grid adapter and starts the first order and recommendation requests.
 * The order callback fills the header and stores order_type, type (the order status), amount and
 * order_sn before handing the header to the adapter. onClick later reads those stored fields to
 * pay, confirm receipt, cancel, delete or open the review and logistics screens. Paging state
 * (mPage, isLoading, flagStatus) is shared by the scroll listener, the countdown listener and
 * RecommentGoodsCallBack.
 */
package com.pritania.word.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.order.OrderDetailsRecomandAdapter;
import com.pritania.word.bean.ActiveDataEntity;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.MyGoodsEntity;
import com.pritania.word.bean.OrderDetailEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.DateFormatUtils;
import com.pritania.word.utils.DecimalUtil;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.ImageUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.XCRoundRectImageView;
import com.pritania.word.view.popwindow.LoadingDialog;
import com.pritania.word.view.popwindow.PayPopupWindow;
import com.pritania.word.view.popwindow.PopWindowUtils;
import com.pritania.word.view.widget.UIAlertView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderDetailActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, View.OnClickListener {

    @BindView(R.id.order_detail_uib)
    UITitleBackView detailUib;
    /**
     * Root layout passed to the pay popup as its anchor, together with the dimming mask below.
     */
    @BindView(R.id.layout_order_detail)
    LinearLayout mLayoutOrder;


    @BindView(R.id.tv_order_detail_cancel)
    TextView tvOrderCancel;
    @BindView(R.id.tv_order_detail_pay)
    TextView tvOrderDetailPay;
    /**
     * Bottom bar holding the cancel/delete and pay/confirm/review buttons; initDateButtom decides
     * whether it shows.
     */
    @BindView(R.id.layout_order_detail_pay)
    RelativeLayout OrderDetailShow;
    @BindView(R.id.orderdetail_recycleview)
    RecyclerView orderdetail_recycleview;
    @BindView(R.id.viewMask)
    View mViewMask;


    LinearLayout mLinearLayout;
    TextView tvOrderDetailName;
    TextView tvOrderDetailPhone;
    TextView tvOrderDetailAddress;
    LinearLayout tvOrderDetailType;
    ImageView mIvPayImage;
    TextView tvOrderDetailAlipay;
    TextView tvOrderDetailNumber;
    TextView tvOrderDetailAlipayNum;
    TextView tvOrderDetailTime;
    TextView tvOrderPayTime;
    TextView tvOrderSendTime;
    LinearLayout tvOrderDetailLogistical;
    TextView tvOrderLogisticalComp;
    TextView tvOrderLogisticalNum;
    TextView tvOrderName;
    TextView tvOrderShopFreight;
    EditText tvOrderRemark;
    TextView tvOrderShopNum;
    TextView tv_order_rh;


    TextView tvOrderShopPrice;
    TextView tv_promotion_discount_price;
    LinearLayout layout_promotion_discount;
    //交易金额
    TextView tv_commodity_price;
    View bt_lineview;
    TextView isSelf_code;
    //收货方式
    TextView isSelfAdress;
    TextView isSelf_code_type;
    View isSelf_code_type_line;
    RelativeLayout isSelfAdress_linearlayout;
    LinearLayout layout_coupon;
    TextView tv_order_coupon_price;
    LinearLayout layout_all_auction_bid;
    TextView tv_auction_bid_price;
    LinearLayout layout_all_commodity;
    LinearLayout layout_hongbao;
    /**
     * Bound from the activity layout rather than the header. It is made visible only by isVisiable
     * and is never hidden again in this class.
     */
    @BindView(R.id.tv_order_logistics)
    TextView tv_order_logistics;

    LinearLayout layout_freight;
    LinearLayout layout_promo;
    LinearLayout releate_shop_price;
    TextView tv_order_promo_price;
    LinearLayout layout_address;
    // 订单类型
    private String order_type;
    /**
     * Starts empty so that the pay click, which checks TextUtils.isEmpty, does nothing until a
     * response has supplied the order number. It is also the extra passed to the logistics screen.
     */
    private String order_sn = "";

    private OrderDetailsRecomandAdapter myOrderRecomandShopAdapter;


    PopWindowUtils windowUtils;
    private LoadingDialog progressDialog;

    /**
     * Raw amount string from the last response. The pay click treats a value of 0 or less as an
     * order that needs no payment step.
     */
    private String amount;

    /**
     * Order status string from the last response with a non-empty order_status. It stays null
     * until then, and it selects the bottom buttons, the cancel or delete prompt and the pay
     * button's action.
     */
    private String type;
    OrderDetailEntity.OrderDetailData.OrderDetailDelivery infoDelivery;
    private String order_id;
    /**
     * Starts as the intent extra and is replaced by the response's is_vote when that value is
     * non-empty. For status "4", "0" shows the review button and "1" hides it.
     */
    private String is_vote = "";
    GridLayoutManager layoutManager;
    //分页
    private int mPage = 1;
    /**
     * True from a scroll-triggered request until its callback runs. While it is true, further
     * scroll-triggered loads are blocked, so only one page request is in flight at a time.
     */
    private boolean isLoading = false;
    private boolean Isloaddata = false;
    /**
     * Used only for the one-second delayed page loads. onDestroy clears it so that a pending load
     * cannot fire after the screen is gone.
     */
    private Handler handler = new Handler();
    /**
     * Set once the accumulated list holds at least total_items entries. While it is true, the
     * scroll listener requests no more pages.
     */
    private boolean flagStatus = false;
    /**
     * Holds every page received so far. This same list instance is handed to the adapter through
     * setHotData on each response.
     */
    List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> theFunOneImages_goods = new ArrayList<>();
    private int mToTalNum;
    /**
     * Used to post the pay popup creation; separate from handler, whose pending callbacks
     * onDestroy removes.
     */
    private Handler mHandler = new Handler();
    private Context mContext;
    private PayPopupWindow payPopupWindow;

    /**
     * Header inflated by initHeadView, filled by the order callback and then given to the adapter
     * through setView.
     */
    private View headView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);

        // Shared popup helper; the pay click uses it to build the payment popup.
        windowUtils = new PopWindowUtils(this);

        // Without an order_id, initDate skips the order request and only recommendations load.
        order_id = getIntent().getStringExtra("order_id");
        is_vote = getIntent().getStringExtra("is_vote");


        // initHeadView has to run before the remark field is locked below, and before any order
        // response writes into the header views.
        initHeader();
        initHeadView();
        initDate();
        initOrder();

        // The dialog is created only when none exists; the order callbacks dismiss it and null the
        // field once a reply arrives.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setLoadingMessage("加载中...");
            progressDialog.showDialog();
        }

        // Makes the buyer's remark read-only: it cannot take focus, is disabled and has no key
        // listener.
        tvOrderRemark.setFocusable(false);
        tvOrderRemark.setEnabled(false);
        tvOrderRemark.setKeyListener(null);
        // "gotoShop" and "Broadcast" are handled by myReceiver; the registration made here is
        // undone in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("gotoShop");
        filter.addAction("Broadcast");
        this.registerReceiver(myReceiver, filter);
    }

    /**
     * Creates the grid adapter once and attaches the paging scroll listener and the two-column
     * layout manager to the RecyclerView.
     */
    private void initOrder() {
        if (myOrderRecomandShopAdapter == null) {
            myOrderRecomandShopAdapter = new OrderDetailsRecomandAdapter(this, null, null);
        }
        // When the adapter's countdown ends, paging restarts from page 1 and initDate fetches both
        // the order and the first recommendation page again, so the status and buttons get
        // redrawn.
        myOrderRecomandShopAdapter.setCountDownViewListenner(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mPage = 1;
                initDate();
            }
        });
        // Triggers the next recommendation page when a downward scroll comes to rest on the last
        // item.
        orderdetail_recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once flagStatus is set, every page has arrived and scrolling no longer triggers
                // requests.
                if (!flagStatus) {
                    // Example: with 12 adapter items and item 11 as the last fully visible one, 11
                    // + 1 == 12, so when scrolling stops page mPage + 1 is requested.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == myOrderRecomandShopAdapter.getItemCount()) {
                        if (!isLoading) {
                            mPage++;
                            isLoading = true;
                            // mPage and isLoading change at once, so repeated idle events during
                            // the one-second delay do not queue extra requests.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The callback is constructed inside this runnable, so its
                                    // requestPage records the already-incremented page.
                                    PritaNiaManager.getInstance(null).getRecommendGoods("1", mPage + "", new RecommentGoodsCallBack());
                                }
                            }, 1000);
                        }

                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The position is only updated while scrolling down, so scrolling back up keeps
                // the last position seen on the way down.
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });
        // Two columns. The layout manager is attached after the scroll listener is added, but
        // onScrolled reads it only once scrolling happens.
        layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The first and last adapter positions fill a whole row of two columns; every
                // other item takes one. Example: with 10 items, positions 0 and 9 span 2 and
                // positions 1 to 8 take 1 each.
                return position == 0 || position == myOrderRecomandShopAdapter.getItemCount() - 1 ? 2 : 1;
            }
        });

        orderdetail_recycleview.setLayoutManager(layoutManager);
        orderdetail_recycleview.setAdapter(myOrderRecomandShopAdapter);
    }

    /**
     * Sets up the bottom bar for an order status and order type. Status "1" offers pay and cancel
     * (cancel is hidden for order type "4"). Statuses "2" and "7" hide the bar, and "3" offers
     * confirm receipt only. Status "4" offers delete plus review depending on is_vote, and "5" and
     * "6" offer delete only. Each branch changes only the views it names, so a view hidden in an
     * earlier pass stays hidden unless a branch shows it again.
     */
    private void initDateButtom(String type, String order_type) {
        if (type.equals("1")) {
            OrderDetailShow.setVisibility(View.VISIBLE);
            if (order_type.equals("4")) {
                tvOrderCancel.setVisibility(View.GONE);
            } else {
                tvOrderCancel.setTextColor(getResources().getColor(R.color.color_333333));
                tvOrderCancel.setText(R.string.Mine_cancel_the_order);
            }

            tvOrderDetailPay.setText(R.string.Mine_pay_now);

            myOrderRecomandShopAdapter.setIsGone(true);
        } else if (type.equals("2")) {
            OrderDetailShow.setVisibility(View.GONE);
            tvOrderCancel.setVisibility(View.GONE);
            tvOrderDetailPay.setVisibility(View.GONE);
        } else if (type.equals("3")) {
            OrderDetailShow.setVisibility(View.VISIBLE);
            tvOrderCancel.setTextColor(getResources().getColor(R.color.color_333333));
            tvOrderCancel.setVisibility(View.GONE);
            tvOrderDetailPay.setText(R.string.Mine_confirm_receipt);
        } else if (type.equals("4")) {
            // For order types "4" and "5" a finished order offers no review button; other types
            // look at is_vote.
            if (order_type.equals("4") || order_type.equals("5")) {
                tvOrderDetailPay.setVisibility(View.GONE);
            } else {
                // An empty is_vote leaves the pay button exactly as it was.
                if (!TextUtils.isEmpty(is_vote)) {
                    if (is_vote.equals("0")) {
                        tvOrderDetailPay.setVisibility(View.VISIBLE);
                        tvOrderDetailPay.setText("评价");
                    } else if (is_vote.equals("1")) {
                        tvOrderDetailPay.setVisibility(View.GONE);
                    }
                }

            }

            OrderDetailShow.setVisibility(View.VISIBLE);
            tvOrderCancel.setTextColor(getResources().getColor(R.color.color_red));
            tvOrderCancel.setText(R.string.Mine_delete_the_order);
        } else if (type.equals("5")) {
            OrderDetailShow.setVisibility(View.VISIBLE);
            tvOrderCancel.setTextColor(getResources().getColor(R.color.color_red));
            tvOrderCancel.setText(R.string.Mine_delete_the_order);
            tvOrderDetailPay.setVisibility(View.GONE);
        } else if (type.equals("6")) {
            OrderDetailShow.setVisibility(View.VISIBLE);
            tvOrderCancel.setTextColor(getResources().getColor(R.color.color_red));
            tvOrderCancel.setText(R.string.Mine_delete_the_order);
            tvOrderDetailPay.setVisibility(View.GONE);
        } else if (type.equals("7")) {
            OrderDetailShow.setVisibility(View.GONE);
            tvOrderCancel.setVisibility(View.GONE);
            tvOrderDetailPay.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the logistics button only for order types "1", "4" and "5" when the status is "2", "3"
     * or "4". Any other combination leaves the button's visibility unchanged.
     */
    private void isVisiable(String type, String order_type) {
        if (!TextUtils.isEmpty(order_type)) {
            if (order_type.equals("1") || order_type.equals("4") || order_type.equals("5")) {
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("2") || type.equals("3") || type.equals("4")) {
                        tv_order_logistics.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    /**
     * Used for order type "2": hides the address, logistics, freight and pay rows together.
     */
    private void setLayoutvisibility() {
        layout_address.setVisibility(View.GONE);
        tvOrderDetailLogistical.setVisibility(View.GONE);
        layout_freight.setVisibility(View.GONE);
        tvOrderDetailPay.setVisibility(View.GONE);
    }


    /**
     * Title bar with only the back arrow; the back click reaches onBackImageClick.
     */
    private void initHeader() {
        detailUib.setBackImageVisiale(true);
        detailUib.setRightContentVisbile(false);
        detailUib.setOnBackImageClickListener(this);
        detailUib.setTitleText("订单详情");
    }

    /**
     * The order request needs an order id, while the recommendation request always goes out for
     * the current mPage. A countdown reload therefore also fetches page 1.
     */
    private void initDate() {

        if (!TextUtils.isEmpty(order_id)) {

            PritaNiaManager.getInstance(null).orderDetail("" + order_id, new OrderDetailCarCallBack());
        }
        PritaNiaManager.getInstance(null).getRecommendGoods("1", mPage + "", new RecommentGoodsCallBack());


    }

    /**
     * Results for the recommended-goods grid. Both paths clear the loading flags so that the next
     * page can be requested; a dropped late page leaves that to the reload's own reply.
     */
    private class RecommentGoodsCallBack extends StringCallback{
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        /**
         * The server answered with an error code. The flags are cleared and mPage is stepped back
         * so that the next scroll asks for the same page again. Example: a failed page 3 leaves
         * mPage at 2, and the next scroll requests 3 again.
         */
        @Override
        public void onCodeError(String s, String s1) {
            super.onCodeError(s, s1);
            Isloaddata = false;
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response物流详情推荐商品失败的回调>>" + e);
            ToastUtil.showMessage(mContext, "网络连接失败");
            Isloaddata = false;
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response物流详情推荐商品成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, mContext);
                // A later page that the countdown's reload of page 1 has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson gson = new GsonBuilder().create();

                // Parsed afresh into MyGoodsEntity on each reply; a parse failure goes to the
                // catch, which clears the loading flags.
                MyGoodsEntity funOneReq = gson.fromJson(response,
                        new TypeToken<MyGoodsEntity>() {
                        }.getType());
                if (funOneReq.getCode() == 200) {
                    List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> goodslist = funOneReq.getData().getItems();
                    // This is parsed before the flags below are cleared. If total_items is not an
                    // integer, the catch clears them instead.
                    mToTalNum = Integer.parseInt(funOneReq.getData().getTotal_items());
                    Isloaddata = false;
                    isLoading = false;
                    // A null item list leaves the displayed goods and flagStatus untouched; only
                    // the total and the flags have been updated.
                    if (goodslist != null) {
                        // Page 1, either the first load or a countdown reload, replaces the
                        // accumulated list and scrolls the grid back to the top.
                        if (mPage <= 1) {
                            // 如果是第一页则清空数据
                            if (theFunOneImages_goods != null) {

                                if (theFunOneImages_goods.size() != 0) {
                                    theFunOneImages_goods.clear();
                                }
                            }

                            theFunOneImages_goods.addAll(goodslist);
                            myOrderRecomandShopAdapter.setHotData(theFunOneImages_goods);
                            myOrderRecomandShopAdapter.notifyDataSetChanged();
                            orderdetail_recycleview.scrollToPosition(0);
                        } else {

                            // Later pages are appended to the shared list, and the adapter is
                            // given the whole list again.
                            theFunOneImages_goods.addAll(goodslist);
                            if (theFunOneImages_goods != null) {
                                if (theFunOneImages_goods.size() != 0) {
                                    myOrderRecomandShopAdapter.setHotData(theFunOneImages_goods);
                                    myOrderRecomandShopAdapter.notifyDataSetChanged();
                                    int add = myOrderRecomandShopAdapter.getItemCount();
                                    myOrderRecomandShopAdapter.notifyItemRemoved(myOrderRecomandShopAdapter.getItemCount());
                                    int remove = myOrderRecomandShopAdapter.getItemCount();
                                    if (isLoading) {
                                        isLoading = !isLoading;
                                    }
                                } else {
                                    myOrderRecomandShopAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // Example: with total_items "25" and 25 items held, 25 >= 25, so
                        // flagStatus stops further scroll loads and the adapter is told there is
                        // no more.
                        if (theFunOneImages_goods.size() >= mToTalNum) {
                            flagStatus = true;
                            myOrderRecomandShopAdapter.setNomore(true);
                            myOrderRecomandShopAdapter.notifyDataSetChanged();
                        } else {
                            myOrderRecomandShopAdapter.setNomore(false);

                        }
                    }


                } else {
                    // A non-200 code clears the flags but, unlike onError and onCodeError, leaves
                    // mPage raised, so the next scroll requests the page after it.
                    Isloaddata = false;
                    isLoading = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Isloaddata = false;
                isLoading = false;
            }
        }
    }

    /**
     * Handles the order detail reply. It fills the header, stores the order fields the buttons
     * depend on and closes the loading dialog.
     */
    private class OrderDetailCarCallBack extends StringCallback {

        @Override
        public void onCodeError(String s, String s1) {
            super.onCodeError(s, s1);
            // On an error code or a network failure the dialog is closed and dropped, and the
            // header is left unfilled.
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response订单详情信息失败的回调>>" + e);
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }

        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response订单详情信息成功的回调>>" + response);

            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                Gson gson = new GsonBuilder().create();
                OrderDetailEntity entity = gson.fromJson(response,
                        new TypeToken<OrderDetailEntity>() {
                        }.getType());
                // Only code 200 fills the screen; any other code shows the server message.
                if (entity.getCode() == 200) {
                    infoDelivery = entity.getData().getDeliver();
                    // The delivery block fills the name, phone and full address. The same
                    // delivery_detail also becomes the pickup address used when the order is
                    // self-pickup.
                    if (infoDelivery != null) {
                        layout_address.setVisibility(View.VISIBLE);

                        tvOrderDetailName.setText("" + infoDelivery.getReciver_name());
                        // Province, city, area and detail are joined with no separator into one
                        // line.
                        tvOrderDetailAddress.setText(infoDelivery.getProv_name() + infoDelivery.getCity_name() + infoDelivery.getArea_name() + infoDelivery.getDelivery_detail());
                        isSelfAdress.setText("" + infoDelivery.getDelivery_detail());
                        tvOrderDetailPhone.setText("" + infoDelivery.getTelphone());
                    }

                    OrderDetailEntity.OrderDetailData detailData = entity.getData();
                    if (detailData != null) {
                        bt_lineview.setVisibility(View.GONE);
                        //配送方式
                        //1配送 2自提
                        //收货地址是否显示
                        if (TextUtils.isEmpty(detailData.getReceive_type())) {
                            isSelfAdress_linearlayout.setVisibility(View.GONE);
                            isSelf_code_type_line.setVisibility(View.GONE);
                            isSelf_code.setVisibility(View.GONE);
                            isSelf_code_type.setVisibility(View.GONE);
                        } else {
                            // "1" is delivery, and any other non-empty value is treated as
                            // self-pickup, which hides the address row and shows the pickup
                            // address.
                            if (detailData.getReceive_type().equals("1")) {
                                //物流配送
                                isSelfAdress_linearlayout.setVisibility(View.GONE);
                                if (infoDelivery != null) {
                                    layout_address.setVisibility(View.VISIBLE);
                                }
                                bt_lineview.setVisibility(View.GONE);
                            } else {
                                //自提
                                isSelfAdress_linearlayout.setVisibility(View.VISIBLE);
                                layout_address.setVisibility(View.GONE);
                                bt_lineview.setVisibility(View.VISIBLE);
                                // 自提码是否显示
                                if (!TextUtils.isEmpty(detailData.getVerify())) {
                                    isSelf_code_type_line.setVisibility(View.VISIBLE);
                                    isSelf_code.setVisibility(View.VISIBLE);
                                    isSelf_code_type.setVisibility(View.VISIBLE);
                                    isSelf_code.setText(detailData.getVerify());
                                } else {
                                    isSelf_code_type_line.setVisibility(View.GONE);
                                    isSelf_code.setVisibility(View.GONE);
                                    isSelf_code_type.setVisibility(View.GONE);

                                }
                            }
                        }

                        // Must be assigned before orderImageDisplay below, which reads order_type
                        // for each goods row.
                        order_type = detailData.getOrder_type();
                        amount = detailData.getAmount();

                        List<OrderDetailEntity.OrderDetailData.OrderDetailGoods> orderInfoListList = detailData.getGoods();

                        // Rebuilds the goods rows inside the header and returns the total quantity
                        // and the total goods price as strings.
                        String[] infos = orderImageDisplay(orderInfoListList, mLinearLayout);

                        //竞拍显示
                        if (detailData.getExtra_info() != null && detailData.getExtra_info().size() != 0) {
                            if (!TextUtils.isEmpty(detailData.getExtra_info().get(0).getValue())) {
                                String extraValue = detailData.getExtra_info().get(0).getValue();
                                layout_all_auction_bid.setVisibility(View.VISIBLE);
                                tv_auction_bid_price.setText(extraValue + "");

                            }
                        }

                        // 订单状态决定底部按钮
                        if (!TextUtils.isEmpty(detailData.getOrder_status())) {
                            type = detailData.getOrder_status();
                            myOrderRecomandShopAdapter.setType(type);

                            if (!TextUtils.isEmpty(detailData.getIs_vote())) {
                                is_vote = detailData.getIs_vote() + "";
                            }

                            // The bottom bar and the logistics button are set up only when
                            // order_type is known, since both methods compare it.
                            if (!TextUtils.isEmpty(order_type)) {
                                myOrderRecomandShopAdapter.setOrderType(order_type);

                                initDateButtom(detailData.getOrder_status(), order_type);
                                isVisiable(detailData.getOrder_status(), order_type);
                            }
                        }

                        // The cancel deadline comes in seconds and is passed to the adapter in
                        // milliseconds. Example: "900" becomes 900000; a negative value is
                        // ignored.
                        if (!TextUtils.isEmpty(detailData.getCancle_order_time())) {
                            // A non-numeric value throws here and lands in the catch, skipping the
                            // rest of this method, including the dialog dismissal.
                            long time_s = Long.parseLong(detailData.getCancle_order_time());
                            if (time_s >= 0) {
                                myOrderRecomandShopAdapter.setTime_s(time_s * 1000);
                            }

                        }

                        order_sn = detailData.getOrder_sn();

                        tvOrderName.setText("" + detailData.getNice_name());

                        tvOrderShopFreight.setText("¥ " + detailData.getDeliver_tax());

                        tvOrderRemark.setText("" + detailData.getCus_note());


                        // Depends on type having been set from order_status above.
                        initDatePayOrTax(detailData);


                        // Example: amount "12.5" formatted with "0.00" shows as "¥ 12.50".
                        double amount = Double.parseDouble(detailData.getAmount());
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");

                        // 总金额 显示   订单实付款
                        releate_shop_price.setVisibility(View.VISIBLE);
                        tvOrderShopPrice.setText(Html.fromHtml("<font color='#F15F1F'>¥ " + decimalFormat.format(amount) + "</font>"));

                        // infos[0] is the total quantity and infos[1] the goods subtotal, which is
                        // combined with deliver_tax through DecimalUtil.add for the commodity
                        // total.
                        if (infos != null && infos.length != 0) {

                            tvOrderShopNum.setText("x" + infos[0]);
                            layout_all_commodity.setVisibility(View.VISIBLE);
                            // 商品总价加邮费
                            String moneyPrice = DecimalUtil.add(infos[1], detailData.getDeliver_tax());
                            tv_commodity_price.setText("¥ " + moneyPrice);
                        }
                    }

                    //优惠券
                    if (!TextUtils.isEmpty(detailData.getCoupon_info())) {
                        layout_coupon.setVisibility(View.VISIBLE);
                        tv_order_coupon_price.setText("- ¥ " + detailData.getCoupon_info());
                    } else {
                        layout_coupon.setVisibility(View.GONE);
                    }
                    //优惠
                    if (!TextUtils.isEmpty(detailData.getPromotion_discount())) {
                        if (detailData.getPromotion_discount().equals("0") || detailData.getPromotion_discount().equals("0.00")) {
                            //不显示
                            layout_promotion_discount.setVisibility(View.GONE);
                        } else {
                            layout_promotion_discount.setVisibility(View.VISIBLE);
                            tv_promotion_discount_price.setText("- ¥ " + detailData.getPromotion_discount());
                        }

                    } else {
                        layout_promotion_discount.setVisibility(View.GONE);
                    }


                    // Order type "2" shows the coupon field as a promo line when it is above zero,
                    // then hides the address, logistics, freight and pay rows. The other types
                    // show the red packet instead.
                    if (!TextUtils.isEmpty(order_type) && order_type.equals("2")) {
                        if (!TextUtils.isEmpty(detailData.getCoupon())) {
                            if (Float.valueOf(detailData.getCoupon()) <= 0) {
                                layout_promo.setVisibility(View.GONE);
                            } else {
                                layout_promo.setVisibility(View.VISIBLE);
                                tv_order_promo_price.setText("¥ " + detailData.getCoupon());
                            }
                        } else {
                            layout_promo.setVisibility(View.GONE);
                        }
                        setLayoutvisibility();
                    } else {
                        // 红包
                        if (!TextUtils.isEmpty(detailData.getRedpacket())) {
                            if (Float.valueOf(detailData.getRedpacket()) <= 0) {
                                layout_hongbao.setVisibility(View.GONE);
                            } else {
                                layout_hongbao.setVisibility(View.VISIBLE);
                                tv_order_rh.setText("- ¥ " + detailData.getRedpacket());
                            }

                        } else {
                            layout_hongbao.setVisibility(View.GONE);
                        }
                    }


                    // Hands the filled header to the adapter only after every view in it has been
                    // set, then refreshes the grid.
                    myOrderRecomandShopAdapter.setView(headView);
                    myOrderRecomandShopAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showMessage(OrderDetailActivity.this, "" + entity.getMessage());
                }
                // Reached for both 200 and non-200 codes. An exception thrown earlier skips it,
                // and the dialog then stays up until onDestroy.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 订单的支付状态,以及交易号,订单编号,发货时间
     * 物流单号
     *
     * @param detailData
     */
    private void initDatePayOrTax(OrderDetailEntity.OrderDetailData detailData) {
        // Payment and logistics details appear only for statuses "2", "3", "4" and "7"; any other
        // status hides both blocks.
        if (type.equals("2") || type.equals("3") || type.equals("4") || type.equals("7")) {
            // An empty pay_type hides only the payment container; the order number and time rows
            // inside it are left as they were.
            if (!TextUtils.isEmpty(detailData.getPay_type())) {
                tvOrderDetailType.setVisibility(View.VISIBLE);
                // "0" selects the WeChat icon and label. Any other value, such as "1", selects
                // Alipay, and the trade number label follows the same choice.
                if ("0".equals(detailData.getPay_type())) {
                    mIvPayImage.setImageResource(R.mipmap.middle_weinxin_pay_normal);
                    tvOrderDetailAlipay.setText("微信");

                } else {
                    mIvPayImage.setImageResource(R.mipmap.middle_zhifubao_pay_normal);
                    tvOrderDetailAlipay.setText("支付宝");

                }
                if (!TextUtils.isEmpty(detailData.getOrder_sn())) {
                    tvOrderDetailNumber.setVisibility(View.VISIBLE);
                    tvOrderDetailNumber.setText(Html.fromHtml("<font color='#999999'>订单编号:  </font><font color='#222222'>" + detailData.getOrder_sn() + "</font>"));
                } else {
                    tvOrderDetailNumber.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(detailData.getTrade_code())) {
                    tvOrderDetailAlipayNum.setVisibility(View.VISIBLE);
                    if ("0".equals(detailData.getPay_type())) {
                        tvOrderDetailAlipayNum.setText(Html.fromHtml("<font color='#999999'>微信交易号:  </font><font color='#222222'>" + detailData.getTrade_code() + "</font>"));

                    } else {
                        tvOrderDetailAlipayNum.setText(Html.fromHtml("<font color='#999999'>支付宝交易号:  </font><font color='#222222'>" + detailData.getTrade_code() + "</font>"));

                    }
                } else {
                    tvOrderDetailAlipayNum.setVisibility(View.GONE);
                }
                // Each time row appears only when its raw value is non-empty, after formatting
                // through DateFormatUtils.dateFormatPay.
                if (!TextUtils.isEmpty(detailData.getAdd_time())) {
                    tvOrderDetailTime.setVisibility(View.VISIBLE);
                    String addTime = DateFormatUtils.dateFormatPay(detailData.getAdd_time());

                    tvOrderDetailTime.setText(Html.fromHtml("<font color='#999999'>下单时间:  </font><font color='#222222'>" + addTime + "</font>"));
                } else {
                    tvOrderDetailTime.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(detailData.getPay_time())) {
                    tvOrderPayTime.setVisibility(View.VISIBLE);
                    String payTime = DateFormatUtils.dateFormatPay(detailData.getPay_time());
                    tvOrderPayTime.setText(Html.fromHtml("<font color='#999999'>付款时间:  </font><font color='#222222'>" + payTime + "</font>"));
                } else {
                    tvOrderPayTime.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(detailData.getShipping_time())) {
                    tvOrderSendTime.setVisibility(View.VISIBLE);
                    String shippingTime = DateFormatUtils.dateFormatPay(detailData.getShipping_time());
                    tvOrderSendTime.setText(Html.fromHtml("<font color='#999999'>发货时间:  </font><font color='#222222'>" + shippingTime + "</font>"));
                } else {
                    tvOrderSendTime.setVisibility(View.GONE);
                }

            } else {
                tvOrderDetailType.setVisibility(View.GONE);
            }

            // The logistics block depends on the tracking number alone. The carrier row is written
            // only when delivery_cop is non-empty, so otherwise it keeps its layout text.
            if (!TextUtils.isEmpty(detailData.getDelivery_code())) {

                tvOrderDetailLogistical.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(detailData.getDelivery_cop())) {
                    tvOrderLogisticalComp.setText(Html.fromHtml("<font color='#999999'>物流公司:  </font><font color='#222222'>" + detailData.getDelivery_cop() + "</font>"));
                }
                tvOrderLogisticalNum.setText(Html.fromHtml("<font color='#999999'>物流单号:  </font><font color='#222222'>" + detailData.getDelivery_code() + "</font>"));

            } else {
                tvOrderDetailLogistical.setVisibility(View.GONE);
            }
        } else {
            tvOrderDetailType.setVisibility(View.GONE);
            tvOrderDetailLogistical.setVisibility(View.GONE);
        }
    }

    /**
     * 动态加载订单商品列表,返回商品总数和商品总价
     */

    public String[] orderImageDisplay(List<OrderDetailEntity.OrderDetailData.OrderDetailGoods> goodsLists, LinearLayout topicLoyout) {
        // Returns a two-element array, {total quantity, total goods price}. An empty or null list
        // returns both elements as null and leaves the existing rows in place.
        String[] infos = new String[2];
        String selectedCount = "0";
        String selectedMoney = "0";
        if (goodsLists == null || goodsLists.size() == 0) {

        } else {
            //布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 300);
            LinearLayout linearLayout;
            linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // Old rows are removed first, so a reload after the countdown ends replaces the rows
            // rather than duplicating them.
            topicLoyout.removeAllViews();
            for (int i = 0; i < goodsLists.size(); i++) {
                View view = View.inflate(this, R.layout.item_order_fair, null);
                RelativeLayout relative_goods_click = (RelativeLayout) view.findViewById(R.id.relative_goods_click);
                XCRoundRectImageView layout_image = (XCRoundRectImageView) view.findViewById(R.id.item_fair_image);
                TextView tvName = (TextView) view.findViewById(R.id.item_order_fair_name);
                TextView tvPrice = (TextView) view.findViewById(R.id.item_order_fair_price);
                TextView tvNum = (TextView) view.findViewById(R.id.item_order_fair_num);
                TextView item_order_fair_sku = (TextView) view.findViewById(R.id.item_order_fair_sku);
                params.setMargins(1, 0, 1, 0);

                final OrderDetailEntity.OrderDetailData.OrderDetailGoods goodInfo = goodsLists.get(i);

                tvPrice.setText("¥ " + goodInfo.getGoods_price());
                tvName.setText("" + goodInfo.getGoods_name());
                tvNum.setText("x" + goodInfo.getGoods_num());

                if (!TextUtils.isEmpty(goodInfo.getStandard_values())) {
                    item_order_fair_sku.setVisibility(View.VISIBLE);
                    item_order_fair_sku.setText("规格:" + goodInfo.getStandard_values());
                } else {
                    item_order_fair_sku.setVisibility(View.GONE);
                }


                String price = goodInfo.getGoods_price();
                String num = goodInfo.getGoods_num();

                // Each line total is price times quantity. The running quantity and money totals
                // start from "0" and are accumulated as strings through DecimalUtil.
                String countMoney = DecimalUtil.multiply(price, num);
                selectedCount = DecimalUtil.add(selectedCount, num);
                selectedMoney = DecimalUtil.add(selectedMoney, countMoney);

                layout_image.setRectAdius(5);
                // Order type "2" shows a fixed offline-payment icon and gets no click. The other
                // types load the thumbnail if there is one and attach a click, and an empty
                // order_type gets neither.
                if (!TextUtils.isEmpty(order_type)) {
                    if (order_type.equals("2")) {
                        layout_image.setImageResource(R.mipmap.middle_xianxiafukuan_icon);
                    } else {
                        if (!TextUtils.isEmpty(goodInfo.getGoods_thumb())) {
                            ImageUtils.initLoadingIcon106(OrderDetailActivity.this, goodInfo.getGoods_thumb(), 120, 120, layout_image);
                        }
                        relative_goods_click.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only ordinary orders (type "1") open the goods detail screen,
                                // passing the goods id as "key_url"; other types ignore the click.
                                if (order_type.equals("1")) {
                                    //普通商品
                                    Intent intent = new Intent(OrderDetailActivity.this, GoodsDetailActivity.class);
                                    intent.putExtra("key_url", "" + goodInfo.getGoods_id());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }

                linearLayout.addView(view);
            }
            // All rows go into a single vertical container, which is added to the header's goods
            // area.
            topicLoyout.addView(linearLayout);
            infos[0] = selectedCount;
            infos[1] = selectedMoney;
        }

        return infos;
    }


    @Override
    public void onBackImageClick() {
        finish();
    }


    @OnClick({R.id.tv_order_detail_cancel, R.id.viewMask,R.id.tv_order_detail_pay,R.id.tv_order_logistics})
    @Override
    public void onClick(View view) {
        // The main button's action depends on type (the order status), which the last order
        // response set.
        switch (view.getId()) {
            case R.id.tv_order_logistics:
                Intent intent = new Intent(context, LogisticsDetailsActivity.class);
                intent.putExtra("order_sn", order_sn);
                context.startActivity(intent);
                break;
            case R.id.tv_order_detail_cancel:
                initDateDelOrCancel();
                break;
            case R.id.tv_order_detail_pay:
                if (type.equals("1")) {
                    if (!TextUtils.isEmpty(order_sn)) {
                        if (!TextUtils.isEmpty(amount)) {
                            // An amount of 0 or less skips the popup and asks the server whether
                            // the order still needs payment. Example: "0.00" goes to
                            // checkPayStatus, while "9.90" opens the pay popup.
                            if (Float.valueOf(amount) <= 0) {
                                PritaNiaManager.getInstance(null).checkPayStatus("" + order_sn, new checkPayStatusCallBack());
                            } else {
                                // The popup is built in a posted runnable, and the result is kept
                                // so a tap on the mask can dismiss it.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        payPopupWindow = windowUtils
                                                .getPayPopupWindow(OrderDetailActivity.this, mLayoutOrder, mViewMask
                                                        , order_sn, "");
                                    }
                                });
                            }
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    payPopupWindow = windowUtils
                                            .getPayPopupWindow(OrderDetailActivity.this, mLayoutOrder, mViewMask
                                                    , order_sn, "");
                                }
                            });
                        }
                    }
                } else if (type.equals("3")) {
                    // Status "3" asks the user to confirm receipt before calling the server.
                    showDelDialog();
                } else if (type.equals("4")) {
                    // Status "4" opens the review screen, passing the order id under "key_url".
                    Intent intents = new Intent(this, PostCommentActivity.class);
                    intents.putExtra("key_url", "" + order_id);
                    startActivity(intents);
                } else if (type.equals("5")) {

                }
                break;
            case R.id.viewMask:
                // A tap on the mask closes any open pay popup and hides the mask itself.
                if (payPopupWindow != null && payPopupWindow.isShowing()) {
                    payPopupWindow.dismiss();
                }
                mViewMask.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Result of the zero-amount payment check; need_pay "0" counts as paid.
     */
    private class checkPayStatusCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response订单支付检测接口失败的回调>>" + e);

        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response订单支付检测接口成功的回调>>" + response);

            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                Gson gson = new GsonBuilder().create();
                ActiveDataEntity entity = gson.fromJson(response, new TypeToken<ActiveDataEntity>() {
                }.getType());
                if (entity.getCode() == 200) {
                    // An empty need_pay shows nothing and leaves the screen as it is.
                    if (!TextUtils.isEmpty(entity.getData().getNeed_pay())) {

                        if (entity.getData().getNeed_pay().equals("0")) {
                            ToastUtil.showMessage(OrderDetailActivity.this, getResources().getString(R.string.Mall_payment_succeed));

                            // Saves the order number under "order_sn" before opening the result
                            // screen, then closes this one.
                            SharePreferceUtils.saveString("order_sn", order_sn);
                            startActivity(new Intent(OrderDetailActivity.this, PayResultActivity.class));
                            finish();
                        } else {
                            ToastUtil.showMessage(OrderDetailActivity.this, getResources().getString(R.string.Mall_payment_failed));
                        }
                    }

                } else {
                    ToastUtil.showMessage(OrderDetailActivity.this, getResources().getString(R.string.Mall_payment_failed));
                }
            } catch (Exception e) {
                // Parse or data errors are reported as a failed payment.
                ToastUtil.showMessage(OrderDetailActivity.this, getResources().getString(R.string.Mall_payment_failed));
            }

        }
    }

    private void initHeadView() {
        // Inflated without a parent; it only enters the grid when the order callback passes it to
        // setView.
        headView = LayoutInflater.from(this).inflate(R.layout.layout_orderdetails_inner, null);
        tvOrderDetailName = (TextView) headView.findViewById(R.id.tv_order_detail_name);
        tvOrderDetailPhone = (TextView) headView.findViewById(R.id.tv_order_detail_phone);
        tvOrderDetailAddress = (TextView) headView.findViewById(R.id.tv_order_detail_address);
        mLinearLayout = (LinearLayout) headView.findViewById(R.id.linear_layout_order_detail);

        tvOrderDetailType = (LinearLayout) headView.findViewById(R.id.linear_order_detail_type);
        layout_hongbao = (LinearLayout) headView.findViewById(R.id.layout_hongbao);
        tv_order_rh = (TextView) headView.findViewById(R.id.tv_order_rh);
        mIvPayImage = (ImageView) headView.findViewById(R.id.iv_order_detail_pay);
        tvOrderDetailAlipay = (TextView) headView.findViewById(R.id.tv_order_detail_alipay);
        tvOrderDetailNumber = (TextView) headView.findViewById(R.id.tv_order_detail_number);

        // 交易号
        tvOrderDetailAlipayNum = (TextView) headView.findViewById(R.id.tv_order_detail_alipay_num);
        tvOrderDetailTime = (TextView) headView.findViewById(R.id.tv_order_detail_time);
        // 付款时间
        tvOrderPayTime = (TextView) headView.findViewById(R.id.tv_order_pay_time);
        // 发货时间
        tvOrderSendTime = (TextView) headView.findViewById(R.id.tv_order_send_time);

        tvOrderDetailLogistical = (LinearLayout) headView.findViewById(R.id.linear_order_detail_logistical);
        tvOrderLogisticalComp = (TextView) headView.findViewById(R.id.tv_order_logistical_comp);
        tvOrderLogisticalNum = (TextView) headView.findViewById(R.id.tv_order_logistical_num);
        tvOrderName = (TextView) headView.findViewById(R.id.tv_order_name);
        tvOrderShopFreight = (TextView) headView.findViewById(R.id.tv_order_shop_freight);
        tvOrderRemark = (EditText) headView.findViewById(R.id.tv_order_remark);


        tvOrderShopNum = (TextView) headView.findViewById(R.id.tv_order_shop_num);
        tvOrderShopPrice = (TextView) headView.findViewById(R.id.tv_order_shop_price);
        //交易金额
        tv_commodity_price = (TextView) headView.findViewById(R.id.tv_commodity_price);

        // 总金额 显示--实付到账-- 订单实付款
        releate_shop_price = (LinearLayout) headView.findViewById(R.id.releate_shop_price);
        //交易金额
        layout_all_commodity = (LinearLayout) headView.findViewById(R.id.layout_all_commodity);

        layout_promo = (LinearLayout) headView.findViewById(R.id.layout_promo);
        tv_order_promo_price = (TextView) headView.findViewById(R.id.tv_order_promo_price);
        layout_address = (LinearLayout) headView.findViewById(R.id.layout_address);

        isSelfAdress_linearlayout = (RelativeLayout) headView.findViewById(R.id.isSelfAdress_linearlayout);
        isSelfAdress = (TextView) headView.findViewById(R.id.isSelfAdress);
        isSelf_code_type = (TextView) headView.findViewById(R.id.isSelf_code_type);
        isSelf_code = (TextView) headView.findViewById(R.id.isSelf_code);
        bt_lineview = headView.findViewById(R.id.bt_lineview);
        isSelf_code_type_line = headView.findViewById(R.id.isSelf_code_type_line);

        layout_freight = (LinearLayout) headView.findViewById(R.id.layout_freight);


// 优惠券
        layout_coupon = (LinearLayout) headView.findViewById(R.id.layout_coupon);
        tv_order_coupon_price = (TextView) headView.findViewById(R.id.tv_order_coupon_price);

//促销
        layout_promotion_discount = (LinearLayout) headView.findViewById(R.id.layout_promotion_discount);
        tv_promotion_discount_price = (TextView) headView.findViewById(R.id.tv_promotion_discount_price);

// 竞拍
        layout_all_auction_bid = (LinearLayout) headView.findViewById(R.id.layout_all_auction_bid);
        tv_auction_bid_price = (TextView) headView.findViewById(R.id.tv_auction_bid_price);

    }


    /**
     * Confirm-receipt dialog. Only the right button sends the request, and the dialog closes
     * either way.
     */
    private void showDelDialog() {
        final UIAlertView delDialog = new UIAlertView(this, getString(R.string.Community_Warning),
                "确认收货吗?", getString(R.string.Home_cancel), getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                PritaNiaManager.getInstance(null).confirmMyOrder("" + order_id, new confirmMyOrderCarCallBack());
                delDialog.dismiss();
            }
        });
    }


    /**
     * Maps the status to a prompt and an action code: "1" cancels (code "1"), while "4", "5" and
     * "6" delete (code "2"). Any other status, such as "3", shows the dialog with an empty message
     * and code "0", so confirming only closes it. A null or empty type shows nothing.
     */
    private void initDateDelOrCancel() {
        if (!TextUtils.isEmpty(type)) {
            String content = "";
            String typeDel = "0";
            if (type.equals("1")) {
                content = "确定要取消订单吗？";
                typeDel = "1";
            } else if (type.equals("2")) {

            } else if (type.equals("4")) {
                content = "确定要删除订单吗？";
                typeDel = "2";
            } else if (type.equals("5")) {
                content = "确定要删除订单吗？";
                typeDel = "2";
            } else if (type.equals("6")) {
                content = "确定要删除订单吗？";
                typeDel = "2";
            }

            showDelDialog(content, typeDel);
        }
    }


    private void showDelDialog(String content, final String typeDel) {
        final UIAlertView delDialog = new UIAlertView(this, getString(R.string.Community_Warning),
                content, getString(R.string.Home_cancel), getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                //取消 1    删除   2
                if (!TextUtils.isEmpty(typeDel)) {
                    if (typeDel.equals("1")) {
                        PritaNiaManager.getInstance(null).cancelMyOrder(order_id, new DelOrCancelCarCallBack());
                    } else if (typeDel.equals("2")) {
                        PritaNiaManager.getInstance(null).deleteMyOrder(order_id, new DelOrCancelCarCallBack());
                    }
                }
                delDialog.dismiss();
            }
        });
    }


    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        // "gotoShop" always closes this screen. For "Broadcast", an orderComment of "comment" only
        // hides the pay button and any other value closes the screen. The broadcast sent by this
        // class's own callbacks carries "orderDetail" rather than "orderComment", so it falls into
        // the closing branch.
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("gotoShop")) {
                finish();
            }


            if (intent.getAction().equals("Broadcast")) {
                String OrderComment = intent.getStringExtra("orderComment");
                if ("comment".equals(OrderComment)) {
                    tvOrderDetailPay.setVisibility(View.GONE);
                } else {
                    finish();
                }

            }
        }
    };

    /**
     * Shared by cancel and delete. Success broadcasts "Broadcast" with orderDetail "OrderDetail"
     * and closes the screen, a failure code shows the server message, and exceptions are
     * swallowed.
     */
    private class DelOrCancelCarCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response删除我取消的订单失败的回调>>" + e);

        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response删除我取消的订单成功的回调>>" + response);

            try {
                GsonUtils.getJsonToLogin(response, OrderDetailActivity.this);
                Gson gson = new GsonBuilder().create();
                AddressDataEntity entity = gson.fromJson(response,
                        new TypeToken<AddressDataEntity>() {
                        }.getType());
                if (entity.getCode() == 200) {

                    // The broadcast goes out before finish so that other receivers of "Broadcast"
                    // learn of the change.
                    sendBroadcast(new Intent("Broadcast").putExtra("orderDetail", "OrderDetail"));
                    finish();
                } else {
                    ToastUtil.showMessage(OrderDetailActivity.this, "" + entity.getMessage());
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Confirm-receipt reply, handled like cancel and delete: broadcast and close on 200, otherwise
     * show the message.
     */
    private class confirmMyOrderCarCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response确认收货失败的回调>>" + e);

        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response确认收货成功的回调>>" + response);

            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                Gson gson = new GsonBuilder().create();
                AddressDataEntity entity = gson.fromJson(response,
                        new TypeToken<AddressDataEntity>() {
                        }.getType());
                if (entity.getCode() == 200) {

                    sendBroadcast(new Intent("Broadcast").putExtra("orderDetail", "OrderDetail"));
                    finish();
                } else {
                    ToastUtil.showMessage(OrderDetailActivity.this, "" + entity.getMessage());
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end calls use the same page name so the analytics pair them; onResume and
        // onPause handle the session timing.
        MobclickAgent.onPageStart("订单详情页面");
        MobclickAgent.onResume(this);          //统计时长

    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("订单详情页面");
        MobclickAgent.onPause(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any delayed page load still pending, so no request is sent for a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        // Matches the registration in onCreate.
        unregisterReceiver(myReceiver);
        // A dialog still showing here was never dismissed by a callback, for example after an
        // exception in the order reply.
        if (progressDialog != null) {
            progressDialog.dissDialog();
        }
    }


}
