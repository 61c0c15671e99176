/*
 * Shows the outcome after publishing and offers two ways on: back to the home screen through a
 * broadcast, or on to the activity list by starting PostActiveActivity. Either choice, the back
 * arrow, the title bar's right text and the system back button all finish this screen.
 */
package com.pritania.word.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;
import com.umeng.analytics.MobclickAgent;

/**
 * 发布结果页面
 */

public class PostResultActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener,
        UITitleBackView.OnRightTextViewClickListener {
    @BindView(R.id.post_result_uib)
    UITitleBackView mUib;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_result);
        // Binding follows setContentView because ButterKnife.bind(this) searches the activity's
        // content view for the ids.
        ButterKnife.bind(this);
        setStatusBlack(this);
        initHeader();
    }

    @OnClick({R.id.tv_to_home, R.id.tv_to_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_home://返回首页
                // Sends a broadcast with action BroadcastMain carrying BroadPostNum "2" and
                // BroadPostPage "5" as strings, then closes.
                sendBroadcast(new Intent("BroadcastMain").putExtra("BroadPostNum", "2").putExtra("BroadPostPage", "5"));
                finish();
                break;
            case R.id.tv_to_post://返回活动列表
                Intent intent = new Intent(PostResultActivity.this, PostActiveActivity.class);
                startActivity(intent);
                // Finishing after starting the list removes this screen from the back stack, so
                // going back from the list does not return here.
                finish();
                break;
            default:
                break;
        }
    }

    private void initHeader() {
        // The right text is hidden, so onRightTextViewClick only closes the screen if the text is
        // made visible.
        mUib.setRightContentVisbile(false);
        mUib.setBackImageVisiale(true);
        mUib.setOnBackImageClickListener(this);
        mUib.setTitleText(getString(R.string.Community_release_results));
    }

    @Override
    public void onRightTextViewClick() {
        finish();
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called; finish alone closes the screen.
        finish();
    }

    @Override
    public void onResume() {
        // Pairs with onPause, which ends the same analytics page and session timing.
        super.onResume();
        MobclickAgent.onPageStart("发布结果页面"); //统计页面
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发布结果页面");
        MobclickAgent.onPause(this);
    }
}
