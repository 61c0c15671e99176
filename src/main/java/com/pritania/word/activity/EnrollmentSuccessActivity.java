/*
 * Loads the first page of getActiveList and shows it in a list under a title bar that uses
 * R.string.Community_Confirm. onCreate sets up the layout manager and requests page mPage.
 * ActiviteListsCallBack then appends the items to theFunOneImages, builds EventSuccessAdapter once
 * over that list, and attaches it. mPage never changes in this class, so only the first page is
 * ever requested and shown.
 */
package com.pritania.word.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pritania.word.R;
import com.pritania.word.adapter.event.EventSuccessAdapter;
import com.pritania.word.bean.ActiviteInfo;
import com.pritania.word.bean.ActiviteListsEntity;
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
 * 报名成功页面
 */

public class EnrollmentSuccessActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {

    @BindView(R.id.enroll_success_uib)
    UITitleBackView followUib;
    WrapLinearLayoutManager layoutManager;           // 线性布局管理器
    @BindView(R.id.enroll_success_recyclerView)
    RecyclerView mRecyclerView;
    private EventSuccessAdapter recyclerAdapter;
    /**
     * Only its initial value of 1 is ever assigned. The callback fills the list only while mPage
     * is 1 or less.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrollment_success);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        initHeader();
        layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        initData();
    }

    private void initData() {
        // The request takes strings, so the page number is turned into text by concatenation. Both
        // "0" arguments are passed unchanged.
        PritaNiaManager.getInstance(null).getActiveList(""+mPage,"0","0",new ActiviteListsCallBack());
    }

    /**
     * 初始化
     */
    private void initHeader() {
        followUib.setBackImageVisiale(true);
        followUib.setRightContentVisbile(false);
        followUib.setOnBackImageClickListener(this);
        followUib.setTitleText(getString(R.string.Community_Confirm));
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * 获取活动列表
     */
    private class ActiviteListsCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Failures are only logged, and the list stays as it was.
            LogUtils.e("test","response活动失败的回调>>"+e);

        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.e("test","response获取活动列表的回调>>"+response);
            try {
                GsonUtils.getJsonToLogin(response, getApplicationContext());
                Gson gson = new GsonBuilder().create();
                ActiviteListsEntity funOneReq = gson.fromJson(response, new
                        TypeToken<ActiviteListsEntity>() {}.getType());
                // Items are read before the code is checked, so a response with null data throws
                // here and ends in the catch block, leaving the list unchanged.
                List<ActiviteInfo> froumInfos = funOneReq.getData().getItems();
                if (funOneReq.getCode() == 200) {     // 获取成功
                    if (froumInfos != null && mPage <= 1) {
                        // The adapter is built once and reused, and it is constructed over
                        // theFunOneImages.
                        if (recyclerAdapter == null) {
                            recyclerAdapter = new EventSuccessAdapter(EnrollmentSuccessActivity.this, theFunOneImages,"0");
                        }
                        // New items are appended to theFunOneImages, which is not cleared first.
                        theFunOneImages.addAll(froumInfos);
                        recyclerAdapter.setData(theFunOneImages);
                        mRecyclerView.setAdapter(recyclerAdapter);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The backing list for the adapter. It grows with each successful first-page response.
     */
    List<ActiviteInfo> theFunOneImages = new ArrayList<>();
    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the two calls pair
        // up.
        MobclickAgent.onPageStart("报名成功页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("报名成功页面"); //结束页面统计
        MobclickAgent.onPause(this);
    }
}
