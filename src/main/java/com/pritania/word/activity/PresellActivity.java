/*
 * Lists promotion goods page by page in a RecyclerView, with pull-to-refresh, scroll-to-bottom
 * paging and a share button shown when the server allows it. initData fires two requests together:
 * the list page held in mPage for type_view, and the share info. PresellListsCallBack replaces or
 * extends presellInfos and sets flagStatus once the total is reached, and ShareInfoCallback shows
 * the share icon. The refresh and scroll listeners change mPage, isLoading and flagStatus, then
 * call initData through a one-second delayed handler post. onListRequestFailed undoes a failed
 * load-more step, and a "Broadcast" intent, sent for example after an event is deleted, finishes
 * the screen.
 */
package com.pritania.word.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.crowd.PreshellAdapter;
import com.pritania.word.bean.GoodsPromotionEntity;
import com.pritania.word.bean.ShareInfoEntity;
import com.pritania.word.bean.ShareModel;
import com.pritania.word.bean.WebShare;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.Base64Helper;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.pritania.word.view.widget.UISharedShowView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 预售精选
 */
public class PresellActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {

    @BindView(R.id.crowd_uib)
    UITitleBackView titleUib;
    @BindView(R.id.crowd_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.crowd_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    WrapLinearLayoutManager layoutManager;

    /**
     * The 1-based page number sent with each list request; at 1 the response replaces the list,
     * and higher values append to it.
     */
    private int mPage = 1;
    /**
     * Blocks a second load-more while one is pending. A later-page response with a non-empty
     * list clears it, as does a failed request.
     */
    private boolean isLoading = false;
    /**
     * total_items from the last code-200 response, compared with the list size to decide when
     * paging stops.
     */
    private int mToTalNum;
    private int lastVisibleItemPosition;
    private PreshellAdapter recyclerAdapter;
    /**
     * Sent as the list request's type; a non-empty "type" intent extra replaces this default.
     */
    private String type_view = "4";
    private Handler handler = new Handler();
    /**
     * Becomes true once every item is loaded and stops the scroll listener from asking for more;
     * only a refresh sets it back to false.
     */
    private boolean flagStatus = false;
    private String title = "预售精选";
    /**
     * Share data from the last share response that had a non-null share; it is read each time the
     * share icon is tapped.
     */
    WebShare shareinfo = null;

    /**
     * The same list instance goes to the adapter's constructor and to setData, so the adapter and
     * this activity share it.
     */
    List<GoodsPromotionEntity.PromotionData.PromotionInfo> presellInfos = new ArrayList<>();
    public static final String KEY_TITLE = "key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presell);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        initHeader();
        IntentFilter filter = new IntentFilter();
        filter.addAction("Broadcast");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(myReceiver, filter);
        layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        if (recyclerAdapter == null) {
            recyclerAdapter = new PreshellAdapter(this, presellInfos);
        }
        mRecyclerView.setAdapter(recyclerAdapter);
        initData();
        initDateListner();
    }

