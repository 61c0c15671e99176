/*
 * Shows the shopping cart and a paged grid of recommended goods in one RecyclerView, backed by a
 * single adapter. initData sends two requests: the cart list goes to CarListCallBack, which
 * replaces the cart rows and resets the footer's selection and edit state, and page mPage of
 * recommended goods goes to RecommentGoodsCallBack, which replaces or appends to that list. The
 * adapter reports selections back through OUt_OnItemCkeck, and the footer button uses the stored
 * id strings either to open order confirmation or to confirm a batch delete. A broadcast receiver,
 * pull-to-refresh, deletes and hiding the page all reload from page 1, while mPage, isLoading and
 * flagStatus coordinate load-more paging between the scroll listener and the callbacks.
 */
package com.pritania.word.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MyMessageActivity;
import com.pritania.word.activity.OrderAffirmActivity;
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
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.widget.UIAlertView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 购物车
 */
public class FragmentMyShopCar extends BaseFragment {

    /**
     * One list holds both the cart rows and the recommended goods; initTitle decides which
     * positions span the full width.
     */
    @BindView(R.id.shopcar_recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.shopcar_srl_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.img_shop_back)
    ImageView img_shop_back;
    /**
     * Created once in onCreateView and kept across view recreations, so its lists and listener
     * survive when the view is rebuilt.
     */
    private MyShoppingCarRecyclerViewAdapter myShoppingCarRecyclerViewAdapter;
    private boolean isLoad;
    @BindView(R.id.tv_shopping_all_check)
    AppCompatCheckBox cv_shopping_all_check;
    @BindView(R.id.tv_shopping_total_num)
    TextView tv_shopping_total_num;
    @BindView(R.id.tv_shopping_account_num)
    TextView tv_shopping_account_num;
    @BindView(R.id.myshoppingcar_price)
    LinearLayout myshoppingcar_price;
    @BindView(R.id.txtEdit)
    TextView txtEdit;
    @BindView(R.id.myshopcar_img_message)
    ImageView myshopcar_img_message;
    @BindView(R.id.view_home_message)
    View view_home_message;
    @BindView(R.id.shopcar_foot)
    LinearLayout shopcar_foot;
    /**
     * True while the footer is in removal mode, where the footer button deletes instead of
     * checking out; every cart reload resets it to false.
     */
    private Boolean isEditing = false;
    /**
     * Both id strings are filled by OnCheckItemParent and set to empty after each cart list
     * response, so the footer button does nothing but a toast until items are selected again.
     */
    private String selectids; //确定付款id
    private String deleteselectids;//删除购物车id
    private Context mContext;
    /**
     * One-based page of recommended goods: the scroll listener raises it, failures step it back,
     * and refresh, broadcasts and deletes set it to 1.
     */
    private int mPage = 1;
    /**
     * Blocks a second load-more request while one is pending; it is set before the delayed request
     * is posted and cleared by the response or by loadFailed.
     */
    private boolean isLoading = false;
    private Handler handler = new Handler();
    /**
     * Total count reported by the last recommended-goods response; onResponse compares the loaded
     * list size against it to decide whether more pages exist.
     */
    private int mToTalNum;
    /**
     * Kept across onCreateView calls so the inflated layout is reused instead of being inflated
     * again.
     */
    private View rootView;
    HotGoodsEntity.HotGoodsData hotGoodsData;
    /**
     * Stored as a field so the scroll listener can ask it for the last completely visible
     * position.
     */
    GridLayoutManager layoutManager;
    /**
     * Set once every recommended item is loaded, which stops the scroll listener from paging; a
     * pull-to-refresh clears it.
     */
    private boolean flagStatus = false;
    private boolean Isloaddata = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ADD_SHOPPING_CAR_BROADCAST");
        filter.addAction("select_shopcar");//选中购物车
        filter.addAction("reLogin");//重新登录的转态
        filter.addAction("Broadcast");
        mContext.registerReceiver(myReceiver, filter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // must match the registration in onActivityCreated.
        mContext.unregisterReceiver(myReceiver);
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates the layout; later calls detach the kept view from its old
        // parent, because a view can have only one parent and adding it to a new container would
        // throw otherwise.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_myshopcar, null);
        } else {
            ViewParent viewParent = rootView.getParent();
            if (viewParent != null) {
                ViewGroup parent = (ViewGroup) viewParent;
                parent.removeView(rootView);
            }
        }
        // Binding again on each call points the annotated fields at the views inside the kept
        // rootView.
        ButterKnife.bind(this, rootView);
        isLoad = true;
        // Stops child views of the list from taking focus.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        initTitle();
        // The adapter receives the theFunOneImages list itself, so later in-place changes to that
        // list are seen by the adapter; the listener and adapter are attached again to the list
        // view on every view creation.
        if (myShoppingCarRecyclerViewAdapter == null) {
            myShoppingCarRecyclerViewAdapter = new MyShoppingCarRecyclerViewAdapter(getActivity(), mContext, theFunOneImages, hotGoodsData);
        }
        myShoppingCarRecyclerViewAdapter.setCheckItemListenner(new OUt_OnItemCkeck());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(myShoppingCarRecyclerViewAdapter);
        // Loads page 1 and installs every listener, so this runs each time the view is created.
        initDateListner();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayoutStopRefreshing(true);
                mPage = 1;
                mRecyclerView.scrollToPosition(0);
                initData();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("购物车页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("购物车页面");
        // Refreshes the message dot each time the page resumes.
        initDateMessage();
    }

