/*
 * Shows a customer's shared posts as a paged RecyclerView list, with pull-to-refresh, loading of
 * the next page on a scroll to the bottom, and deletion of a post after a confirm dialog. Every
 * load goes through initData, which requests page mPage for customer_id. DynameicsDataCallBack
 * parses the reply, replaces goodsArticles on page 1 or appends to it on later pages, and shows
 * the no-more footer once the server's page number reaches its total. The scroll listener, the
 * refresh listener, the broadcast receiver and the delete callback all share the isLoading and
 * flagStatus flags that gate paging, and the last three reset mPage to 1 before reloading. A
 * broadcast can also deliver a thumbs-up update, which onResume applies to the matching list item.
 */
package com.pritania.word.fragment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.pritania.word.adapter.me.MyshareRecyclerViewAdapter;
import com.pritania.word.bean.AddressDataEntity;
import com.pritania.word.bean.HomeListEntity;
import com.pritania.word.bean.HomeListEntity.HomeGoodsLists;
import com.pritania.word.bean.ThumbsUpInfo;
import com.pritania.word.handler.OnDelDynamicsListener;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.pritania.word.view.widget.UIAlertView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentMyShare extends BaseFragment {

    /**
     * The 1-based page the next request asks for. Load-more raises it before the request,
     * resetLoadMore lowers it again on failure, and every full reload sets it back to 1.
     */
    private int mPage = 1;
    /**
     * Both fields are set only when a reply carries them, so a reply without them leaves the
     * earlier values in place; comparing the two decides the no-more state.
     */
    private int mToTalNum;// 总页数
    private int mCurrentNum;// 当前分页
    /**
     * True from the moment a load-more is scheduled until its reply arrives or fails; while it is
     * set, no second page request is made.
     */
    private boolean isLoading = false;
    /**
     * Runs the reloads after a one-second delay, on the looper of the thread that built the
     * fragment.
     */
    private Handler handler = new Handler();
    /**
     * Stops onCreateView from registering myReceiver a second time when the view is recreated, and
     * lets onDestroy unregister it only once.
     */
    private boolean receiverRegistered = false;
    private MyshareRecyclerViewAdapter myshareRecyclerViewAdapter;
    /**
     * Set once the last page has arrived; while it is true, the scroll listener requests no more
     * pages.
     */
    private boolean flagStatus = false;
    /**
     * The adapter is built with this same list and given it again through setData, so all edits
     * are made on this list in place.
     */
    List<HomeGoodsLists.HomeGoodsArticle> goodsArticles = new ArrayList<>();
    /**
     * Set by each onCreateView and cleared by the next initData, so setUserVisibleHint and
     * onResume start a load only while no request has been made since the view was created.
     */
    private boolean isLoad;
    private String customer_id;
    @BindView(R.id.my_share_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_share_lineView)
    View my_share_lineView;
    @BindView(R.id.my_share_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View rootView;
    WrapLinearLayoutManager layoutManager;
    /**
     * The latest thumbs-up update from the receiver, held until onResume applies it and clears it.
     */
    ThumbsUpInfo upInfoShow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreations. A view already attached to an old parent
        // is detached first, because adding a view that still has a parent throws
        // IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_share, null);
        } else {
            ViewParent p = rootView.getParent();
            if (p != null) {
                ViewGroup parent = (ViewGroup) p;
                parent.removeView(rootView);
            }
        }
        isLoad = true;
        ButterKnife.bind(this,rootView);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BroadcastThumbsUpInfo");
        intentFilter.addAction("BroadcastDynamic");
        // The receiver is registered once per fragment instance, even if onCreateView runs again.
        if (!receiverRegistered) {
            getActivity().registerReceiver(myReceiver, intentFilter);
            receiverRegistered = true;
        }
        // Resetting indexNum to "-1" makes onResume skip the update by position until another
        // screen stores a real position.
        SharePreferceUtils.saveString("indexNum", "-1");
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The arguments must be present here, because getString on a null Bundle would throw;
        // customer_id is then sent with every page request.
        Bundle data = getArguments();
        customer_id = data.getString("customer_id");

        // 设置LinearLayoutManager
        layoutManager = new WrapLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // Any non-empty "ispadding" argument adds 10 dp of top padding to the list.
        if(!TextUtils.isEmpty(data.getString("ispadding"))){
            mRecyclerView.setPadding(0,UIUtils.dp2px(10),0,0 );
        }
        // The adapter is kept across view recreations, so it keeps pointing at goodsArticles; only
        // its delete listener is set again.
        if (myshareRecyclerViewAdapter == null) {
            myshareRecyclerViewAdapter = new MyshareRecyclerViewAdapter(getActivity(), goodsArticles);
        }
        myshareRecyclerViewAdapter.setDynamicsListener(new OnDelDynamicsListener() {
            @Override
            public void OnDelDynamics(String dynamic_id) {
                showDelDialog(dynamic_id);
            }
        });
        try {
            SharePreferceUtils.getString("choicessCachemy");
            mRecyclerView.setAdapter(myshareRecyclerViewAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initDateListner();
        return rootView;
    }

    /**
     * Wires three listeners to the list: a touch guard, pull-to-refresh, and load-more when the
     * scroll settles at the bottom.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initDateListner() {

        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true while a refresh runs consumes the touch, so the list cannot be
                // scrolled or paged in the middle of a reload.
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The reload starts one second after the pull. Clearing flagStatus and isLoading
                // lets paging run again after the last page or a pending next page.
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
            // Holds the last completely visible position seen on a downward scroll;
            // onScrollStateChanged reads it when the scroll stops.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                // Paging is checked only when scrolling stops, and never after the last page. For
                // example, with an item count of 11 and a last visible position of 10, the test 10
                // + 1 == 11 passes, so page mPage + 1 is requested.
                if (!flagStatus && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (lastVisibleItemPosition + 1 == myshareRecyclerViewAdapter.getItemCount()) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            // 只刷新列表，不加载更多
                            myshareRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            if (!isLoading) {
                                // mPage is raised before the delayed initData, so the callback's
                                // requestPage captures the new page, and resetLoadMore can undo
                                // the raise if the request fails.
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
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls update the position, so scrolling up keeps the last value
                // taken while going down.
                if (dy > 0) {
                    int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    lastVisibleItemPosition = lastCompletelyVisibleItemPosition;
                }
            }
        });
        // Makes sure the spinner starts hidden.
        mSwipeRefreshLayoutStopRefreshing();
    }

    private void mSwipeRefreshLayoutStopRefreshing() {
        // The call goes through the view's message queue, so it runs on the UI thread after the
        // work already queued there.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initData() {

        isLoad = false;
        // The page number is sent as a decimal string, so page 2 is sent as "2".
        PritaNiaManager.getInstance(null).getMyShareDataList(customer_id, "" + mPage + "", new DynameicsDataCallBack());
    }

    /**
     * 加载更多失败时恢复页码和加载状态
     */
    private void resetLoadMore() {
        // Rolls back only a load-more that failed; a full reload leaves isLoading false and is not
        // touched. Example: a failed request for page 3 puts mPage back to 2 and clears isLoading,
        // so the next scroll to the bottom asks for page 3 again.
        if (isLoading) {
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    // 我的分享数据回调
    private class DynameicsDataCallBack extends StringCallback {

        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onCodeError(String s, String s1) {
            super.onCodeError(s, s1);
            LogUtils.e("test",s1 + "response" + "我的分享网络问题回调>>" + s);
            // Roll back the page first, then stop the spinner.
            resetLoadMore();
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response" + "我的分享的错误回调>>" + e);
            resetLoadMore();
            mSwipeRefreshLayoutStopRefreshing();

        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test","response" + "我的分享数据成功的回调>>" + response);
                GsonUtils.getJsonToLogin(response, getActivity());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    return;
                }
                // The result is null when parsing fails or the reply code is not 200.
                List<HomeGoodsLists.HomeGoodsArticle> froumInfos = initChoicenessInfoDate(response);
                if(froumInfos != null){
                    // The first page replaces the list and stores the raw response under
                    // "choicessCachemy".
                    if (mPage <= 1) {
                        if (goodsArticles != null && goodsArticles.size() != 0) {
                            goodsArticles.clear();
                        }
                        goodsArticles.addAll(froumInfos);
                        SharePreferceUtils.saveString("choicessCachemy", response);
                        myshareRecyclerViewAdapter.setData(goodsArticles);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        // A later page is appended to the items already shown.
                        goodsArticles.addAll(froumInfos);
                        if (goodsArticles != null && goodsArticles.size() != 0) {
                            mSwipeRefreshLayout.setEnabled(true);
                            myshareRecyclerViewAdapter.setData(goodsArticles);
                            mSwipeRefreshLayout.setRefreshing(false);
                            myshareRecyclerViewAdapter.notifyItemRemoved(myshareRecyclerViewAdapter.getItemCount());
                            if (isLoading) {
                                // Clears isLoading, which lets the next scroll to the bottom
                                // request another page.
                                isLoading = isLoading ? false : true;
                            }
                        } else {
                            // The list is still empty after appending, so pull-to-refresh is
                            // turned off.
                            mSwipeRefreshLayout.setEnabled(false);
                            myshareRecyclerViewAdapter.notifyDataSetChanged();
                            mSwipeRefreshLayoutStopRefreshing();
                        }
                    }
                    // Example: a reply with page "3" and total_pages "3" sets flagStatus, so
                    // paging stops and the no-more footer appears. Any other page below the total
                    // keeps paging on.
                    if(mCurrentNum >= mToTalNum){
                        flagStatus = true;
                        myshareRecyclerViewAdapter.setNomore(true);
                        myshareRecyclerViewAdapter.notifyDataSetChanged();
                    }else{
                        myshareRecyclerViewAdapter.setNomore(false);
                    }
                }else {
                    // No items could be read, so the footer shows no-more and a pending load-more
                    // is rolled back.
                    myshareRecyclerViewAdapter.setNomore(true);
                    myshareRecyclerViewAdapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.setRefreshing(false);
                    resetLoadMore();
                }
            } catch (Exception e) {
                e.printStackTrace();
                resetLoadMore();
            }
        }
    }

    // 把分享数据 提取出来
    private List<HomeGoodsLists.HomeGoodsArticle> initChoicenessInfoDate(String mJsonDe) {
        // This local list hides the field of the same name; the method only reads the reply and
        // never touches the shown list.
        List<HomeGoodsLists.HomeGoodsArticle> goodsArticles = null;
        try {
            // 建立Gjson的解析数据实体类
            Gson gson = new GsonBuilder().create();
            // 解析数据
            HomeListEntity homeListEntity = gson.fromJson(mJsonDe, new TypeToken<HomeListEntity>() {
            }.getType());
            // Only code 200 yields items. Malformed JSON, a missing data object or a non-numeric
            // page field throws, is logged, and leaves the result null; page counts parsed before
            // the throw are kept.
            if (homeListEntity.getCode() == 200) {
                if(!TextUtils.isEmpty(homeListEntity.getData().getTotal_pages())){
                    mToTalNum = Integer.parseInt(homeListEntity.getData().getTotal_pages());
                }
                if(!TextUtils.isEmpty(homeListEntity.getData().getPage())){
                    mCurrentNum = Integer.parseInt(homeListEntity.getData().getPage());
                }
                goodsArticles =  homeListEntity.getData().getItems();
            }
        } catch (Exception e) {
            LogUtils.e("test","我是错误" + e.getMessage());
            e.printStackTrace();
        }
        return goodsArticles;
    }

    /**
     * "BroadcastDynamic" reloads the list from page 1 with the paging flags cleared. The only
     * other registered action carries a serializable thumbs-up update, which is kept until
     * onResume, and a null extra is ignored.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("BroadcastDynamic")){
                flagStatus = false;
                isLoading = false;
                mPage = 1;
                initData();
            }else {
                ThumbsUpInfo thumbsUpInfos = (ThumbsUpInfo) intent.getSerializableExtra("BroadThumbsUpInfo");
                if (thumbsUpInfos != null) {
                    upInfoShow = thumbsUpInfos;
                }
            }
        }
    };

    /**
     * Asks for confirmation before deleting; Cancel only dismisses the dialog, and Confirm sends
     * the delete request and then dismisses it.
     */
    private void showDelDialog(final String dynamic_id) {
        final UIAlertView delDialog = new UIAlertView(getActivity(), getString(R.string.Community_Warning), "确定删除动态吗?", getString(R.string.Home_cancel), getString(R.string.Home_confirm));
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {

            @Override
            public void doLeft() {
                // 取消
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                //确认删除此条分享
                PritaNiaManager.getInstance(null).getDeleteDynamics(dynamic_id,new DelDynameicsCallBack());
                delDialog.dismiss();
            }
        });
    }
    /**
     * Handles the delete reply: a code of 200 reloads the list from the top, while any other code,
     * a network error or a parse exception shows the failure toast.
     */
    private class DelDynameicsCallBack extends StringCallback {
        @Override
        public void onCodeError(String s, String s1) {
            super.onCodeError(s, s1);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtil.showMessage(getActivity(), "删除失败");
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test","response" + "删除我的动态>>" + response);
                //建立Gjson的解析数据实体类
                Gson gson = new GsonBuilder().create();
                //解析数据
                AddressDataEntity dataEntity = gson.fromJson(response, new TypeToken<AddressDataEntity>() {
                }.getType());
                if (dataEntity.getCode() == 200) {
                    ToastUtil.showMessage(getActivity(), "删除成功");
                    isLoading = false;
                    mPage = 1;
                    flagStatus = false;
                    // The list is cleared and scrolled to the top before page 1 is requested, so
                    // the reload starts from an empty list at position 0.
                    if (goodsArticles != null && goodsArticles.size() != 0) {
                        goodsArticles.clear();
                    }
                    mRecyclerView.scrollToPosition(0);
                    initData();
                } else {
                    ToastUtil.showMessage(getActivity(), "删除失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showMessage(getActivity(), "删除失败");
            }
        }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isLoad) {
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("精选页面");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("精选页面");
        // Loads only while the page is visible and no request has been made since the view was
        // created.
        if (getUserVisibleHint() && isLoad) {
            initData();
        }
        // isFlagShow is set at once, so each update is applied a single time even if onResume runs
        // again.
        if (upInfoShow != null && !upInfoShow.isFlagShow()) {
            upInfoShow.setFlagShow(true);
            // Activity updates are matched by activity_id across every item, so they do not depend
            // on a stored position.
            if (upInfoShow.getType().equals("activity")) {
                if (upInfoShow.getActivity() != null) {
                    for (HomeGoodsLists.HomeGoodsArticle goodsArticle : goodsArticles) {
                        if (goodsArticle.getActivity() != null && upInfoShow.getActivity() != null) {
                            if (goodsArticle.getActivity().getActivity_id().equals(upInfoShow.getActivity().getActivity_id())) {
                                goodsArticle.getActivity().setStatus(upInfoShow.getActivity().getStatus());
                            }
                        }
                    }
                }
            } else {
                // Every other type is applied to the single item at the position saved in
                // indexNum.
                String position = SharePreferceUtils.getString("indexNum");
                if (!TextUtils.isEmpty(position)) {
                    if (!position.equals("-1")) {
                        // indexNum should be a valid position in goodsArticles. A position outside
                        // the list is skipped; a non-numeric value throws here.
                        int indexs = Integer.parseInt(position);
                        if (indexs < 0 || indexs >= goodsArticles.size()) {
                            // The position no longer exists in the list.
                        } else if (upInfoShow.getType().equals("subject")) {
                            goodsArticles.get(indexs).getSubject().setSubject_info(upInfoShow.getSubject().getSubject_info());
                        } else if (upInfoShow.getType().equals("article") || upInfoShow.getType().equals("video")) {
                            if (upInfoShow.getArticleInfo() != null) {
                                if (goodsArticles.get(indexs).getArticle() != null) {
                                    if (!TextUtils.isEmpty(upInfoShow.getArticleInfo().getLike_count())) {
                                        goodsArticles.get(indexs).getArticle().setLike_count(upInfoShow.getArticleInfo().getLike_count());
                                    }
                                    if (!TextUtils.isEmpty(upInfoShow.getArticleInfo().getIs_like())) {
                                        goodsArticles.get(indexs).getArticle().setIs_like(upInfoShow.getArticleInfo().getIs_like());
                                    }
                                    if (!TextUtils.isEmpty(upInfoShow.getArticleInfo().getView_count())) {
                                        goodsArticles.get(indexs).getArticle().setView_count(upInfoShow.getArticleInfo().getView_count());
                                    }
                                }
                            }
                        } else if (upInfoShow.getType().equals("dynamic")) {
                            if (upInfoShow.getDynamic() != null) {
                                if (goodsArticles.get(indexs).getDynamic() != null) {
                                    goodsArticles.get(indexs).setDynamic(upInfoShow.getDynamic());
                                }
                            }
                        }
                        // The position is reset after use, so the same index is not applied again.
                        SharePreferceUtils.saveString("indexNum", "-1");
                    }
                }
            }
            // The data is refreshed and the update is dropped once it has been applied.
            myshareRecyclerViewAdapter.notifyDataSetChanged();
            myshareRecyclerViewAdapter.notifyItemRemoved(myshareRecyclerViewAdapter.getItemCount());
            upInfoShow = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if onCreateView registered the receiver, and clears the flag so the
        // receiver is not unregistered twice.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(myReceiver);
            receiverRegistered = false;
        }
        upInfoShow = null;
        goodsArticles = null;
        handler = null;
    }
}
