/*
 * Shows one event's enrollment list, filters it locally from a search box, and opens an email
 * dialog for export. onCreate reads the activity_id extra, registers a receiver that closes the
 * page on the "gotoShop" broadcast, and builds the adapter over eventPersionInfos before the first
 * load. EnrollmentsDataCallBack refills eventPersionInfos in place and attaches the adapter. The
 * text watcher builds eventInfos from that same list, so search always works on the last
 * successful load. Pull-to-refresh reloads through a handler; onDestroy drops its pending posts
 * and unregisters the receiver.
 */
package com.pritania.word.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.event.EventPersonAdapter;
import com.pritania.word.bean.EventPersionEntity;
import com.pritania.word.bean.EventPersionInfo;
import com.pritania.word.manager.PritaNiaManager;
import com.pritania.word.okhttp.callback.StringCallback;
import com.pritania.word.utils.ToastUtil;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.viewlayout.WrapLinearLayoutManager;
import com.pritania.word.view.widget.ClearEditText;
import com.pritania.word.view.widget.UIEmailView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 报名管理页面
 */

public class EnrollmentManageActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {


    @BindView(R.id.edit_search)
    ClearEditText mSearchView;         //搜索关键字
    @BindView(R.id.enrollment_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.enrollment_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    WrapLinearLayoutManager layoutManager;           // 线性布局管理器
    @BindView(R.id.event_manage_uib)
    UITitleBackView setUib;
    @BindView(R.id.linearLayout_emty)
    LinearLayout linearLayout_emty;
    @BindView(R.id.text_emty)
    TextView text_emty;                     //没有用户报名时显示的布局文字
    @BindView(R.id.over_out)
    AppCompatButton over_out;       //取名导出

    /**
     * Created during field initialisation on the main thread, so delayed refreshes run there.
     * onDestroy clears its queue so a pending reload never runs after the page has closed.
     */
    private Handler handler = new Handler();
    private EventPersonAdapter eventPersonAdapter;
    /**
     * Set from the intent extra of the same name in onCreate. It goes into every enrollment
     * request and into the email dialog.
     */
    private String activity_id;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it can only close the page while
     * the page is alive.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override

        public void onReceive(Context context, Intent intent) {
            // 收到 gotoShop 广播时关闭页面
            if (intent.getAction().equals("gotoShop")) {
                finish();
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrollment_manage);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        initHeader();
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("gotoShop");
        //注册广播
        registerReceiver(myReceiver, myIntentFilter);
        activity_id = getIntent().getStringExtra("activity_id");
        // Stops focus from reaching the rows' child views; the RecyclerView itself can still take
        // focus.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is constructed over eventPersionInfos, the same list object that
        // EnrollmentsDataCallBack later clears and refills.
        if (eventPersonAdapter == null) {
            eventPersonAdapter = new EventPersonAdapter(this, eventPersionInfos);
        }
        // The adapter is not attached here. It is set on mRecyclerView only when a response
        // succeeds with a non-null item list.
        initData();
        initDateListner();
    }

    /**
     * 初始化
     */
    private void initHeader() {
        setUib.setBackImageVisiale(true);
        setUib.setRightContentVisbile(false);
        setUib.setOnBackImageClickListener(this);
        setUib.setTitleText("报名管理");
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    private void initDateListner() {
        mSearchView.addTextChangedListener(mTextWatcher);
        //输入完成后关闭软键盘
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action is consumed. Returning false for any other action leaves
                // it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
                    flag = true;
                }
                return flag;
            }
        });
        //刷新中触摸列表时停止刷新
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean flag = false;
                // While refreshing, the touch is consumed, so the first touch only stops the
                // spinner and does not scroll or click the list. Otherwise the event passes
                // through.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayoutStopRefreshing();
                    flag = true;
                }
                return flag;
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads after a 1000 ms delay. The spinner is cleared when the request ends,
                // whatever its result.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1000);
            }
        });
        over_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses the full list, not the filtered one. Export is therefore offered
                // even when the current search shows no match.
                if (eventPersionInfos == null || eventPersionInfos.size() == 0) {
                    ToastUtil.showMessage(EnrollmentManageActivity.this, "还没有报名的名单哦!");
                } else {
                    UIEmailView delDialog = new UIEmailView(EnrollmentManageActivity.this, activity_id);
                    delDialog.show();
                }
            }
        });
    }

    // 数据搜索框 - 筛选
    public TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s.toString();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is trimmed, so a query of only spaces counts as empty and restores the full
            // list.
            String content = s.toString().trim();
            if (TextUtils.isEmpty(content)) {
                eventPersonAdapter.setData(eventPersionInfos);
                linearLayout_emty.setVisibility(View.GONE);
            } else {
                // eventInfos is reused on every keystroke. Clearing it first stops earlier matches
                // from piling up; for example, typing "an" after "a" rebuilds the list from
                // scratch.
                if (eventInfos != null && eventInfos.size() != 0) {
                    eventInfos.clear();
                }
                for (EventPersionInfo persionInfo : eventPersionInfos) {
                    // This is a case-sensitive substring test on getNice_name, getName or
                    // getTelphone. A person who matches several fields is still added only once.
                    if (persionInfo.getNice_name().contains(content) || persionInfo.getName().contains(content) || persionInfo.getTelphone().contains(content)) {
                        eventInfos.add(persionInfo);
                    }
                }
                eventPersonAdapter.setSearchData(eventInfos);
                if (eventInfos.size() > 0) {
                    linearLayout_emty.setVisibility(View.GONE);
                } else {
                    linearLayout_emty.setVisibility(View.VISIBLE);
                    // The empty-state view is shared with the no-enrollment message, so its text
                    // is overwritten each time a search finds nothing.
                    text_emty.setText("没有找到符合条件的用户");
                }
            }
        }
    };

    private void initData() {
        // Each call passes a fresh callback, and the result is handled by EnrollmentsDataCallBack.
        // It serves both the first load and every pull-to-refresh.
        PritaNiaManager.getInstance(null).activiteEnrollments("" + activity_id, new EnrollmentsDataCallBack());
    }

    private void mSwipeRefreshLayoutStopRefreshing() {
        // Posting to the view defers the change until the current event has been handled, and runs
        // it on the view's thread.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Holds the full result of the last successful load. The search filter and the export button
     * both read it.
     */
    List<EventPersionInfo> eventPersionInfos = new ArrayList<>();
    /**
     * Rebuilt by the text watcher for each non-empty query, and passed to setSearchData.
     */
    List<EventPersionInfo> eventInfos = new ArrayList<>();// 过滤后的

    /**
     * 获得页面中的数据
     */
    private class EnrollmentsDataCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // The current list is kept, so a failed refresh still shows the earlier results.
            mSwipeRefreshLayout.setRefreshing(false);
            ToastUtil.showMessage(EnrollmentManageActivity.this, "加载失败,请检查网络");
        }

        @Override
        public void onResponse(String response, int id) {
            mSwipeRefreshLayout.setRefreshing(false);
            try {
                Gson gson = new GsonBuilder().create();
                // A parse failure, or a null entity that throws on getCode, lands in the catch
                // block below. The page is then left unchanged.
                EventPersionEntity persionEntity = gson.fromJson(response, new
                        TypeToken<EventPersionEntity>() {}.getType());
                // Only code 200 with non-null data changes anything. Other codes, and a failed
                // request, leave the list as it was.
                if (persionEntity.getCode() == 200) {
                    if (persionEntity.getData() != null){
                        List<EventPersionInfo> persionInfos = persionEntity.getData().getItems();
                        if (persionInfos != null) {
                            // The list is cleared and refilled in place rather than replaced, so
                            // the adapter and the search filter keep seeing the same object.
                            if (eventPersionInfos != null && eventPersionInfos.size() != 0) {
                                eventPersionInfos.clear();
                            }
                            eventPersionInfos.addAll(persionInfos);
                            // The empty view is hidden only when the result has items. An empty
                            // item list leaves its visibility as it was.
                            if (persionInfos.size() > 0) {
                                linearLayout_emty.setVisibility(View.GONE);
                            }
                            eventPersonAdapter.setData(eventPersionInfos);
                            // The adapter is set again on every success, and the first success is
                            // what attaches it.
                            mRecyclerView.setAdapter(eventPersonAdapter);
                            // Stops the spinner.
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // Only a null item list, not an empty one, shows the no-enrollment
                            // message.
                            linearLayout_emty.setVisibility(View.VISIBLE);
                            text_emty.setText("还没有用户报名哦");
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the two calls pair
        // up.
        MobclickAgent.onPageStart("报名管理页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("报名管理页面"); //结束页面统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any delayed refresh still queued, so initData does not run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        // 注销广播
        unregisterReceiver(myReceiver);
    }
}