    /**
     * 初始化列表布局
     */
    public void initTitle() {
        // Two-column grid in which position 0 and the last position take both spans and every
        // other item takes one. For example, with 6 items, positions 0 and 5 are full width and
        // positions 1 to 4 form two rows of two.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 || (position == (myShoppingCarRecyclerViewAdapter.getItemCount() - 1))) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // Keeps up to 11 off-screen item views before they are recycled.
        mRecyclerView.setItemViewCacheSize(11);
    }

    /**
     * Starts from page 1, requests data, then wires the list, refresh, check-all, message, edit
     * and footer listeners.
     */
    private void initDateListner() {
        mPage = 1;
        initData();
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mSwipeRefreshLayout.isRefreshing(); // 如果正在刷新则禁止item事件
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Reloads page 1 after a 300 ms delay and clears flagStatus, so paging can resume
                // even after the whole list had been loaded.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flagStatus = false;
                        mPage = 1;
                        initData();
                    }
                }, 300);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when paging is not finished, scrolling has stopped and the last
                // completely visible item is the adapter's last item. For example, with 12 items
                // the stored position must be 11. The position is updated only on downward
                // scrolls, so scrolling up keeps the old value.
                if ((!flagStatus) && newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition + 1 == myShoppingCarRecyclerViewAdapter.getItemCount())) {
                    // While a refresh is running, only redraws instead of requesting the next
                    // page.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        myShoppingCarRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        // mPage is raised and isLoading set before the one-second delay, so more
                        // idle events in that second neither raise the page again nor queue a
                        // second request; the callback is created inside run, so it records the
                        // raised page.
                        if (!isLoading) {
                            mPage++;
                            isLoading = true;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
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
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });
        // Makes sure the refresh indicator starts hidden; the back button is hidden because this
        // screen does not show it.
        mSwipeRefreshLayoutStopRefreshing(false);
        img_shop_back.setVisibility(View.GONE);
        /**
         * 全选按钮
         */
        cv_shopping_all_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((AppCompatCheckBox) v).isChecked()) {
                    myShoppingCarRecyclerViewAdapter.setAllSelect(true);
                } else {
                    myShoppingCarRecyclerViewAdapter.setAllSelect(false);
                }
            }
        });
        // Opens the message screen when a token is stored, otherwise the login screen.
        myshopcar_img_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SharePreferceUtils.getString("token");
                if (!TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(mContext, MyMessageActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        /**
         * 编辑按钮
         */
        txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEditing) {
                    isEditing = true;
                    myshoppingcar_price.setVisibility(View.GONE);
                    txtEdit.setText("完成");
                    tv_shopping_account_num.setText("移除");
                    if (TextUtils.isEmpty(selectids)) {
                        tv_shopping_account_num.setBackgroundColor(Color.parseColor("#c6c6c6"));
                    } else {
                        tv_shopping_account_num.setBackgroundColor(Color.parseColor("#d72c2c"));
                    }
                } else {
                    isEditing = false;
                    txtEdit.setText("编辑");
                    tv_shopping_account_num.setText("结算");
                    myshoppingcar_price.setVisibility(View.VISIBLE);
                    tv_shopping_account_num.setBackgroundColor(Color.parseColor("#F15F1F"));
                }
            }
        });
        // Acts only when both id strings are non-empty. In edit mode it opens the delete
        // confirmation; otherwise it opens order confirmation with the selected ids in a
        // ShoppingShowDetail extra. Without a stored token, both modes go to login instead.
        tv_shopping_account_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(selectids) && !TextUtils.isEmpty(deleteselectids)) {
                    String token = SharePreferceUtils.getString("token");
                    if (isEditing) {
                        if (!TextUtils.isEmpty(token)) {
                            if (!TextUtils.isEmpty(deleteselectids)) {
                                showDelDialog();
                            } else {
                                ToastUtil.showMessage(mContext, "亲，先选择商品！");
                            }
                        } else {//toLogin
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    } else {
                        if (!TextUtils.isEmpty(token)) {
                            Intent intent = new Intent(mContext, OrderAffirmActivity.class);
                            ShoppingShowDetail shoppingShowDetail = new ShoppingShowDetail();
                            shoppingShowDetail.setGoods_id(selectids);
                            shoppingShowDetail.setType("0");
                            shoppingShowDetail.setTypePay("1");
                            intent.putExtra("shoppingShowDetail", shoppingShowDetail);
                            mContext.startActivity(intent);
                        } else {//toLogin
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                } else {
                    ToastUtil.showMessage(mContext, "亲，先选择商品！");
                }
            }
        });
    }

    //刷新消息
    private void initDateMessage() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String messageShow = SharePreferceUtils.getString("messageShow");
                if (!TextUtils.isEmpty(messageShow)) {
                    if ("0".equals(messageShow)) {
                        view_home_message.setVisibility(View.GONE);
                    } else {
                        view_home_message.setVisibility(View.VISIBLE);
                    }
                } else {
                    view_home_message.setVisibility(View.GONE);
                }
            }
        }, 300);
    }

    /**
     * Sends both requests. The recommended-goods request is posted even with no delay, so it runs
     * on a later pass of the message loop, after the cart request has been sent, and it reads
     * mPage at that moment rather than when initData was called.
     */
    private void initData() {

        isLoad = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PritaNiaManager.getInstance(null).getRecommendGoods("1", mPage + "", new RecommentGoodsCallBack());
            }
        }, 0);
        PritaNiaManager.getInstance(null).cartList("1", new CarListCallBack());

    }

    /**
     * 设置刷新状态
     */
    private void mSwipeRefreshLayoutStopRefreshing(final boolean flag) {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(flag);
            }
        });
    }

    /**
     * Used only for the delayed message-dot check, separate from the handler that schedules list
     * requests.
     */
    private Handler mHandler = new Handler();
    private int selectType = 0;
    //---------------------------------------------item选中---------------------------------------------------

    public class OUt_OnItemCkeck implements MyShoppingCarRecyclerViewAdapter.OnItemmCheckParentListenner {

        @Override
        public void OnCheckItemParent(boolean isAllselect, String allMoney, String selectid, String delselectid, int type) {
            cv_shopping_all_check.setChecked(isAllselect);
            cv_shopping_all_check.setText("全选");
            tv_shopping_total_num.setText("¥" + allMoney + "");
            selectids = selectid;
            deleteselectids = delselectid;
            selectType = type;
            if (isEditing) {
                if (TextUtils.isEmpty(selectids)) {
                    tv_shopping_account_num.setBackgroundColor(Color.parseColor("#c6c6c6"));
                } else {
                    tv_shopping_account_num.setBackgroundColor(Color.parseColor("#d72c2c"));
                }
            }
        }

        @Override
        public void OnDeletetem() {
            mPage = 1;
            initData();
        }
    }

    //---------------------------------------------Broadcast---------------------------------------------------

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.isEmpty(intent.getStringExtra("gotoShop"))) {

                if (intent.getAction().equals("select_shopcar")) {
                    mRecyclerView.scrollToPosition(0);
                    if (!getUserVisibleHint()){
                        PritaNiaManager.getInstance(null).cartList("1", new CarListCallBack());
                    }
                } else {
                    if (mPage != 1) {
                        theFunOneImages.clear();
                        FunOneImages.clear();
                        myShoppingCarRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    mPage = 1;
                    initData();
                }
            }
        }
    };

    /**
     * The adapter reads these lists directly (through its constructor, setHotData and setList), so
     * the code changes them in place and then calls notify, rather than replacing the list
     * objects.
     */
    List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> theFunOneImages = new ArrayList<>();
    List<ShoppingCartBean> FunOneImages = new ArrayList<>();
    /**
     * 删除弹窗
     */
    private void showDelDialog() {
        // Cancel only closes the dialog; confirm sends a batch delete of deleteselectids, answered
        // by DeleteCarListCallBack, and then closes it.
        final UIAlertView delDialog = new UIAlertView(mContext, mContext.getString(R.string.Community_Warning), "确认删除选择的商品吗?", mContext.getString(R.string.Home_cancel), mContext.getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();

            }

            @Override
            public void doRight() {
                PritaNiaManager.getInstance(null).batchDelete(deleteselectids, new DeleteCarListCallBack());
                delDialog.dismiss();
            }

        });
    }

    //---------------------------------------------HttpCallBack---------------------------------------------------

    class DeleteCarListCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response批量删除购物车数据失败的回调>>" + e);
        }

        /**
         * A 200 code with a non-empty success list reloads from page 1 and reports success. A 200
         * with an empty list does nothing. Any other code, a null list or a parse exception
         * reports failure.
         */
        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response批量删除购物车数据成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, mContext);
                Gson gson = new GsonBuilder().create();
                MoutiDeleteEntity goodsShoppingReq = gson.fromJson(response, new TypeToken<MoutiDeleteEntity>() {
                }.getType());
                if (goodsShoppingReq.getCode() == 200 && goodsShoppingReq.getData().getSuccessList() != null) {
                    if (goodsShoppingReq.getData().getSuccessList().size() > 0) {
                        mPage = 1;
                        initData();
                        ToastUtil.showMessage(mContext, "删除商品成功");
                    }
                } else {
                    ToastUtil.showMessage(mContext, "删除商品失败");
                }
            } catch (Exception e) {
                ToastUtil.showMessage(mContext, "删除商品失败");
            }
        }
    }
    private class CarListCallBack extends StringCallback {

        @Override
        public void onCodeError(String s, String s1) {
            super.onCodeError(s, s1);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response购物车列表数据失败的回调>>" + e);
        }

        /**
         * A 200 code replaces the cart rows and hands them to the adapter; a null cart or another
         * code keeps the old rows. Any exception, including from parsing, skips the footer reset
         * below and only stops the refresh indicator.
         */
        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "fragment购物车列表数据成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, mContext);
                Gson gson = new GsonBuilder().create();
                GoodsShoppingReq goodsShoppingReq = gson.fromJson(response, new TypeToken<GoodsShoppingReq>() {
                }.getType());
                if (goodsShoppingReq.getCode() == 200) {

                    List<ShoppingCartBean> shoppingCartBeen = goodsShoppingReq.getData().getCart();
                    if (shoppingCartBeen != null) {
                        FunOneImages.clear();
                        FunOneImages.addAll(shoppingCartBeen);
                        myShoppingCarRecyclerViewAdapter.setList(FunOneImages);
                        myShoppingCarRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        myShoppingCarRecyclerViewAdapter.notifyDataSetChanged();
                    }
                }
                // The loop stops at the first row whose customer_id is not "0". For example, ids
                // "0", "0", "17" give a count of 1 and show the edit button and footer, while all
                // "0" or no rows hide them. A null customer_id throws and ends in the catch.
                int  num_shixiao =0;
                if(FunOneImages.size()>=1){
                    for(int i =0 ;i<FunOneImages.size();i++){
                        if(!FunOneImages.get(i).getCustomer_id().equals("0")){
                            num_shixiao ++;
                            break;
                        }
                    }
                    if(num_shixiao<1){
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
                // Every cart reload clears the selection and leaves edit mode, so the footer shows
                // ¥0.00 and checkout until the adapter reports a new selection.
                txtEdit.setText("编辑");
                tv_shopping_total_num.setText("\u00A5" + "0.00");
                tv_shopping_account_num.setText("结算");
                cv_shopping_all_check.setChecked(false);
                isEditing = false;
                myshoppingcar_price.setVisibility(View.VISIBLE);
                tv_shopping_account_num.setBackgroundColor(Color.parseColor("#F15F1F"));
                selectids = "";
                deleteselectids = "";
            } catch (Exception e) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    private class RecommentGoodsCallBack extends StringCallback {

        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onCodeError(String s, String s1) {
            super.onCodeError(s, s1);
            // A code error stops the indicator, clears isLoading and steps the page back.
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }

        /**
         * A network failure shows a toast, steps the page back through loadFailed and stops the
         * indicator.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response购物车猜你商品失败的回调>>" + e);
            ToastUtil.showMessage(mContext,"网络连接失败");
            loadFailed();
            mSwipeRefreshLayout.setRefreshing(false);
        }

        /**
         * A failed page clears both loading flags and steps the page back, so a later scroll can
         * request the page again.
         */
        private void loadFailed() {
            Isloaddata = false;
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response购物车猜你商品成功的回调>>" + response);
                GsonUtils.getJsonToLogin(response, getActivity());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                MyGoodsEntity funOneReq = gson.fromJson(response, new TypeToken<MyGoodsEntity>() {
                }.getType());
                if (funOneReq.getCode() == 200) {
                    List<MyGoodsEntity.MyGoodsData.MyGoodsInfo> froumInfos = funOneReq.getData().getItems();
                    // A non-numeric total throws NumberFormatException, which the catch turns into
                    // loadFailed.
                    mToTalNum = Integer.parseInt(funOneReq.getData().getTotal_items());
                    Isloaddata = false;
                    isLoading = false;
                    if (froumInfos != null) {
                        // The current mPage decides the branch: page 1 replaces the list and
                        // scrolls to the top, while later pages append and re-enable the refresh
                        // gesture.
                        if (mPage <= 1) {
                            if (theFunOneImages == null || theFunOneImages.size() == 0) {
                            } else {
                                theFunOneImages.clear();
                            }
                            theFunOneImages.addAll(froumInfos);
                            myShoppingCarRecyclerViewAdapter.setHotData(theFunOneImages);
                            mSwipeRefreshLayout.setRefreshing(false);
                            myShoppingCarRecyclerViewAdapter.notifyDataSetChanged();
                            mRecyclerView.scrollToPosition(0);
                        } else {
                            theFunOneImages.addAll(froumInfos);
                            int notifyItemRange = 0;
                            if (theFunOneImages == null || theFunOneImages.size() == 0) {
                                mSwipeRefreshLayout.setEnabled(false);
                                myShoppingCarRecyclerViewAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing(false);
                            } else {
                                myShoppingCarRecyclerViewAdapter.setHotData(theFunOneImages);
                                mSwipeRefreshLayout.setEnabled(true);
                                mSwipeRefreshLayout.setRefreshing(false);
                                myShoppingCarRecyclerViewAdapter.notifyDataSetChanged();
                                notifyItemRange = myShoppingCarRecyclerViewAdapter.getItemCount();
                                myShoppingCarRecyclerViewAdapter.notifyItemRemoved(myShoppingCarRecyclerViewAdapter.getItemCount());
                                notifyItemRange = myShoppingCarRecyclerViewAdapter.getItemCount();
                                if (isLoading) {
                                    isLoading = !isLoading;
                                }
                            }


                        }
                        // Paging ends once the loaded count reaches the total. For example, with a
                        // total of 25 and pages of 10, 10 and 5 items, the size reaches 25 after
                        // page 3, so flagStatus stops further requests and the adapter shows its
                        // no-more state.
                        if (theFunOneImages.size() >= mToTalNum) {
                            flagStatus = true;
                            myShoppingCarRecyclerViewAdapter.setNomore(true);
                            myShoppingCarRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            myShoppingCarRecyclerViewAdapter.setNomore(false);
                        }
                    } else {
                        // Null items stop the indicator and step the page back.
                        mSwipeRefreshLayout.setRefreshing(false);
                        loadFailed();
                    }
                } else {
                    // A code other than 200 is treated as a failed page.
                    loadFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure, including a null data field, also steps the page back so the
                // page can be requested again.
                loadFailed();
            }
        }
    }
}
