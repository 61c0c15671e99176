/*
 * Shows one product's detail screen, using the goods id passed in the launching intent. After a
 * 500 ms delay it requests the product, and GoodsDetailCallBack turns the reply into a two-page
 * vertical pager (an info fragment and a detail fragment that share one Bundle). The same callback
 * also sets the collection icon, the off-shelf state and the seller ids. The cart badge is
 * refreshed on each resume and whenever the info fragment reports an addition. The click handler
 * reads the state those callbacks fill in (goodsDetail, goodsInfo, master_id, goods_number), so
 * most buttons do nothing useful until the first successful response. A broadcast receiver
 * registered in initView and unregistered in onDestroy reloads the page or closes it.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.HomeGoodsDetailEntity;
import com.pritania.word.bean.ShareModel;
import com.pritania.word.bean.ShoppingNumEntity;
import com.pritania.word.bean.ShoppingShowDetail;
import com.pritania.word.bean.TwoCodeDataEntity;
import com.pritania.word.fragment.FragmentGoodsDetail;
import com.pritania.word.fragment.FragmentGoodsInfo;
import com.pritania.word.handler.OnUpdateCollectionListerner;
import com.pritania.word.handler.ResourceDatas;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.StatusBarUtil;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.popwindow.LoadingDialog;
import com.pritania.word.view.widget.UISharedShowView;
import com.pritania.word.view.widget.classifyTablayout.VerticalViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
* 商品详情页面
* */

public class GoodsDetailActivity extends BaseActivity implements FragmentGoodsInfo.OnTextnumChangeLIstenner {
    /**
     * Page 0 holds the info fragment and page 1 the detail fragment, because that is the order
     * GoodsDetailCallBack adds them; checkTab and the tab clicks rely on these indices.
     */
    @BindView(R.id.goodstails_verticalviewpager)
    VerticalViewPager goodstails_verticalviewpager;
    /**
     * The two tab labels and the underline views below them are recoloured and toggled together by
     * checkTab.
     */
    @BindView(R.id.txt_goodsdetails_goods)
    TextView txt_goodsdetails_goods;
    @BindView(R.id.txt_goodsdetails_details)
    TextView txt_goodsdetails_details;
    @BindView(R.id.view_goodsdetails_goods)
    View view_goodsdetails_goods;
    @BindView(R.id.view_goodsdetails_details)
    View view_goodsdetails_details;
    /**
     * Enabled or disabled together with mShoppingBag, depending on the product's invalid flag.
     */
    @BindView(R.id.tv_goods_detal_pay)
    Button mShoppingPay;//立即支付
    @BindView(R.id.tv_shopping_bag)
    Button mShoppingBag;//加入购物袋
    @BindView(R.id.iv_shopping_collection)
    ImageView iv_shopping_collection;//加入收藏
    /**
     * Made visible with the server's invalid_msg only when the product's invalid field is "1".
     */
    @BindView(R.id.goods_detail_floridian)
    TextView mGoodsfloridian;//商品下架提示
    /**
     * Badge showing the cart count: hidden for an empty or "0" count, and showing "99+" once the
     * count reaches 100.
     */
    @BindView(R.id.to_shopping_car)
    TextView mShoppingCar;//商品详情页面的购物车显示数量
    @BindView(R.id.iv_goods_post)
    ImageView iv_goods_post;
    @BindView(R.id.linear_goods_detail)
    LinearLayout linear_goods_detail;
    /**
     * Created and shown once in initView; the success path dismisses it and sets it to null, so
     * later reloads run without a loading dialog.
     */
    private LoadingDialog progressDialog;
    /**
     * Must be created in initView before initGoodsDateListener registers its callback on it, which
     * is why onCreate calls initView first.
     */
    private ResourceDatas resourceDatas;
    private Context mContext;


