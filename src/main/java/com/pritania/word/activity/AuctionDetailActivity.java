/*
 * Shows one auction item, loading its share data and its detail data from the server through
 * PritaNiaManager. It works out a status from the response: "0" means the auction has not started,
 * "1" means bidding is open and "2" means it has ended. From that status it builds the ViewPager
 * pages and switches the bottom bar between a single deposit/pay button and a bid input bar. The
 * fields status, flagPay, flagMe and mStatusIndex are shared by the network callbacks, the bid
 * fragment's SendMessageValue, the broadcast receiver and the click handler, and every path ends
 * by calling initDataHandle to redraw the bar. The share request goes out first and the detail
 * request 500 ms later, so a share response that has already arrived sets the status the detail
 * callback starts from.
 */
package com.pritania.word.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.AuctionBidDetailEntity;
import com.pritania.word.bean.AuctionDetailEntity;
import com.pritania.word.bean.CrowdDetailEntity;
import com.pritania.word.bean.ShareModel;
import com.pritania.word.fragment.BackHandledFragment;
import com.pritania.word.fragment.FragmentAuctionBid;
import com.pritania.word.fragment.FragmentAuctionDetail;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.popwindow.PayPopupWindow;
import com.pritania.word.view.popwindow.PopAuctionPayUtils;
import com.pritania.word.view.widget.UISharedShowView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Function:拍卖详情页面
 */
public class AuctionDetailActivity extends BaseActivity implements FragmentAuctionBid.CallBackValue, BackHandledFragment.BackHandledInterface {
    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they are null until that
     * call.
     */
    @BindView(R.id.viewPager_auction_detail)
    ViewPager mViewPager;
    @BindView(R.id.tab_tv_auction_detail)
    TextView mTVDetail;
    @BindView(R.id.tab_tv_auction_bid)
    TextView mTVBid;
    @BindView(R.id.relate_auction_detail)
    RelativeLayout mAuctionDetail;
    @BindView(R.id.rl_auction_bid)
    RelativeLayout mAuctionBid;
    @BindView(R.id.raleate_auction_pre)
    RelativeLayout mRealeateAuction;
    @BindView(R.id.ed_auction)
    EditText mAuctionEd;
    @BindView(R.id.auction_prepay_add)
    AppCompatButton mAuctionAdd;
    @BindView(R.id.auction_prepay_pay)
    AppCompatButton mAuctionPay;
    @BindView(R.id.auction_prepay_cash_deposit)
    AppCompatButton mAuctionPrepay;
    @BindView(R.id.auction_share)
    ImageView mAuctionShare;
    @BindView(R.id.viewMask)
    View viewMask;
    /**
     * windowUtils builds the deposit payment popup, and payPopupWindow keeps the popup last shown
     * so a tap on viewMask can dismiss it.
     */
    PopAuctionPayUtils windowUtils;
    private PayPopupWindow payPopupWindow;

    /**
     * The PagerAdapter is given this same list, so pages added here change the adapter's count.
     * Index 0 is the detail page, and index 1 is the bid page once it has been added.
     */
    private List<Fragment> fragmentList = new ArrayList<>(); //选项卡中的内容
    private FragmentAuctionDetail fragmentAuctionDetail;
    private FragmentAuctionBid fragmentAuctionBid;
    private BackHandledFragment mBackHandedFragment;
    private String auctionId;
    /**
     * mPage is not reassigned in this class, so each rebuild of the pager selects page 0.
     */
    private int mPage=0;
    /**
     * Holds the status the pages were last built for. "100" matches none of "0", "1" or "2", so
     * the first valid status always builds the pages.
     */
    private String mStatusIndex="100";
    /**
     * WebUrl, price_step and bail come from the detail response. status starts as the intent extra
     * and is then overwritten by the share response and by the start-time check.
     */
    private String WebUrl,status,price_step,bail;
    /**
     * Tells whether the bid tab exists. The tab clicks pass it to setCheckedTab, so while it is
     * false they keep the pager on the detail page.
     */
    private boolean flagShow=false;
    /**
     * Set by SendMessageValue("2") or by the auctionOrder_status broadcast. It matters only in
     * status "2", where it enables the pay or view-order button.
     */
    private boolean flagMe=false;
    /**
     * hasEndOrder "0" means no closing order exists yet, so the button leads to order
     * confirmation; any other value leads to the order detail for order_id.
     */
    private String hasEndOrder="0",order_id="0";
    //是否缴纳保证金
    private boolean flagPay=false;
    /**
     * Kept so its window token can be passed to hideSoftInputFromWindow.
     */
    private View rootView;
    private InputMethodManager imm;
    /**
     * Runs the delayed detail loads, including the reload timed to the auction start; onDestroy
     * removes all pending runnables.
     */
    private Handler mHandler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView=LayoutInflater.from(this).inflate(R.layout.activity_auction_detail,null);
        setContentView(rootView);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the bottom bid input stays
        // above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        //支付view
        windowUtils = new PopAuctionPayUtils(this);

