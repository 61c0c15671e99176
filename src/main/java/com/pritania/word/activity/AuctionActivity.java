/*
 * Shows a paged list of auctions in a RecyclerView, with pull-to-refresh, load-more when the
 * bottom is reached and an optional share button in the title bar. Each initData call sends two
 * requests through PritaNiaManager: page mPage of the list, answered in AuctionCallBack, and share
 * settings, answered in ShareInfoCallback. The scroll listener advances mPage and sets isLoading
 * before a delayed initData. AuctionCallBack replaces the list when mPage is 1 and appends
 * otherwise, clears isLoading, rolls mPage back on failure and sets flagStatus once the list holds
 * the server's total. A refresh raises listGen, and each AuctionCallBack drops replies carrying an
 * older generation.
 */
package com.pritania.word.activity;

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
import com.pritania.word.adapter.crowd.AuctionAdapter;
import com.pritania.word.bean.AuctionListsEntity;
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
 * 拍卖合集列表
 */

public class AuctionActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener{
    @BindView(R.id.crowd_uib)
    UITitleBackView titleUib;
    @BindView(R.id.crowd_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.crowd_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private AuctionAdapter recyclerAdapter;
    /**
     * One-based page number, sent to the server as a string. Page 1 replaces the list; higher
     * pages append to it.
     */
    private int mPage=1;
    /**
     * True from the moment load-more advances mPage until its reply or failure is handled. While
     * it is true, no further page is requested.
     */
    private boolean isLoading=false;
    /** Raised by each pull-to-refresh; replies to requests sent before it are stale. */
    private int listGen = 0;
    /**
     * Posts the one-second delayed refresh and load-more requests. onDestroy empties it.
     */
    private Handler handler = new Handler();
    WrapLinearLayoutManager layoutManager;
    private int lastVisibleItemPosition;
    /**
     * Total item count from the latest list reply. Once auctionInfoList reaches it, load-more
     * stops.
     */
    private int mToTalNum;
    private boolean flagStatus = false;// true 表示已加载全部数据，不再加载更多

    /** 页面参数获取**/
    WebShare shareinfo = null;//分享参数model
    /**
     * The same list object is given to the adapter and passed again through setData. It is cleared
     * and refilled in place rather than replaced.
     */
    List<AuctionListsEntity.AuctionListData.AuctionInfo> auctionInfoList = new ArrayList<>();//拍卖合集列表List



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crowd_funding);
        ButterKnife.bind(this);

        hideStatus();
        setStatusBlack(this);