    /**
     * The adapter receives these same list instances, so fragments added to fragmentList later
     * show up in the pager without a new adapter; the count goes from 0 to 2.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Used only to delay the detail request; mHandler below handles the resets of the debounce
     * flags.
     */
    private Handler handler = new Handler();
    private FragmentGoodsInfo goodsInfoFragment;
    private FragmentGoodsDetail goodsDetailFragment;
    private GoodsDetailsFragmentPagerAdapter goodsDetailsFragmentPagerAdapter;
    //请求的参数
    private String goodsId = "";
    //是否第一次调用数据
    private boolean isfirst = true;
    /**
     * Per-button debounce flags. A tap runs only while its flag is false, and each tap, even an
     * ignored one, posts a reset (1000 ms for collection and pay, 1500 ms for the bag). For
     * example, taps at 0 ms and 500 ms on collection send one request, and the flag clears at 1000
     * ms.
     */
    private boolean flagCollection = false, flagBag = false, flagPost = false;
    private Handler mHandler = new Handler();
    /**
     * The current collection state, where "0" means not collected; it is sent with every
     * collection update and refreshed from both the response and the update callback.
     */
    private String is_collect = "0";
    private String token = "";
    /**
     * The seller's customer id from the vendor info. It is compared with the logged-in customer_id
     * to refuse buying one's own goods, and it is appended to the goods id for orders.
     */
    private String master_id = "";
    /**
     * The purchase quantity as a string, starting at "1" and updated by the info fragment through
     * textNumChangeListener; the add-cart callback parses it with Integer.parseInt.
     */
    private String goods_number = "1";
    /**
     * Last known cart count; it is replaced by the server count and increased locally after an add
     * that reports a new item.
     */
    private int shopNum = 0;

    private HomeGoodsDetailEntity.HomeGoodsDetail.GoodsInfo goodsInfo;
    private HomeGoodsDetailEntity.HomeGoodsDetail.GoodsVenderInfo venderInfo;
    private String user_type;

    /*
    * 传入商品id的intent key
    * */
    public static final String KEY_URL = "key_url";