    private void initDateListner() {
        // Returning true while a refresh is running consumes the touch, so the list cannot scroll
        // or trigger paging during a refresh.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay the refresh resets all paging state, so page 1 replaces
                // the list and paging can start again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flagStatus = false;
                        isLoading = false;
                        mPage = 1;
                        initData();
                    }
                }, 1000);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging fires only when scrolling settles with the last adapter position fully
                // visible: with a count of 11, position 10 must be completely shown.
                lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (!flagStatus && newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition + 1) == recyclerAdapter.getItemCount()) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        recyclerAdapter.notifyDataSetChanged();
                    } else {
                        // mPage is raised before the request is built, so the callback created in
                        // initData records the new page. isLoading stops repeated idle events from
                        // skipping pages.
                        if (!isLoading) {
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
            }
        });
        // Posts setRefreshing(false) to the view's queue, so it runs after the current setup has
        // finished.
        mSwipeRefreshLayoutStopRefreshing();
    }

    /**
     * Runs on a network error, a non-200 code or a parse failure. Only a pending load-more is
     * rolled back: mPage 3 drops to 2, so the next scroll asks for page 3 again. Page 1 is never
     * lowered.
     */
    private void onListRequestFailed() {
        mSwipeRefreshLayout.setRefreshing(false);
        if (isLoading) {
            if (mPage > 1) {
                mPage--;
            }
            isLoading = false;
        }
    }

    private void mSwipeRefreshLayoutStopRefreshing() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 获取预售列表
     */
    private void initData() {
        //预售列表
        PritaNiaManager.getInstance(null).getGoodsPromotion(mPage + "", type_view, new PresellListsCallBack());
        //预售列表分享的信息
        PritaNiaManager.getInstance(null).gethareInfo("promo_prevsale", new ShareInfoCallback());
    }

    /**
     * 设置分享的Buttont
     *
     * @param mUib
     * @param title
     */
    private void setRightShare(UITitleBackView mUib, String title,
                               UITitleBackView.OnRightImageViewClickListener listener) {
        // Shows the right-hand icon and routes its tap to listener; it is called only after the
        // share response reports can_share "1".
        mUib.setRightContentVisbile(true);
        mUib.setRigthImageView(R.mipmap.dongtai_nav_icon_share);
        mUib.setmRightImageViewClickListener(listener);
    }

    /**
     * 初始化标题栏
     */
    private void initHeader() {

        // Intent extras override the defaults: "type" sets the request type and KEY_TITLE ("key")
        // sets the title, while empty values keep the defaults.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            type_view = getIntent().getStringExtra("type");
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra(KEY_TITLE))) {
            title = getIntent().getStringExtra(KEY_TITLE);
        }
        if (!TextUtils.isEmpty(title)) {
            titleUib.setTitleText(title);
        }

        titleUib.setBackImageVisiale(true);
        titleUib.setRightContentVisbile(false);
        titleUib.setOnBackImageClickListener(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onBackImageClick() {
        // The back arrow closes the screen; pending delayed posts are dropped in onDestroy.
        finish();
    }

    /**
     * 精选列表
     */
    private class PresellListsCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response一起预售失败的回调>>" + e);
            onListRequestFailed();
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response获取预售列表的回调>>" + response);
                GsonUtils.getJsonToLogin(response, context);
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                GoodsPromotionEntity funOneReq = gson.fromJson(response,
                        new TypeToken<GoodsPromotionEntity>() {
                        }.getType());
                if (funOneReq.getCode() == 200) {
                    GoodsPromotionEntity.PromotionData promotionData = funOneReq.getData();
                    List<GoodsPromotionEntity.PromotionData.PromotionInfo> froumInfos = promotionData.getList();

                    // A non-numeric total throws here and falls to the catch, which treats the
                    // response like a failed request.
                    mToTalNum = Integer.parseInt(promotionData.getTotal_items());

                    if (froumInfos != null) {
                        // Page 1, from the first load or a refresh, replaces the list; any later
                        // page appends to it.
                        if (mPage <= 1) {
                            if (presellInfos != null && presellInfos.size() != 0) {
                                presellInfos.clear();
                            }
                            presellInfos.addAll(froumInfos);
                            recyclerAdapter.setData(presellInfos);
                            mSwipeRefreshLayout.setRefreshing(false);

                        } else {
                            presellInfos.addAll(froumInfos);

                            // After appending, this check fails only when no items have been
                            // loaded at all. In that case the swipe gesture is disabled and the
                            // spinner is stopped on the next frame.
                            if (presellInfos != null && presellInfos.size() != 0) {

                                mSwipeRefreshLayout.setEnabled(true);
                                recyclerAdapter.setData(presellInfos);
                                mSwipeRefreshLayout.setRefreshing(false);
                                recyclerAdapter.notifyItemRemoved(recyclerAdapter.getItemCount());

                                if (isLoading) {
                                    // Clearing the flag here lets the next scroll-to-bottom load
                                    // another page.
                                    isLoading = !isLoading;
                                }
                            } else {
                                mSwipeRefreshLayout.setEnabled(false);
                                recyclerAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mSwipeRefreshLayout.setRefreshing(false);
                                    }
                                });
                            }

                        }
                        // Paging stops once the loaded items reach total_items: with a total of 25
                        // and 25 items after three pages, flagStatus and the no-more state are
                        // set. An empty result with a total of 0 also stops paging, since 0 >= 0.
                        if (presellInfos.size() >= mToTalNum) {
                            flagStatus = true;
                            recyclerAdapter.setNomore(true);
                            recyclerAdapter.notifyDataSetChanged();
                        } else {
                            recyclerAdapter.setNomore(false);
                        }
                    } else {
                        // A null list only stops the spinner and leaves the list as it was.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    onListRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onListRequestFailed();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end pair with onPause, so the analytics library times each visit under
        // this page name.
        MobclickAgent.onPageStart("预售列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("预售列表");
        MobclickAgent.onPause(this);
    }

    /**
     * 预售列表分享信息回调
     */
    private class ShareInfoCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response 限时抢购分享的回调>>" + response);
                GsonUtils.getJsonToLogin(response, context);
                Gson gson = new GsonBuilder().create();
                ShareInfoEntity shareinfobean = gson.fromJson(response,
                        new TypeToken<ShareInfoEntity>() {
                        }.getType());
                // The share icon appears only for code 200 with non-null data and share and
                // can_share equal to "1". Otherwise the right-hand content stays hidden, and
                // failures are only logged.
                if (shareinfobean.getCode() == 200) {
                    if (shareinfobean.getData() != null && shareinfobean.getData().getShare() != null) {
                        shareinfo = shareinfobean.getData().getShare();
                        if (shareinfo != null) {
                            // A null can_share throws here and is caught below, which leaves the
                            // icon hidden.
                            if (shareinfobean.getData() != null && shareinfobean.getData().getShare() != null && shareinfobean.getData().getShare().getCan_share().equals("1")) {
                                setRightShare(titleUib, "", new UITitleBackView.OnRightImageViewClickListener() {
                                    @Override
                                    public void onRightImageViewClick() {

                                        LogUtils.e("tag_lim", "asdadadasdas");
                                        if (shareinfo != null) {

                                            // Each tap builds a new dialog from the latest
                                            // shareinfo. Fixed fallback title and text are used
                                            // when those fields are empty, and the URLs and image
                                            // are set only when present.
                                            UISharedShowView delDialog = new UISharedShowView(context);
                                            ShareModel model = new ShareModel();
                                            if (!TextUtils.isEmpty(shareinfo.getShare_title())) {
                                                model.setTitle(shareinfo.getShare_title());
                                            } else {
                                                model.setTitle("@茶悦的分享");
                                            }

                                            if (!TextUtils.isEmpty(shareinfo.getShare_url())) {
                                                model.setTitleUrl(shareinfo.getShare_url());
                                                model.setUrl(shareinfo.getShare_url());
                                                model.setSiteUrl(shareinfo.getShare_url());
                                            }

                                            if (!TextUtils.isEmpty(shareinfo.getShare_desc())) {
                                                Base64Helper.getFromBase64(shareinfo.getShare_desc());
                                                model.setText(shareinfo.getShare_desc());
                                            } else {
                                                model.setText("发布了图片");
                                            }

                                            model.setComment("分享来自 @茶悦APP");
                                            if (!TextUtils.isEmpty(shareinfo.getShare_img())) {
                                                model.setImageUrl(shareinfo.getShare_img());
                                            }

                                            // The site name always comes from the app_name
                                            // resource, whatever the server sent.
                                            model.setSite(getString(R.string.app_name));

                                            delDialog.initShareParams(model);
                                            delDialog.show();
                                        }

                                    }
                                });
                            }
                        }
                    }
                } else {
                    LogUtils.e("test", "请求限时抢购分享解析err" + shareinfobean.getCode());
                }

            } catch (Exception e) {
                LogUtils.e("test", "请求限时抢购分享解析错误时" + response);
            }
        }
    }

    /**
     * 广播接受者
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        // Any intent with the "Broadcast" action closes this screen, whatever extras it carries.
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收到发送来的广播后，销毁的Activity
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed refresh and load-more posts, so initData is not called after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(myReceiver);
    }
}
