/*
 * Shows the activity-management menu of the personal center, where each entry opens its own list
 * screen. The signed-up entry is always visible. The hosted entry is visible only when both a
 * token and an auth_code are stored. A receiver registered in onCreate and unregistered in
 * onDestroy closes the screen when a gotoShop broadcast arrives. onResume and onPause report the
 * page to MobclickAgent as matching start and end calls.
 */
package com.pritania.word.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritania.word.R;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.UITitleBackView;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人中心--活动管理页面
 */
public class EventManageActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener{

    @BindView(R.id.event_manage_uib)
    UITitleBackView ManageUib;

    @BindView(R.id.relative_event_join)
    RelativeLayout relative_event_join;
    @BindView(R.id.layout_event_hold)
    LinearLayout layout_event_hold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_manage);
        // Binding must follow setContentView so that the annotated views exist. The bound fields
        // are null before this call.
        ButterKnife.bind(this);

        hideStatus();
        setStatusBlack(this);

        initHeader();
        relative_event_join.setVisibility(View.VISIBLE);

        // Both values must be non-empty. If either is missing or empty, the hosted-activities
        // entry is hidden and so can't be clicked.
        String token = SharePreferceUtils.getString("token");
        String auth_code = SharePreferceUtils.getString("auth_code");
        if(TextUtils.isEmpty(token)||TextUtils.isEmpty(auth_code)){
            layout_event_hold.setVisibility(View.GONE);
        }else{
            layout_event_hold.setVisibility(View.VISIBLE);
        }
        // 注册 gotoShop 广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("gotoShop");
        // myReceiver is a field initializer, so it already exists when onCreate runs. The same
        // instance must be passed to unregisterReceiver in onDestroy.
        registerReceiver(myReceiver, filter);
    }
    private void initHeader() {
        ManageUib.setBackImageVisiale(true);
        ManageUib.setRightContentVisbile(false);
        ManageUib.setOnBackImageClickListener(this);
        ManageUib.setTitleText(R.string.Mine_Activity_management);
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @OnClick({R.id.relative_event_join,R.id.layout_event_hold})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_event_join://报名的活动
                Intent signIntent = new Intent(EventManageActivity.this, EventActivity.class);
                // Passes type "2" and a title read from string resources as extras to
                // EventActivity, so the title follows the app language.
                signIntent.putExtra("type", "2");
                signIntent.putExtra("title",getString(R.string.Mine_signed_up_activities));
                startActivity(signIntent);
                break;
            case R.id.layout_event_hold://主办的活动
                Intent holdIntent = new Intent(EventManageActivity.this, MyHoldEventActivity.class);
                startActivity(holdIntent);

                break;
        }
    }
    // 收到 gotoShop 广播时关闭页面
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The filter admits only gotoShop, so this check passes for every delivery to this
            // receiver.
            if(intent.getAction().equals("gotoShop")){
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(myReceiver);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so that the two
        // analytics calls pair up.
        MobclickAgent.onPageStart("活动管理页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("活动管理页面");
        MobclickAgent.onPause(this);
    }
}