    /**
     * Null until a response with code 200 and data arrives; the bag, pay and share paths check or
     * depend on it.
     */
    HomeGoodsDetailEntity.HomeGoodsDetail goodsDetail;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set and bound before initView, because initView touches the bound
        // pager.
        setContentView(R.layout.new_activity_goods_detail);
        ButterKnife.bind(this);
        // The extra can be missing, giving null; initNetworkDate treats null like an empty id and
        // skips the request.
        goodsId = getIntent().getStringExtra(KEY_URL);
        initView();//加载view
        initNetworkDate();//请求数据
        initGoodsDateListener();//收藏监听

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView, which runs once per onCreate.
        unregisterReceiver(myReceiver);
        if (progressDialog != null) {
            progressDialog.dissDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("单品详情页面");
        MobclickAgent.onResume(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_424242), 55);
        // Refetching the count on every resume keeps the badge current after returning from the
        // cart or order screens.
        PritaNiaManager.getInstance(null).getCartCount(new CarCountCallBack());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("单品详情页面");
        MobclickAgent.onPause(this);
    }


    /**
     * With an id, the request is posted 500 ms later on the main handler. Without one, no request
     * is made and any loading dialog is closed, leaving the page empty.
     */
    private void initNetworkDate() {
        if (!TextUtils.isEmpty(goodsId)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PritaNiaManager.getInstance(null).getHomeGoodsDetail(goodsId, new GoodsDetailCallBack());
                }
            }, 500);
        } else {
            if (progressDialog != null) {
                progressDialog.dissDialog();
            }
        }


    }

    /**
     * 是否加入收藏
     */
    private void initGoodsDateListener() {


        // The update callback ignores empty results. Otherwise it stores the new state in
        // is_collect and in the cached goodsInfo, then shows the normal icon for "0" and the
        // highlighted icon for any other value, each with a toast.
        resourceDatas.setUpdateCollectionListerner(new OnUpdateCollectionListerner() {
            @Override
            public void onUpdateCollection(String collection) {

                if (!TextUtils.isEmpty(collection)) {
                    is_collect = collection;
                    if (goodsInfo != null) {
                        goodsInfo.setIs_collect(collection);
                    }
                    if (collection.equals("0")) {
                        iv_shopping_collection.setImageResource(R.mipmap.chanpin_tabbar_icon_shoucang_normal);
                        ToastUtil.showMessage(mContext, "取消收藏啦");
                    } else {
                        ToastUtil.showMessage(mContext, getResources().getString(R.string.Mall_add_to_watchlist));
                        iv_shopping_collection.setImageResource(R.mipmap.chanpin_tabbar_icon_shoucang2_highlight);
                    }
                }
            }
        });

        // Passing null still makes the layout clickable in Android, so taps on it are consumed
        // without any action.
        linear_goods_detail.setOnClickListener(null);

    }

    /**
     * Builds the tab titles, the receiver filter, the pager listener and an adapter over the
     * still-empty fragment list, and then shows the loading dialog.
     */
    private void initView() {
        titleList.add("商品");
        titleList.add("详情");
        IntentFilter filter = new IntentFilter();
        filter.addAction("reLogin");
        filter.addAction("gotoShop");
        filter.addAction("FLUSHGOODSDETAILS");
        // Keeps the tab highlight in step with swipes, not only with tab clicks.
        goodstails_verticalviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                checkTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        registerReceiver(myReceiver, filter);
        resourceDatas = new ResourceDatas(this);
        goodsDetailsFragmentPagerAdapter = new GoodsDetailsFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setLoadingMessage("加载中...");
            progressDialog.showDialog();
        }
    }


    private void checkTab(int i) {
        // Only index 1 highlights the details tab; every other index, including 0, highlights the
        // goods tab.
        if (i == 1) {
            txt_goodsdetails_goods.setTextColor(getResources().getColor(R.color.color_929292));
            txt_goodsdetails_details.setTextColor(getResources().getColor(R.color.color_01A48F));
            view_goodsdetails_goods.setVisibility(View.GONE);
            view_goodsdetails_details.setVisibility(View.VISIBLE);
        } else {
            txt_goodsdetails_goods.setTextColor(getResources().getColor(R.color.color_01A48F));
            txt_goodsdetails_details.setTextColor(getResources().getColor(R.color.color_929292));
            view_goodsdetails_goods.setVisibility(View.VISIBLE);
            view_goodsdetails_details.setVisibility(View.GONE);
        }
    }


    /**
     * 产品的详细信息的请求数据监听
     */

    private class GoodsDetailCallBack extends StringCallback {

        /**
         * A server-side error code: the server's message is shown and the loading dialog closed,
         * and the screen stays open.
         */
        @Override
        public void onCodeError(String code, String msg) {
            super.onCodeError(code, msg);
            ToastUtil.showMessage(mContext, msg);
            if (progressDialog != null) {
                progressDialog.dissDialog();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "产品的详情失败的回调" + e.getMessage());
            if (progressDialog != null) {
                progressDialog.dissDialog();
            }
        }

        /**
         * On code 200 with data, it fills the pager, icons, buttons and seller fields. Any other
         * code shows the message and closes the screen, and any exception falls into the catch
         * below.
         */
        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "产品的详情成功的回调" + response);
            try {
                GsonUtils.getJsonToLogin(response, mContext);
                Gson gson = new GsonBuilder().create();
                HomeGoodsDetailEntity funOneReq = gson.fromJson(response, new TypeToken<HomeGoodsDetailEntity>() {
                }.getType());
                // The dialog is dismissed and dropped before the code check, so it closes on both
                // success and a non-200 code.
                if (progressDialog != null) {
                    progressDialog.dissDialog();
                    progressDialog = null;
                }
                if (funOneReq.getCode() == 200) {
                    goodsDetail = funOneReq.getData();
                    if (goodsDetail != null) {
                       /*给商品列表的fragment 传送参数*/
                        Bundle data = new Bundle();
                        data.putSerializable("goodsDetail", goodsDetail);

                        // Fragments are created only when null, so later responses from a relogin
                        // or a FLUSHGOODSDETAILS broadcast do not add duplicates, and the list
                        // stays at two.
                        if (goodsInfoFragment == null) {
                            goodsInfoFragment = new FragmentGoodsInfo();
                            goodsInfoFragment.setArguments(data);
                            goodsInfoFragment.setOnTextnumChangeLIstenner(GoodsDetailActivity.this);
                            fragmentList.add(goodsInfoFragment);
                        }
                       /*给商品详情的fragment 传送参数*/
                        if (goodsDetailFragment == null) {
                            goodsDetailFragment = new FragmentGoodsDetail();
                            goodsDetailFragment.setArguments(data);
                            fragmentList.add(goodsDetailFragment);
                        }
                        // On a second or later response, the existing fragments hold stale
                        // arguments and get the new detail through setChangData.
                        if (!isfirst) {
                            goodsInfoFragment.setChangData(goodsDetail);
                            goodsDetailFragment.setChangData(goodsDetail);

                        }
                        isfirst = false;
                        // The adapter is set again after each response so the pager picks up the
                        // fragments just added.
                        goodstails_verticalviewpager.setAdapter(goodsDetailsFragmentPagerAdapter);
                       /*商品里面的信息请求部分*/
                        goodsInfo = goodsDetail.getProduct_info();
                        if (goodsInfo != null) {
                            // An empty is_collect leaves the previous state and icon as they were.
                            if (!TextUtils.isEmpty(goodsInfo.getIs_collect())) {
                                is_collect = goodsInfo.getIs_collect();
                                if (goodsInfo.getIs_collect().equals("0")) {
                                    iv_shopping_collection.setImageResource(R.mipmap.chanpin_tabbar_icon_shoucang_normal);
                                } else {
                                    iv_shopping_collection.setImageResource(R.mipmap.chanpin_tabbar_icon_shoucang2_highlight);
                                }

                            }
                            //判断商品是否下架
                            if (!TextUtils.isEmpty(goodsInfo.getInvalid())) {
                                // A value of "1" marks the product as off shelf, which disables
                                // and greys out both buttons. Any other value, or an empty value,
                                // enables them with the normal styling.
                                if (goodsInfo.getInvalid().equals("1")) {
                                    mGoodsfloridian.setVisibility(View.VISIBLE);
                                    mGoodsfloridian.setText(goodsInfo.getInvalid_msg());
                                    mShoppingBag.setEnabled(false);
                                    mShoppingPay.setEnabled(false);
                                    mShoppingBag.setBackgroundColor(getResources().getColor(R.color.color_d7e4e2));
                                    mShoppingPay.setBackground(getResources().getDrawable(R.drawable.round_group_buy_line_55));
                                } else {
                                    mShoppingBag.setEnabled(true);
                                    mShoppingPay.setEnabled(true);
                                    mGoodsfloridian.setVisibility(View.GONE);
                                    mShoppingBag.setBackgroundColor(getResources().getColor(R.color.color_147468));
                                    mShoppingPay.setBackground(getResources().getDrawable(R.drawable.round_group_buy_line));
                                }
                            } else {
                                mShoppingBag.setEnabled(true);
                                mShoppingPay.setEnabled(true);
                                mGoodsfloridian.setVisibility(View.GONE);
                                mShoppingBag.setBackgroundColor(getResources().getColor(R.color.color_147468));
                                mShoppingPay.setBackground(getResources().getDrawable(R.drawable.round_group_buy_line));
                            }
                        }
                        venderInfo = goodsDetail.getVender_info();
                        // Only non-empty vendor values overwrite master_id and user_type, so a
                        // reply without vendor info keeps the earlier ones.
                        if (venderInfo != null) {
                            if (!TextUtils.isEmpty(venderInfo.getCustomer_id())) {
                                master_id = venderInfo.getCustomer_id();
                            }
                            if (!TextUtils.isEmpty(venderInfo.getUser_type())) {
                                user_type = venderInfo.getUser_type();
                            }
                        }

                    }
                } else {
                    ToastUtil.showMessage(mContext,funOneReq.getMessage());
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Gson gson = new GsonBuilder().create();
                AddressDataEntity dataEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                ToastUtil.showMessage(mContext, dataEntity.getMessage());
                finish();
            }

        }
    }

    /**
     * 购物车的数量监听
     */
    private class CarCountCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response商品详情页面的购物车数量的回调>>" + response);
            try {
                ShoppingNumEntity numEntity = GsonUtils.getSingleBean(response, ShoppingNumEntity.class);
                if (numEntity.getCode() == 200) {
                    ShoppingNumEntity.ShoppingNumInfo shoppingNumInfo = numEntity.getData();
                    if (shoppingNumInfo != null) {
                        // For example, "" or "0" hides the badge, "5" shows 5 and "120" shows
                        // "99+". A non-numeric value makes parseInt throw, and the empty catch
                        // leaves the badge unchanged.
                        if (TextUtils.isEmpty(shoppingNumInfo.getCart_count())) {
                            mShoppingCar.setVisibility(View.GONE);
                        } else {
                            shopNum = Integer.parseInt(shoppingNumInfo.getCart_count());
                            if (shoppingNumInfo.getCart_count().equals("0")) {
                                mShoppingCar.setVisibility(View.GONE);
                            } else {
                                mShoppingCar.setVisibility(View.VISIBLE);
                                if (shopNum < 100) {
                                    mShoppingCar.setText(shoppingNumInfo.getCart_count());
                                } else {
                                    mShoppingCar.setText("99+");
                                }
                            }
                        }

                    }

                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void textNumChangeListener(String numbe) {
        goods_number = numbe;
    }

    @Override
    public void addcarListener(String num) {
        PritaNiaManager.getInstance(null).getCartCount(new CarCountCallBack());
    }


    /**
     * Reads the activity's own lists by reference, so getCount reflects fragments added after
     * construction.
     */
    public class GoodsDetailsFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<String> titleList;
        private List<Fragment> fragments;

        public GoodsDetailsFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titleList) {
            super(fm);
            this.fragments = fragments;
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for a position past the end of the list instead of throwing.
            return getCount() > position ? fragments.get(position) : null;
        }


        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    /*
    * 商品详情页面跳转广播监听
    * */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("gotoShop")) {

                finish();
            } else if (intent.getAction().equals("reLogin")) {

                initNetworkDate();

            } else if (intent.getAction().equals("FLUSHGOODSDETAILS")) {
                if (!TextUtils.isEmpty(intent.getExtras().getString("goods_id"))) {
                    goodsId = intent.getExtras().getString("goods_id");
                    initNetworkDate();
                }
            }

        }
    };


    @OnClick({R.id.iv_goods_back, R.id.iv_shopping_collection, R.id.rlayout_shopping_car, R.id.tv_shopping_bag,
            R.id.tv_goods_detal_pay, R.id.iv_goods_post, R.id.goods_to_shared, R.id.txt_goodsdetails_goods, R.id.txt_goodsdetails_details})
    public void onClick(View view) {
        // The token is reread on every click; an empty token is treated as logged out, which sends
        // collection, cart, bag and pay to the login screen.
        token = SharePreferceUtils.getString("token");

        switch (view.getId()) {
            // 返回
            case R.id.iv_goods_back:
                finish();
                break;
            // 收藏
            case R.id.iv_shopping_collection:

                // The collection update runs only when logged in, and the result arrives through
                // the listener set in initGoodsDateListener.
                if (!flagCollection) {
                    flagCollection = true;

                    if (!TextUtils.isEmpty(token)) {
                        resourceDatas.updateCollection("2", is_collect, goodsId);
                    } else {
                        Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                        GoodsDetailActivity.this.startActivity(intent);
                    }
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flagCollection = false;
                    }
                }, 1000);

                break;
            // 购物车
            case R.id.rlayout_shopping_car:
                token = SharePreferceUtils.getString("token");
                if (!TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(GoodsDetailActivity.this, MyShopCarActivity.class);
                    GoodsDetailActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                    GoodsDetailActivity.this.startActivity(intent);
                }
                break;
            // 添加购物袋
            case R.id.tv_shopping_bag:
                // When the product has standard_values and a goods_id, the tap opens the info
                // fragment's spec popup instead of adding directly, and no debounce applies.
                // goodsInfoFragment exists here because goodsDetail is set only in the response
                // that creates it.
                if (goodsDetail != null && goodsDetail.getProduct_info() != null && !TextUtils.isEmpty(goodsDetail.getProduct_info().getStandard_values()) && !TextUtils.isEmpty(goodsDetail.getProduct_info().getGoods_id())) {
                    goodsInfoFragment.openPopuSpu();
                } else {
                    if (!flagBag) {
                        flagBag = true;
                        if (!TextUtils.isEmpty(token)) {
                            String customerId = SharePreferceUtils.getString("customer_id");
                            // Buying from oneself is refused when the stored customer_id equals
                            // the seller's master_id.
                            if (customerId.equals(master_id)) {
                                ToastUtil.showMessage(mContext, "不能购买自己的商品！");
                            } else {
                                PritaNiaManager.getInstance(null).addCart("" + goodsId, goods_number, new AddShoppingCarCallBack());
                            }
                        } else {
                            Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                            GoodsDetailActivity.this.startActivity(intent);
                        }
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flagBag = false;
                        }
                    }, 1500);
                }

                break;
            // 支付
            case R.id.tv_goods_detal_pay:
                token = SharePreferceUtils.getString("token");
                // The same spec check as the bag button: products with specs are ordered through
                // the info fragment's popup.
                if (goodsDetail != null && goodsDetail.getProduct_info() != null && !TextUtils.isEmpty(goodsDetail.getProduct_info().getStandard_values()) && !TextUtils.isEmpty(goodsDetail.getProduct_info().getGoods_id())) {
                    goodsInfoFragment.openPopuSpu();
                } else {
                  /*
                 * 获取当前的 用户id customer_id;
                 * */
                    if (!flagPost) {
                        flagPost = true;
                        if (!TextUtils.isEmpty(token)) {
                            String customerId = SharePreferceUtils.getString("customer_id");
                            if (customerId.equals(master_id)) {
                                ToastUtil.showMessage(mContext, "不能购买自己的商品！");
                            } else {
                                ShoppingShowDetail shoppingShowDetail = new ShoppingShowDetail();
                                // The order screen gets the goods id joined to the seller id with
                                // a dash, for example "12-34", along with the quantity as a
                                // separate extra.
                                String goods_Ids = goodsId + "-" + master_id;
                                shoppingShowDetail.setEdit("edit");
                                shoppingShowDetail.setGoods_id(goods_Ids);
                                shoppingShowDetail.setType("1");
                                shoppingShowDetail.setTypePay("0");
                                Intent intent = new Intent(GoodsDetailActivity.this, OrderAffirmActivity.class);
                                intent.putExtra("shoppingShowDetail", shoppingShowDetail);
                                intent.putExtra("number", goods_number);
                                GoodsDetailActivity.this.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                            GoodsDetailActivity.this.startActivity(intent);
                        }
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flagPost = false;
                        }
                    }, 1000);
                }
                break;
            //发说说的
            case R.id.iv_goods_post:
                // Opens the seller's posting screen only once the response has supplied both the
                // seller type and the seller id.
                if (!TextUtils.isEmpty(user_type) && !TextUtils.isEmpty(master_id)) {
                    Intent intent = new Intent(GoodsDetailActivity.this, MyPostDynamicActivity.class);
                    intent.putExtra("user_type", user_type);
                    intent.putExtra("customer_id", master_id);
                    GoodsDetailActivity.this.startActivity(intent);
                }
                break;
            case R.id.goods_to_shared:
                sharedUI();
                break;
            /**
             * 商品的信息页面
             */
            case R.id.txt_goodsdetails_goods:
                // A child count above zero means the pages are attached, so the fragments exist
                // before toTop is called on them; the tab highlight changes in either case.
                if (goodstails_verticalviewpager.getChildCount() > 0) {
                    goodstails_verticalviewpager.setCurrentItem(0);
                    goodsInfoFragment.toTop();
                    goodsDetailFragment.toTop();
                }
                checkTab(0);
                break;
            /*
             * 详情页面
             * */
            case R.id.txt_goodsdetails_details:
                // Jumps to the detail page, scrolls it to the top and moves the info page to its
                // bottom.
                if (goodstails_verticalviewpager.getChildCount() > 0) {
                    goodstails_verticalviewpager.setCurrentItem(1);
                    goodsDetailFragment.toTop();
                    goodsInfoFragment.toBottom();
                }
                checkTab(1);
                break;
        }
    }

    /**
     * Does nothing until goodsInfo is loaded. It shares the name, the first image and share_url
     * (placed in three URL fields), with type "2" and the goods id as the object id.
     */
    private void sharedUI() {
        if (goodsInfo != null) {
            UISharedShowView delDialog = new UISharedShowView(this);
            ShareModel model = new ShareModel();
            if (!TextUtils.isEmpty(goodsInfo.getGname())) {
                model.setTitle(goodsInfo.getGname());
            }
            if (goodsInfo.getImages() != null && goodsInfo.getImages().size() != 0) {
                model.setImageUrl(goodsInfo.getImages().get(0));
            }
            if (!TextUtils.isEmpty(goodsDetail.getShare_url())) {
                model.setTitleUrl("" + goodsDetail.getShare_url());
                model.setUrl("" + goodsDetail.getShare_url());
                model.setSiteUrl("" + goodsDetail.getShare_url());
            }
            model.setText("一杯茶，开启愉悦生活。");
            model.setComment("分享来自 @茶悦APP");
            model.setSite(getString(R.string.app_name));
            model.setType("2");
            model.setObject_id(goodsId);
            delDialog.initShareParams(model);
            delDialog.show();
        }
    }

    /**
     * 添加购物车的监听
     */
    private class AddShoppingCarCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

            LogUtils.e("test", "response添加到购物车失败的回调>>" + e);
        }

        /**
         * On code 200 with data, it sends ADD_SHOPPING_CAR_BROADCAST and shows a toast. The local
         * count grows only when is_new_add is "1"; for example, shopNum 98 plus a quantity of 3
         * gives 101, shown as "99+".
         */
        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response添加到购物车成功的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, mContext);
                Gson gson = new GsonBuilder().create();
                TwoCodeDataEntity entity = gson.fromJson(response, new TypeToken<TwoCodeDataEntity>() {
                }.getType());

                if (entity.getCode() == 200) {
                    TwoCodeDataEntity.TwoCodeData codeData = entity.getData();
                    if (codeData != null) {
                        if (!TextUtils.isEmpty(codeData.getIs_new_add())) {
                            if (codeData.getIs_new_add().equals("1")) {
                                shopNum = shopNum + Integer.parseInt(goods_number);
                                mShoppingCar.setVisibility(View.VISIBLE);
                                if (shopNum < 100) {
                                    mShoppingCar.setText("" + shopNum);
                                } else {
                                    mShoppingCar.setText("99+");
                                }
                            }
                        }
                        sendBroadcast(new Intent("ADD_SHOPPING_CAR_BROADCAST"));
                        ToastUtil.showMessage(mContext, getString(R.string.Mall_add_successfully));
                    }


                } else {
                    ToastUtil.showMessage(mContext, "" + entity.getMessage());
                }
            } catch (Exception e) {
                // When the reply cannot be handled as a TwoCodeDataEntity, it is re-read as
                // AddressDataEntity only to show its message; the screen stays open.
                Gson gson = new GsonBuilder().create();
                AddressDataEntity loginEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                ToastUtil.showMessage(mContext, "" + loginEntity.getMessage());

            }

        }
    }

}
