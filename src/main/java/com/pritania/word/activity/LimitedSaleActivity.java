/*
 * Lists flash-sale promotion goods in a paged, pull-to-refresh list and offers a share button when
 * the server allows it. onCreate reads the title extra and fires the first page request and the
 * share-info request through initData. It then sets up the list and its listeners and registers a
 * receiver that closes the screen on the gotoShop broadcast. The adapter and callbacks share
 * theFunOneImages, mPage, isLoading and flagStatus: scrolling to the end raises mPage and requests
 * the next page, pull-to-refresh resets mPage to 1, and GoodsPromotionCallBack replaces or appends
 * items, setting flagStatus once the server's total is reached. Failed requests roll mPage back so
 * the same page is requested again.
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
import com.pritania.word.adapter.goods.LimitedSaleRecyclerAdapter;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LimitedSaleActivity extends BaseActivity {

    /**
     * Intent extra key for the screen title; a missing or empty value falls back to a fixed title
     * in initView.
     */
    public static final String KEY_TITLE="key";
    @BindView(R.id.calssification_swiperefresh)
    SwipeRefreshLayout calssification_swiperefresh;
    @BindView(R.id.calssification_recyclerView)
    RecyclerView calssification_recyclerView;

    @BindView(R.id.calssification_uib)
    UITitleBackView calssification_uib;
    private WrapLinearLayoutManager layoutManager;

    private LimitedSaleRecyclerAdapter recycleAdapter;

    private boolean isLoad;
    /**
     * Total item count reported by the server; load-more stops once the list holds at least this
     * many.
     */
    private int mToTalNum;

    /**
     * Page of the latest request, starting at 1; it is raised before a load-more request and
     * lowered again when that request fails.
     */
    private int mPage = 1;


    /**
     * True while a load-more request is pending, so further scrolls to the end do not request
     * another page.
     */
    private boolean isLoading = false;

    /**
     * Runs the delayed reloads; its queue is cleared in onDestroy so no reload fires after the
     * screen is gone.
     */
    private Handler handler = new Handler();

    /**
     * Set once every item is loaded, which blocks load-more; a pull-to-refresh clears it.
     */
    private boolean flagStatus = false;
    /**
     * Backing list handed to the adapter; responses clear or extend this same list in place.
     */
    List<GoodsPromotionEntity.PromotionData.PromotionInfo> theFunOneImages = new ArrayList<GoodsPromotionEntity.PromotionData.PromotionInfo>();
    private String title="";
    /**
     * Share data from the last successful share-info response, read when the share button is
     * tapped.
     */
    WebShare  shareinfo=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limitedsale);
        ButterKnife.bind(this);
        setStatusBlack(this);
         title = getIntent().getStringExtra(KEY_TITLE);
        initData();
        initView();
        initDateListner();
        IntentFilter filter=new IntentFilter();
        filter.addAction("gotoShop");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(myReceiver,filter);
    }

    private void initData() {
        isLoad = false;
        // Each call creates a new callback, which captures the current mPage as its requestPage.
        PritaNiaManager.getInstance(null).getGoodsPromotion(mPage + "","1", new GoodsPromotionCallBack());
        PritaNiaManager.getInstance(null).gethareInfo("promo_flashsale", new ShareInfoCallback());

    }
    private void setRightShare(UITitleBackView mUib, String title, UITitleBackView.OnRightImageViewClickListener listener) {
        mUib.setRightContentVisbile(true);
        mUib.setRigthImageView(R.mipmap.dongtai_nav_icon_share);
        mUib.setmRightImageViewClickListener(listener);
    }
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(myReceiver);
    }

    private void initView() {
        layoutManager = new WrapLinearLayoutManager(this);
        calssification_recyclerView.setLayoutManager(layoutManager);
        recycleAdapter = new LimitedSaleRecyclerAdapter(this,theFunOneImages);
        calssification_recyclerView.setAdapter(recycleAdapter);
        calssification_recyclerView.setItemAnimator(new DefaultItemAnimator());

        if (TextUtils.isEmpty(title)){
            calssification_uib.setTitleText("限量抢购");
        }else {
            calssification_uib.setTitleText(title);
        }
        calssification_uib.setClickable(true);
        calssification_uib.setOnBackImageClickListener(new UITitleBackView.onBackImageClickListener() {
            @Override
            public void onBackImageClick() {
                LimitedSaleActivity.this.finish();
            }
        });
    }


    private void initDateListner() {
        // Consumes touches while a refresh runs, so the list cannot be scrolled to the end to
        // start a load-more during a reload.
        calssification_recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (calssification_swiperefresh.isRefreshing()) {
                    return true;
                }
                return false;
            }
        });

        calssification_swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 300 ms, resets paging and reloads from page 1; clearing flagStatus lets
                // load-more work again after the list had reached its end.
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



        calssification_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when paging is not finished, scrolling has stopped, and the last
                // completely visible item is the adapter's last; with 10 items that means position
                // 9.
                if (!flagStatus && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition + 1 == recycleAdapter.getItemCount()) {
                    // During a refresh the list is only redrawn, since the refresh itself brings
                    // page 1.
                    if (calssification_swiperefresh.isRefreshing()) {
                        recycleAdapter.notifyDataSetChanged();
                    } else {
                        if (!isLoading) {
                            // mPage rises before the request so the new callback captures the next
                            // page; isLoading blocks repeats until a callback clears it.
                            mPage++;
                            isLoading = true;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initData();
                                }
                            }, 100);
                        }
                    }

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls update the position, so scrolling up keeps the last value
                // seen while moving down.
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });
        mSwipeRefreshLayoutStopRefreshing(false);
    }


    private void mSwipeRefreshLayoutStopRefreshing(final boolean flag) {
        // Posting defers the change to the view's message queue instead of applying it during the
        // current setup call.
        calssification_swiperefresh.post(new Runnable() {
            @Override
            public void run() {
                //结束下拉刷新
                calssification_swiperefresh.setRefreshing(flag);
            }
        });
    }

    private class GoodsPromotionCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onCodeError(String errors, String errorCode) {
            // Like onError, clears the spinner and loading flag and steps mPage back by one but
            // never below 1; a failed page 3 leaves mPage at 2, so the next scroll asks for page 3
            // again.
            super.onCodeError(errors, errorCode);
            calssification_swiperefresh.setRefreshing(false);
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            LogUtils.e("test", "response 限时抢购商品错误的回调>>" + e);
            calssification_swiperefresh.setRefreshing(false);
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }

        @Override
        public void onResponse(String s, int i) {
            isLoading = false;
            try {
                LogUtils.e("test", "response 限时抢购商品的回调>>" + s);
                GsonUtils.getJsonToLogin(s, LimitedSaleActivity.this);
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    // For example, a page 3 request still pending when a refresh sets mPage to 1
                    // has requestPage 3, which is greater than 1, so it returns here.
                    return;
                }

                Gson gson = new GsonBuilder().create();
                GoodsPromotionEntity funOneReq = gson.fromJson(s, new TypeToken<GoodsPromotionEntity>() {}.getType());
                // Only code 200 changes the list; other codes leave both the list and the spinner
                // as they are.
                if (funOneReq.getCode() == 200) {

                    GoodsPromotionEntity.PromotionData mLists = funOneReq.getData();
                    List<GoodsPromotionEntity.PromotionData.PromotionInfo> froumInfos = mLists.getList();

                    // A non-numeric total throws here and lands in the catch below, which stops
                    // the spinner and rolls mPage back.
                    mToTalNum = Integer.parseInt(mLists.getTotal_items());
                    if (froumInfos!=null){
                        // Page 1 replaces the list contents, which also covers a refresh; later
                        // pages are appended to what is already shown.
                        if (mPage <= 1) {
                            if (theFunOneImages == null || theFunOneImages.size() == 0) {

                            }else {
                                theFunOneImages.clear();
                            }
                            theFunOneImages.addAll(froumInfos);
                            recycleAdapter.setHotData(theFunOneImages);
                            calssification_swiperefresh.setRefreshing(false);
                        } else {
                            theFunOneImages.addAll(froumInfos);
                            if (theFunOneImages == null || theFunOneImages.size() == 0) {
                                calssification_swiperefresh.setEnabled(false);
                                recycleAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing(false);
                            } else {
                                calssification_swiperefresh.setEnabled(true);
                                recycleAdapter.setHotData(theFunOneImages);
                                calssification_swiperefresh.setRefreshing(false);
                                recycleAdapter.notifyItemRemoved(recycleAdapter.getItemCount());
                                if (isLoading) {
                                    isLoading = !isLoading;
                                }
                            }
                        }
                        // With a total of 25, the response that brings the list to 25 items sets
                        // flagStatus, stopping further loads, and switches the adapter to its
                        // no-more state.
                        if (theFunOneImages.size() >= mToTalNum) {//大于总条数时没有更多数据
                            flagStatus = true;
                            recycleAdapter.setNomore(true);
                            recycleAdapter.notifyDataSetChanged();
                        } else {
                            recycleAdapter.setNomore(false);
                        }
                    }else {
                        // A response without a list only stops the spinner and leaves the items
                        // unchanged.
                        calssification_swiperefresh.setRefreshing(false);
                    }

                }

            } catch (Exception e) {
                // Any parse failure ends the refresh and rolls the page back like a network error;
                // isLoading was already cleared at the top.
                e.printStackTrace();
                calssification_swiperefresh.setRefreshing(false);
                if (mPage > 1) {
                    mPage--;
                }

            }

        }
    }


    /**
     * Handles the share-info request; only a successful response with sharing allowed installs the
     * title bar's share button, and errors are ignored.
     */
    private class ShareInfoCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
        }

        @Override
        public void onResponse(String response, int i) {
            try {
                LogUtils.e("test", "response 限时抢购分享的回调>>" + response);
                GsonUtils.getJsonToLogin(response, LimitedSaleActivity.this);

                Gson gson = new GsonBuilder().create();
                ShareInfoEntity shareinfobean = gson.fromJson(response, new TypeToken<ShareInfoEntity>() {
                }.getType());
                if (shareinfobean.getCode() == 200) {
                    if (shareinfobean.getData() != null) {
                        if (shareinfobean.getData().getShare()!= null) {
                            shareinfo = shareinfobean.getData().getShare();
                            // Only a can_share value of "1" installs the button; a null can_share
                            // throws and ends up logged by the catch below.
                            if (shareinfo!=null&&shareinfobean.getData()!=null&& shareinfobean.getData().getShare()!=null&&shareinfobean.getData().getShare().getCan_share().equals("1")){
                                setRightShare(calssification_uib, "", new UITitleBackView.OnRightImageViewClickListener() {
                                    @Override
                                    public void onRightImageViewClick() {
                                        LogUtils.e("tag_lim","asdadadasdas");
                                        if (shareinfo != null) {
                                            // The share model is built at tap time from the stored
                                            // shareinfo, with fixed fallbacks for an empty title
                                            // or description; the URL fields and the image are set
                                            // only when present.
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
                                            model.setComment("分享来自 @茶悦APP");        //我对此分享内容的评论
                                            if (!TextUtils.isEmpty(shareinfo.getShare_img())) {
                                                model.setImageUrl(shareinfo.getShare_img());
                                            }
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
                // Parse failures are only logged, so the screen works without a share button.
                LogUtils.e("test", "请求限时抢购分享解析错误时" + response);

            }

        }
    }
}
