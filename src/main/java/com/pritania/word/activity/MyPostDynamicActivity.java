/*
 * Shows one user's profile page, chosen by the customer_id intent extra: a header with avatar,
 * blurred background, badges, counts and a follow toggle, above a pager of that user's posts and,
 * for some users, their shop items. onCreate registers the broadcast receiver and requests the
 * profile. myProfileCallBack fills the header and, when the user type is known, requests the item
 * count; DynameicsDataCallBack then builds one or two pages and calls initBaseData to attach the
 * adapter. fragmentList and titleList are filled only along that chain, and the reLogin broadcast
 * clears them and restarts it. The follow toggle sends the opposite state to the server and
 * updates the cached userInfo and the button text from the reply.
 */
package com.pritania.word.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.me.CommonTabPagerAdapter;
import com.pritania.word.bean.FollowHandleEntity;
import com.pritania.word.bean.MyGoodsEntity;
import com.pritania.word.bean.UserInfo;
import com.pritania.word.bean.UserInfoEntity;
import com.pritania.word.fragment.FragmentMyShare;
import com.pritania.word.fragment.FragmentMyShops;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.StatusBarUtil;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.NoScrollViewPager;
import com.pritania.word.view.UICircleImageView;
import com.pritania.word.view.popwindow.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;

/**
 * 个人资料动态页面
 */
public class MyPostDynamicActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CommonTabPagerAdapter.TabPagerListener {
    @BindView(R.id.my_dynamics_tv)
    TextView myDynamicsTv;

