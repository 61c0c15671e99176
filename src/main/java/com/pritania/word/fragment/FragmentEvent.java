/*
 * Shows a paged list of activity entries fetched through PritaNiaManager.getActiveList, using a
 * page number plus the status and type from the fragment arguments; nothing is requested while
 * status is empty. Page 1 is requested on view creation, on loadData, on pull-to-refresh and on
 * some broadcasts. Reaching the bottom requests the next page after a one-second delay. Each
 * request gets its own ActiviteForMeCallBack, which replaces the shared list for page 1, appends
 * later pages and flags the adapter once the list reaches the server's count. A receiver kept from
 * the first onResume to onDestroy triggers reloads and stores thumbs-up updates for the next
 * onResume.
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.PostActiveActivity;
import com.pritania.word.adapter.event.EventAdapter;
import com.pritania.word.bean.ActiviteInfo;
import com.pritania.word.bean.ActiviteListsEntity;
import com.pritania.word.bean.ThumbsUpInfo;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.GsonUtils;
import com.pritania.word.utils.LogUtils;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 描述：我举办的活动页面
 */
public class FragmentEvent extends BaseFragment{

    @BindView(R.id.event_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.event_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_event_post)
    ImageView iv_event_post;

    /**
     * Page numbers start at 1. The scroll listener advances this before a load-more, and
     * resetLoadMore steps it back on failure, never below 1.
     */
    private int mPage = 1;
    /**
     * Total item count reported by the server, compared with the list size to decide whether more
     * pages exist.
     */
    private int mToTalNum;
    /**
     * True from the moment a load-more is scheduled until its callback finishes or fails; every
     * page-1 reload clears it first.
     */
    private boolean isLoading = false;
    /**延时刷新与加载更多*/
    private Handler handler = new Handler();
    /**
     * Keeps onResume from registering the receiver again on every resume, and onDestroy from
     * unregistering one that was never registered.
     */
    private boolean receiverRegistered = false;

    WrapLinearLayoutManager layoutManager;

    /**
     * Thumbs-up update received by broadcast, held until the next onResume applies it to the list
     * and clears it.
     */
    ThumbsUpInfo upInfoShow;

    /**
     * The one list instance shown by the adapter; callbacks clear and refill it in place rather
     * than replacing it.
     */
    List<ActiviteInfo> theFunOneImages = new ArrayList<>();
    private EventAdapter eventAdapter;
    //最新接口参数
    private String status;
    /**
     * Sent with every request and also passed to the adapter, which receives it again on each
     * setData.
     */
    private String type;

