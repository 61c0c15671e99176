/*
 * Runs the order-confirmation screen. It loads an order preview from one of three server calls
 * (auction, crowd or ordinary goods), chosen by the intent extras, and shows it through
 * OrderDetailAdapter. It keeps the payable-amount label in step as the adapter callbacks, the
 * coupon broadcast and the red-packet toggle change the shared fields showMoney, disCount,
 * total_redpacket and is_use_red. Address choices arrive as sticky EventBus events and trigger a
 * new preview request with the new delivery_id. The pay button either opens an auction or crowd
 * pay popup, or creates a buy order and then opens the general pay popup or, for a zero amount,
 * checks the payment status.
 */
package com.pritania.word.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.order.OrderDetailAdapter;
import com.pritania.word.bean.ActiveDataEntity;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.AddressDataInfo;
import com.pritania.word.bean.CouponInfo;
import com.pritania.word.bean.OrderCreatePayEntity;
import com.pritania.word.bean.OrderInfoDelivery;
import com.pritania.word.bean.OrderInfoEntity;
import com.pritania.word.bean.ShoppingShowDetail;
import com.pritania.word.handler.OnOrderDetailChangeListener;
import com.pritania.word.handler.ShoppingCartBiz;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.DecimalUtil;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.SwitchView;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.popwindow.LoadingDialog;
import com.pritania.word.view.popwindow.PopAuctionPayUtils;
import com.pritania.word.view.popwindow.PopWindowUtils;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.pritania.word.view.widget.UIAlertView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 */
public class OrderAffirmActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, View.OnClickListener {

    /**
     * Dimmed backdrop passed to every pay popup together with mLayoutOrder.
     */
    @BindView(R.id.view_Mask)
    View mViewMask;
    /**
     * Payable-total label, rewritten with the same two-colour HTML by each amount recalculation in
     * this class.
     */
    @BindView(R.id.tv_order_affirm_pay_num)
    TextView tvOrderAffirmPayNum;
    @BindView(R.id.tv_order_affirm_pay)
    Button tvOrderAffirmPay;
    /**
     * Freight label, filled from the adapter's tax value in onDataChange and from infos[3] in the
     * preview reply.
     */
    @BindView(R.id.tv_order_affirm_freight)
    TextView tvOrderAffirmFreight;
    @BindView(R.id.order_affirm_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.order_affirm_uib)
    UITitleBackView detailUib;
    @BindView(R.id.rl_order_affirm) RelativeLayout mOrderAff;
    @BindView(R.id.layout_order_affirm) LinearLayout mLayoutOrder;
    /**
     * Presell agreement switch; while it is off for a presell order, toorder shows the
     * confirmation dialog instead of ordering.
     */
    @BindView(R.id.view_agree_sale)
    SwitchView view_agree_sale;
    /**
     * Made visible only when the preview reply's user_confirm is "1".
     */
    @BindView(R.id.linear_presell_wrapper)
    LinearLayout linear_presell_wrapper;

    WrapLinearLayoutManager layoutManager;
    OrderDetailAdapter detailAdapter;
    /**
     * Created only when a shoppingShowDetail extra is present; the ordinary buy-order reply opens
     * its pay popup, so that path relies on the extra.
     */
    PopWindowUtils windowUtils;
    /**
     * Created only for auction or crowd entries; toorder uses it for those two order kinds.
     */
    PopAuctionPayUtils windowAuctionUtils;
    private View rootView;