    @BindView(R.id.my_dynamics_line)
    View line1;
    @BindView(R.id.my_shop_line)
    View line2;
    @BindView(R.id.viewPager_content)
    NoScrollViewPager viewPagerContent;
    @BindView(R.id.my_shop_tv)
    TextView myShopTv;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.contentView)
    SwipeRefreshLayout contentView;
    @BindView(R.id.my_post_release_image)
    UICircleImageView myPostReleaseImage;
    @BindView(R.id.my_post_release_name)
    TextView myPostReleaseName;
    @BindView(R.id.my_post_release_follow)
    TextView mReleaseFollow;
    @BindView(R.id.my_post_release_content)
    TextView myPostReleaseContent;

    @BindView(R.id.post_layout_image)
    ImageView layout_image;

    @BindView(R.id.fragmentme_wrapper)
    RelativeLayout fragmentme_wrapper;
    @BindView(R.id.iv_release_image)
    ImageView mImage;
    @BindView(R.id.iv_release_image_mask)
    ImageView mImage_mask;
    @BindView(R.id.tv_post_title)
    TextView mTvTitle;
    @BindView(R.id.post_release_follow)
    TextView mPostFollow;
    @BindView(R.id.post_release_fun)
    TextView mPostFun;
    @BindView(R.id.item_post_release)
    LinearLayout mPostRelease;
    @BindView(R.id.image_wedezc_gold_card)
    ImageView image_wedezc_gold_card;

    /**
     * Pages of the pager in tab order, filled by initMyView or initView and handed out through
     * getFragment and the adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * One empty title per page, kept the same length as fragmentList.
     */
    private List<String> titleList = new ArrayList<>();
    private CommonTabPagerAdapter adapter;
    /**
     * Page that initBaseData passes to switchNavBar; the tab clicks set it to 0 or 2.
     */
    private int mPage = 0;
    /**
     * Profile from the last successful response, null until then, which is why the follow click
     * checks it.
     */
    private UserInfo userInfo;
    /**
     * Shown in onCreate, then dismissed and nulled by whichever profile callback or onDestroy runs
     * first.
     */
    private LoadingDialog progressDialog;
    /**
     * Profile owner's id from the launching intent, sent with the profile, item, follow and page
     * requests.
     */
    private String customer_id;
    /**
     * Created on the main thread with the activity, so posted work runs on the UI thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post_dynamic);
        ButterKnife.bind(this);
        hideStatus();
        // Read before initDate, which sends no request when this is empty.
        customer_id = getIntent().getStringExtra("customer_id");
        // Registered once, as it is unregistered once in onDestroy: the login screen opened over
        // this one sends "reLogin" while it is paused.
        IntentFilter filter = new IntentFilter();
        filter.addAction("reLogin");
        filter.addAction("gotoShop");
        registerReceiver(myReceiver, filter);
        initDate();
        // The field is still null here, so the dialog is always created and shown; it stays up
        // until the profile reply.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setLoadingMessage("加载中...");
            progressDialog.showDialog();
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Turns off the swipe-to-refresh layout on every app bar offset change.
                contentView.setEnabled(false);
                int scrollRangle = appBarLayout.getTotalScrollRange();
                // Fully expanded: the toolbar is transparent so the header shows through.
                if (verticalOffset == 0) {
                    toolbar.setAlpha(0f);
                } else {
                    // Math.round yields an int before the scaling, so alpha is only 0 or 1. With a
                    // range of 300, an offset of -100 gives round(-0.33)=0 and alpha 0; -200 gives
                    // round(-0.67)=-1, abs(-10)/10=1 and alpha 1; exactly -150 rounds to 0.
                    float alpha = Math.abs(Math.round(verticalOffset * 1f / scrollRangle) * 10) / 10;
                    toolbar.setAlpha(alpha);
                }
            }
        });
    }

    /**
     * Single-page layout: hides the follows and fans row and adds only the posts fragment, which
     * here also gets the ispadding argument. It appends to the lists, so they must be empty first,
     * as they are after onCreate or the reLogin clear.
     */
    private void initMyView() {
        mPostRelease.setVisibility(View.GONE);
        titleList.add("");
        FragmentMyShare fragment = new FragmentMyShare();
        Bundle data = new Bundle();
        data.putString("customer_id", customer_id);
        data.putString("ispadding", "ispadding");
        fragment.setArguments(data);
        fragmentList.add(fragment);
    }

    //获取个人资料
    private void initDate() {
        if (!TextUtils.isEmpty(customer_id)) {
            // The reply arrives in myProfileCallBack, which carries on with the header and page
            // setup.
            PritaNiaManager.getInstance(null).getMyProfile(customer_id, new myProfileCallBack());
        }
    }

    @Override
    public Fragment getFragment(int position) {
        return fragmentList.get(position);
    }

    /**
     * The dynamics list is at index 0, under the dynamics header, and the shop list at index 1.
     * An offscreen limit of 2 keeps both fragments alive while switching.
     */
    private void initView() {
        // Shows the follows and fans row that initMyView hides.
        mPostRelease.setVisibility(View.VISIBLE);
        titleList.add("");
        titleList.add("");
        viewPagerContent.setOffscreenPageLimit(2);
        FragmentMyShare fragmentMyDynamics = new FragmentMyShare();
        FragmentMyShops fragmentMyShops = new FragmentMyShops();
        Bundle datamyShop = new Bundle();
        datamyShop.putString("customer_id", customer_id);
        fragmentMyShops.setArguments(datamyShop);
        Bundle dataDy = new Bundle();
        dataDy.putString("customer_id", customer_id);
        fragmentMyDynamics.setArguments(dataDy);
        fragmentList.add(fragmentMyDynamics);
        fragmentList.add(fragmentMyShops);
    }

    private void initBaseData() {
        // Must run after initMyView or initView, since the adapter takes the lists as they stand;
        // after a reLogin reload a new adapter replaces the old one.
        adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), fragmentList, titleList, this);
        adapter.setListener(this);
        viewPagerContent.setAdapter(adapter);
        viewPagerContent.addOnPageChangeListener(this);
        // Reapplies the stored tab, so a tab clicked before the pages loaded is shown once they
        // exist.
        switchNavBar(mPage);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the header in step whether the page changed by swipe or by setCurrentItem.
        switchNavBar(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The pager moves first in every case. Index 0 highlights the dynamics header and its line;
     * index 1, which onPageSelected passes for the second page, greys both headers and hides both
     * lines; any other value, such as the 2 from the shop tab click, highlights the shop header
     * and its line.
     */
    private void switchNavBar(int position) {
        viewPagerContent.setCurrentItem(position);
        if (position == 0) {
            myDynamicsTv.setTextColor(getResources().getColor(R.color.color_84ad82));
            myShopTv.setTextColor(getResources().getColor(R.color.color_929292));
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            myDynamicsTv.setTextColor(getResources().getColor(R.color.color_929292));
            myShopTv.setTextColor(getResources().getColor(R.color.color_929292));
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.INVISIBLE);
        } else {
            myDynamicsTv.setTextColor(getResources().getColor(R.color.color_929292));
            myShopTv.setTextColor(getResources().getColor(R.color.color_84ad82));
            line2.setVisibility(View.VISIBLE);
            line1.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({2131231622, 2131231853, 2131231609, 2131231629, 2131231208})
    public void onClick(View view) {
        // Cases cover the two tab headers, the back icon and the follow row; any other bound id
        // does nothing.
        switch (view.getId()) {
            case R.id.my_dynamics_layout:
                // Stored so initBaseData can reapply the tab once pages load.
                mPage = 0;
                switchNavBar(0);
                break;

            case R.id.my_shop_layout:
                mPage = 2;
                switchNavBar(2);
                break;
            case R.id.iv_dynamic_back:
                finish();
                break;
            case R.id.rl_follow_post:
                String token = SharePreferceUtils.getString("token");
                // Without a token the user is sent to log in; the reLogin broadcast that follows
                // reloads this profile through the receiver.
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Needs a loaded profile with both a follow state and an id; otherwise the
                    // click does nothing.
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getIs_follow()) && !TextUtils.isEmpty(userInfo.getCustomer_id())) {
                        String isFollow = userInfo.getIs_follow();
                        String customeId = userInfo.getCustomer_id();
                        choicenesDisplay(isFollow, customeId, mReleaseFollow);
                    }

                }
                break;
        }
    }

    /**
     * Sends the opposite of the current state: 1 or 2 (followed or mutual) requests 0, any other
     * value such as 0 requests 1. On a 200 reply it sets textView from the returned follow_status
     * with the same mapping as the profile callback, and stores that status in userInfo so the
     * next click toggles from it. It also broadcasts BroadcastDynamicchange with the status and
     * customer_id. The customer_id parameter shadows the field.
     */
    private void choicenesDisplay(String follow, final String customer_id, final TextView textView) {
        String finalIsFollow;
        if (follow.equals("1")) {
            finalIsFollow = "0";
        } else if (follow.equals("2")) {
            finalIsFollow = "0";
        } else {
            finalIsFollow = "1";
        }
        PritaNiaManager.getInstance(null).getFollowHandle("" + customer_id, finalIsFollow, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    GsonUtils.getJsonToLogin(response, getApplicationContext());
                    Gson gson = new GsonBuilder().create();
                    FollowHandleEntity followEntity = gson.fromJson(response, new TypeToken<FollowHandleEntity>() {
                    }.getType());
                    if (followEntity.getCode() == 200) {
                        FollowHandleEntity.FollowHandData followData = followEntity.getData();
                        if (followData != null) {
                            if (followData.getFollow_status().equals("0")) {
                                textView.setText(R.string.Home_add_Follow);
                            } else if (followData.getFollow_status().equals("2")) {
                                textView.setText(R.string.Mine_mutual_follow);
                            } else {
                                textView.setText(R.string.Mine_followed);
                            }
                            textView.invalidate();
                            userInfo.setIs_follow("" + followData.getFollow_status());
                            sendBroadcast(new Intent("BroadcastDynamicchange").putExtra("followStatus", "" + followData.getFollow_status()).putExtra("customer_id", "" + customer_id));
                        }
                    } else {
                        // Any other code shows the server's message as a toast.
                        ToastUtil.showMessage(MyPostDynamicActivity.this, "" + followEntity.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one ended in onPause.
        MobclickAgent.onPageStart("个人资料动态页面");
        MobclickAgent.onResume(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_424242), 55);
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        // reLogin empties both lists and reloads the profile, so the callbacks rebuild the pages
        // for the new session; gotoShop, the only other registered action, closes this screen.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("reLogin")) {
                titleList.clear();
                fragmentList.clear();
                // The pager is told at once, as it checks its page count on every layout.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The loading dialog is not shown again for this reload.
                initDate();
            } else {
                finish();
            }
        }
    };


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人资料动态页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if no profile callback ran before the screen closed.
        if (progressDialog != null) {
            progressDialog.dissDialog();
            progressDialog = null;
        }
        // Pairs with the single registerReceiver call in onCreate.
        unregisterReceiver(myReceiver);
    }

    //获取我的商品数量的回调
    private class DynameicsDataCallBack extends StringCallback {


        @Override
        public void onCodeError(String s, String s1) {
            super.onCodeError(s, s1);
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        /**
         * Picks the page layout from the owner's item count. Zero items, or a user_type containing
         * 2, give the single posts page of initMyView; otherwise initView builds posts and shop
         * pages, so total_items 5 with user_type 3 gives two. Either way initBaseData then
         * attaches the adapter. userInfo was set, with a nonempty user_type, before this request
         * was sent.
         */
        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response我的商品数量的回调>>" + response);
                GsonUtils.getJsonToLogin(response, MyPostDynamicActivity.this);
                Gson gson = new GsonBuilder().create();
                MyGoodsEntity funOneReq = gson.fromJson(response, new TypeToken<MyGoodsEntity>() {
                }.getType());
                if (funOneReq.getCode() == 200) {
                    funOneReq.getData().getItems();
                    // A non-numeric total throws, is caught below, and no adapter is attached.
                    int mToTalNum = Integer.parseInt(funOneReq.getData().getTotal_items());
                    if (mToTalNum == 0) {
                        initMyView();
                        initBaseData();
                    } else {
                        if (userInfo.getUser_type().contains("2")) {
                            initMyView();
                        } else {
                            initView();
                        }
                        initBaseData();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both error callbacks and the response dismiss and null the loading dialog, so it closes on
     * the first reply.
     */
    private class myProfileCallBack extends StringCallback {
        @Override
        public void onCodeError(String s, String s1) {
            super.onCodeError(s, s1);
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "获取我的个人详细资料的回调>>" + response);
            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                if (progressDialog != null) {
                    progressDialog.dissDialog();
                    progressDialog = null;
                }
                Gson userResponse = new GsonBuilder().create();
                UserInfoEntity userReq = userResponse.fromJson(response, new TypeToken<UserInfoEntity>() {
                }.getType());
                if (userReq.getCode() == 200) {
                    // Stored first: the follow click and DynameicsDataCallBack both read it later.
                    userInfo = userReq.getData();
                    if (!TextUtils.isEmpty(userInfo.getThrumb_img())) {
                        // A blurred copy of the avatar, radius 75 through BlurTransformation,
                        // fills the header background; the load is posted to the main handler and
                        // its failures are ignored.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Glide.with(getApplicationContext()).load(userInfo.getThrumb_img()).bitmapTransform(new BlurTransformation(MyPostDynamicActivity.this, Glide.get(MyPostDynamicActivity.this).getBitmapPool(), 75)).
                                            into(mImage);
                                } catch (Exception e) {

                                }
                            }
                        });
                        // The avatar loads as a bitmap at original size; if no bitmap comes back,
                        // a 120 by 120 center-cropped load into the same view is used.
                        Glide.with(getApplicationContext()).load(userInfo.getThrumb_img()).
                                asBitmap().dontAnimate().
                                into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        if (resource != null) {
                                            myPostReleaseImage.setImageBitmap(resource);
                                        } else {
                                            Glide.with(getApplicationContext()).load(userInfo.getThrumb_img()).override(120, 120).centerCrop().
                                                    into(myPostReleaseImage);
                                        }
                                    }
                                });

                    }
                    // auth_type 1 and 2 pick badge images; another nonempty value shows the view
                    // with its layout image, and an empty one hides it but keeps its space.
                    if (!TextUtils.isEmpty(userInfo.getAuth_type())) {
                        layout_image.setVisibility(View.VISIBLE);
                        if (userInfo.getAuth_type().equals("1")) {
                            layout_image.setImageResource(R.mipmap.daka_middle_icon_vip_normal);
                        } else if (userInfo.getAuth_type().equals("2")) {
                            layout_image.setImageResource(R.mipmap.daka_dian_icon_vip_normal);
                        }
                    } else {
                        layout_image.setVisibility(View.INVISIBLE);
                    }

                    //保存用户类型
                    SharePreferceUtils.saveString("user_type", userInfo.getUser_type());

                    // The item request, and with it the whole pager setup, starts only when
                    // user_type is nonempty; otherwise no pages appear.
                    if (!TextUtils.isEmpty(userInfo.getUser_type())) {
                        PritaNiaManager.getInstance(null).getMyGoods("1", customer_id, new DynameicsDataCallBack());
                    }
                    myPostReleaseName.setText("" + userInfo.getNice_name());
                    // user_level 1 shows the silver card, 2 the gold card, any other value removes
                    // the view; an empty level leaves it as laid out.
                    if (!TextUtils.isEmpty(userInfo.getUser_level())) {
                        if (userInfo.getUser_level().equals("1")) {
                            image_wedezc_gold_card.setImageResource(R.drawable.wode_icon_silver_card);
                        } else if (userInfo.getUser_level().equals("2")) {
                            image_wedezc_gold_card.setImageResource(R.drawable.wode_icon_gold_card);
                        } else {
                            image_wedezc_gold_card.setVisibility(View.GONE);
                        }
                    }
                    myPostReleaseContent.setText("" + userInfo.getCus_sign());
                    toolbar.setVisibility(View.VISIBLE);
                    mTvTitle.setText("" + userInfo.getNice_name());
                    mPostFollow.setText("" + userInfo.getFollows_count());
                    mPostFun.setText("" + userInfo.getFans_count());
                    // A user_type containing 1 hides the follow button but keeps its space;
                    // otherwise its text follows is_follow: 0 add, 2 mutual, other values
                    // followed, the mapping choicenesDisplay also uses.
                    if (!TextUtils.isEmpty(userInfo.getUser_type())) {
                        if (userInfo.getUser_type().contains("1")) {
                            mReleaseFollow.setVisibility(View.INVISIBLE);
                        } else {
                            mReleaseFollow.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(userInfo.getIs_follow())) {
                                if (userInfo.getIs_follow().equals("0")) {
                                    mReleaseFollow.setText(R.string.Home_add_Follow);
                                } else if (userInfo.getIs_follow().equals("2")) {
                                    mReleaseFollow.setText(R.string.Mine_mutual_follow);
                                } else {
                                    mReleaseFollow.setText(R.string.Mine_followed);
                                }
                            }
                        }
                    }
                    // Posted so the wrapper has been laid out before it is measured. The
                    // background image and its mask each get new RelativeLayout params built from
                    // their current width, with the height replaced by the wrapper's, so both
                    // cover the whole header.
                    fragmentme_wrapper.post(new Runnable() {
                        @Override
                        public void run() {
                            int width = fragmentme_wrapper.getWidth();
                            int height = fragmentme_wrapper.getHeight();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ViewGroup.MarginLayoutParams m9 = new ViewGroup.MarginLayoutParams(mImage.getLayoutParams());
                                    RelativeLayout.LayoutParams param9 = new RelativeLayout.LayoutParams(m9);
                                    param9.height = fragmentme_wrapper.getHeight();
                                    mImage.setLayoutParams(param9);
                                    ViewGroup.MarginLayoutParams m = new ViewGroup.MarginLayoutParams(mImage_mask.getLayoutParams());
                                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(m);
                                    param.height = fragmentme_wrapper.getHeight();
                                    mImage_mask.setLayoutParams(param);
                                }
                            });
                        }
                    });
                }
            } catch (Exception e) {

            }
        }
    }
}
