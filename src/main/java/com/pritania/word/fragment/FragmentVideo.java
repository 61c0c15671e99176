/*
 * Shows a paged list of videos with a row of category tabs above it, fed by two server requests:
 * one fills the tabs, the other fetches one page of the chosen category into articleInfoList,
 * which the adapter displays. Paging state lives in mPage, mPageTotal, isLoading and flagStatus,
 * and is shared by the pull-to-refresh, scroll-to-end, tab-click and relogin paths. Each of those
 * paths resets or advances mPage and then calls initData. The response callback replaces the list
 * on page 1 or below and appends on later pages. The tab row slides away while scrolling down and
 * comes back while scrolling up, and a receiver registered in onResume collects like and follow
 * updates; like updates are written into the list on the next onResume.
 */
package com.pritania.word.fragment;

import android.animation.ObjectAnimator;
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.home.VideoRecyclerViewAdapter;
import com.pritania.word.bean.ArticleInfo;
import com.pritania.word.bean.HomeVideoEntity;
import com.pritania.word.bean.ReadVideoInfoEntity;
import com.pritania.word.bean.ThumbsUpInfo;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.utils.UIUtils;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentVideo extends BaseFragment {

    @BindView(R.id.video_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.video_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created anew in each onCreateView; onScrolled reads the last completely visible position
     * from it.
     */
    WrapLinearLayoutManager layoutManager;
    @BindView(R.id.linear_video_radio)
    HorizontalScrollView linear_video_radio;
    @BindView(R.id.tab_video_radio)
    RadioGroup tab_video_radio;

    /**
     * Starts at 0, so the first request asks for page 0; after a reply with code 200 and data it
     * holds the server's current_page.
     */
    private int mPage = 0;//页码
    private int mPageTotal = 1;//页码总数
    /**
     * Refresh, tab click and relogin force this back to false.
     */
    private boolean isLoading = false;

    private VideoRecyclerViewAdapter videoViewAdapter;
    private Handler handler = new Handler();
    private boolean receiverRegistered = false;
    /**
     * While set, onScrollStateChanged ignores reaching the end of the list.
     */
    private boolean flagStatus = false;//没有更多数据的状态标识

    /**
     * Category id sent with each list request and appended to the VIDEOVIEWNUM preference key; a
     * tab click replaces it with that tab's tag.
     */
    private String type = "0";

    private View rootView;

    /**
     * Set in onCreateView and cleared by initData, so the first load happens once per view
     * creation, from setUserVisibleHint or onResume.
     */
    private boolean isLoad;//是否需要加载数据,true为尚未加载

    /**
     * Kept until onResume applies it; its flagShow then stops it from being applied again.
     */
    ThumbsUpInfo upInfoShow; //广播传来的点赞信息

    /**
     * Scroll pixels gathered toward the next show or hide of the tab row.
     */
    private int distance;
    /**
     * Whether the tab row is in place rather than slid up.
     */
    private boolean visible = true;

    /**
     * Handles the sub-category reply and builds one radio button per entry.
     */
    private class CategoryChildCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response 文章和视频下的子分类接口失败的回调>>" + e.toString());
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response 文章和视频下的子分类接口成功的回调>>" + response);
                Gson gson = new GsonBuilder().create();
                ReadVideoInfoEntity funOneReq = gson.fromJson(response, new TypeToken<ReadVideoInfoEntity>() {
                }.getType());
                // The child-count check keeps the tabs from being built twice, because
                // onCreateView reuses the same root view and asks for the categories again each
                // time.
                if (funOneReq.getCode() == 200 && tab_video_radio.getChildCount() == 0) {
                    List<ReadVideoInfoEntity.ReadVideoInfo> categoryChildInfoList = funOneReq.getData();
                    if (categoryChildInfoList.size() > 0) {
                        tab_video_radio.setVisibility(View.VISIBLE);
                        // One layout params object is shared by every button: wrap content,
                        // vertically centred, with a 14dp gap on the right.
                        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.CENTER_VERTICAL;
                        lp.rightMargin = UIUtils.dp2px(14);
                        for (int i = 0; i < categoryChildInfoList.size(); i++) {
                            RadioButton textView = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.item_radio_label, null);
                            textView.setText(categoryChildInfoList.get(i).getName());
                            // The tag carries the category id that is read back on click; the view
                            // id is the list index, which check(0) below relies on.
                            textView.setTag(categoryChildInfoList.get(i).getId());
                            textView.setId(i);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Switching category restarts paging at page 1 for the new
                                    // type and clears the saved position for it.
                                    type = "" + view.getTag();
                                    SharePreferceUtils.saveString("VIDEOVIEWNUM" + type, "-1");
                                    isLoading = false;
                                    mPage = 1;
                                    flagStatus = false;
                                    initData();
                                    mRecyclerView.scrollToPosition(0);
                                }
                            });
                            tab_video_radio.addView(textView, lp);
                        }
                        // Selects the button whose id is 0, the first one; this does not run its
                        // click listener, so type keeps its current value until a tab is tapped.
                        tab_video_radio.check(0);
                    } else {
                        tab_video_radio.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and kept when the view is re-created; a kept view is
        // detached from its old parent so it can be returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video, null);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        // Binding runs on every call, so the fields point at the kept view's children.
        ButterKnife.bind(this, rootView);
        // Marks the list as not yet loaded; setUserVisibleHint or onResume then sends the first
        // request.
        isLoad = true;
        initDatacategory();
        SharePreferceUtils.saveString("VIDEOVIEWNUM" + type, "-1");
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layoutManager = new WrapLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, UIUtils.dp2px(18), getResources().getDisplayMetrics()));
        // The adapter is kept with the fragment and holds the same articleInfoList instance that
        // the callbacks fill.
        if (videoViewAdapter == null) {
            videoViewAdapter = new VideoRecyclerViewAdapter(getActivity(), articleInfoList);
        }
        videoViewAdapter.setType(type);
        mRecyclerView.setAdapter(videoViewAdapter);
        initDateListner();
        return rootView;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initDateListner() {
        // Returning true while refreshing consumes touches, so the list cannot be scrolled or
        // tapped during a refresh.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay, paging restarts from page 1; flagStatus is cleared so
                // that reaching the end can load more again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        mPage = 1;
                        initData();
                        flagStatus = false;
                    }
                }, 1000);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated only while scrolling down, so it holds the last completely visible position
            // from the most recent downward scroll.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (flagStatus) {
                    return;
                }
                // Fires when scrolling stops with the last adapter item fully visible; for
                // example, with 20 items and lastVisibleItemPosition 19, the test is 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == videoViewAdapter.getItemCount()) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        // During a refresh no page is requested; the adapter is only redrawn.
                        videoViewAdapter.notifyDataSetChanged();
                    } else {
                        // isLoading blocks a second page request until the appended page arrives
                        // or the request fails; mPage is raised before the request is sent.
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
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
                // The check runs before this call's dy is added, so the toggle comes on the call
                // after the slop is passed; for example, with a slop of 8 and a dy of 5 each time,
                // distance goes 5, then 10, and the third call hides the row.
                if (distance < -ViewConfiguration.getTouchSlop() && !visible) {
                    showFABAnimation(linear_video_radio);
                    distance = 0;
                    visible = true;
                } else if (distance > ViewConfiguration.getTouchSlop() && visible) {
                    hideFABAnimation(linear_video_radio);
                    distance = 0;
                    visible = false;
                }
                // Only movement toward a change is counted, downward while shown and upward while
                // hidden; movement the other way leaves distance as it is.
                if (dy > 0 && visible || dy < 0 && !visible) {
                    distance += dy;
                }
            }
        });
    }

    /**
     * Slides the view from 150 pixels above its place back into place over 500 ms.
     */
    public void showFABAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -150, 0);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Slides the view up by 150 pixels over 500 ms, the reverse of showFABAnimation.
     */
    public void hideFABAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, -150);
        animator.setDuration(500);
        animator.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on any visibility change, shown or hidden, as long as nothing has been requested
        // since onCreateView; the spinner is turned on before the request.
        if (isLoad) {//isLoad为true就刷新
            mSwipeRefreshLayoutStopRefreshing(true);
            initData();
        }
    }

    private void initData() {
        // Clearing isLoad here stops setUserVisibleHint and onResume from sending the first load
        // again once any request has gone out.
        isLoad = false;
        PritaNiaManager.getInstance(null).getArticleVideo(type, "" + mPage, new DynameicsDataCallBack());
    }

    private void initDatacategory() {//类别
        // Asks for the sub-categories under the fixed parent id 3; the reply builds the tab row.
        PritaNiaManager.getInstance(null).getsubCategory("3", new CategoryChildCallBack());
    }

    /**
     * Shared with the adapter; it is cleared and refilled on page 1 and extended on later pages,
     * and never reassigned.
     */
    List<ArticleInfo> articleInfoList = new ArrayList<>();

    /**
     * Returns the page's items, or null when the code is not 200, data is missing or parsing
     * fails. On success it also overwrites mPage and mPageTotal with the server's current_page and
     * total_pages, which then decide between replace and append and set the no-more state.
     */
    private List<ArticleInfo> initReadInfoDate(String mJsonDe) {//解析
        List<ArticleInfo> articleInfos = null;
        try {
            Gson gson = new GsonBuilder().create();
            HomeVideoEntity videoEntity = gson.fromJson(mJsonDe, new TypeToken<HomeVideoEntity>() {
            }.getType());
            if (videoEntity.getCode() == 200 && videoEntity.getData() != null) {
                mPage = Integer.parseInt(videoEntity.getData().getCurrent_page());
                mPageTotal = Integer.parseInt(videoEntity.getData().getTotal_pages());
                articleInfos = videoEntity.getData().getItems();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure the spinner is stopped here, because the caller does nothing when
            // null comes back.
            mSwipeRefreshLayoutStopRefreshing(false);
        }
        return articleInfos;
    }

    /**
     * Sets the spinner to flag, on or off, despite the method's name; posting runs the change
     * through the view's message queue on the UI thread.
     */
    private void mSwipeRefreshLayoutStopRefreshing(final boolean flag) {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(flag);
            }
        });
    }

    /**
     * 加载更多失败时恢复页码和加载状态
     */
    private void resetLoadMore() {
        // Only a pending scroll-triggered load is undone: mPage goes back by one so the same page
        // is asked for next time. For example, 3 becomes 2, and the next scroll to the end asks
        // for 3 again; page 1 is not lowered.
        if (isLoading) {
            isLoading = false;
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    // 视频列表数据
    private class DynameicsDataCallBack extends StringCallback {

        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onCodeError(String s, String s1) {
            super.onCodeError(s, s1);
            // A reply with an error code undoes a pending load-more and stops the spinner.
            resetLoadMore();
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test", "response视频列表失败的回调>>" + e);
            // A network failure does the same and also shows a toast.
            resetLoadMore();
            mSwipeRefreshLayout.setRefreshing(false);
            ToastUtil.showMessage(getContext(),"网络错误");
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("test", "response视频列表的回调>>" + response);
                GsonUtils.getJsonToLogin(response, getActivity());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    // For example, load-more asked for page 3 and then a refresh set mPage to 1;
                    // the page-3 reply has requestPage 3 > 1 and is ignored.
                    return;
                }
                // Parsing also moves mPage to the page the server reports, so the branch below
                // follows the server's page number.
                List<ArticleInfo> articleInfos = initReadInfoDate(response);
                if (articleInfos != null) {
                    // Page 1, or page 0 on the first request, replaces the list in place and
                    // passes the current type to the adapter.
                    if (mPage <= 1) {
                        if (articleInfoList != null && articleInfoList.size() != 0) {
                            articleInfoList.clear();
                        }
                        articleInfoList.addAll(articleInfos);
                        videoViewAdapter.setType(type);
                        videoViewAdapter.setData(articleInfoList);
                        videoViewAdapter.notifyDataSetChanged();
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        // Later pages are appended, and the load-more flag is cleared so the next
                        // scroll to the end can ask for the following page.
                        articleInfoList.addAll(articleInfos);
                        if (articleInfoList != null && articleInfoList.size() != 0) {
                            mSwipeRefreshLayout.setEnabled(true);
                            videoViewAdapter.setData(articleInfoList);
                            mSwipeRefreshLayout.setRefreshing(false);
                            videoViewAdapter.notifyItemRemoved(videoViewAdapter.getItemCount());
                            if (isLoading) {
                                isLoading = isLoading ? false : true;
                            }
                        } else {
                            mSwipeRefreshLayout.setEnabled(false);
                            videoViewAdapter.notifyDataSetChanged();
                            mSwipeRefreshLayoutStopRefreshing(false);
                        }
                    }
                    // For example, current_page 5 of total_pages 5 marks the end: flagStatus stops
                    // further load-more and the adapter is told there is no more.
                    if (mPage >= mPageTotal) {
                        flagStatus = true;
                        videoViewAdapter.setNomore(true);
                        videoViewAdapter.notifyDataSetChanged();
                    } else {
                        videoViewAdapter.setNomore(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视频页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("视频页面");
        IntentFilter filter = new IntentFilter();
        filter.addAction("reLogin");
        filter.addAction("BroadcastThumbsUpInfo");
        filter.addAction("BroadcastDynamicchange");
        // The receiver is registered on the first resume and stays registered through pauses until
        // onDestroy.
        if (!receiverRegistered) {
            getActivity().registerReceiver(myReceiver, filter);
            receiverRegistered = true;
        }
        //判断是否显示
        if (getUserVisibleHint() && isLoad) {
            initData();
        }
        // A stored like update is applied once; the preference holds a list index for the current
        // type, or -1 for none.
        if (upInfoShow != null) {
            String position = SharePreferceUtils.getString("VIDEOVIEWNUM" + type);
            if (!TextUtils.isEmpty(position) && !position.equals("-1") && !upInfoShow.isFlagShow() && upInfoShow.getType().equals("video")) {
                // Marked as shown first, so a later resume skips it even if the index check below
                // fails.
                upInfoShow.setFlagShow(true);
                int indexs = Integer.parseInt(position);
                // The index must lie inside the current list, and only the non-empty fields of the
                // update overwrite the item.
                if (upInfoShow.getArticleInfo() != null && indexs < articleInfoList.size() && articleInfoList.get(indexs) != null) {
                    if (!TextUtils.isEmpty(upInfoShow.getArticleInfo().getView_count())) {
                        articleInfoList.get(indexs).setView_count(upInfoShow.getArticleInfo().getView_count());
                    }
                    if (!TextUtils.isEmpty(upInfoShow.getArticleInfo().getLike_count())) {
                        articleInfoList.get(indexs).setLike_count(upInfoShow.getArticleInfo().getLike_count());
                    }
                    if (!TextUtils.isEmpty(upInfoShow.getArticleInfo().getIs_like())) {
                        articleInfoList.get(indexs).setIs_like(upInfoShow.getArticleInfo().getIs_like());
                    }
                }
                // The saved index is cleared after use, so the next update needs a fresh index.
                SharePreferceUtils.saveString("VIDEOVIEWNUM" + type, "-1");
                videoViewAdapter.notifyDataSetChanged();
                videoViewAdapter.notifyItemRemoved(videoViewAdapter.getItemCount());
            }
        }
    }

    /**
     * Handles the three actions registered in onResume.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("reLogin")) {
                // Relogin returns to the top with the tab row shown and reloads page 1 with all
                // load-more state cleared.
                flagStatus = false;
                mRecyclerView.scrollToPosition(0);
                showFABAnimation(linear_video_radio);
                distance = 0;
                visible = true;
                isLoading = false;
                mPage = 1;
                initData();
            } else if (intent.getAction().equals("BroadcastDynamicchange")) {
                // A follow change needs both extras; the customer id and status are then passed to
                // the adapter.
                if (TextUtils.isEmpty(intent.getExtras().getString("followStatus")) || TextUtils.isEmpty(intent.getExtras().getString("customer_id"))) {
                    return;
                }
                videoViewAdapter.changgeFollow(intent.getExtras().getString("customer_id"),
                        intent.getExtras().getString("followStatus"));
            } else {
                // Any other action, here the like update, stores its extra for the next onResume;
                // a null extra keeps the earlier one.
                ThumbsUpInfo upInfo = (ThumbsUpInfo) intent.getSerializableExtra("BroadThumbsUpInfo");
                if (upInfo != null) {
                    upInfoShow = upInfo;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so a fragment destroyed before any resume does not call
        // unregisterReceiver.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(myReceiver);
            receiverRegistered = false;
        }
    }
}