        initHeader();//初始化头布局
        initRecyclerView();//初始化recyclerview
        initData();
        initDateListner();
    }

    private void initRecyclerView() {
        layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is created only once, so it keeps pointing at auctionInfoList.
        if (recyclerAdapter == null) {
            recyclerAdapter = new AuctionAdapter(this,auctionInfoList);
        }
        mRecyclerView.setAdapter(recyclerAdapter);
    }

    private void initDateListner() {
        // Returning true swallows touches while the spinner shows, so the list can't be scrolled
        // into a load-more during a refresh.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay, a pull resets the end-of-data flag, the loading flag and
                // the page to 1, so the response replaces the list instead of appending to it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flagStatus=false;
                        isLoading = false;
                        listGen++;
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
                // Read on every scroll state change. Example: if the adapter reports 11 items and
                // index 10 is fully visible, 10 + 1 == 11, and the bottom counts as reached.
                lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // flagStatus is set once everything is loaded and is reset only by a refresh.
                if (!flagStatus) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition + 1) == recyclerAdapter.getItemCount()) {
                        // While a refresh is pending, reaching the bottom only triggers a redraw,
                        // because the refresh reloads page 1 anyway.
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            recyclerAdapter.notifyDataSetChanged();
                        } else {
                            if (!isLoading) {
                                // The page is advanced before the request is sent. isLoading
                                // blocks further increments until AuctionCallBack clears it.
                                mPage = mPage+1;//每次请求后，+
                                isLoading = true;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //请求加载数据...
                                       initData();
                                    }
                                }, 1000);
                            }
                        }
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Posted to the view's queue, so the spinner is switched off after this setup finishes
        // rather than during it.
        mSwipeRefreshLayoutStopRefreshing();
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
     * Each call sends both requests, so every refresh and load-more also fetches share settings
     * again. The new AuctionCallBack records listGen at this moment, which is what lets stale
     * replies be recognised.
     */
    private void initData() {
        //获取拍卖列表列表
        PritaNiaManager.getInstance(null).getAuctionList(mPage+"",new AuctionCallBack());
        //请求限时抢购的分享
        PritaNiaManager.getInstance(null).gethareInfo("auction",new ShareInfoCallback());
    }

    /**
     * 右侧分享按钮显示方法
     */
    private void setRightShare(UITitleBackView mUib, String title, UITitleBackView.OnRightImageViewClickListener clickListener) {
        // Shows the right icon that initHeader hid and attaches the click handler.
        // ShareInfoCallback calls this only when can_share is "1".
        mUib.setRightContentVisbile(true);
        mUib.setRigthImageView(R.mipmap.dongtai_nav_icon_share);
        mUib.setmRightImageViewClickListener(clickListener);
    }
    /**
     * 头布局
     */
    private void initHeader() {
        // The share icon starts hidden and appears only after a share reply allows it.
        titleUib.setTitleText("正点拍卖");
        titleUib.setBackImageVisiale(true);
        titleUib.setRightContentVisbile(false);
        //返回监听
        titleUib.setOnBackImageClickListener(this);
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-level analytics. onPageStart and onPageEnd must stay paired across onResume and
        // onPause with the same page name.
        MobclickAgent.onPageStart("拍卖页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("拍卖页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed runnables so initData isn't called after the activity is gone.
        // Requests already sent can still reply.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 拍卖列表请求的回调方法
     */
    private class AuctionCallBack extends StringCallback{
        /**
         * Captured at construction, that is, when initData sends the request. Example: a load-more
         * sent at listGen 0 whose reply arrives after a refresh raised listGen to 1 is discarded,
         * so it can't append page 2 onto the fresh page 1.
         */
        private final int gen = listGen;

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response拍卖失败的回调>>" + e);
            if (gen != listGen) {
                return;
            }
            // Only a failed load-more rolls the page back. Example: if mPage 3 fails, it becomes
            // 2, and the next bottom scroll requests page 3 again.
            if (isLoading) {
                mPage = mPage - 1;
                isLoading = false;
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test", "response获取拍卖列表的回调>>" + response);
            if (gen != listGen) {
                return;
            }
            try {
                GsonUtils.getJsonToLogin(response,getApplicationContext());
                Gson gson = new GsonBuilder().create();
                AuctionListsEntity  funOneReq =gson.fromJson(response, new TypeToken<AuctionListsEntity>(){}.getType());
                List<AuctionListsEntity.AuctionListData.AuctionInfo> froumInfos = funOneReq.getData().getItems();
                // Any exception here is caught below, leaving the list as it was.
                // Causes include malformed JSON, missing data or a non-numeric count. The count is
                // read before the response code is checked.
                mToTalNum=Integer.parseInt(funOneReq.getData().getCount());
                if(funOneReq.getCode()==200) {
                    if(froumInfos!=null) {
                        // mPage is 1 on the first load and after a refresh. The old items are
                        // dropped so the reply replaces them.
                        if(mPage<=1){//当只有一页或者是在第一页时
                            if(auctionInfoList!=null && auctionInfoList.size()!=0) {
                                auctionInfoList.clear();
                            }
                            auctionInfoList.addAll(froumInfos);
                            recyclerAdapter.setData(auctionInfoList);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }else{
                            // Load-more branch: the new items go after the existing ones.
                            auctionInfoList.addAll(froumInfos);
                            if(auctionInfoList!=null && auctionInfoList.size()!=0) {
                                mSwipeRefreshLayout.setEnabled(true);
                                recyclerAdapter.setData(auctionInfoList);
                                mSwipeRefreshLayout.setRefreshing(false);
                                recyclerAdapter.notifyItemRemoved(recyclerAdapter.getItemCount());
                                if (isLoading) {
                                    // This always yields false here, which frees the scroll
                                    // listener to request the next page.
                                    isLoading = isLoading ? false : true;
                                }
                            } else {
                                // Reached only if the list is still empty after appending, meaning
                                // both the old and new items were empty. Pull-to-refresh is then
                                // disabled.
                                mSwipeRefreshLayout.setEnabled(false);
                                recyclerAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing();
                            }
                        }
                        // Example: with a count of 25, a list of 25 items sets flagStatus and
                        // shows the no-more state. With 20 items, setNomore(false) runs and the
                        // next bottom scroll loads more.
                        if(auctionInfoList.size()>=mToTalNum){
                            flagStatus = true;
                            recyclerAdapter.setNomore(true);
                            recyclerAdapter.notifyDataSetChanged();
                        }else {
                            recyclerAdapter.setNomore(false);
                        }
                    }else {
                        // A null item list stops the spinner and clears isLoading.
                        mSwipeRefreshLayout.setRefreshing(false);
                        isLoading = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Same rollback as onError, so a failed page can be retried.
                if (isLoading) {
                    mPage = mPage - 1;
                    isLoading = false;
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }
    /**
     * 拍卖分享请求的回调方法
     */
    private class ShareInfoCallback extends StringCallback{
        /**
         * A failed share request leaves the title bar as it was.
         */
        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response "+"限时抢购分享的回调>>" + response);

                GsonUtils.getJsonToLogin(response, context);

                Gson gson = new GsonBuilder()
                        .create();
                com.pritania.word.bean.ShareInfoEntity shareinfobean = gson.fromJson(response, new TypeToken<com.pritania.word.bean.ShareInfoEntity>(){}.getType());
                if( shareinfobean.getCode()==200) {


                    if(shareinfobean.getData()!=null && shareinfobean.getData().getShare()!=null ) {//进行判断代表存在分享的信息
                        shareinfo= shareinfobean.getData().getShare();
                        // Only "1" enables sharing. A null can_share makes equals throw, which
                        // lands in the catch below and is only logged.
                        if(shareinfo!=null
                                && shareinfobean.getData()!=null
                                && shareinfobean.getData().getShare()!=null
                                && shareinfobean.getData().getShare().getCan_share().equals("1")) {//判断是否可以分享
                            setRightShare(titleUib, "", new UITitleBackView.OnRightImageViewClickListener(){

                                @Override
                                public void onRightImageViewClick() {
                                        LogUtils.e("tag_lim", "asdadadasdas");
                                        //只有当存在有某个分享实例的时候  不为空才能进行分享 进行分享的操作
                                        if (shareinfo != null) {
                                            UISharedShowView delDialog = new UISharedShowView(context);
                                            ShareModel model = new ShareModel();
                                            if (!TextUtils.isEmpty(shareinfo.getShare_title())) {
                                                model.setTitle(shareinfo.getShare_title());
                                            } else {
                                                model.setTitle("@茶悦的分享");
                                            }
                                            // Without a share URL, none of the three URL fields is
                                            // set.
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

                }else {
                    LogUtils.e("test", "请求限时抢购分享解析err" + shareinfobean.getCode());
                }
            } catch (Exception e) {
                // Malformed JSON or missing fields end here with only a log, so the share icon
                // stays as it was.
                LogUtils.e("test", "请求限时抢购分享解析错误时" + response);
            }
        }
    }
}
