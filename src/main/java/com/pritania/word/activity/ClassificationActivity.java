/*
 * Shows brand promotions as a paged two-column grid, with pull-to-refresh, loading of more items
 * on scroll, and an optional share button in the title bar. onCreate reads the "type" extra,
 * registers a "gotoShop" receiver and starts both requests through initData, then sets up the grid
 * and its listeners. GoodsPromotionCallBack fills the promotionInfos list that the adapter
 * displays. The scroll listener, the refresh listener and that callback all read and change the
 * paging state held in mPage, isLoading and flagStatus. onDestroy unregisters the receiver and
 * cancels pending delayed loads.
 */
package com.pritania.word.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import com.pritania.word.adapter.goods.ClassificationRecyclerAdapter;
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
import com.pritania.word.view.widget.UISharedShowView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ClassificationActivity extends BaseActivity {



    @BindView(R.id.calssification_swiperefresh)
    SwipeRefreshLayout calssification_swiperefresh;
    @BindView(R.id.calssification_recyclerView)
    RecyclerView calssification_recyclerView;


    /**
     * Item total reported by the server. Once promotionInfos holds at least this many items, the
     * end of the data has been reached.
     */
    private int mToTalNum;
    private ClassificationRecyclerAdapter recycleAdapter;

    /**
     * Category sent with every promotion request and handed to the adapter. It is replaced only
     * when the launching intent carries a non-empty "type" extra.
     */
    private String type_view = "";
    /**
     * One-based page number. The load-more listener raises it, pull-to-refresh resets it to 1, and
     * onLoadFailed steps it back after a failed next-page load.
     */
    private int mPage = 1;
    /**
     * True while a next-page request is in flight. It keeps the scroll listener from starting a
     * second one.
     */
    private boolean isLoading = false;
    private boolean isLoad;
    /**
     * Runs the one-second delayed loads on the main thread. onDestroy clears its queue.
     */
    private Handler handler = new Handler();


    private GridLayoutManager layoutManager;
    /**
     * Set once every item has been loaded. While it is true, the scroll listener never asks for
     * another page; only pull-to-refresh clears it.
     */
    private boolean flagStatus = false;

    /**
     * The list is shared with the adapter, and the promotion callback clears or appends to it in
     * place rather than replacing it.
     */
    List<GoodsPromotionEntity.PromotionData.PromotionInfo> promotionInfos = new ArrayList<>();

    public static final String KEY_TITLE = "key";
    private String title = "品牌特卖";
    private Context mContext;
    @BindView(R.id.calssification_uib)
    UITitleBackView calssification_uib;
    /**
     * Share settings from the latest share-info response that carried them. While this is null, no
     * share button is offered.
     */
    WebShare shareinfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification);
        ButterKnife.bind(this);
        mContext = this;

        Intent intent = getIntent();
        if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
            type_view = intent.getStringExtra("type");
        }
        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("gotoShop");
        registerReceiver(myReceiver, myIntentFilter);

        initData();
        initView();
        initDateListner();
        setStatusBlack(ClassificationActivity.this);
    }


    private void initData() {
        isLoad = false;
        // Each call creates a new callback that captures the current mPage as its requestPage.
        // Callers must therefore set mPage before calling.
        PritaNiaManager.getInstance(null).getGoodsPromotion(mPage + "", type_view, new GoodsPromotionCallBack());
        // Share settings are requested again on every refresh and every page load, not just once.
        PritaNiaManager.getInstance(null).gethareInfo("promo_brand", new ShareInfoCallback());
    }

    private void setRightShare(UITitleBackView mUib, String cancel, UITitleBackView.OnRightImageViewClickListener mOnRightImageViewClickListener) {
        mUib.setRightContentVisbile(true);
        mUib.setRigthImageView(R.mipmap.dongtai_nav_icon_share);
        mUib.setmRightImageViewClickListener(mOnRightImageViewClickListener);
    }


    private void initView() {
        layoutManager = new GridLayoutManager(this, 2);
        // Of the two columns, only the last adapter position spans both. For example, with 11
        // items, positions 0 to 9 fill five rows of two and position 10 takes a full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == (recycleAdapter.getItemCount() - 1)) ;
                return position == (recycleAdapter.getItemCount() - 1) ? 2 : 1;
            }
        });

        calssification_recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same list object that the callback later fills, so both see the
        // same items.
        recycleAdapter = new ClassificationRecyclerAdapter(this, promotionInfos);
        recycleAdapter.setType(type_view);
        calssification_recyclerView.setAdapter(recycleAdapter);

        calssification_recyclerView.setItemAnimator(new DefaultItemAnimator());

        if (!TextUtils.isEmpty(title)) {
            calssification_uib.setTitleText(title);
        }

        calssification_uib.setClickable(true);
        calssification_uib.setOnBackImageClickListener(new UITitleBackView.onBackImageClickListener() {
            @Override
            public void onBackImageClick() {
                finish();
            }
        });


    }

    private void initDateListner() {
        // Returning true while a refresh runs consumes the touch, so the list cannot be scrolled
        // or tapped until the spinner stops. Otherwise the RecyclerView handles the touch as
        // usual.
        calssification_recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean refreshing = calssification_swiperefresh.isRefreshing();
                if (refreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });

// 下拉刷新
        calssification_swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay the paging state is reset: the end flag and the
                // in-flight flag are cleared and mPage goes back to 1. The response then replaces
                // the list instead of appending to it.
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
// 加载更多
        calssification_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Last fully visible position, recorded during downward scrolls and read when
            // scrolling stops.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // More items load only when the end hasn't been reached, scrolling has stopped,
                // and the last fully visible item is the adapter's last one. For example, with 20
                // items, position 19 being fully visible meets 19 + 1 == 20.
                if (!flagStatus && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition + 1 == recycleAdapter.getItemCount()) {
                    // During a refresh this only redraws the list and requests no page.
                    if (calssification_swiperefresh.isRefreshing()) {
                        recycleAdapter.notifyDataSetChanged();
                    } else if (!isLoading) {
                        // mPage is raised before the delayed initData so that the new callback
                        // records the next page. If the load fails, onLoadFailed lowers it again.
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

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls update the position, so a load starts after reaching the
                // bottom while moving down.
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });

        // Starts with the spinner hidden.
        mSwipeRefreshLayoutStopRefreshing(false);

    }

    private void mSwipeRefreshLayoutStopRefreshing(final boolean flag) {
        // Posting to the view runs the change from the view's message queue on the UI thread, not
        // in the middle of the current call.
        calssification_swiperefresh.post(new Runnable() {
            @Override
            public void run() {
                calssification_swiperefresh.setRefreshing(flag);
            }
        });
    }


    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "gotoShop" action is registered for this receiver, and receiving it closes
            // the screen.
            if (intent.getAction().equals("gotoShop")) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops delayed initData runs that are still waiting, so no request starts after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);

        unregisterReceiver(myReceiver);
    }


    //品牌特卖
    private class GoodsPromotionCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        /** Stops the spinner and, when a next page was loading, frees paging and steps the page back. */
        private void onLoadFailed() {
            calssification_swiperefresh.setRefreshing(false);
            // Only a failed next-page load changes the page. For example, if page 3 fails, mPage
            // returns to 2 and the next load-more asks for page 3 again. A failed refresh leaves
            // mPage at 1.
            if (isLoading) {
                isLoading = false;
                mPage--;
            }
        }

        @Override
        public void onCodeError(String reqUrl, String errorBean) {
            super.onCodeError(reqUrl, errorBean);
            // Error codes from the server take the same failure path as network errors.
            onLoadFailed();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", type_view + " 品牌特卖失败的回调>>" + e);
            onLoadFailed();
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", type_view + " 品牌特卖成功的回调>>" + response);
                GsonUtils.getJsonToLogin(response, mContext);
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }

                Gson gson = new GsonBuilder().create();
                GoodsPromotionEntity funOneReq = gson.fromJson(response, new TypeToken<GoodsPromotionEntity>() {
                }.getType());
                if (funOneReq.getCode() == 200) {
                    GoodsPromotionEntity.PromotionData promotionData = funOneReq.getData();
                    List<GoodsPromotionEntity.PromotionData.PromotionInfo> froumInfos = promotionData.getList();
                    // A missing or non-numeric total makes parseInt throw, and the catch block
                    // then treats the response as a failed load.
                    mToTalNum = Integer.parseInt(promotionData.getTotal_items());

                    if (froumInfos != null) {
                        // The first page replaces the list contents, so a refresh does not
                        // duplicate items. Later pages append to them.
                        if (mPage <= 1) {
                            if (promotionInfos != null && promotionInfos.size() != 0) {
                                promotionInfos.clear();
                            }
                            promotionInfos.addAll(froumInfos);
                            recycleAdapter.setHotData(promotionInfos);
                            calssification_swiperefresh.setRefreshing(false);

                        } else {
                            promotionInfos.addAll(froumInfos);
                            // After an append the list can only be empty if it was already empty
                            // and the page brought nothing. In that case pull-to-refresh is
                            // disabled and the spinner is stopped.
                            if (promotionInfos != null && promotionInfos.size() != 0) {
                                calssification_swiperefresh.setEnabled(true);
                                recycleAdapter.setHotData(promotionInfos);
                                calssification_swiperefresh.setRefreshing(false);
                                recycleAdapter.notifyItemRemoved(recycleAdapter.getItemCount());
                                if (isLoading) {
                                    // Clears the in-flight flag so the scroll listener may request
                                    // the following page.
                                    isLoading = !isLoading;
                                }
                            } else {
                                calssification_swiperefresh.setEnabled(false);
                                recycleAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing(false);
                            }
                        }

                        //数据已全部加载时标记为到了尽头
                        if (promotionInfos.size() >= mToTalNum) {
                            flagStatus = true;
                            recycleAdapter.setNomore(true);
                            recycleAdapter.notifyDataSetChanged();
                        } else {
                            recycleAdapter.setNomore(false);
                        }

                    } else {
                        // A missing list stops the spinner and frees paging without touching the
                        // data.
                        onLoadFailed();
                    }
                } else {
                    // Any code other than 200 is handled like a network failure.
                    onLoadFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onLoadFailed();
            }
        }
    }

    /**
     * Reads the share settings and, when the server allows sharing, shows a share icon in the
     * title bar that opens a share dialog. onError does nothing, so a failed request leaves the
     * title bar as it was.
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
                ShareInfoEntity shareinfobean = gson.fromJson(response, new TypeToken<ShareInfoEntity>() {
                }.getType());
                // New settings are stored only with a 200 code, non-null data and a non-null share
                // object. Otherwise shareinfo keeps its previous value.
                if (shareinfobean.getCode() == 200) {
                    if (shareinfobean.getData() != null) {
                        if (shareinfobean.getData().getShare() != null) {
                            shareinfo = shareinfobean.getData().getShare();

                        }
                    }

                    if (shareinfo != null) {
                        if (shareinfobean.getData() != null) {
                            if (shareinfobean.getData().getShare() != null) {
                                // The icon appears only when can_share is exactly "1". A null
                                // can_share throws here, and the catch below only logs it.
                                if (shareinfobean.getData().getShare().getCan_share().equals("1")) {
                                    setRightShare(calssification_uib, "", new UITitleBackView.OnRightImageViewClickListener() {
                                        @Override
                                        public void onRightImageViewClick() {
                                            LogUtils.e("tag_lim", "asdadadasdas");
                                            if (shareinfo != null) {
                                                // Each click builds a fresh dialog and model from
                                                // shareinfo as it stands at click time.
                                                UISharedShowView delDialog = new UISharedShowView(context);

                                                ShareModel model = new ShareModel();

                                                // An empty title or text falls back to a fixed
                                                // string, while the URL fields and the image are set
                                                // only when the server supplied them.
                                                if (!TextUtils.isEmpty(shareinfo.getShare_title())) {
                                                    model.setTitle(shareinfo.getShare_title());
                                                } else {
                                                    model.setTitle("@茶悦的分享");
                                                }
                                                //这个是分享大的URL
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
                                                //图片链接
                                                if (!TextUtils.isEmpty(shareinfo.getShare_img())) {
                                                    model.setImageUrl(shareinfo.getShare_img());
                                                }
                                                // The site name comes from the app_name string
                                                // resource.
                                                model.setSite(getString(R.string.app_name));
                                                delDialog.initShareParams(model);
                                                delDialog.show();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }


                } else {
                    LogUtils.e("test", "请求限时抢购分享解析err" + shareinfobean.getCode());
                }
            } catch (Exception e) {
                // Any parse or access failure is only logged, and the share icon is left
                // unchanged.
                LogUtils.e("test", "请求限时抢购分享解析错误时" + response);
            }

        }
    }


}
