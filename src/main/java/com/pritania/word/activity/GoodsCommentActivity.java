/*
 * Shows the paged list of comments for one product, whose id arrives as the goods_id intent extra.
 * onCreate binds the views, builds an adapter around the shared theFunOneImages list and asks
 * PritaNiaManager for page 1, and each request gets a RecommentListsCallBack that remembers the
 * page it asked for. Pull-to-refresh resets paging and reloads page 1 after a one-second delay,
 * and scrolling to the last row requests the next page after the same delay. Responses replace the
 * list for page 1 or append to it for later pages. flagStatus stops further paging once the list
 * holds as many rows as the total the server reports.
 */
package com.pritania.word.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.home.CommentDetailRecyclerViewAdapter;
import com.pritania.word.bean.RecommentListsEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *
 * <p>
 *     商品的评论详情
 */
public class GoodsCommentActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener{
    /**
     * 1-based page number sent with each request; the scroll listener raises it, a failed
     * later-page load lowers it again, and a refresh sets it back to 1.
     */
    private int mPage = 1;
    /**
     * Total item count from the last parsed response, compared with the list size to decide when
     * no page is left.
     */
    private int mToTalNum;
    /**
     * Stops a second page request while one is pending; the scroll listener sets it and a
     * non-empty later-page response, a failed load or a pull-to-refresh clears it.
     */
    private boolean isLoading = false;
    @BindView(R.id.comment_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.comment_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created along with the activity, so its delayed runnables run on the creating thread's
     * looper; onDestroy removes all of them.
     */
    private Handler handler = new Handler();
    @BindView(R.id.comment_uib)
    UITitleBackView followUib;
    /**
     * 声明layoutManager成员变量.
     */
    WrapLinearLayoutManager layoutManager;
    /**
     * 是否已加载全部数据的标识.
     */
    private boolean flagStatus = false;
    /**
     * 标记最后一个完全显示item的position.
     */
    private int lastVisibleItemPosition;
    /**
     * Built once in onCreate over theFunOneImages, so later setData calls pass the same list
     * object it already holds.
     */
    private CommentDetailRecyclerViewAdapter recyclerAdapter;
    /**
     * Every row loaded so far; page 1 clears and refills it, later pages append to it, and its
     * size is compared with mToTalNum.
     */
    List<RecommentListsEntity.RecommentListData.RecommentInfo> theFunOneImages = new ArrayList<>();
    @BindView(R.id.linear_show_detail)
    LinearLayout linear_show_detail;
    @BindView(R.id.tv_show_detail)
    TextView tv_show_detail;

    /**
     * getStringExtra gives null when the extra is missing, and that value is passed into every
     * request unchanged.
     */
    private String goods_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comment);
        // Fills the @BindView fields from the layout just set, so it has to follow setContentView
        // and come before any of those fields is used.
        ButterKnife.bind(this);

        hideStatus();
        setStatusBlack(this);

        goods_id = getIntent().getStringExtra("goods_id");

        initHeader();

        layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter wraps theFunOneImages itself, so the rows a response adds to that list are
        // the rows it shows.
        if (recyclerAdapter == null) {
            recyclerAdapter = new CommentDetailRecyclerViewAdapter(this,theFunOneImages);
        }
        mRecyclerView.setAdapter(recyclerAdapter);
        // Page 1 is requested before the listeners exist; the refresh and scroll paths added next
        // only start later loads.
        initData();
        initDateListner();
    }
    private void initDateListner() {
        // Returning true while a refresh is running consumes the touch, so the list cannot be
        // scrolled or tapped until the indicator stops.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset runs one second later on the handler. It clears both flags so paging
                // can restart even after every row was loaded, and it sets mPage to 1 so the
                // response replaces the list instead of appending to it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flagStatus = false;
                        isLoading = false;
                        mPage = 1;
                        initData();
                    }
                }, 1000L);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                /**
                 * 获取最后一个完全显示的ItemPosition
                 */
                lastVisibleItemPosition  = layoutManager.findLastCompletelyVisibleItemPosition();

                // A load starts only when scrolling stops with the final adapter item fully
                // visible and not everything is loaded yet. Example: with getItemCount() of 12,
                // position 11 fully visible gives 11 + 1 == 12.
                if (!flagStatus && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == recyclerAdapter.getItemCount()) {
                    // While a refresh is pending, no page is added; the list is only redrawn and
                    // the refresh's page-1 load is left to fill it.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        recyclerAdapter.notifyDataSetChanged();
                        return;
                    }
                    // mPage is raised and isLoading set at once, so further idle events before the
                    // response cannot skip pages; the request itself waits one second.
                    if (!isLoading) {
                        mPage++;
                        isLoading = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initData();
                            }
                        }, 1000L);
                    }
                }
            }
        });
        // Makes sure the indicator is off once setup is done.
        mSwipeRefreshLayoutStopRefreshing();
    }
    /**
     * Queues the stop instead of running it, so it takes effect after the work already waiting on
     * the view's thread.
     */
    private void mSwipeRefreshLayoutStopRefreshing() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initData() {
        // The page goes out as a string, and a new callback is made for each call, so each one
        // captures the mPage value of this moment.
        PritaNiaManager.getInstance(null).getRecommendLists(mPage+"",goods_id,new RecommentListsCallBack());
    }

    private void initHeader() {
        // The back image calls onBackImageClick below, which closes the screen; the right-hand
        // content of the title bar stays hidden.
        followUib.setBackImageVisiale(true);
        followUib.setRightContentVisbile(false);
        followUib.setOnBackImageClickListener(this);
        followUib.setTitleText(R.string.Home_comment_details);
    }
    @Override
    public void onBackImageClick() {
        finish();
    }
    /**
     * Handles one page request; requestPage is fixed when the callback is created, which lets a
     * late answer be told apart from the current paging state.
     */
    private class RecommentListsCallBack extends StringCallback{
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onCodeError(String s, String s1) {
            super.onCodeError(s, s1);
        }

        /**
         * Transport failures go through the same recovery as bad responses.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test","response获取评论详情失败的回调>>"+ e);
            onLoadFailed();
        }

        /**
         * Stops the indicator and, if a later page was pending, frees isLoading and steps mPage
         * back so the next scroll asks for that page again. Example: a failed page 3 leaves mPage
         * at 2, and the next scroll to the end raises it back to 3. A failed refresh leaves mPage
         * at 1, because the refresh already cleared isLoading.
         */
        private void onLoadFailed() {
            mSwipeRefreshLayout.setRefreshing(false);
            if (isLoading) {
                isLoading = false;
                // Keeps mPage from dropping below 1.
                if (mPage > 1) {
                    mPage--;
                }
            }
        }
        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test","response获取评论详情列表的回调>>"+ response);
            try {
                // This runs before the staleness check, so even a response dropped below passes
                // through it.
                GsonUtils.getJsonToLogin(response,GoodsCommentActivity.this.getApplicationContext());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                RecommentListsEntity funOneReq = gson.fromJson(response, new TypeToken<RecommentListsEntity>() {
                }.getType());
                // Both reads happen before the code check, so a missing data object or a total
                // that is not a number throws and ends in onLoadFailed through the catch.
                List<RecommentListsEntity.RecommentListData.RecommentInfo> froumInfos = funOneReq.getData().getItems();
                mToTalNum = Integer.parseInt(funOneReq.getData().getTotal_items());
                if (funOneReq.getCode() == 200){
                    // The visibility follows the server's total, not the number of rows in this
                    // response.
                    if (mToTalNum == 0){
                        linear_show_detail.setVisibility(View.VISIBLE);
                    }else {
                        linear_show_detail.setVisibility(View.GONE);

                    }
                     if (froumInfos != null) {
                         // Page 1, whether from the first load or a refresh, replaces the rows
                         // instead of appending.
                         if (mPage <= 1) {
                             if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                 theFunOneImages.clear();
                             }
                             theFunOneImages.addAll(froumInfos);
                             recyclerAdapter.setData(theFunOneImages);
                             mSwipeRefreshLayout.setRefreshing(false);
                             } else {
                             theFunOneImages.addAll(froumInfos);
                             // After the append, the size is zero only if the list was empty and
                             // this page added nothing; that case switches pull-to-refresh off.
                             if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                 mSwipeRefreshLayout.setEnabled(true);
                                 recyclerAdapter.setData(theFunOneImages);
                                 mSwipeRefreshLayout.setRefreshing(false);
                                 recyclerAdapter.notifyItemRemoved(recyclerAdapter.getItemCount());
                                 // Clearing the flag lets the next scroll to the end request
                                 // another page.
                                 if (isLoading) {
                                     isLoading = isLoading ? false : true;
                                 }
                             } else {
                                 mSwipeRefreshLayout.setEnabled(false);
                                 recyclerAdapter.notifyDataSetChanged();
                                 mSwipeRefreshLayoutStopRefreshing();
                             }
                     }
                        // Once the rows reach the reported total, flagStatus keeps the scroll
                        // listener from asking for more and the adapter shows that nothing is
                        // left. Example: with a total of 23 and pages of 10, 10 and 3 rows, the
                        // third page brings the size to 23 and paging stops; a total of 0 stops it
                        // at once.
                        if (theFunOneImages.size() >= mToTalNum) {
                         flagStatus = true;
                        recyclerAdapter.setNomore(true);
                        recyclerAdapter.notifyDataSetChanged();
                    } else {
                        recyclerAdapter.setNomore(false);
                    }
                } else {
                    // A 200 response without an item list is handled like a failure.
                    onLoadFailed();
                }
                } else {
                    // A non-200 code stops the refresh indicator and frees paging; the list keeps
                    // its rows.
                    onLoadFailed();
                }
            } catch (Exception e) {
                // A parse or view error also goes through onLoadFailed, so a bad response cannot
                // leave isLoading set.
                e.printStackTrace();
                onLoadFailed();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end calls are paired across onResume and onPause so the analytics
        // library times each visit to this screen.
        MobclickAgent.onPageStart("评论详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("评论详情页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removing every pending runnable keeps a delayed refresh or page load from calling
        // initData after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