    /**
     * Kept across view recreation so the same inflated layout and its loaded rows are reused.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_event, null);
        }else{
            // A View can have only one parent, so the reused root is detached from its previous
            // container before it is returned again.
            ViewParent parent = rootView.getParent();
            if(parent != null){
                ViewGroup viewGroup = (ViewGroup)parent;
                viewGroup.removeView(rootView);
            }
        }

        ButterKnife.bind(this,rootView);



        // Arguments must carry "status" and "type"; an empty status turns every request made by
        // this class into a no-op.
        Bundle bundle = getArguments();
        status = bundle.getString("status");
        type = bundle.getString("type");

        if (!TextUtils.isEmpty(status)){
            mPage = 1;
            initData();
        }


        layoutManager = new WrapLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter survives view recreation along with the list, but is attached to the new
        // layout manager each time.
        if (eventAdapter == null) {
            eventAdapter = new EventAdapter(getActivity(), theFunOneImages,type);
        }
        mRecyclerView.setAdapter(eventAdapter);
        // Listeners are set after the adapter, so the scroll listener's item-count check reads
        // this adapter.
        initDateListner();

        return rootView;
    }

    @Override
    protected void loadData() {
        // Same reload as on view creation, but it also clears isLoading so that a pending
        // load-more does not block further paging.
        super.loadData();
        Bundle bundle = getArguments();
        status = bundle.getString("status");
        type = bundle.getString("type");

        if (!TextUtils.isEmpty(status)){
            isLoading = false;
            mPage = 1;
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same page name as onPageStart in onResume, so the analytics library pairs the two calls.
        MobclickAgent.onPageEnd("举办的活动页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("举办的活动页面");

        IntentFilter filter = new IntentFilter();
        filter.addAction("reLogin");
        filter.addAction("Broadcast");
        filter.addAction("BroadcastThumbsUpInfo");
        filter.addAction("BroadcastMain");
        // The receiver stays registered while paused, so broadcasts sent while another screen is
        // in front are still handled here.
        if (!receiverRegistered) {
            getActivity().registerReceiver(myReceiver, filter);
            receiverRegistered = true;
        }

        // isFlagShow marks an update as already applied, so the same object is not applied twice.
        if (upInfoShow != null && !upInfoShow.isFlagShow()){
            upInfoShow.setFlagShow(true);
            // Only updates of type "activity" change rows; each entry with the same activity_id
            // takes the new status. Other types still refresh the adapter below.
            if (upInfoShow.getType().equals("activity") && upInfoShow.getActivity() != null) {
                for (ActiviteInfo activiteInfo : theFunOneImages) {
                    if (activiteInfo !=null && upInfoShow.getActivity() != null && activiteInfo.getActivity_id().equals(upInfoShow.getActivity().getActivity_id())){
                        activiteInfo.setStatus(upInfoShow.getActivity().getStatus());
                    }
                }
            }
            eventAdapter.notifyDataSetChanged();
            eventAdapter.notifyItemRemoved(eventAdapter.getItemCount());
            upInfoShow = null;
        }
    }


    //注销广播接收者
    @Override
    public void onDestroy() {
        // Drops pending delayed refresh and load-more runnables so none of them calls initData
        // after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (receiverRegistered) {
            getActivity().unregisterReceiver(myReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * The filter registers four actions, but only "reLogin" is checked by name; every other action
     * is handled through its extras.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //重新登录接收的广播
            if (intent.getAction().equals("reLogin")){
                //刷新活动列表数据
                mRecyclerView.scrollToPosition(0);
                // Clearing before the request shows an empty list until page 1 arrives, and the
                // callback clears again before adding.
                if (theFunOneImages != null && theFunOneImages.size() != 0) {
                    //清除原有数据
                    theFunOneImages.clear();
                    eventAdapter.notifyDataSetChanged();
                }
                isLoading = false;
                mPage = 1;
                initData();

            }else {
                // A non-empty BroadPostPage extra reloads page 1 for any action other than
                // reLogin.
                String stringExtra = intent.getStringExtra("BroadPostPage");
                if (!TextUtils.isEmpty(stringExtra)){
                    if (theFunOneImages != null && theFunOneImages.size() != 0) {
                        //清除原有数据
                        theFunOneImages.clear();
                        eventAdapter.notifyDataSetChanged();
                    }
                    isLoading = false;
                    mPage = 1;
                    initData();
                }else {
                    String eventDetail = intent.getStringExtra("eventDetail");
                    // A reload also happens when the eventDetail extra holds exactly
                    // "eventDetail"; the thumbs-up extra is still read afterwards in this branch.
                    if (!TextUtils.isEmpty(eventDetail) && eventDetail.equals("eventDetail")){
                        if (theFunOneImages != null && theFunOneImages.size() != 0) {
                            //清除原有数据
                            theFunOneImages.clear();
                            eventAdapter.notifyDataSetChanged();
                        }
                        isLoading = false;
                        mPage = 1;
                        initData();
                    }
                    //点赞状态更新
                    ThumbsUpInfo upInfo = (ThumbsUpInfo) intent.getSerializableExtra("BroadThumbsUpInfo");
                    // Not applied here. onResume applies it, so a broadcast received in the
                    // background shows up on return.
                    if (upInfo != null) {
                        upInfoShow = upInfo;
                    }
                }
            }
        }
    };

    private void initDateListner() {
        // Returning true while refreshing consumes the touch, so the list cannot be scrolled
        // during a refresh.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After the one-second delay the request is sent, and the spinner is turned off
                // right away rather than when the response arrives.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新加载数据
                        isLoading = false;
                        mPage = 1;
                        initData();
                        mSwipeRefreshLayoutStopRefreshing();
                    }
                }, 1000);
            }

        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated only while scrolling down, so scrolling up leaves the last bottom position
            // in place.
            int lastVisibleItemPosition = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bottom is reached when the last completely visible position is the last
                // item: with 10 items, position 9 gives 9 + 1 == 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == eventAdapter.getItemCount()) {
                    // 滚动到底部
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        //布局刷新的时候，隐藏上拉动布局
                        eventAdapter.notifyDataSetChanged();
                    } else {
                        // isLoading stops a second page from being queued while one is pending.
                        // mPage moves forward before the delayed request. The callback clears the
                        // flag, and steps mPage back when the request fails.
                        if (!isLoading) {
                            //加载下一页
                            mPage = mPage + 1;
                            isLoading = true;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //加载更多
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
                //最后可视化的一条
                if (dy > 0) {//向下滚动
                    // findLastCompletelyVisibleItemPosition ignores a row that is only partly
                    // shown, so a partly visible last row does not trigger paging.
                    lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });

        // Makes sure the spinner starts hidden.
        mSwipeRefreshLayoutStopRefreshing();
    }

    /**
     * Posting to the view's message queue runs setRefreshing(false) later on the UI thread instead
     * of in the middle of the current call.
     */
    private void mSwipeRefreshLayoutStopRefreshing() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
            mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    //我举办的活动页面
    private void initData() {
        if (!TextUtils.isEmpty(status)){
            // The callback is created here, so its requestPage holds the page number current at
            // this call; the page is sent as a decimal string.
            PritaNiaManager.getInstance(null).getActiveList(mPage +"",type,status , new ActiviteForMeCallBack());
        }
    }

