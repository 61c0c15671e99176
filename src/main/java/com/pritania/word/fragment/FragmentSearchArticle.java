/*
 * Shows article search results for the query saved under "searchText" in shared preferences,
 * loading them page by page into a RecyclerView. onCreateView binds the views and the adapter and
 * wires the listeners. Whichever of setUserVisibleHint or onResume first sees isLoad set starts
 * the page-1 request, and initData clears isLoad so the other one does not. Pull-to-refresh resets
 * mPage to 1, and reaching the bottom advances mPage, each calling initData after one second.
 * ArticleDataCallBack replaces or extends articleInfoList, which the adapter shares, and rolls
 * back a failed page advance through resetLoadMore.
 */
package com.pritania.word.fragment;

import android.annotation.TargetApi;
import android.os.Build;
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
import com.pritania.word.adapter.search.SearchArticleRecyclerViewAdapter;
import com.pritania.word.bean.ArticleInfo;
import com.pritania.word.bean.SearchArticleEntity;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 搜索的文章界面
 */

public class FragmentSearchArticle extends BaseFragment {
    /**
     * Kept across view recreations so the same inflated layout is reused.
     */
    private View rootView;
    /**
     * One-based page number sent to the server; raised before a load-more request and lowered
     * again if that request fails.
     */
    private int mPage=1;
    @BindView(R.id.search_article_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_article_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    //判断到列表底部的时候是否正在加载
    private boolean isLoading = false;
    private Handler handler = new Handler();
    /**
     * Total result count from the last successful response, compared with the list size to decide
     * whether more pages exist.
     */
    private int mToTalNum;
    private SearchArticleRecyclerViewAdapter readAdapter;
    private String content;
    /**
     * True from onCreateView until the next initData call, so the initial load runs once per
     * created view.
     */
    private boolean isLoad;
    WrapLinearLayoutManager layoutManager;
    /**
     * The same list object is handed to the adapter, so changes here show after a
     * notifyDataSetChanged call.
     */
    List<ArticleInfo> articleInfoList= new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_article, null);
        }else{
            // A view can have only one parent, and adding a reused view that is still attached
            // throws IllegalStateException.
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(rootView);
            }
        }
        ButterKnife.bind(this, rootView);
         content = SharePreferceUtils.getString("searchText");
        // A non-empty query starts paging again from the first page.
        if (!TextUtils.isEmpty(content)){
            isLoading = false;
            mPage=1;
        }
        isLoad = true;
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
         layoutManager = new WrapLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager( layoutManager);
        // Clearing here keeps a recreated view from showing old results before the reload arrives.
        if (articleInfoList != null) {
            if (articleInfoList.size()!=0){
                articleInfoList.clear();
            }
        }
        // Created only once; later views reuse it with the same shared list.
        if (readAdapter ==null ){
            readAdapter = new SearchArticleRecyclerViewAdapter(getActivity(), articleInfoList);

        }
        mRecyclerView.setAdapter(readAdapter);
        initDateListner();
        return rootView;

    }

    /**
     *  初始化下拉刷新和上拉加载更多的监听
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initDateListner() {
        // Returning true while refreshing swallows touches, so the list cannot be scrolled into a
        // load-more during a refresh.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    return true;
                }
                return false;
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clearing isLoading before reloading page 1 means a failure makes
                    // resetLoadMore leave mPage alone, and the next load-more is not blocked.
                    isLoading = false;
                    mPage = 1;
                    initData();
                }
            }, 1000);
            }
        });

          mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // For example, with 10 items the last fully visible index 9 gives 9 + 1 == 10,
                // which counts as the bottom.
                if (lastVisibleItemPosition + 1 == readAdapter.getItemCount()) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        readAdapter.notifyDataSetChanged();
                    } else {
                        if (!isLoading) {
                            // The page is raised here before the request; a failed request lowers
                            // it again through resetLoadMore.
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
                // Only downward scrolls update the position, so scrolling up keeps the last value
                // recorded.
                if (dy > 0) {
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }

            }
        });
    }
    /**
     * 访问文章列表接口
     */
    private void initData() {
        isLoad=false;
        // The callback is built here, so its requestPage records the page this call asks for.
        PritaNiaManager.getInstance(null).getSearchPosts(""+mPage,content,new ArticleDataCallBack());
    }

    /**
     * 加载更多失败时恢复页码和加载状态
     */
    private void resetLoadMore() {
        // Only a pending load-more changes the page, so a failed page-1 load or refresh keeps
        // mPage as it is.
        if (isLoading) {
            isLoading = false;
            // Keeps mPage from going below 1.
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    private class ArticleDataCallBack extends  StringCallback{
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onCodeError(String id, String errCode) {
            super.onCodeError(id, errCode);
            resetLoadMore();
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
           LogUtils.e("test","response文章搜索失败的回调>>"+e);
           resetLoadMore();
           mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onResponse(String response, int id) {
            // Parse failures, such as a non-numeric count, end up in this catch, which undoes a
            // pending load-more, and the list is left unchanged.
            try {
                LogUtils.e("test","response文章搜索的回调>>"+response);
            // A later page that a pull-to-refresh has overtaken is dropped.
            if (requestPage > mPage) {
                return;
            }
            List<ArticleInfo> articleInfos = initReadInfoDate(response);
            if (articleInfos!= null){
                // Page 1, from the first load or a refresh, replaces the list instead of appending
                // to it.
                if ( mPage <=1){
                    if (articleInfoList  != null&& articleInfoList.size()!=0){
                        articleInfoList.clear();
                    }
                    articleInfoList.addAll(articleInfos);
                    readAdapter.setData(articleInfoList);
                    readAdapter.notifyDataSetChanged();
                    //停止刷新
                    mSwipeRefreshLayout.setRefreshing(false);
                }else {
                    articleInfoList.addAll(articleInfos);
                    // After addAll this is false only when both the old list and the new page are
                    // empty.
                    if (articleInfoList != null && articleInfoList.size()!=0) {
                        mSwipeRefreshLayout.setEnabled(true);
                        readAdapter.setData(articleInfoList);
                        //停止刷新
                        mSwipeRefreshLayout.setRefreshing(false);
                        readAdapter.notifyDataSetChanged();
                        if (isLoading) {
                            // Always sets isLoading to false, ending the load-more.
                            isLoading= isLoading ? false : true;
                        }
                    } else {
                        // With nothing to show, pull-to-refresh is turned off.
                        mSwipeRefreshLayout.setEnabled(false);
                        readAdapter.notifyDataSetChanged();
                        //停止刷新
                        mSwipeRefreshLayoutStopRefreshing(false);
                    }
                }
                // For example, a count of "25" with 20 items sets no-more to false; the next page
                // bringing the list to 25 sets it to true.
                if (articleInfoList.size()>=mToTalNum) {
                    readAdapter.setNomore(true);
                    readAdapter.notifyDataSetChanged();
                }else {
                    readAdapter.setNomore(false);
                }
            }else {
                // A null result comes from a non-200 code. On the first page it empties the list,
                // and on later pages the existing items are kept and a pending load-more is undone.
                if ( mPage <=1){
                    if (articleInfoList  != null&& articleInfoList.size()!=0){
                        articleInfoList.clear();
                    }
                    readAdapter.notifyDataSetChanged();
                }
                resetLoadMore();
                mSwipeRefreshLayout.setRefreshing(false);
            }
            } catch (Exception e) {
                e.printStackTrace();
                resetLoadMore();
            }
        }
    }
    /**
     * 解析搜索的文章
     * @param mJsonDe
     */
    private List<ArticleInfo> initReadInfoDate( String mJsonDe) {
        GsonBuilder mGsonbuilder = new GsonBuilder();
        Gson mGson=mGsonbuilder.create();
        List<ArticleInfo> articleInfoList=null;
        // Any top-level shape problem surfaces here or on the calls below and is handled by the
        // catch in onResponse.
        SearchArticleEntity articleTabEntity = mGson.fromJson(mJsonDe, new TypeToken<SearchArticleEntity>() {
        }.getType());
        // Only code 200 produces a list; any other code returns null, which onResponse treats as
        // failure.
        if (articleTabEntity.getCode()==200){
            // The count arrives as a string; a non-numeric value throws NumberFormatException
            // before the items are taken.
            mToTalNum = Integer.parseInt(articleTabEntity.getData().getCount());
            articleInfoList=articleTabEntity.getData().getItems();

        }
        return articleInfoList;
    }
    /**
     * Posting defers the change to the view's message queue instead of applying it during the
     * current call.
     */
    private void mSwipeRefreshLayoutStopRefreshing(final boolean flag) {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(flag);
            }
        });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The request is made whenever isLoad is still set, whatever value isVisibleToUser has.
        if (isLoad){
                mSwipeRefreshLayoutStopRefreshing(true);
                    initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索的文章页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("搜索的文章页面");
        // Loads only when the fragment is marked visible and no load has run since the view was
        // created.
        if (getUserVisibleHint()) {
            if (isLoad) {
                initData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
