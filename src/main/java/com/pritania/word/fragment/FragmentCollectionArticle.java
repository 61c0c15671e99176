/*
 * Shows the user's collected articles as a paged list. onCreateView builds or reuses the view and
 * binds the adapter to the shared theFunOneImages list, requesting page 1 only when that list is
 * empty. Pull-to-refresh resets mPage and reaching the bottom advances it, and both call initData
 * after a one-second delay. Each CollectionArticleCallBack then replaces or appends to the list,
 * shows the total on MyCollectionActivity's article label and sets the adapter's no-more flag,
 * rolling the page back when a next-page load fails. A receiver registered in onResume keeps the
 * latest ThumbsUpInfo, and onResume copies its view count into one stored list position.
 */
package com.pritania.word.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.activity.MyCollectionActivity;
import com.pritania.word.adapter.me.MyCollectionArticleRecyclerViewAdapter;
import com.pritania.word.bean.ArticleInfo;
import com.pritania.word.bean.SearchArticleEntity;
import com.pritania.word.bean.ThumbsUpInfo;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.viewlayout.ScrollableHelper;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的收藏-收藏的文章
 *
 */

public class FragmentCollectionArticle extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    @BindView(R.id.collection_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.collection_recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created again on every onCreateView; the scroll listener reads the last completely visible
     * position from it.
     */
    WrapLinearLayoutManager layoutManager;
    private MyCollectionArticleRecyclerViewAdapter articleRecyclerViewAdapter;
    private View rootView;

    /**
     * 1-based number of the last requested page; a bottom scroll advances it and pull-to-refresh
     * sets it back to 1.
     */
    private int mPage = 1;
    /**
     * Total reported by the server; once the list holds at least this many items the adapter is
     * told there is nothing more.
     */
    private int mToTalNum;
    /**
     * Set by a bottom scroll when it advances mPage, and cleared when that page is appended, when
     * the load fails or when a refresh starts.
     */
    private boolean isLoading = false;
    /**
     * Bound to the looper of the thread that constructs the fragment; it runs the one-second
     * delayed loads.
     */
    private Handler handler = new Handler();
    /**
     * Keeps myReceiver from being registered twice across resumes, and from being unregistered
     * when it was never registered.
     */
    private boolean receiverRegistered = false;

    /**
     * Last received ThumbsUpInfo; onResume sets its flagShow once it has handled it, so each
     * received value is applied at most once.
     */
    ThumbsUpInfo upInfoShow;
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without this extra leaves the previous value in place.
            ThumbsUpInfo upInfo = (ThumbsUpInfo) intent.getSerializableExtra("BroadThumbsUpInfo");
            if (upInfo != null) {
                upInfoShow = upInfo;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation; on reuse it is first detached from its
        // old parent, because a view that still has a parent cannot be added to another.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_collection_goods, null);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }

        ButterKnife.bind(this, rootView);
        // Resets the stored index to "-1", which onResume treats as no item to update.
        SharePreferceUtils.saveString("INDEXCOLLECTIOARTICLENNUM","-1");

        // Item child views cannot take focus.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // 创建一个线性布局管理器
        layoutManager = new WrapLinearLayoutManager(getActivity());
        // 设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter and theFunOneImages outlive the view, so a recreated view shows the items
        // already loaded.
        if (articleRecyclerViewAdapter == null) {
            articleRecyclerViewAdapter = new MyCollectionArticleRecyclerViewAdapter(getActivity(), theFunOneImages);
        }
        if (theFunOneImages.isEmpty()) {
            initData();
        }
        mRecyclerView.setAdapter(articleRecyclerViewAdapter);
        initDateListner();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume; the two calls use the same name so that
        // they pair up.
        MobclickAgent.onPageEnd("我的店铺页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的店铺页面");

        IntentFilter filter = new IntentFilter();
        filter.addAction("BroadcastThumbsUpInfo");
        // The filter is rebuilt on each resume, but registration happens only once until
        // onDestroy.
        if (!receiverRegistered) {
            getActivity().registerReceiver(myReceiver, filter);
            receiverRegistered = true;
        }

        // Example: with a stored index "2" and a non-empty view count in the broadcast, item 2
        // takes that count and the index goes back to "-1".
        if (upInfoShow != null){
            if (!upInfoShow.isFlagShow()) {
                upInfoShow.setFlagShow(true);
                String position = SharePreferceUtils.getString("INDEXCOLLECTIOARTICLENNUM");
                if (!TextUtils.isEmpty(position) && !position.equals("-1")) {
                    // The update applies only to type "article", and getType() must not be null.
                    // A non-numeric key makes parseInt throw; an index beyond theFunOneImages is
                    // skipped.
                    if (upInfoShow.getType().equals("article")) {
                        int indexs = Integer.parseInt(position);
                        if (upInfoShow.getArticleInfo() != null) {
                            if (indexs < theFunOneImages.size() && theFunOneImages.get(indexs) != null) {
                                if (!TextUtils.isEmpty(upInfoShow.getArticleInfo().getView_count())) {
                                    theFunOneImages.get(indexs).setView_count(upInfoShow.getArticleInfo().getView_count());
                                }
                            }
                        }
                        SharePreferceUtils.saveString("INDEXCOLLECTIOARTICLENNUM","-1");
                        articleRecyclerViewAdapter.notifyDataSetChanged();
                        articleRecyclerViewAdapter.notifyItemRemoved(articleRecyclerViewAdapter.getItemCount());
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // flag is checked first.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(myReceiver);
            receiverRegistered = false;
        }
    }

    private void initDateListner() {
        // Returning true while the refresh spinner shows consumes the touch, so the list cannot be
        // scrolled or tapped during a refresh.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mSwipeRefreshLayout.isRefreshing();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会回调这个方法
                //一般在这个方法里面写网络请求，重新获取数据刷新界面
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //  刷新动作要做的事情
                        isLoading = false;
                        // Page 1 makes the callback replace the list instead of appending, and a
                        // later page still in flight is dropped by its requestPage check.
                        mPage = 1;
                        initData();
                    }
                }, 1000);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated only while scrolling down, so an upward scroll keeps the last downward
            // value.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 items in the adapter, a load fires when the scroll state
                // changes while position 9 is the last completely visible one.
                if (lastVisibleItemPosition + 1 == articleRecyclerViewAdapter.getItemCount()) {
                    //到底了
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        articleRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        // isLoading stops repeated page increments while a page request is
                        // pending. The callback clears it after a successful append or a failed
                        // load.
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
                if (dy > 0) {
                    // Last item that is fully on screen, or RecyclerView.NO_POSITION (-1) when
                    // none is.
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });

        // The reset is posted, so it runs after the current setup and the spinner starts off.
        mSwipeRefreshLayoutStopRefreshing();
    }

    private void initData() {
        // Type "1" asks for collected articles; the new callback copies mPage into requestPage at
        // this moment.
        PritaNiaManager.getInstance(null).userCollectionList("1", mPage + "", new CollectionArticleCallBack());
    }

    @Override
    public View getScrollableView() {
        // Hands the RecyclerView to the scrollable container that hosts this fragment.
        return mRecyclerView;
    }

    private void mSwipeRefreshLayoutStopRefreshing() {
        // Posted to the view's queue, so the spinner is switched off on the UI thread after any
        // pending work.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Owned by the fragment and shared with the adapter, so it survives view recreation; page 1
     * clears it and later pages append to it.
     */
    List<ArticleInfo> theFunOneImages = new ArrayList<>();

    /**
     * Handles one page request; initData creates a new instance each time, so requestPage is the
     * page that request asked for.
     */
    private class CollectionArticleCallBack extends StringCallback {

        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onError(Call call, Exception e, int id) {
            resetLoading();
        }

        /**
         * Example: a failed page-3 load started by scrolling sets mPage back to 2, so the next
         * bottom scroll asks for page 3 again; a failed refresh leaves mPage at 1.
         */
        private void resetLoading() {
            mSwipeRefreshLayout.setRefreshing(false);
            if (isLoading) {
                isLoading = false;
                if (mPage > 1) {
                    mPage--;
                }
            }
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response我收藏的文章的回调>>" + response);
                GsonUtils.getJsonToLogin(response, getActivity());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    // Example: page 3 is requested, then a refresh sets mPage to 1; the page-3
                    // reply has 3 > 1 and is ignored.
                    return;
                }
                Gson gson = new GsonBuilder().create();
                SearchArticleEntity funOneReq = gson.fromJson(response, new TypeToken<SearchArticleEntity>() {
                }.getType());

                // Only code 200 changes the list. Any other code, or any exception during parsing,
                // leaves the list as it was and undoes a pending next-page load.
                if (funOneReq.getCode() == 200) {
                    List<ArticleInfo> froumInfos = funOneReq.getData().getItems();
                    // The count arrives as a string; a non-numeric value throws and is handled by
                    // the catch below.
                    mToTalNum = Integer.parseInt(funOneReq.getData().getCount());
                    String str = getString(R.string.Home_share) + " (" + mToTalNum +")";
                    // The total is shown in the article label held by
                    // MyCollectionActivity.instance.
                    MyCollectionActivity.instance.mArticleTv.setText(str);
                    if (froumInfos != null) {
                        // Page 1, including after a pull-to-refresh, replaces the whole list.
                        if (mPage <= 1) {
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                theFunOneImages.clear();
                            }
                            theFunOneImages.addAll(froumInfos);
                            articleRecyclerViewAdapter.setData(theFunOneImages);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            theFunOneImages.addAll(froumInfos);
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                mSwipeRefreshLayout.setEnabled(true);
                                articleRecyclerViewAdapter.setData(theFunOneImages);
                                mSwipeRefreshLayout.setRefreshing(false);
                                articleRecyclerViewAdapter.notifyItemRemoved(articleRecyclerViewAdapter.getItemCount());
                                if (isLoading) {
                                    // This clears isLoading, so the next bottom scroll can load
                                    // another page.
                                    isLoading = isLoading ? false : true;
                                }
                            } else {
                                // Reached only when both the list and this page are empty;
                                // pull-to-refresh is then switched off.
                                mSwipeRefreshLayout.setEnabled(false);
                                articleRecyclerViewAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing();
                            }
                        }

                        // Example: with mToTalNum 23, holding 23 items sets no-more; holding 20
                        // clears it.
                        if (theFunOneImages.size() >= mToTalNum) {
                            //设置该页面没有更多了
                            articleRecyclerViewAdapter.setNomore(true);
                            articleRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            articleRecyclerViewAdapter.setNomore(false);
                        }
                    } else {
                        // A null item list leaves the contents untouched, stops the spinner and
                        // undoes a pending next-page load.
                        resetLoading();
                    }
                } else {
                    resetLoading();
                }
            } catch (Exception e) {
                // A parse failure or a missing data object ends here and is treated like a failed
                // load.
                e.printStackTrace();
                resetLoading();
            }
        }

        /**
         * On an error code the spinner stops, and a pending next-page load is cleared and its page
         * number rolled back.
         */
        @Override
        public void onCodeError(String error, String orderid) {
            // The inherited handling runs first.
            super.onCodeError(error, orderid);
            resetLoading();
        }

    }

}