        // Both requests build their id with ""+auctionId, so if this extra is missing they send
        // the text "null".
        auctionId=getIntent().getStringExtra("auctionId");
        status=getIntent().getStringExtra("status");
        initDataShare();
        // Actions "Broadcast" and "auctionOrder_status" both reach the else branch of onReceive,
        // which acts on the extras rather than on the action. The receiver is unregistered in
        // onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("Broadcast");
        //重新登录
        filter.addAction("reLogin");
        filter.addAction("auctionOrder_status");
        registerReceiver(myReceiver, filter);

        // The delay lets the share request, sent just above, come back first and set status.
        // Nothing enforces this order if the share response is slower.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initDataDetail();
            }
        },500);
        imm = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * 拍卖分享数据
     */
    private void initDataShare() {
        // On success the response fills crowdDetailInfo, which the share button needs, and
        // replaces status.
        PritaNiaManager.getInstance(null).auctionShare(""+auctionId,
                new CrowdDetailShareCallBack());
    }

    /**
     * 个人拍卖详情页面数据
     */
    private void initDataDetail() {
        // Called after the 500 ms start delay, when the auction start time is reached, on a
        // "reLogin" broadcast and on an auctionOrder_status broadcast.
        PritaNiaManager.getInstance(null).getAuctionDetail(""+auctionId,
                new AuctionDetailCallBack());
    }

    /**
     * 个人拍卖详情页面数据的回调
     */
    private class AuctionDetailCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test","拍卖详情页失败的回调>>"+e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test","拍卖详情页成功的回调>>"+response);
            try{
                GsonUtils.getJsonToLogin(response,getApplicationContext());

                Gson gson = new GsonBuilder().create();
                AuctionDetailEntity auctionEntity = gson.fromJson(response, new TypeToken<AuctionDetailEntity>() {
                }.getType());
                // State changes only for code 200 with non-null data. Any exception is caught and
                // printed, leaving the fields already set and skipping the page and bar updates.
                if (auctionEntity.getCode()==200){
                    if (auctionEntity.getData()!=null){
                        WebUrl=auctionEntity.getData().getDetail_url();
                        // Empty values from the server keep the previous price_step and bail, so a
                        // reload never blanks them.
                        if (!TextUtils.isEmpty(auctionEntity.getData().getPrice_step())){
                            price_step=auctionEntity.getData().getPrice_step();
                        }

                        if (!TextUtils.isEmpty(auctionEntity.getData().getBail())){
                            bail=auctionEntity.getData().getBail();
                        }
                        if (!TextUtils.isEmpty(auctionEntity.getData().getHas_end_order())){
                            //是否有结拍的订单
                            hasEndOrder=auctionEntity.getData().getHas_end_order();
                        }
                        if (!TextUtils.isEmpty(auctionEntity.getData().getOrder_id())){
                            //订单id
                            order_id=auctionEntity.getData().getOrder_id();
                        }
                        //是否缴纳保证金
                        flagPay=auctionEntity.getData().isIs_pay();

                        // Example: starttime 1000 and server_time 940 give timeSecond 60. Status
                        // becomes "0" and the detail reloads after 60000 ms. On that reload
                        // timeSecond <= 0 and status is "0", so it becomes "1". A started auction
                        // keeps status "1" or "2". A non-integer time throws, is caught below, and
                        // no pages are built.
                        if (!TextUtils.isEmpty(auctionEntity.getData().getStarttime())
                                &&!TextUtils.isEmpty(auctionEntity.getData().getServer_time())){
                            int timeSecond=Integer.parseInt(auctionEntity.getData().getStarttime())-
                                    Integer.parseInt(auctionEntity.getData().getServer_time());
                            if (timeSecond>0){
                                status="0";
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        initDataDetail();
                                    }
                                },timeSecond*1000L);
                            }else{
                                if (!TextUtils.isEmpty(status)&&status.equals("0")){
                                    status="1";
                                }
                            }
                        }else{
                            // Without both times, the auction is treated as not started.
                            status="0";
                        }
                        // Pages are rebuilt before the bottom bar so setCheckedTab and
                        // initDataHandle see the same status.
                        initDataFragment();
                        initDataHandle();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * 作用:根据状态创建页卡
     */
    private void initDataFragment() {

        LogUtils.e("test",mStatusIndex+"状态是不是显示fragment"+status);
        if (!TextUtils.isEmpty(mStatusIndex)&&!TextUtils.isEmpty(status)){
            if (status.equals("0")){
                if (!mStatusIndex.equals(status)){
                    mStatusIndex=status;
                    flagShow=false;
                    initDateAuction(false);
                }
            }else if (status.equals("1")){
                if (!mStatusIndex.equals(status)){
                    mStatusIndex=status;
                    flagShow=true;
                    initDateAuction(true);
                }
            }else if (status.equals("2")){
                if (!mStatusIndex.equals(status)){
                    mStatusIndex=status;
                    flagShow=true;
                    initDateAuction(true);
                }
            }
        }
    }
    /**
     * 处理显示
     */
    private void initDataHandle() {
        if (!TextUtils.isEmpty(mStatusIndex)&&!TextUtils.isEmpty(status)){
            if (status.equals("0")){
                //预告
                if (!flagPay){
                    mAuctionPrepay.setVisibility(View.VISIBLE);
                    mRealeateAuction.setVisibility(View.GONE);
                    mAuctionPrepay.setText("预交保障金（¥"+bail+" )");
                    mAuctionPrepay.setBackgroundResource(R.color.color_01A48F);
                    mAuctionPrepay.setEnabled(true);
                }else{
                    mAuctionPrepay.setVisibility(View.VISIBLE);
                    mRealeateAuction.setVisibility(View.GONE);
                    mAuctionPrepay.setEnabled(false);
                    mAuctionPrepay.setText("立即出价");
                    mAuctionPrepay.setBackgroundResource(R.color.color_c0c0c0);
                }
            }else if (status.equals("1")){
                //竞拍
                if (!flagPay){
                    mAuctionPrepay.setVisibility(View.VISIBLE);
                    mRealeateAuction.setVisibility(View.GONE);
                    mAuctionPrepay.setText("预交保障金（¥"+bail+" )");
                    mAuctionPrepay.setBackgroundResource(R.color.color_01A48F);
                    mAuctionPrepay.setEnabled(true);
                }else{
                    mAuctionPrepay.setVisibility(View.GONE);
                    mRealeateAuction.setVisibility(View.VISIBLE);
                    mAuctionPay.setBackgroundResource(R.color.color_01A48F);
                    mAuctionPay.setEnabled(true);
                    mAuctionEd.setHint("最低加价"+price_step+"元");
                }
            }else if (status.equals("2")){
                //结拍
                if (!flagPay){
                    mAuctionPrepay.setVisibility(View.VISIBLE);
                    mRealeateAuction.setVisibility(View.GONE);
                    mAuctionPrepay.setEnabled(false);
                    mAuctionPrepay.setBackgroundResource(R.color.color_b8b8b8);
                    mAuctionPrepay.setText("已结拍");
                }else{
                    // This branch reaches the user only when flagMe was set by the bid fragment or
                    // by the order broadcast.
                    if (flagMe){
                        mAuctionPrepay.setVisibility(View.VISIBLE);
                        mRealeateAuction.setVisibility(View.GONE);
                        mAuctionPrepay.setEnabled(true);
                        if ("0".equals(hasEndOrder)){
                            mAuctionPrepay.setBackgroundResource(R.color.color_01A48F);
                            mAuctionPrepay.setText("立即支付");
                        }else{
                            mAuctionPrepay.setBackgroundResource(R.color.color_01A48F);
                            mAuctionPrepay.setText("查看订单");
                        }
                    }else{
                        mAuctionPrepay.setVisibility(View.VISIBLE);
                        mRealeateAuction.setVisibility(View.GONE);
                        mAuctionPrepay.setEnabled(false);
                        mAuctionPrepay.setBackgroundResource(R.color.color_b8b8b8);
                        mAuctionPrepay.setText("已结拍");
                    }
                }
            }
        }
    }

    /**
     * The detail fragment is created once, so its WebUrl argument is the value at first build;
     * later changes to WebUrl do not reach it. A freshly constructed fragment is never added, so
     * the isAdded checks pass. The bid fragment is appended once, the first time flag is true.
     */
    private void initDateAuction(boolean flag) {

        if (null == fragmentAuctionDetail) {
            fragmentAuctionDetail = new FragmentAuctionDetail();
            if (!fragmentAuctionDetail.isAdded()) {

                Bundle data = new Bundle();
                data.putString("WebUrl", WebUrl);
                fragmentAuctionDetail.setArguments(data);
                // The size check keeps the detail page at index 0 and stops it from being added
                // twice.
                if (fragmentList.size() == 0) {
                    fragmentList.add(fragmentAuctionDetail);
                }
            }

        }
        if (flag) {
            if (null == fragmentAuctionBid) {

                fragmentAuctionBid = new FragmentAuctionBid();
                if (!fragmentAuctionBid.isAdded()) {
                    Bundle data = new Bundle();
                    data.putString("auctionId", auctionId);
                    fragmentAuctionBid.setArguments(data);
                    fragmentList.add(fragmentAuctionBid);
                }
            }
        }
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        // A new adapter is set on each rebuild over the same list, which picks up a bid page that
        // was just appended.
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        setCheckedTab(mPage, flag);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Swipes can only reach page 1 when the bid page exists, so true is passed for the
                // tab flag here.
                setCheckedTab(position,true);
                imm.hideSoftInputFromWindow(rootView.getWindowToken(),0);
                // Only the selected page gets a true visible hint; every other page is told it is
                // hidden.
                for (int i = 0; i < fragmentList.size(); i++) {
                    if (position == i) {
                        fragmentList.get(i).setUserVisibleHint(true);
                    } else {
                        fragmentList.get(i).setUserVisibleHint(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //设置页卡
    public void setCheckedTab(int position, boolean flag) {
        if (!flag) {
            //详情
            mViewPager.setCurrentItem(0, false);
            mAuctionBid.setVisibility(View.GONE);
            mTVDetail.setTextColor(getResources().getColor(R.color.color_222222));
            mAuctionShare.setVisibility(View.VISIBLE);
            mAuctionShare.setEnabled(true);
        }else{
            mAuctionBid.setVisibility(View.VISIBLE);
            if (position == 0) {
                mAuctionShare.setVisibility(View.VISIBLE);
                mAuctionShare.setEnabled(true);
                mViewPager.setCurrentItem(0, false);
                mTVDetail.setTextColor(getResources().getColor(R.color.color_01A48F));
                mTVBid.setTextColor(getResources().getColor(R.color.color_929292));
            } else if (position == 1) {
                mAuctionShare.setVisibility(View.INVISIBLE);
                mAuctionShare.setEnabled(false);
                mViewPager.setCurrentItem(1, false);
                mTVDetail.setTextColor(getResources().getColor(R.color.color_929292));
                mTVBid.setTextColor(getResources().getColor(R.color.color_01A48F));
            }

        }
    }

    @OnClick({R.id.auction_back_image, R.id.rl_auction_detail, R.id.rl_auction_bid,
            R.id.ed_auction, R.id.auction_prepay_add, R.id.auction_prepay_pay,
            R.id.auction_prepay_cash_deposit, R.id.auction_share,R.id.viewMask})
    public void onClick(View view) {
        // An empty customer_id means no one is logged in. The add, bid and deposit buttons then
        // open LoginActivity instead of acting.
        String user_id= SharePreferceUtils.getString("customer_id");
        switch (view.getId()) {

            case R.id.auction_back_image:
                onBackPressed();
                break;
            case R.id.rl_auction_detail:
                // Tab taps pass flagShow, so before the auction starts the bid tab cannot be
                // selected.
                setCheckedTab(0, flagShow);
                break;
            case R.id.rl_auction_bid:
                setCheckedTab(1, flagShow);
                break;
            case R.id.ed_auction:
                setCheckedTab(1, flagShow);
                break;
            case R.id.auction_share://分享
                if (crowdDetailInfo!=null){
                    initShared();
                }
                break;
            case R.id.auction_prepay_add://加价
                setCheckedTab(1, flagShow);
                if (TextUtils.isEmpty(user_id)){
                    //跳转登录页面
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    // Example: input 500 and price_step 10 give 510.0; DecimalFormat("0") formats
                    // it as "510" with no grouping, so parseInt gives 510 and the cursor moves to
                    // the end. An empty field or an unset price_step does nothing.
                    String mPrePrice=mAuctionEd.getText().toString().trim();
                    if (!TextUtils.isEmpty(mPrePrice)&&!TextUtils.isEmpty(price_step)){
                        Double price=Double.parseDouble(mPrePrice)+Double.parseDouble(price_step);
                        int mPrice=Integer.parseInt(new DecimalFormat("0").format(price));
                        mAuctionEd.setText(""+mPrice);
                        mAuctionEd.setSelection(String.valueOf(mPrice).length());
                    }
                }

                break;
            case R.id.auction_prepay_pay://出价
                setCheckedTab(1, flagShow);
                if (TextUtils.isEmpty(user_id)){
                    //跳转登录页面
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    //出价
                    String mPrePay=mAuctionEd.getText().toString().trim();
                    // The entered text is sent as typed; an empty field only shows a prompt.
                    if (!TextUtils.isEmpty(mPrePay)){
                        //拍品id，出价金额
                        PritaNiaManager.getInstance(null).getAuctionBid(""+auctionId, ""+mPrePay,
                                new AuctionBidCallBack());
                    }else{
                        showToast("请输入出价金额！");
                    }
                }
                break;
            case R.id.auction_prepay_cash_deposit://预交保证金
                if (TextUtils.isEmpty(user_id)){
                    //跳转登录页面
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    // Without a paid deposit, the payment popup opens over viewMask. With a paid
                    // deposit, only flagMe leads anywhere: to OrderAffirmActivity while
                    // hasEndOrder is "0", otherwise to OrderDetailActivity for order_id.
                    if (!flagPay){
                        payPopupWindow = windowUtils.getPayPopupWindow(this,mAuctionDetail,viewMask,"0",auctionId,"0");
                    }else{
                        if (flagMe){
                            if ("0".equals(hasEndOrder)){
                                if (!TextUtils.isEmpty(auctionId)){
                                    Intent intent = new Intent(this, OrderAffirmActivity.class);
                                    intent.putExtra("auctionId",auctionId);
                                    startActivity(intent);
                                }
                            }else{
                                if (!TextUtils.isEmpty(order_id)){
                                    Intent intent = new Intent(this, OrderDetailActivity.class);
                                    intent.putExtra("order_id",order_id);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.viewMask:
                // A tap on the mask closes the popup, if one is showing, and always hides the
                // mask.
                if (payPopupWindow != null && payPopupWindow.isShowing()) {
                    payPopupWindow.dismiss();
                }
                viewMask.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * On code 200 it hides the keyboard, confirms the bid, stays on the bid tab and clears the
     * input. Other codes give no feedback. If the first parse throws, the same response is parsed
     * as AddressDataEntity and its message is shown. If that parse also fails, a generic failure
     * toast appears.
     */
    private class AuctionBidCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test","拍卖-实时出价失败的回调>>"+e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test","拍卖-实时出价成功的回调>>"+response);
            try {
                Gson gson = new GsonBuilder().create();
                AuctionBidDetailEntity auctionBidEntity = gson.fromJson(response, new TypeToken<AuctionBidDetailEntity>() {
                }.getType());
                if (auctionBidEntity.getCode()==200){
                    imm.hideSoftInputFromWindow(rootView.getWindowToken(),0);
                    showToast("出价成功");
                    setCheckedTab(1, flagShow);
                    mAuctionEd.setText("");
                }
            }catch (Exception e){
                e.printStackTrace();
                try{
                    Gson gson = new GsonBuilder().create();
                    AddressDataEntity addressDataEntity = gson.fromJson(
                            response, new TypeToken<AddressDataEntity>() {
                            }.getType());
                    if (addressDataEntity!=null){
                        showToast(""+addressDataEntity.getMessage());
                    }
                }catch (Exception er){
                    er.printStackTrace();
                    showToast("出价失败");
                }
            }
        }
    }
    /**
     * 这里处理分享
     */

    private CrowdDetailEntity.CrowdDetailInfo crowdDetailInfo;

    private class CrowdDetailShareCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test","拍卖分享的失败回调>>"+e);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test","拍卖分享的成功的数据回调>>"+response);
            try{
                Gson gson = new GsonBuilder().create();
                CrowdDetailEntity crowdDetailEntity = gson.fromJson(
                        response, new TypeToken<CrowdDetailEntity>() {
                        }.getType());
                if (crowdDetailEntity.getCode() == 200) {
                    crowdDetailInfo = crowdDetailEntity.getData();
                    if (crowdDetailInfo!=null){
                        // The server's status replaces the one passed in the intent, before the
                        // detail callback adjusts it.
                        status=crowdDetailInfo.getStatus();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * 作用:分享
     */
    private void initShared() {
        UISharedShowView delDialog=new UISharedShowView(this);
        ShareModel model=new ShareModel();
        model.setTitle(""+crowdDetailInfo.getGname());
        if(!TextUtils.isEmpty(crowdDetailInfo.getGimg())){
            model.setImageUrl(crowdDetailInfo.getGimg());
        }
        if(!TextUtils.isEmpty(WebUrl)){
            model.setTitleUrl(WebUrl);
            model.setUrl(WebUrl);
            model.setSiteUrl(WebUrl);
        }
        if(!TextUtils.isEmpty(crowdDetailInfo.getMemo())){
            model.setText(crowdDetailInfo.getMemo());
        }
        model.setComment("分享来自 @茶悦APP");
        model.setSite("茶悦");
        model.setType("4");
        model.setObject_id(auctionId);
        delDialog.initShareParams(model);
        delDialog.show();
    }
    /**
     * 监听回退键
     */
    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        // Keeps the last registered fragment; onBackPressed checks it only for null and then calls
        // the page currently shown.
        this.mBackHandedFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        // The page on screen handles back first; each page registers itself when it starts.
        int shown = mViewPager.getCurrentItem();
        Fragment current = shown < fragmentList.size() ? fragmentList.get(shown) : null;
        // Back is consumed only when a fragment has registered, the visible page is a
        // BackHandledFragment and its onBackPressed returns true. Otherwise a fragment back-stack
        // entry is popped, or the activity closes when the back stack is empty. The size check
        // covers the time before any page exists.
        if (mBackHandedFragment == null || !(current instanceof BackHandledFragment)
                || !((BackHandledFragment) current).onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                super.onBackPressed();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * FragmentPagerAdapter 的好处，在于用户不可见的 Fragment 不会被销毁
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public PagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return getCount() > position ? fragmentList.get(position) : null;
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }
    }
    /**
     * Called by the bid fragment when the auction ends. "0" returns to bidding, "1" ends it for
     * someone else and "2" ends it as this user's order. Only the bottom bar is redrawn;
     * mStatusIndex and the pages are not updated. Other values are ignored.
     */
    @Override
    public void SendMessageValue(String strValue) {
        if (!TextUtils.isEmpty(strValue)){
            //结拍事件
            if (strValue.equals("0")){
                //流拍
                status="1";
                flagMe=false;
                initDataHandle();
            }else if (strValue.equals("1")){
                //结拍
                status="2";
                flagMe=false;
                initDataHandle();
            }else if (strValue.equals("2")){
                //我的订单
                status="2";
                flagMe=true;
                initDataHandle();
            }
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // The onPageStart and onPageEnd names must match so the analytics library pairs the page
        // visit.
        MobclickAgent.onPageStart("拍卖页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("拍卖页面");
        MobclickAgent.onPause(this);
    }

    /**
     * Function:收到广播后的一些操作...
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A "reLogin" broadcast reloads the detail, so flagPay and the status are read again
            // for the new session.
            if (intent.getAction().equals("reLogin")) {
                //则重新刷新数据
                initDataDetail();
            } else {
                // An auctionOrderCASH extra marks the deposit as paid and redraws the bar without
                // a reload.
                String auctionOrder= intent.getStringExtra("auctionOrderCASH");
                if (!TextUtils.isEmpty(auctionOrder)){
                    flagPay=true;
                    initDataHandle();
                }
                //重新拍卖结单
                String auctionOrderStatus= intent.getStringExtra("auctionOrder_status");
                // An auctionOrder_status extra marks the user as paid and as the order owner, then
                // reloads the detail so order_id and hasEndOrder are current.
                if (!TextUtils.isEmpty(auctionOrderStatus)){
                    flagPay=true;
                    flagMe=true;
                    initDataDetail();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending runnable stops the timed start reload from firing after destroy,
        // and the receiver is unregistered to match its registration in onCreate.
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(myReceiver);
    }
}