    @OnClick({R.id.iv_event_post})
    public void onClick(View view){
        String token = SharePreferceUtils.getString("token");
        switch (view.getId()){
            case R.id.iv_event_post:
                String auth_code = SharePreferceUtils.getString("auth_code");

                // Both a stored token and an auth_code must be non-empty to open the post screen;
                // if either is missing, the user is sent to login.
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(auth_code)){
                    //已登录，进入发布活动
                    Intent intent = new Intent(getActivity(), PostActiveActivity.class);
                    getActivity().startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
                break;

        }
    }

    /**
     * 加载更多失败时恢复页码和加载状态
     */
    private void resetLoadMore() {
        // Acts only while a load-more is pending, so a failed page-1 request leaves mPage at 1.
        if (isLoading) {
            isLoading = false;
            // Example: a load-more for page 3 fails, mPage returns to 2, and the next bottom
            // scroll asks for page 3 again.
            if (mPage > 1) {
                mPage--;
            }
        }
    }

    //我举办的活动页面回调
    private class ActiviteForMeCallBack extends StringCallback {
        // The page this request asked for, read when the request is made.
        private final int requestPage = mPage;

        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);

            // Code errors stop the spinner. Code and network errors undo a pending load-more.
            resetLoadMore();
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("test","response我举办的活动页面失败回调>>"+e);
            resetLoadMore();
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test","response我举办的活动页面成功的数据回调>>"+response);

            try {

                // Runs for every response, including the ones dropped by the check below.
                GsonUtils.getJsonToLogin(response,getActivity());
                // A later page that a pull-to-refresh has overtaken is dropped.
                if (requestPage > mPage) {
                    // Example: pages 1 and 2 are loaded and a load-more asks for 3, then a refresh
                    // sets mPage to 1. The page-3 response has requestPage 3 > 1 and is discarded.
                    return;
                }

                Gson gson = new GsonBuilder().create();

                ActiviteListsEntity funOneReq;
                // The TypeToken gives Gson the target type; a parse failure throws into the catch
                // below.
                funOneReq = gson.fromJson(response, new TypeToken<ActiviteListsEntity>() {}.getType());

                int code = funOneReq.getCode();
                // Any code other than 200 leaves the list and the spinner as they are, and undoes a
                // pending load-more.
                if (code == 200) {
                    List<ActiviteInfo> froumInfos = funOneReq.getData().getItems();
                    // A missing or non-numeric count throws here. The catch undoes a pending
                    // load-more, and that response leaves the list unchanged.
                    mToTalNum = Integer.parseInt(funOneReq.getData().getCount());

                    if (froumInfos != null) {
                        // The branch is chosen by the current mPage, not by requestPage. Page 1
                        // replaces the list, and later pages append to it.
                        if (mPage <= 1) {
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                //清除原有数据
                                theFunOneImages.clear();
                            }
                            theFunOneImages.addAll(froumInfos);
                            // After a replace, the list jumps back to its first row.
                            mRecyclerView.scrollToPosition(0);
                            eventAdapter.setData(theFunOneImages,type);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // Rows are appended at the end of the shared list in the order the
                            // server returned them.
                            theFunOneImages.addAll(froumInfos);

                            // After the append this is empty only when both the list and the new
                            // page were empty; that case disables pull-to-refresh.
                            if (theFunOneImages != null && theFunOneImages.size() != 0) {
                                mSwipeRefreshLayout.setEnabled(true);
                                eventAdapter.setData(theFunOneImages,type);

                                mSwipeRefreshLayout.setRefreshing(false);
                                eventAdapter.notifyItemRemoved(eventAdapter.getItemCount());

                                if (isLoading) {//上拉刷新完成、
                                    // Always sets isLoading to false here, which lets the next
                                    // bottom scroll load another page; mPage keeps its advanced
                                    // value.
                                    isLoading = (isLoading) ? false : true;
                                }
                            } else {
                                mSwipeRefreshLayout.setEnabled(false);
                                eventAdapter.notifyDataSetChanged();
                                mSwipeRefreshLayoutStopRefreshing();
                            }
                        }
                        //数据加载完毕
                        if (theFunOneImages.size() >= mToTalNum) {
                            // Example: with count "25" and pages bringing 10, 10 and 5 rows, the
                            // sizes are 10, 20 and 25, and only the third sets the no-more flag. A
                            // count of 0 sets it even for an empty list.
                            eventAdapter.setNomore(true);
                            eventAdapter.notifyDataSetChanged();

                        } else {
                            eventAdapter.setNomore(false);
                        }
                    } else {
                        // A missing item list only stops the spinner; the list and mPage stay as
                        // they are.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                } else {
                    resetLoadMore();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception in parsing or updating, including the count parse, lands here and
                // undoes a pending load-more.
                resetLoadMore();
            }

        }
    }
}
