/*
 * Shows one subject as a two-column grid of its goods, where the first and last rows span the full
 * width, with a like counter, a share entry and pull-to-refresh. onCreate binds the views and
 * builds the grid and adapter over the shared theFunOneImages list. It then starts the detail
 * request and, one second later, a view-count update for the id passed under KEY_URL.
 * SubjectDetailCallBack fills subject, subjectInfo and the list, which the like handler, share
 * dialog, view-count callback and back handling read later. A receiver registered in onCreate and
 * unregistered in onDestroy reloads the data on "reLogin" and closes the page on "gotoShop".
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.fair.SpecialRecyclerViewAdapter;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.ShareModel;
import com.pritania.word.bean.ShoppingNumEntity;
import com.pritania.word.bean.SpecialSubjectEntity;
import com.pritania.word.bean.Subject;
import com.pritania.word.bean.ThumbsUpInfo;
import com.pritania.word.handler.OnShowUpdateLikeClickListerner;
import com.pritania.word.handler.ResourceDatas;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.popwindow.LoadingDialog;
import com.pritania.word.view.widget.UISharedShowView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 专题页面
 */

public class SpecialActivity extends BaseActivity {
    /**
     * Intent extra key; its string value is read in onCreate as the subject id used for every
     * request and for the share object id.
     */
    public static final String KEY_URL = "key_url";
    @BindView(R.id.special_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.special_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    GridLayoutManager layoutManager;
    @BindView(R.id.special_back_image)
    ImageView special_back_image;//头布局返回键
    @BindView(R.id.tv_shopping_num)
    TextView tv_shopping_num;
    @BindView(R.id.linear_show_detail)
    LinearLayout linear_show_detail;
    @BindView(R.id.tv_show_detail)
    TextView tv_show_detail;
    @BindView(R.id.linear_aricle_upvote)
    LinearLayout linear_aricle_upvote;//点赞父布局
    @BindView(R.id.iv_upvote)
    ImageView iv_upvote;//点赞图片
    @BindView(R.id.rlative_shop_car)
    RelativeLayout rlative_shop_car;
    @BindView(R.id.tv_article_upvote)
    TextView tv_article_upvote;  //点赞次数

    private SpecialRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Runs the one-second delay before a pull-to-refresh reload; mHandler below runs the delayed
     * view-count update.
     */
    private Handler handler = new Handler();
    private String subject_id;
    /**
     * Set to null once a detail callback dismisses it, so later refreshes never show it again and
     * onDestroy only dismisses a dialog that is still open.
     */
    private LoadingDialog progressDialog;
    private ResourceDatas resourceDatas;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        subject_id = getIntent().getStringExtra(KEY_URL);
        resourceDatas = new ResourceDatas(this);

        // The adapter gets the same list instance that SubjectDetailCallBack later clears and
        // refills, so the field initializer for theFunOneImages must already have run.
        if (recyclerViewAdapter == null)
            recyclerViewAdapter = new SpecialRecyclerViewAdapter(this, theFunOneImages);
        // Must come after the adapter exists, because the span lookup calls
        // recyclerViewAdapter.getItemCount().
        initTitle();
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setLoadingMessage("加载中...");
            progressDialog.showDialog();
        }
        initData();
        mRecyclerView.setAdapter(recyclerViewAdapter);
        initDateListner();
        // The view count is only reported for a non-empty id, and only after a 1000 ms delay, so
        // the detail response has usually set subjectInfo by the time the success callback
        // increments it.
        if (!TextUtils.isEmpty(subject_id))
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateSubjectViewCount(subject_id);

                }

            }, 1000);
        // Removes any click listener from the like container; likes are handled on iv_upvote, and
        // only after the detail response installs that listener.
        linear_aricle_upvote.setOnClickListener(null);

        // 注册广播 重新登录时刷新数据，跳转购物车时关闭页面
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("gotoShop");
        mFilter.addAction("reLogin");
        // Must be balanced by unregisterReceiver in onDestroy.
        registerReceiver(myReceiver, mFilter);
    }

    /**
     * Shows the cart badge only for a non-empty count other than "0": "3" shows "3", while "0" or
     * an empty value hides it. Network errors, other codes, null data and parse exceptions leave
     * the badge unchanged.
     */
    private class CarCountCallBack extends StringCallback {// 获取购物车数量的回调

        public CarCountCallBack() {
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response购物车数量的回调>>" + response);
            try {
                ShoppingNumEntity homeEntity = GsonUtils.getSingleBean(response, ShoppingNumEntity.class);

                if (homeEntity.getCode() == 200) {
                    ShoppingNumEntity.ShoppingNumInfo bannerList = homeEntity.getData();
                    if (bannerList != null) {
                        if (!TextUtils.isEmpty(bannerList.getCart_count()) && !bannerList.getCart_count().equals("0")) {
                            tv_shopping_num.setVisibility(View.VISIBLE);
                            tv_shopping_num.setText(bannerList.getCart_count());
                        } else {
                            tv_shopping_num.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    private void initHeader() {
        // The result is handled by CarCountCallBack, which updates tv_shopping_num.
        PritaNiaManager.getInstance(null).getCartCount(new CarCountCallBack()); // 购物车数量的接口访问
    }

    public void initTitle() {
        // Two spans per row: ordinary goods take one span, so they sit in pairs.
        layoutManager = new GridLayoutManager(this, 2);
        //实现头和标签的横向跨度为2，普通的为一
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header (position 0) and the last item fill a whole row. With 6 items,
                // positions 0 and 5 take 2 spans and positions 1 to 4 take 1 each, giving two rows
                // of pairs.
                return (position == 0 || position == recyclerViewAdapter.getItemCount() - 1) ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initDateListner() {
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list cannot be scrolled or tapped
                // while a reload is running.
                return mSwipeRefreshLayout.isRefreshing();/*  刷新中拦截RecycleView的touch事件 */
            }
        });
        //刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //一秒后重新请求数据
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();//重新获取数据
                    }
                }, 1000);
            }
        });
        // Posted to the layout's queue so that it runs after the view is attached, and any initial
        // refreshing state is cleared.
        mSwipeRefreshLayoutStopRefreshing();
        // 分享，未登录时跳转到登录页面
        rlative_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SharePreferceUtils.getString("token");
                if (!TextUtils.isEmpty(token)) {
                    sharedUI();
                } else {
                    Intent intent = new Intent(SpecialActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        // 返回键 发送点赞信息广播并关闭此页面
        special_back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the loaded subject, including like and view counts changed on this page,
                // to receivers of "BroadcastThumbsUpInfo" before closing. Nothing is sent if the
                // detail never loaded.
                if (subject != null) {
                    ThumbsUpInfo thumbsUpInfo = new ThumbsUpInfo();
                    thumbsUpInfo.setSubject(subject);
                    thumbsUpInfo.setType("subject");
                    thumbsUpInfo.setFlagShow(false);
                    sendBroadcast(new Intent("BroadcastThumbsUpInfo")
                            .putExtra("BroadThumbsUpInfo", thumbsUpInfo)
                    );
                }
                finish();
            }
        });
    }

    /**
     * 手机分享
     */
    private void sharedUI() {
        // Does nothing until a successful detail response has set subject with share info.
        if (subject != null && subject.shareInfo != null) {
            UISharedShowView delDialog = new UISharedShowView(this);
            ShareModel shareModel = new ShareModel();
            shareModel.setTitle(subject.shareInfo.getTitle());

            // Image and URLs are only set when present; empty values leave the model's defaults.
            if (!TextUtils.isEmpty(subject.shareInfo.getThumb_img())) {
                shareModel.setImageUrl(subject.shareInfo.getThumb_img());
            }
            if (!TextUtils.isEmpty(subject.shareInfo.getShare_url())) {
                shareModel.setTitleUrl(subject.shareInfo.getShare_url());
                shareModel.setUrl(subject.shareInfo.getShare_url());
                shareModel.setSiteUrl(subject.shareInfo.getShare_url());
            }
            shareModel.setType("6");
            if (!TextUtils.isEmpty(subject.shareInfo.getContent())) {
                shareModel.setText(subject.shareInfo.getContent());
            } else {
                // Fallback share text used when the subject has no content.
                shareModel.setText("一杯茶，开启愉悦生活。");
            }
            shareModel.setComment("分享来自 @茶悦APP");
            shareModel.setSite(getString(R.string.app_name));
            // The shared object is identified by the id from the intent extra, not by data from
            // the response.
            shareModel.setObject_id(subject_id);
            delDialog.initShareParams(shareModel);
            delDialog.show();

        }
    }

    /**
     * 监听物理返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key repeats the back-image handling: it broadcasts the subject if loaded,
        // finishes, and returns false. Every other key goes to the superclass.
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (subject != null) {
                ThumbsUpInfo thumbsUpInfo = new ThumbsUpInfo();
                thumbsUpInfo.setSubject(subject);
                thumbsUpInfo.setType("subject");
                thumbsUpInfo.setFlagShow(false);
                sendBroadcast(new Intent("BroadcastThumbsUpInfo")
                        .putExtra("BroadThumbsUpInfo", thumbsUpInfo)
                );
            }
            finish();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    private void initData() {
        // Used for the first load, for pull-to-refresh and for a "reLogin" broadcast, and each
        // result replaces the list contents.
        PritaNiaManager.getInstance(null).getSubjectDetail("" + subject_id, new SubjectDetailCallBack()); // 专题列表的接口访问

    }

    /**
     * Both failure paths stop the refresh indicator and drop the loading dialog, so the page never
     * stays blocked.
     */
    private class SubjectDetailCallBack extends StringCallback {  //访问专题详情接口
        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);
            mSwipeRefreshLayout.setRefreshing(false);
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (progressDialog != null) {
                progressDialog.dissDialog();
                progressDialog = null;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response专题列表的回调>>" + response);
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                // The first response that arrives dismisses and clears the dialog, even when its
                // code is not 200.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                Gson gson = new GsonBuilder().create();
                SpecialSubjectEntity funOneReq = gson.fromJson(response, new TypeToken<SpecialSubjectEntity>() {
                }.getType());
                // For any other code, the list, the like state and subject keep their previous
                // values.
                if (funOneReq.getCode() == 200) {
                    subject = funOneReq.getData();
                    List<Subject.SubjectGoods> froumInfos = subject != null ? subject.getSubject_goods() : null;   // 拿到的是 SubjectGoods 返回的集合
                    subjectInfo = subject != null ? subject.getSubject_info() : null;  //动态 获取点赞次数
                    // The empty notice appears only when data is null; a subject whose goods list
                    // is empty hides it and shows an empty grid.
                    if (funOneReq.getData() == null) {  //如果专题商品没有数据 进行布局的处理
                        linear_show_detail.setVisibility(View.VISIBLE);
                        tv_show_detail.setText("还没有商品哦..");
                    } else {
                        linear_show_detail.setVisibility(View.GONE);

                    }
                    // The like area is only updated when like_count is non-empty. An is_like of
                    // "0" means not yet liked, and a click handler is installed for that case.
                    if (subjectInfo != null && !TextUtils.isEmpty(subjectInfo.getLike_count())) {
                        tv_article_upvote.setText("" + subjectInfo.getLike_count());
                        if ("0".equals(subjectInfo.getIs_like())) {
                            iv_upvote.setImageResource(R.mipmap.wenzhang_bottom_icon_dianzan);
                            iv_upvote.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String token = SharePreferceUtils.getString("token");
                                    if (TextUtils.isEmpty(token)) {
                                        Intent intent = new Intent(SpecialActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        // The listener is registered before the request so that
                                        // the result reaches it. On "1", the count goes from "12"
                                        // to "13", the icon switches to pressed, and further
                                        // clicks are disabled. The updated info is written back
                                        // into subject, so the back broadcast carries the new
                                        // count.
                                        resourceDatas.setmOnUpdateLikeClickListerner(new OnShowUpdateLikeClickListerner() {
                                            @Override
                                            public void onUpdateLikeClick(String resultList) {
                                                if (!TextUtils.isEmpty(resultList) && resultList.equals("1")) {
                                                    subjectInfo.setIs_like(resultList);
                                                    int num = Integer.parseInt(subjectInfo.getLike_count());
                                                    subjectInfo.setLike_count("" + (num + 1));
                                                    tv_article_upvote.setText("" + (num + 1));
                                                    iv_upvote.setImageResource(R.mipmap.wenzhang_bottom_icon_dianzan_press);
                                                    iv_upvote.setClickable(false);
                                                    subject.setSubject_info(subjectInfo);
                                                }
                                            }
                                        });
                                        // Sends the current is_like value together with the
                                        // subject id. The response comes back through the listener
                                        // set just above.
                                        resourceDatas.updateLikeSubjectCount(subjectInfo.getIs_like(), subject_id);
                                    }

                                }
                            });

                        } else {
                            // Any is_like value other than "0" shows the pressed icon and blocks
                            // clicks.
                            iv_upvote.setImageResource(R.mipmap.wenzhang_bottom_icon_dianzan_press);
                            iv_upvote.setClickable(false);
                        }

                    }
                    // The list is cleared and refilled in place because the adapter holds this
                    // same instance. A null goods list keeps the previous items.
                    if (froumInfos != null) {  //集合不为null时才更新列表数据
                        if (theFunOneImages != null && theFunOneImages.size() != 0) {
                            theFunOneImages.clear();
                        }
                        theFunOneImages.addAll(froumInfos);
                        recyclerViewAdapter.setData(theFunOneImages, subjectInfo);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after success, after any other code, and after a swallowed exception, so the
            // indicator always stops.
            mSwipeRefreshLayout.setRefreshing(false);

        }
    }

    /**
     * Initialised at declaration because onCreate hands it to the adapter before any response
     * exists.
     */
    List<Subject.SubjectGoods> theFunOneImages = new ArrayList<>();
    /**
     * Null until the first 200 response; the share, back and key handlers check it before use.
     */
    Subject subject;
    private Subject.SubjectInfo subjectInfo;

    private void mSwipeRefreshLayoutStopRefreshing() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 更新浏览次数
     *
     * @param id
     */
    public void updateSubjectViewCount(String id) {
        // On code 200, increments the local view count, for example from "41" to "42", but only if
        // the detail has already loaded subjectInfo. Errors and parse exceptions are ignored.
        PritaNiaManager.getInstance(null).updateSubjectViewCount(id, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new GsonBuilder().create();
                    AddressDataEntity dataEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                    }.getType());
                    if (dataEntity.getCode() == 200) {
                        if (subjectInfo != null && !TextUtils.isEmpty(subjectInfo.getView_count())) {
                            int viewCount = Integer.parseInt(subjectInfo.getView_count()) + 1;
                            subjectInfo.setView_count(viewCount + "");
                            subject.setSubject_info(subjectInfo);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(myReceiver);
        if (progressDialog != null) {
            // The dialog is still present only if no detail callback has arrived.
            progressDialog.dissDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each onPageStart here is paired with onPageEnd under the same page name in onPause.
        MobclickAgent.onPageStart("专题页面"); //统计页面，"标题"为页面名称
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("专题页面");
        MobclickAgent.onPause(this);
    }

    /**
     * 监听重新登录（刷新数据）及其他动作（关闭页面）的广播
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only "reLogin" and "gotoShop", so "gotoShop" is the only action
            // that closes the page.
            if (intent.getAction().equals("reLogin"))
                initData();
            else
                finish();
        }
    };
}