    /**
     * Shown in onCreate; the first preview reply or error dismisses and nulls it, so later reloads
     * after an address change run without a dialog.
     */
    private LoadingDialog progressDialog;
    ShoppingShowDetail shoppingShowDetail;
    OrderInfoDelivery infoDelivery;
    /**
     * goodsId and type feed the ordinary preview request, edit goes to the adapter constructor,
     * and typePay is sent with createBuyOrder.
     */
    private String goodsId, type, edit, typePay;
    /**
     * Comma-joined order numbers from the last created order, used for the pay popup and the
     * payment check.
     */
    private String OrderID;//订单号
    private String auctionId;
    private String crowd_id;
    /**
     * Set from a created order; when present, a later toorder sends it as store_cus_id instead of
     * infos[5].
     */
    private String cus_order;
    /**
     * 隐藏软键盘
     */
    private InputMethodManager imm;
    /**
     * "1" for post delivery and "2" for self pickup, set by the adapter's radio listener; with "2"
     * an order may be placed without an address.
     */
    private String pick_up_status = "1";
    /**
     * Summary array from ShoppingCartBiz: index 0 becomes selectedCount, 1 the base amount, 2 the
     * goods id, 3 the freight, 4 the price and 5 the fallback store id. It stays null until a
     * preview reply fills it, and toorder sends no buy order while it is null.
     */
    private String[] infos;
    /**
     * Empty means no address is chosen; it is sent with every preview request and order.
     */
    private String delivery_id = "";
    private String selectedCount = "0";
    /**
     * Set to true only by a presell preview reply and never reset while the activity lives.
     */
    private boolean isPresell = false;
    /**
     * Replaced by the list from the preview reply; toorder reads each entry's remarks from it.
     */
    List<OrderInfoEntity.OrderInfoData.OrderInfoList> orderInfoListList = new ArrayList<>();
    /**
     * "0" or "1", flipped by onUsePurse; it decides whether total_redpacket is subtracted in the
     * label, and it is sent with createBuyOrder.
     */
    private String is_use_red = "0";
    /**
     * "0" means no coupon; it is set from the preview reply, the adapter or the coupon broadcast.
     */
    private String user_coupon_id = "0";
    /**
     * Coupon reduction subtracted from showMoney in every label calculation.
     */
    String disCount = "0.00";
    /**
     * Null until the preview reply or the adapter supplies a value; it is subtracted only when
     * non-empty.
     */
    private String promotion_discount;//立减活动金额
    private String buy_num = "0";
    /**
     * Red-packet balance from the preview reply; subtracted only while is_use_red is "1".
     */
    private String total_redpacket = "0.00";
    /**
     * Amount after adding tax or the extra charge and subtracting the promotion, but before the
     * coupon and the red packet; each label calculation starts from it.
     */
    private String showMoney = "0.00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept so onResume can take its window token to hide the keyboard.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_order_affirm, null);
        setContentView(rootView);
        ButterKnife.bind(this);
        hideStatus();
        // Because the subscriber is sticky, an address event posted before this point is delivered
        // at once on registration.
        EventBus.getDefault().register(this);
        shoppingShowDetail = (ShoppingShowDetail) getIntent().getSerializableExtra("shoppingShowDetail");
        // getExtras() must be non-null, so every launching intent has to carry extras, even for
        // plain orders.
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("number"))) {
            buy_num = getIntent().getExtras().getString("number");
        }
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("auctionId"))) {
            auctionId = getIntent().getExtras().getString("auctionId");
            windowAuctionUtils = new PopAuctionPayUtils(this);
        }
        // Crowd entries take buy_num and goodsId from their own extras, overriding the number
        // extra read above.
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("crowd_id"))) {
            crowd_id = getIntent().getExtras().getString("crowd_id");
            buy_num = getIntent().getExtras().getString("buy_num");
            goodsId = getIntent().getExtras().getString("goods_id");
            windowAuctionUtils = new PopAuctionPayUtils(this);
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setLoadingMessage("加载中...");
            progressDialog.showDialog();
        }
        // Must run before the adapter is built, since edit is passed to its constructor.
        if (shoppingShowDetail != null) {
            windowUtils = new PopWindowUtils(this);
            goodsId = shoppingShowDetail.getGoods_id();
            type = shoppingShowDetail.getType();
            edit = shoppingShowDetail.getEdit();
            typePay = shoppingShowDetail.getTypePay();
        }
        layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        if (detailAdapter == null) {
            // The adapter starts with the empty list; real rows arrive through setData in the
            // preview reply.
            detailAdapter = new OrderDetailAdapter(this, orderInfoListList, edit);
        }
        mRecyclerView.setAdapter(detailAdapter);
        setStatusBlack(this);
        initHeader();
        initDate();//获取订单信息
        // Runs after the adapter exists, because it installs the adapter's change listener.
        initDateListener();
    }

    private void initDateListener() {
        detailAdapter.setmOnOrderDetailsListener(new OnOrderDetailChangeListener() {
            @Override
            public void onDataChange(String selectCount, String selectMoney, String selecttax, boolean allCheck, String usered, String couponDisCount, String activeData, String Buy_num) {
                List<String> moneyShows = new ArrayList<>();
                List<String> countShows = new ArrayList<>();
                List<String> taxShows = new ArrayList<>();
                // Stored because initDate and the crowd pay popup send buy_num.
                buy_num = Buy_num;
                moneyShows.add(selectMoney);//商品金额
                countShows.add(selectCount);//商品数量
                taxShows.add(selecttax);//税费

                // Each list holds one entry here, so every loop runs once; with selectCount 3, the
                // join leaves selectedCount as 3.
                if (countShows != null && countShows.size() != 0) {
                    String seleCount = "0";
                    for (int i = 0; i < countShows.size(); i++) {
                        seleCount = DecimalUtil.subInteger(seleCount, countShows.get(i));
                    }

                    for (int k = 0; k < countShows.size(); k++) {
                        if (k == 0) {
                            selectedCount = countShows.get(0);
                        } else {
                            selectedCount = countShows.get(k) + "," + selectedCount;
                        }
                    }
                }

                String seleTax = "0.00";
                if (taxShows != null && taxShows.size() != 0) {
                    for (int i = 0; i < taxShows.size(); i++) {
                        seleTax = DecimalUtil.subDouble(seleTax, taxShows.get(i));
                    }

                    tvOrderAffirmFreight.setText("(" + getString(R.string.Mall_freight_charges_included) + "¥ " + seleTax + ")");
                }


                String selecMoney = "0.00";
                if (moneyShows != null && moneyShows.size() != 0) {
                    for (int i = 0; i < moneyShows.size(); i++) {
                        selecMoney = DecimalUtil.add(selecMoney, moneyShows.get(i));
                    }
                    // An empty coupon or promotion value keeps the one stored earlier instead of
                    // clearing it.
                    if (!TextUtils.isEmpty(couponDisCount)) {
                        disCount = couponDisCount;
                    }
                    if (!TextUtils.isEmpty(activeData)) {
                        promotion_discount = activeData;
                    }
                    /**
                     * 商品金额 + 税费
                     */
                     showMoney = DecimalUtil.add(selecMoney, seleTax);
                    if (!TextUtils.isEmpty(promotion_discount)) {
                        showMoney = DecimalUtil.subtract(showMoney, promotion_discount);
                    }
                    // Coupon first, then red packet: user_disCount is the amount without the red
                    // packet, and user_redPacket is the amount with it.
                    String user_disCount = DecimalUtil.subtract(showMoney, disCount);
                    String user_redPacket = DecimalUtil.subtract(user_disCount, total_redpacket);
                    // A remainder of zero or less means the red packet covers the whole amount, so
                    // the label with the red packet shows 0.00 and the hint offers user_disCount
                    // instead of the full balance. For example, a remainder of -20.00 parses as
                    // negative and becomes 0.00.
                    if (Double.parseDouble(user_redPacket) <= 0) {
                        user_redPacket = "0.00";
                        redpacket_info = "可用" + user_disCount + "现金红包抵" + user_disCount;
                    } else {
                        redpacket_info = "可用" + (total_redpacket) + "现金红包抵" + (total_redpacket);
                    }
                    detailAdapter.setDataredpacket(redpacket_info);
                    detailAdapter.setDataredpacket(redpacket_info);
                    // The plain showMoney branch is reached only when disCount is empty or null,
                    // for example after a coupon broadcast without a discount value.
                    if (!TextUtils.isEmpty(disCount)) {
                        if (is_use_red.equals("1")) {
                            tvOrderAffirmPayNum.setText(Html.fromHtml("<font color='#333333'>" + getString(R.string.Mall_amount) + "</font><font color='#F15F1F'>" + "¥ " + user_redPacket + "</font>"));
                        } else {
                            tvOrderAffirmPayNum.setText(Html.fromHtml("<font color='#333333'>" + getString(R.string.Mall_amount) + "</font><font color='#F15F1F'>" + "¥ " + user_disCount + "</font>"));
                        }
                    } else {
                        tvOrderAffirmPayNum.setText(Html.fromHtml("<font color='#333333'>" + getString(R.string.Mall_amount) + "</font><font color='#F15F1F'>" + "¥ " + showMoney + "</font>"));
                    }
                }
            }

            @Override
            public void onAddAddress() {
                // The chosen address is handled by onMainEventBus, which updates delivery_id and
                // reloads the preview.
                Intent intent = new Intent(OrderAffirmActivity.this, SelectAndAdminAddressActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("delivery_id", delivery_id);
                startActivity(intent);
            }

            @Override
            public void onUsePurse() {//使用现金红包
                // Toggles the red packet on or off and recomputes the label from showMoney and
                // disCount; redpacket_info is not rebuilt here.
                if (is_use_red.equals("0")) {
                    is_use_red = "1";
                    String user_disCount = DecimalUtil.subtract(showMoney, disCount);
                    if (is_use_red.equals("1")) {
                        user_disCount = DecimalUtil.subtract(user_disCount, total_redpacket);
                    }
                    // Clamps a negative result, so -12.50 shows as 0.00.
                    double d_User_DisCount = Double.parseDouble(user_disCount);
                    if (d_User_DisCount <= 0) {
                        user_disCount = "0.00";
                    }
                    tvOrderAffirmPayNum.setText(Html.fromHtml("<font color='#333333'>" + getString(R.string.Mall_amount) + "</font><font color='#F15F1F'>" + "¥ " + user_disCount + "</font>"));

                } else {
                    is_use_red = "0";
                    String user_disCount = DecimalUtil.subtract(showMoney, disCount);
                    double d_User_DisCount = Double.parseDouble(user_disCount);
                    if (d_User_DisCount <= 0) {
                        user_disCount = "0.00";
                    }
                    tvOrderAffirmPayNum.setText(Html.fromHtml("<font color='#333333'>" + getString(R.string.Mall_amount) + "</font><font color='#F15F1F'>" + "¥ " + user_disCount + "</font>"));
                }
            }

            @Override
            public void onCouponChange(String couponId) {
                /**
                 * 选择优惠券
                 */
                user_coupon_id = couponId;
            }
        });
    }

    private void initHeader() {
        detailUib.setBackImageVisiale(true);
        detailUib.setRightContentVisbile(false);
        detailUib.setOnBackImageClickListener(this);
        detailUib.setTitleText(R.string.Mall_confirmation_of_order);
    }

    private void initDate() {
        // The branch order decides the endpoint: an auctionId wins over crowd_id, and the ordinary
        // goods call runs only when both are empty. Each sends the current delivery_id, and
        // OrderAffirmCarCallBack handles every reply.
        if (!TextUtils.isEmpty(auctionId)) {
            PritaNiaManager.getInstance(null).orderAuctionConfim("" + auctionId, delivery_id, new OrderAffirmCarCallBack());
        } else if (!TextUtils.isEmpty(crowd_id)) {
            PritaNiaManager.getInstance(null).orderCrowdConfim(crowd_id, goodsId, delivery_id, buy_num, new OrderAffirmCarCallBack());
        } else {
            PritaNiaManager.getInstance(null).confirmOrderInfo("" + goodsId, type, delivery_id, buy_num, new OrderAffirmCarCallBack());
        }
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    @OnClick({R.id.tv_order_affirm_pay, R.id.view_Mask})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the pay button acts; the mask is bound to this method but has no case.
            case R.id.tv_order_affirm_pay:
                toorder();
                break;
        }
    }

     /**
      * Hint text for the red-packet row, rebuilt in onDataChange and in the coupon broadcast.
      */
     private String redpacket_info;

    /**
     * 确认支付
     */
    private void toorder() {

        String remarks = "";
        // Remarks are joined newest-first with an empty remark still adding a comma: remarks "x",
        // "" and "z" give "x", then ",x", then "z,,x".
        if (orderInfoListList != null && orderInfoListList.size() != 0) {
            for (int k = 0; k < orderInfoListList.size(); k++) {
                if (k == 0) {
                    if (!TextUtils.isEmpty(orderInfoListList.get(0).getRemarks())) {
                        remarks = orderInfoListList.get(0).getRemarks();
                    } else {
                        remarks = "";
                    }
                } else {
                    if (!TextUtils.isEmpty(orderInfoListList.get(k).getRemarks())) {
                        remarks = orderInfoListList.get(k).getRemarks() + "," + remarks;
                    } else {
                        remarks = "," + remarks;
                    }
                }
            }
        }

        // The checks run in order: a missing address blocks unless self pickup is chosen, then an
        // unagreed presell opens the dialog, and only then is the order routed.
        if (TextUtils.isEmpty(delivery_id) && !pick_up_status.equals("2")) {
            ToastUtil.showMessage(this, "请您添加收货地址！");
        } else if (isPresell && !view_agree_sale.isOpened()) {
            showDelDialog("预售商品准备中途不支持退货，同意请继续下单。", "22");
        } else {
            if (!TextUtils.isEmpty(auctionId)) {
                // Auction orders pass kind "2" and crowd orders kind "3" with their own ids;
                // neither uses infos.
                windowAuctionUtils.getPayPopupWindow(this, mLayoutOrder, mViewMask, delivery_id, auctionId, "2");
            } else if (!TextUtils.isEmpty(crowd_id)) {
                windowAuctionUtils.getPayPopupWindow(this, mLayoutOrder, mViewMask, buy_num, delivery_id, crowd_id, "3", goodsId);
            } else {
                // Ordinary orders need the infos from a preview reply; while it is null the tap
                // does nothing.
                if (infos != null) {
                    String goods_id = infos[2];
                    String goods_price = infos[4];
                    String store_cus_id;
                    if (!TextUtils.isEmpty(cus_order)) {
                        store_cus_id = cus_order;
                    } else {
                        store_cus_id = infos[5];
                    }
                    // Self pickup with no address sends "0" as the delivery id, and delivery_id
                    // keeps that value afterwards.
                    if (TextUtils.isEmpty(delivery_id) && pick_up_status.equals("2")) {
                        delivery_id = "0";
                    }
                    // CreateBuyOrderCallBack handles the reply.
                    PritaNiaManager.getInstance(null).createBuyOrder("" + store_cus_id, delivery_id, goods_id, selectedCount, goods_price, remarks,typePay,
                            is_use_red, user_coupon_id, pick_up_status, new CreateBuyOrderCallBack());
                }
            }
        }
    }

    /**
     * 预售商品下单确认
     */
    private void showDelDialog(String msg, String flag) {
        UIAlertView delDialog = new UIAlertView(context, getString(R.string.Community_Warning),
                msg, "我再想想", "同意并下单");
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
                // Declining leaves the switch off, so the next pay tap asks again.
                view_agree_sale.setOpened(false);
            }

            @Override
            public void doRight() {
                delDialog.dismiss();
                view_agree_sale.setOpened(true);
                // The switch is turned on first so the re-entered toorder passes the presell check
                // instead of reopening this dialog.
                toorder();
            }
        });
    }

    /**
     * 接受EventBus中事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainEventBus(AddressDataInfo addressDataInfo) {
        if (addressDataInfo != null) {
            if (infoDelivery == null) {
                infoDelivery = new OrderInfoDelivery();
            }
            // Concatenating with "" turns a null getter result into the text "null", not an empty
            // string; the same holds for delivery_id below.
            infoDelivery.setArea_name("" + addressDataInfo.getArea_name());
            infoDelivery.setCity_name("" + addressDataInfo.getCity_name());
            infoDelivery.setDelivery_detail("" + addressDataInfo.getDelivery_detail());
            infoDelivery.setDelivery_id("" + addressDataInfo.getDelivery_id());
            infoDelivery.setTelphone("" + addressDataInfo.getTelphone());
            infoDelivery.setProv_name("" + addressDataInfo.getProv_name());
            infoDelivery.setReciver_name("" + addressDataInfo.getReciver_name());
            infoDelivery.setFlagNull("" + addressDataInfo.getFlagNull());
            delivery_id = "" + addressDataInfo.getDelivery_id();
            // Requests the preview again with the new delivery_id.
            initDate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 友盟
         */
        MobclickAgent.onPageStart("确认订单页面");
        MobclickAgent.onResume(this);
        // Resets the list to the top each time the screen returns.
        mRecyclerView.scrollToPosition(0);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("Broadcast");
        // Listens for the "Broadcast" action, which carries the chosen coupon to myReceiver.
        registerReceiver(myReceiver, filter);

        // Applies the address flag saved by the event: "1" clears the address row, "2" shows
        // infoDelivery, and "0" or empty leaves the row unchanged.
        if (infoDelivery != null && !TextUtils.isEmpty(infoDelivery.getFlagNull()) && !infoDelivery.getFlagNull().equals("0")) {
            if (infoDelivery.getFlagNull().equals("1")) {//无地址
                detailAdapter.setDataDelivey(null);
            } else if (infoDelivery.getFlagNull().equals("2")) {//有地址
                detailAdapter.setDataDelivey(infoDelivery);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * 友盟
         */
        MobclickAgent.onPageEnd("确认订单页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pairs with the registration in onResume.
        unregisterReceiver(myReceiver);
        if (progressDialog != null) {
            // Guarded because the preview callbacks null the dialog once it has been dismissed.
            progressDialog.dissDialog();
        }
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CouponInfo couponOrder = (CouponInfo) intent.getSerializableExtra("CouponOrder");//优惠券实体
            if (couponOrder != null) {
                // A UserNo of "0" means no coupon: the id resets to "0", the discount to 0.00, and
                // the description text is shown instead of the chosen message.
                if (!TextUtils.isEmpty(couponOrder.getUserNo()) && couponOrder.getUserNo().equals("0")) {
                    detailAdapter.setCoupon(couponOrder.getDescription(), "0");
                    user_coupon_id = "0";
                    disCount = "0.00";
                } else {
                    detailAdapter.setCoupon(couponOrder.getChoosed_msg(), couponOrder.getId());
                    user_coupon_id = couponOrder.getId();
                    disCount = couponOrder.getDiscount();
                }
                // Same coupon-then-red-packet calculation as onDataChange, using the stored
                // showMoney.
                String user_disCount = DecimalUtil.subtract(showMoney, disCount);
                String user_redPacket = DecimalUtil.subtract(user_disCount, total_redpacket);
                if (Double.parseDouble(user_redPacket) <= 0) {
                    user_redPacket = "0.00";
                    redpacket_info = "可用" + user_disCount + "现金红包抵" + user_disCount;
                } else {
                    redpacket_info = "可用" + (total_redpacket) + "现金红包抵" + (total_redpacket);
                }
                detailAdapter.setDataredpacket(redpacket_info);
                if (!TextUtils.isEmpty(disCount)) {
                    if (is_use_red.equals("1")) {
                        tvOrderAffirmPayNum.setText(Html.fromHtml("<font color='#333333'>" + getString(R.string.Mall_amount) + "</font><font color='#F15F1F'>" + "¥ " + user_redPacket + "</font>"));
                    } else {
                        tvOrderAffirmPayNum.setText(Html.fromHtml("<font color='#333333'>" + getString(R.string.Mall_amount) + "</font><font color='#F15F1F'>" + "¥ " + user_disCount + "</font>"));

                    }
                } else {
                    tvOrderAffirmPayNum.setText(Html.fromHtml("<font color='#333333'>" + getString(R.string.Mall_amount) + "</font><font color='#F15F1F'>" + "¥ " + showMoney + "</font>"));
                }
            } else {
                // A "Broadcast" intent without a CouponOrder extra closes the screen.
                finish();
            }
        }
    };

    /**
     * A reply that can't be parsed is read again only for its message; a body that can't be read
     * at all shows the network-error text.
     */
    private void showReplyMessage(String response) {
        try {
            //转换实体类
            Gson gson = new GsonBuilder().create();//创建gson对象
            AddressDataEntity entity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
            }.getType());
            // Gson returns null for an empty body, and the resulting exception also ends in the
            // catch with the network-error text.
            ToastUtil.showMessage(OrderAffirmActivity.this, "" + entity.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMessage(OrderAffirmActivity.this, "网络错误,请稍后再试");
        }
    }

    /**
     * 创建购买商品订单
     */
    private class CreateBuyOrderCallBack extends StringCallback {

        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response创建购买商品订单失败的回调>>" + e);
            // Transport failures show a generic toast; the order is not retried.
            ToastUtil.showMessage(OrderAffirmActivity.this, "网络错误,请稍后再试");
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response创建购买商品订单成功的回调>>" + response);
            try {
                //判断是否过期
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                Gson gson = new GsonBuilder().create();//创建gson对象
                OrderCreatePayEntity entity = gson.fromJson(response, new TypeToken<OrderCreatePayEntity>() {
                }.getType());
                if (entity.getCode() == 200) {//获取数据成功
                    // Tells other screens to refresh the shopping cart after a successful order.
                    sendBroadcast(new Intent("ADD_SHOPPING_CAR_BROADCAST"));//更新购物车
                    List<String> orderCreates = entity.getData().getOrder_sn();
                    cus_order = entity.getData().getCus_order();
                    // Order numbers are joined newest-first, so ["a", "b"] gives OrderID "b,a".
                    if (orderCreates != null && orderCreates.size() != 0) {
                        for (int k = 0; k < orderCreates.size(); k++) {
                            if (k == 0) {
                                OrderID = orderCreates.get(0);
                            } else {
                                OrderID = orderCreates.get(k) + "," + OrderID;
                            }
                        }
                    }
                    // An empty amount, or one above zero, opens the general pay popup with kind
                    // "1".
                    if (!TextUtils.isEmpty(entity.getData().getConfirm_pay_amount())) {
                        String payAmount = entity.getData().getConfirm_pay_amount();
                        // A zero or negative amount skips payment and asks the server for the
                        // status. Float.valueOf throws on a non-numeric amount, and the catch
                        // turns that into showReplyMessage.
                        if (Float.valueOf(payAmount) <= 0) {//免费的
                            PritaNiaManager.getInstance(null).checkPayStatus("" + OrderID, new checkPayStatusCallBack());
                        } else {
                            windowUtils.getPayPopupWindow(OrderAffirmActivity.this, mLayoutOrder, mViewMask, OrderID, "1");
                        }
                    } else {
                        windowUtils.getPayPopupWindow(OrderAffirmActivity.this, mLayoutOrder, mViewMask, OrderID, "1");
                    }
                } else {//获取数据失败
                    ToastUtil.showMessage(OrderAffirmActivity.this, "" + entity.getMessage());
                }
            } catch (Exception e) {//解析失败
                // Any exception, including a null data object, falls back to showing whatever
                // message the body carries.
                showReplyMessage(response);
            }
        }
    }

    /**
     * 支付状态检测回调
     */
    private class checkPayStatusCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Failures are only logged; the user stays on this screen.
            LogUtils.e("test", "response订单支付检测接口失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response订单支付检测接口成功的回调>>" + response);
            try {
                //判断是否过期
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                //转换实体类
                Gson gson = new GsonBuilder().create();//创建gson对象
                ActiveDataEntity entity = gson.fromJson(response, new TypeToken<ActiveDataEntity>() {
                }.getType());
                if (entity.getCode() == 200) {
                    //获取数据成功
                    if (!TextUtils.isEmpty(entity.getData().getNeed_pay())) {
                        if (entity.getData().getNeed_pay().equals("0")) {
                            ToastUtil.showMessage(OrderAffirmActivity.this, getResources().getString(R.string.Mall_payment_succeed));
                            // The order number is saved under order_sn before PayResultActivity
                            // starts and this screen closes.
                            SharePreferceUtils.saveString("order_sn", OrderID);
                            startActivity(new Intent(OrderAffirmActivity.this, PayResultActivity.class));
                            finish();
                        } else {
                            ToastUtil.showMessage(OrderAffirmActivity.this, getResources().getString(R.string.Mall_payment_failed));
                        }
                    }
                } else {
                    //获取数据失败
                    ToastUtil.showMessage(OrderAffirmActivity.this, getResources().getString(R.string.Mall_payment_failed));
                }
            } catch (Exception e) {
                // Any parse or data exception is reported as a failed payment.
                ToastUtil.showMessage(OrderAffirmActivity.this, getResources().getString(R.string.Mall_payment_failed));
            }
        }
    }

    /**
     * 确认订单信息
     */
    private class OrderAffirmCarCallBack extends StringCallback {

        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);
            // Nulling the dialog makes later reloads skip it and keeps onDestroy from dismissing
            // it twice.
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response确认订单信息失败的回调>>" + e);
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response确认订单信息成功的回调>>" + response);
            try {
                //判断是否过期
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                // The first successful reply closes the loading dialog, and later replies find it
                // null.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                //转换实体类
                Gson gson = new GsonBuilder().create();//创建gson对象
                OrderInfoEntity entity = gson.fromJson(response, new TypeToken<OrderInfoEntity>() {
                }.getType());
                if (entity.getCode() == 200) {
                    //获取数据成功
                    if (entity.getData() != null) {
                        // Scrolls back to the top so a reload after an address change starts at
                        // the first row.
                        mRecyclerView.smoothScrollToPosition(0);//显示零点
                        OrderInfoEntity.OrderInfoData orderInfoData = entity.getData();
                        // A reply without delivery keeps the previous infoDelivery and
                        // delivery_id.
                        if (orderInfoData.getDelivery() != null) {
                            infoDelivery = orderInfoData.getDelivery();
                            if (infoDelivery != null) {
                                delivery_id = infoDelivery.getDelivery_id();
                            }
                        }
                        // Each server value replaces the stored one only when non-empty, so an
                        // empty field keeps the earlier coupon, discount, balance or promotion.
                        if (!TextUtils.isEmpty(orderInfoData.getCoupon_id())) {
                            user_coupon_id = orderInfoData.getCoupon_id();
                        }
                        if (!TextUtils.isEmpty(orderInfoData.getCoupon_discount())) {
                            disCount = orderInfoData.getCoupon_discount();
                        }
                        if (!TextUtils.isEmpty(orderInfoData.getTotal_redpacket())) {
                            total_redpacket = orderInfoData.getTotal_redpacket();
                        }
                        if (!TextUtils.isEmpty(orderInfoData.getPromotion_discount())) {
                            promotion_discount = orderInfoData.getPromotion_discount();
                        }
                        /**
                         * 预售
                         */
                        if (orderInfoData.getUser_confirm() != null && orderInfoData.getUser_confirm().equals("1")) {
                            linear_presell_wrapper.setVisibility(View.VISIBLE);
                            isPresell = true;
                        }
                        // The post or self-pickup choice is offered only when a pickup address is
                        // given; otherwise pick_up_status stays at its last value, starting as
                        // "1".
                        if (orderInfoData.getCan_pickUp() != null && !TextUtils.isEmpty(orderInfoData.getCan_pickUp().getAddress())) {
                            detailAdapter.setIsshowpost(orderInfoData.getCan_pickUp().getAddress());
                            detailAdapter.setOncheckPostOrSelfListener(new OrderDetailAdapter.onCheckPostOrSelfListener() {
                                @Override
                                public void onCheckpost(int id) {
                                    // Any button other than rb_post counts as self pickup.
                                    if (id == R.id.rb_post) {
                                        pick_up_status = "1";
                                    } else {
                                        pick_up_status = "2";
                                    }
                                }
                            });
                        }
                        // The adapter keeps its own list until setData below receives this one.
                        orderInfoListList = orderInfoData.getOrder_info();
                        if (orderInfoListList != null && orderInfoListList.size() != 0) {
                            infos = ShoppingCartBiz.getOrderAffirmCount(orderInfoListList);
                            String order_amount = "0.00";
                            if (infos != null) {
                                selectedCount = infos[0];
                                if (!TextUtils.isEmpty(infos[1])) {
                                     // showMoney restarts from infos[1] on every reply, so reloads
                                     // do not stack earlier adjustments.
                                     showMoney = infos[1];
                                    // order_amount is passed to the adapter with the freight
                                    // removed, but stays 0.00 when infos[1] is empty.
                                    order_amount = DecimalUtil.subtract(infos[1], infos[3]);
                                }
                                // Only the first extra_info entry is added to showMoney.
                                if (orderInfoData.getExtra_info() != null && orderInfoData.getExtra_info().size() != 0) {
                                    if (!TextUtils.isEmpty(orderInfoData.getExtra_info().get(0).getValue())) {
                                        String extraValue = orderInfoData.getExtra_info().get(0).getValue();
                                        showMoney = DecimalUtil.add(showMoney, extraValue);
                                    }
                                }
                                if (!TextUtils.isEmpty(promotion_discount)) {
                                   showMoney = DecimalUtil.subtract(showMoney, promotion_discount);
                                }
                                // The label clamps a non-positive amount after the coupon to 0.00;
                                // the red packet is not applied until the user toggles it or the
                                // adapter reports a change.
                                if (!TextUtils.isEmpty(disCount)) {
                                    String user_disCount = DecimalUtil.subtract(showMoney, disCount);
                                    if (Double.parseDouble(user_disCount) <= 0) {
                                        user_disCount = "0.00";
                                    }
                                    tvOrderAffirmPayNum.setText(Html.fromHtml("<font color='#333333'>" + getString(R.string.Mall_amount) + "</font><font color='#F15F1F'>" + "¥ " + user_disCount + "</font>"));
                                } else {
                                    tvOrderAffirmPayNum.setText(Html.fromHtml("<font color='#333333'>" + getString(R.string.Mall_amount) + "</font><font color='#F15F1F'>" + "¥ " + showMoney + "</font>"));
                                }
                                // This freight label uses infos[3], while onDataChange later
                                // replaces it with the adapter's tax value.
                                tvOrderAffirmFreight.setText("(" + getString(R.string.Mall_freight_charges_included) + ": ¥ " + infos[3] + ")");
                            }
                            // infos[2] is handed to the adapter as the goods id, together with the
                            // new list and the delivery.
                            detailAdapter.setData(orderInfoListList, infoDelivery, infos[2], order_amount, orderInfoData);
                        }
                    }
                } else {
                    //获取数据失败
                    ToastUtil.showMessage(OrderAffirmActivity.this, "" + entity.getMessage());
                    // A non-200 preview reply closes the screen after showing the server message.
                    finish();
                }
            } catch (Exception e) {//解析失败
                e.printStackTrace();
                showReplyMessage(response);
                // A reply that cannot be parsed also closes the screen, after its message or the
                // network-error text is shown.
                finish();
            }
        }
    }
}
