/*
 * Shows a shopping cart screen. One two-column list holds the cart entries and a paged list of
 * recommended goods below them, with select-all, an edit/remove toggle and checkout. initData
 * sends two separate requests. The cart response fills FunOneImages and goes to the adapter
 * through setList, and the recommendation response fills theFunOneImages through setHotData.
 * Recommendation paging is driven by mPage, isLoading and flagStatus, which the scroll listener,
 * pull-to-refresh, onResume, the broadcast receiver and RecommentGoodsCallBack all read and reset.
 * The adapter reports the current selection back through OUt_OnItemCkeck, and the bottom button
 * uses the stored ids for checkout or for a confirmed batch delete.
 */
package com.pritania.word.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.shopcar.MyShoppingCarRecyclerViewAdapter;
import com.pritania.word.bean.GoodsShoppingReq;
import com.pritania.word.bean.HotGoodsEntity;
import com.pritania.word.bean.MoutiDeleteEntity;
import com.pritania.word.bean.MyGoodsEntity;
import com.pritania.word.bean.ShoppingCartBean;
import com.pritania.word.bean.ShoppingShowDetail;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.StatusBarUtil;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.widget.UIAlertView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyShopCarActivity extends BaseActivity{
    @BindView(R.id.shopcar_recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.shopcar_srl_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_shopping_all_check)
    AppCompatCheckBox cv_shopping_all_check;
    @BindView(R.id.tv_shopping_total_num)
    TextView tv_shopping_total_num;
    @BindView(R.id.tv_shopping_account_num)
    TextView tv_shopping_account_num;
    @BindView(R.id.shopcar_foot)
    LinearLayout shopcar_foot;
    @BindView(R.id.myshoppingcar_price)
    LinearLayout myshoppingcar_price;
    @BindView(R.id.txtEdit)
    TextView txtEdit;
    @BindView(R.id.img_shop_back)
    ImageView img_shop_back;
    @BindView(R.id.myshopcar_img_message)
    ImageView myshopcar_img_message;
    @BindView(R.id.view_home_message)
    View view_home_message;
    /**
     * True while the bottom button removes goods instead of going to checkout; the edit text
     * toggles it and every cart response sets it back to false.
     */
    private Boolean isEditing=false;
    GridLayoutManager layoutManager;
    /**
     * Recommendation page to request, starting at 1; it is raised before a scroll request and
     * lowered again when that request fails, but never below 1.
     */
    private int mPage = 1;
    /**
     * Blocks a second scroll-triggered page request while one is still pending.
     */
    private boolean isLoading = false;
    private Handler handler = new Handler();
    /**
     * Set to true once the loaded recommendations reach the server's total; after that the scroll
     * listener requests no more pages until onResume or a pull-to-refresh clears it.
     */
    private boolean flagStatus = false;
    /**
     * Id strings handed over by the adapter's selection callback. Checkout sends selectids and
     * batch delete sends deleteselectids. Both are emptied after every cart response, so the
     * adapter must report a selection again before the button does anything.
     */
    private String selectids,deleteselectids;
    private MyShoppingCarRecyclerViewAdapter testShopCarRecyclerViewAdapter;
    private Context mContext;
    private View rootView;
    /**
     * Total item count from the last recommendation response, compared with the list size to
     * detect the end of paging.
     */
    private int mToTalNum;
    HotGoodsEntity.HotGoodsData hotGoodsData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept so ButterKnife can bind against it as well as against the
        // activity.
        rootView = getLayoutInflater().inflate(R.layout.activity_myshopcar, null);
        setContentView(rootView);
        StatusBarUtil.setColor(MyShopCarActivity.this, getResources().getColor(R.color.color_424242),55);
        ButterKnife.bind(this);
        mContext = this;
        ButterKnife.bind(this,rootView);
        isLoad = true;
        // Children of the list cannot take focus, so item views do not pull focus or scroll
        // position away from the list.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        initTitle();
        // The adapter is created once and receives the same theFunOneImages list object that the
        // callbacks later clear and fill in place.
        if(this.testShopCarRecyclerViewAdapter == null){
            this.testShopCarRecyclerViewAdapter = new MyShoppingCarRecyclerViewAdapter(MyShopCarActivity.this,theFunOneImages,hotGoodsData);
        }
        this.testShopCarRecyclerViewAdapter.setCheckItemListenner(new OUt_OnItemCkeck());
        mRecyclerView.setAdapter(testShopCarRecyclerViewAdapter);
        initDateListner();
        // The gotoShop action closes the screen; ADD_SHOPPING_CAR_BROADCAST makes it reload from
        // page 1.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ADD_SHOPPING_CAR_BROADCAST");
        filter.addAction("gotoShop");
        //注册广播，动态注册
        registerReceiver(myReceiver, filter);
    }

    /**
     * Closes the screen when the intent carries a non-empty gotoShop extra. Otherwise it empties
     * both lists, resets paging to page 1 and reloads. For a gotoShop action without that extra,
     * finish() runs and the reload branch runs as well.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("gotoShop")){
                finish();
            }
            if(!TextUtils.isEmpty(intent.getStringExtra("gotoShop"))){
                finish();
            }else{
                theFunOneImages.clear();
                FunOneImages.clear();
                isLoading = false;
                mPage = 1;
                initData();
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed requests so none of them is sent after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        //解除广播
        unregisterReceiver(myReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message dot is shown only when the stored messageShow value is non-empty and not
        // "0".
        String  mStringMsg = SharePreferceUtils.getString("messageShow");
        if(!TextUtils.isEmpty(mStringMsg)&&!"0".equals(mStringMsg)){
            view_home_message.setVisibility(View.VISIBLE);
        }else{
            view_home_message.setVisibility(View.GONE);
        }
        MobclickAgent.onPageStart("购物车页面");
        MobclickAgent.onResume(this);
        // The cart and recommendations reload from page 1 each time the screen comes back to the
        // front.
        flagStatus = false;
        isLoading = false;
        mPage = 1;
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("购物车页面");
        MobclickAgent.onPause(this);
    }
    private int selectType=0;
    /**
     * Builds the two-column grid. Only the first and the last adapter positions span both columns.
     * For example, with 10 items, positions 0 and 9 each take a full row and positions 1 to 8 sit
     * two to a row. The span lookup reads the adapter at layout time, so the adapter has to be set
     * before the list is laid out.
     */
    public void initTitle(){
        layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position == 0 || position == testShopCarRecyclerViewAdapter.getItemCount() - 1){
                    return 2;
                }else{
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
    }
    private void initDateListner() {
        // 刷新时屏蔽列表触摸事件
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list cannot be scrolled while the
                // refresh spinner shows.
                return mSwipeRefreshLayout.isRefreshing();
            }
        });

        //swipeRefreshLayout的下刷新上拉加刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 300 ms this resets to page 1 and clears flagStatus and isLoading, so scroll
                // paging works again after a full list or a pending next page.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flagStatus = false;
                        isLoading = false;
                        mPage = 1;
                        initData();
                    }
                },300);

            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated only on downward scrolls (dy > 0), so scrolling back up keeps the last value
            // seen while moving down.
            int lastVisibleItemPosition;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!flagStatus) {
                    // Paging triggers only when scrolling stops with the last adapter position
                    // fully visible; with 21 items that is position 20.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == testShopCarRecyclerViewAdapter.getItemCount()) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            // If the user reaches the end during a refresh, the list is only
                            // redrawn instead of loading a new page.
                            testShopCarRecyclerViewAdapter.notifyDataSetChanged();
                        } else if (!isLoading) {
                            // The page number goes up before the request is sent, and isLoading
                            // blocks another request until a later page arrives with a non-empty
                            // list or the list restarts from page 1.
                            mPage++;
                            isLoading = true;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The callback is built inside run, so its requestPage equals
                                    // mPage at the moment the request is sent, 100 ms after the
                                    // increment.
                                    PritaNiaManager.getInstance(null).getRecommendGoods("1",mPage+"",new RecommentGoodsCallBack());
                                }
                            },100);
                        }
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(dy>0){
                    lastVisibleItemPosition =layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });
        // Posted to the layout's queue, so the spinner is switched off after any pending layout
        // work.
        mSwipeRefreshLayoutStopRefreshing(false);
        img_shop_back.setVisibility(View.VISIBLE);
        img_shop_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cv_shopping_all_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppCompatCheckBox checkBox = (AppCompatCheckBox) view;
                // The click has already flipped the checkbox, so isChecked is the new state that
                // is pushed to every item.
                if (checkBox.isChecked()) {
                    /**选中所有parent*/
                    testShopCarRecyclerViewAdapter.setAllSelect(true);
                } else {
                    /**取消选中所有parent*/
                    testShopCarRecyclerViewAdapter.setAllSelect(false);
                }
            }
        });
        myshopcar_img_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mTokenString = SharePreferceUtils.getString("token");
                // A non-empty stored token leads to the message screen; without one the user is
                // sent to login.
                if(!TextUtils.isEmpty(mTokenString)){
                    Intent intent = new Intent(mContext, MyMessageActivity.class);
                    mContext.startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving edit mode restores the price row, the checkout label and its color.
                // Entering edit mode hides the price row, relabels the button for removal and
                // colors it by whether anything is selected.
                if(isEditing){//由编辑状态切换回结算
                    isEditing=false;
                    txtEdit.setText("编辑");
                    tv_shopping_account_num.setText("结算");
                    myshoppingcar_price.setVisibility(View.VISIBLE);
                    tv_shopping_account_num.setBackgroundColor(Color.parseColor("#F16223"));
                }else{
                    isEditing=true;
                    txtEdit.setText("完成");
                    tv_shopping_account_num.setText("移除");
                    myshoppingcar_price.setVisibility(View.GONE);
                    if(TextUtils.isEmpty(selectids)){
                        tv_shopping_account_num.setBackgroundColor(Color.parseColor("#c6c6c6"));
                    }else{
                        tv_shopping_account_num.setBackgroundColor(Color.parseColor("#d72c2c"));
                    }
                }
            }
        });
        tv_shopping_account_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both id strings must be non-empty in either mode; otherwise only the "select
                // goods first" toast appears.
                if(!TextUtils.isEmpty(selectids)&&!TextUtils.isEmpty(deleteselectids)){
                    String mTokenString = SharePreferceUtils.getString("token");
                    // In edit mode a logged-in user gets the delete confirmation; without a token
                    // the login screen opens instead.
                    if(isEditing){//批量移除
                        LogUtils.e("test","批量移除"+deleteselectids);
                        if(!TextUtils.isEmpty(mTokenString)){
                            //批量移除
                            LogUtils.e("test","购物车这里的商品id"+deleteselectids);
                            if(!TextUtils.isEmpty(deleteselectids)){
                                showDelDialog();
                            }else{
                                ToastUtil.showMessage(mContext, "亲，先选择商品！");
                            }
                        }else{
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }else{
                        if(!TextUtils.isEmpty(mTokenString)){
                            LogUtils.e("test","购物车这里的商品id"+selectids);
                            // Checkout passes the selected ids as goods ids together with the
                            // fixed type values "0" and "1" inside a ShoppingShowDetail extra.
                            Intent intent = new Intent(mContext, OrderAffirmActivity.class);
                            ShoppingShowDetail shoppingShowDetail = new ShoppingShowDetail();
                            shoppingShowDetail.setGoods_id(selectids);
                            shoppingShowDetail.setType("0");
                            shoppingShowDetail.setTypePay("1");
                            intent.putExtra("shoppingShowDetail",shoppingShowDetail);
                            mContext.startActivity(intent);
                        }else{
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                }else{
                    ToastUtil.showMessage(mContext, "亲，先选择商品！");
                }
            }
        });
    }

    /**
     * Sends the cart request at once and the recommendation request 100 ms later using mPage as it
     * is at that time. The two responses are handled by separate callbacks that touch separate
     * lists, so they may arrive in either order.
     */
    private void initData() {
        isLoad = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PritaNiaManager.getInstance(null).getRecommendGoods("1",mPage+"",new RecommentGoodsCallBack());
            }
        },100);
        PritaNiaManager.getInstance(null).cartList("1",new CarListCallBack());
    }
    private boolean isLoad;
    /**
     * Runs on the refresh layout's message queue; passing false stops the spinner.
     */
    private void mSwipeRefreshLayoutStopRefreshing(final boolean flag) {
        this.mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(flag);
            }
        });
    }
    /**
     * Recommendations accumulated across pages: a page-1 response replaces them and later pages
     * are appended.
     */
    List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> theFunOneImages=new ArrayList<>();
    /**
     * Handles one recommendation page. It appends or replaces the list, redraws the adapter and
     * marks the end of paging when the total is reached.
     */
    private class RecommentGoodsCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onCodeError(String response, String status) {
            super.onCodeError(response,status);
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response购物车猜你商品失败的回调>>" + e);
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }
        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response购物车猜你商品成功的回调>>" + response);
                GsonUtils.getJsonToLogin(response,mContext);
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                MyGoodsEntity funOneReq = gson.fromJson(response, new TypeToken<MyGoodsEntity>() {}.getType());
                //如果是200正常返回
                if (funOneReq.getCode() == 200) {
                    List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> froumInfos = funOneReq.getData().getItems();
                    // A non-numeric total throws here; the catch below swallows the exception and
                    // the list is left as it was.
                    mToTalNum = Integer.parseInt(funOneReq.getData().getTotal_items());
                    if (froumInfos != null ) {
                        // Page 1 replaces the list and stops the spinner; any later page is
                        // appended.
                        if (mPage <= 1) {
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                theFunOneImages.clear();
                            }
                            theFunOneImages.addAll(froumInfos);
                            testShopCarRecyclerViewAdapter.setHotData(theFunOneImages);
                            mSwipeRefreshLayout.setRefreshing(false);
                            testShopCarRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            theFunOneImages.addAll(froumInfos);
                            // The list can be empty here only if nothing was loaded before and
                            // this page brought no items; pull-to-refresh is then disabled.
                            if (theFunOneImages == null || theFunOneImages.size() == 0) {
                                mSwipeRefreshLayout.setEnabled(false);
                                testShopCarRecyclerViewAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing(false);
                            } else {
                                testShopCarRecyclerViewAdapter.setHotData(theFunOneImages);
                                mSwipeRefreshLayout.setEnabled(true);
                                mSwipeRefreshLayout.setRefreshing(false);
                                testShopCarRecyclerViewAdapter.notifyDataSetChanged();
                                testShopCarRecyclerViewAdapter.notifyItemRemoved(testShopCarRecyclerViewAdapter.getItemCount());
                                // Clears the pending flag so the next scroll to the end can
                                // request another page.
                                if (isLoading) {
                                    isLoading = isLoading ? false : true;
                                }
                            }

                        }
                        // For example, with a total of 45 the list reaching 45 items sets
                        // flagStatus, which stops scroll paging and tells the adapter there is no
                        // more.
                        if(theFunOneImages.size()>=mToTalNum){
                            flagStatus = true;
                            testShopCarRecyclerViewAdapter.setNomore(true);
                            testShopCarRecyclerViewAdapter.notifyDataSetChanged();
                        }else{
                            testShopCarRecyclerViewAdapter.setNomore(false);
                        }
                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cart entries from the last successful cart response; a null cart keeps the previous
     * contents.
     */
    List<ShoppingCartBean> FunOneImages=new ArrayList<>();
    /**
     * Receives selection and delete events from the adapter and mirrors them into the bottom bar.
     */
    public class OUt_OnItemCkeck implements MyShoppingCarRecyclerViewAdapter.OnItemmCheckParentListenner{

        @Override
        public void OnCheckItemParent(boolean isAllSelect,String allMoney, String selectid,String delselectid,int type) {
            cv_shopping_all_check.setChecked(isAllSelect);
            cv_shopping_all_check.setText("全选");
            tv_shopping_total_num.setText("¥" + allMoney);
            selectids = selectid;
            deleteselectids=delselectid;
            selectType=type;
            if(isEditing){
                if(TextUtils.isEmpty(selectids)){
                    tv_shopping_account_num.setBackgroundColor(Color.parseColor("#c6c6c6"));
                }else{
                    tv_shopping_account_num.setBackgroundColor(Color.parseColor("#d72c2c"));
                }
            }
        }

        @Override
        public void OnDeletetem() {
            // Sends an app-wide broadcast with action "Broadcast" and reloads this screen. That
            // action is not in this screen's filter, so its own receiver ignores it.
            Intent intent = new Intent("Broadcast");
            sendBroadcast(intent);//开始发送全局广播
            initData();
        }
    }

    /**
     * Handles the cart list response. It replaces the cart entries, shows or hides the edit
     * controls and resets the bottom bar.
     */
    private class CarListCallBack extends StringCallback {

        @Override
        public void onCodeError(String response, String status) {
            super.onCodeError(response,status);
        }
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response购物车列表数据失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response购物车列表数据成功的回调>>" + response);
                GsonUtils.getJsonToLogin(response,mContext);
                Gson gson = new GsonBuilder().create();
                GoodsShoppingReq goodsShoppingReq = gson.fromJson(response, new TypeToken<GoodsShoppingReq>() {}.getType());
                if (goodsShoppingReq.getCode() == 200) {
                    List<ShoppingCartBean> shoppingCartBeen = goodsShoppingReq.getData().getCart();
                    // A null cart leaves FunOneImages unchanged and only redraws.
                    if (shoppingCartBeen != null ) {
                            FunOneImages.clear();
                            FunOneImages.addAll(shoppingCartBeen);
                            testShopCarRecyclerViewAdapter.setList(FunOneImages);
                            testShopCarRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        testShopCarRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }
                if (FunOneImages.size() >= 1) {
                    int num_shixiao = 0;
                    // The loop stops at the first entry whose customer_id is not "0", so
                    // num_shixiao ends as 0 or 1. The edit text and footer are shown only when
                    // such an entry exists.
                    for (int i = 0; i < FunOneImages.size(); i++) {
                        if (!FunOneImages.get(i).getCustomer_id().equals("0")) {
                            num_shixiao++;
                            break;
                        }
                    }
                    if (num_shixiao < 1) {
                        txtEdit.setVisibility(View.GONE);
                        shopcar_foot.setVisibility(View.GONE);
                    } else {
                        txtEdit.setVisibility(View.VISIBLE);
                        shopcar_foot.setVisibility(View.VISIBLE);
                    }
                } else {
                    txtEdit.setVisibility(View.GONE);
                    shopcar_foot.setVisibility(View.GONE);
                }
                // Every cart response puts the bottom bar back in checkout mode with nothing
                // selected and clears both id strings.
                txtEdit.setText("编辑");
                tv_shopping_total_num.setText("¥0.00");
                tv_shopping_account_num.setText("结算");
                cv_shopping_all_check.setChecked(false);
                isEditing=false;
                myshoppingcar_price.setVisibility(View.VISIBLE);
                tv_shopping_account_num.setBackgroundColor(Color.parseColor("#F15F1F"));
                selectids="";
                deleteselectids="";
            } catch (Exception e) {
                // A response that cannot be parsed only stops the spinner; the views keep their
                // previous state.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * 批量删除
     */
    private void showDelDialog() {
        // Confirming sends deleteselectids as they are when the confirm button is pressed;
        // cancelling only closes the dialog.
        final UIAlertView delDialog = new UIAlertView(mContext, mContext.getString(R.string.Community_Warning),
                "确认删除选择的商品吗?", mContext.getString(R.string.Home_cancel), mContext.getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }
            @Override
            public void doRight() {
                //调取购物车批量删除
                PritaNiaManager.getInstance(null).batchDelete(deleteselectids,new DeleteCarListCallBack());
                delDialog.dismiss();
            }
        });
    }
    /**
     * 监听购物车批量删除
     */
    class DeleteCarListCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response批量删除购物车数据失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response批量删除购物车数据成功的回调>>" + response);
                GsonUtils.getJsonToLogin(response,mContext);
                Gson gson = new GsonBuilder().create();
                MoutiDeleteEntity goodsShoppingReq = gson.fromJson(response, new TypeToken<MoutiDeleteEntity>() {}.getType());
                // A success needs code 200 and a non-null success list. A non-empty list reloads
                // and shows the success toast, while code 200 with an empty list shows nothing.
                // Any other response or a parse error shows the failure toast.
                if (goodsShoppingReq.getCode() == 200 && goodsShoppingReq.getData().getSuccessList()!=null) {
                        if(goodsShoppingReq.getData().getSuccessList().size()>0){
                            //更新数据
                            initData();
                            ToastUtil.showMessage(mContext, "删除商品成功");
                        }
                }else{
                    ToastUtil.showMessage(mContext, "删除商品失败");
                }
            } catch (Exception e) {
                ToastUtil.showMessage(mContext, "删除商品失败");
            }
        }
    }

}
