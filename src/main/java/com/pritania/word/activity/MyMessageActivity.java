/*
 * Message center with three swipeable pages, FragmentMessage, FragmentNewFun and FragmentNotice in
 * that order, under a custom three-label tab bar that switchNavBar keeps in step with the pager.
 * onCreate builds the pager and registers a 'gotoShop' receiver that closes the screen. When the
 * activity is started with a notification_type extra, it opens the page whose index that extra
 * gives. It also stores the opening time in seconds under 'messageTime' and overwrites
 * 'messageShow' through SharePreferceUtils. A static instance field exposes the live activity
 * until it is destroyed.
 */
package com.pritania.word.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritania.word.R;
import com.pritania.word.fragment.FragmentMessage;
import com.pritania.word.fragment.FragmentNewFun;
import com.pritania.word.fragment.FragmentNotice;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.PagerSlidingTabStrip;
import com.pritania.word.view.UITitleBackView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {

    @BindView(R.id.my_message_uib)
    UITitleBackView messageUib;

    @BindView(R.id.tab_tv_new_message)
    TextView mNewMessageTv;
    @BindView(R.id.my_new_message_line)
    View line1;
    @BindView(R.id.tab_tv_new_fun)
    TextView mNewfunTv;
    @BindView(R.id.my_new_fun_line)
    View line2;
    /**
     * Public, unlike the other labels, so code holding the activity, for example through instance,
     * can reach this label directly.
     */
    @BindView(R.id.new_notice_tv)
    public TextView mNoticeTv;
    @BindView(R.id.new_notice_line)
    View line3;
    @BindView(R.id.viewPager_my_message)
    ViewPager viewPagerContent;
    @BindView(R.id.message_tabs)
    PagerSlidingTabStrip tabs;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private String type;
    private FragmentMessage fragmentMessage;
    private FragmentNotice fragmentNotice;
    private FragmentNewFun fragmentNewFun;

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this object, so
     * destroying an older copy does not wipe out a newer one.
     */
    public static MyMessageActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        instance = this;
        hideStatus();
        setStatusBlack(MyMessageActivity.this);
        initHeader();
        initView();
        // Runs before the notification_type jump, so the adapter and page listener already exist
        // when setCurrentItem is called.
        initBaseData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("gotoShop");
        MyMessageActivity.this.registerReceiver(myReceiver, filter);
        type = getIntent().getStringExtra("notification_type");
        // Without the extra, or with an empty one, the pager stays on its first page. The extra
        // must be a decimal integer string: "2" highlights the notice label and shows
        // FragmentNotice, while a non-numeric value makes parseInt throw.
        if (!TextUtils.isEmpty(type)) {
            int intt = Integer.parseInt(type);
            switchNavBar(intt);
            viewPagerContent.setCurrentItem(intt);
        }
        // Seconds rather than milliseconds: a currentTimeMillis of 1234567 gives 1234567 / 1000 =
        // 1234, stored as the string "1234".
        String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
        SharePreferceUtils.saveString("messageTime", currentTime);
        // Both values are rewritten every time onCreate runs, including when the activity is
        // re-created.
        SharePreferceUtils.saveString("messageShow", "");
    }

    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
        if (instance == this) {
            instance = null;
        }
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("gotoShop")) {
                finish();
            }
        }

    };

    private void initHeader() {
        messageUib.setBackImageVisiale(true);
        messageUib.setRightContentVisbile(false);
        messageUib.setOnBackImageClickListener(this);
        messageUib.setTitleText(R.string.Home_message_center);
    }

    private void initView() {
        // Three empty titles, one per fragment added in initBaseData; the adapter returns them as
        // page titles, and the bound TextViews carry the visible labels.
        titleList.add("");
        titleList.add("");
        titleList.add("");
    }

    private void initBaseData() {
        CommonFragementPagerAdapter commonFragementPagerAdapter = new CommonFragementPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        fragmentMessage = new FragmentMessage();
        fragmentNotice = new FragmentNotice();
        fragmentNewFun = new FragmentNewFun();
        fragmentList.add(fragmentMessage);
        // The add order sets the page indexes: 0 message, 1 new-fun, 2 notice. These match the
        // indexes used in onClick and switchNavBar, even though the fields are created in a
        // different order.
        fragmentList.add(fragmentNewFun);
        fragmentList.add(fragmentNotice);

        // A limit of 3 covers both neighbours of any of the three pages, so no fragment is torn
        // down while swiping.
        viewPagerContent.setOffscreenPageLimit(3);
        viewPagerContent.setAdapter(commonFragementPagerAdapter);
        tabs.setViewPager(viewPagerContent);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchNavBar(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The ids map to indexes regardless of their order in the annotation: rl_new_message is 0,
     * rl_new_fun is 1 and new_notice_layout is 2.
     */
    @OnClick({R.id.new_notice_layout, R.id.rl_new_fun, R.id.rl_new_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_new_message:
                switchNavBar(0);
                viewPagerContent.setCurrentItem(0);
                break;
            case R.id.rl_new_fun:
                switchNavBar(1);
                viewPagerContent.setCurrentItem(1);
                break;
            case R.id.new_notice_layout:
                switchNavBar(2);
                viewPagerContent.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * Only 0 and 1 have their own branches, so any other index, such as 2 or 5, highlights
     * mNoticeTv and shows line3.
     */
    private void switchNavBar(int positon) {
        if (positon == 0) {
            mNewMessageTv.setTextColor(getResources().getColor(R.color.color_01A48F));
            mNewfunTv.setTextColor(getResources().getColor(R.color.color_929292));
            mNoticeTv.setTextColor(getResources().getColor(R.color.color_929292));
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
            line3.setVisibility(View.INVISIBLE);
        } else if (positon == 1) {
            mNewMessageTv.setTextColor(getResources().getColor(R.color.color_929292));
            mNewfunTv.setTextColor(getResources().getColor(R.color.color_01A48F));
            mNoticeTv.setTextColor(getResources().getColor(R.color.color_929292));
            line2.setVisibility(View.VISIBLE);
            line1.setVisibility(View.INVISIBLE);
            line3.setVisibility(View.INVISIBLE);
        } else {
            mNewMessageTv.setTextColor(getResources().getColor(R.color.color_929292));
            mNewfunTv.setTextColor(getResources().getColor(R.color.color_929292));
            mNoticeTv.setTextColor(getResources().getColor(R.color.color_01A48F));
            line2.setVisibility(View.INVISIBLE);
            line1.setVisibility(View.INVISIBLE);
            line3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same pattern as the event screen: reads the activity's lists by reference, returns null for
     * positions at or past getCount, and treats a null list as no pages.
     */
    public class CommonFragementPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;
        private List<String> titleList;

        public CommonFragementPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            return getCount() > position ? fragmentList.get(position) : null;
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的消息页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart in onResume, closing the pair opened there.
        MobclickAgent.onPageEnd("我的消息页面");
        MobclickAgent.onPause(this);
    }

}
