/*
 * Shows the events the user organized as four swipeable pages, each a FragmentEvent that learns
 * its status index from its arguments. A row of four clickable labels above the pager acts as a
 * custom tab bar. onCreate binds views, sets up the title bar, fills titleList, registers a
 * receiver and then builds the pager; titleList must be filled first because initBaseData takes
 * the page count from its size. Swipes reach switchNavBar through the tab strip's page listener,
 * while label taps call switchNavBar and move the pager themselves, so both paths keep the
 * highlight and the page in step. A 'gotoShop' broadcast or the title bar's back image closes the
 * screen.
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
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritania.word.R;
import com.pritania.word.fragment.FragmentEvent;
import com.pritania.word.view.PagerSlidingTabStrip;
import com.pritania.word.view.UITitleBackView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the title bar's back-image callback so the header can hand the tap back to this
 * activity, which registers itself as the listener in initHeader.
 */
public class MyHoldEventActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {

    @BindView(R.id.my_hold_uib)
    UITitleBackView HoldEventUib;


    /**
     * Each label has an underline view beneath it; switchNavBar colors one label and shows one
     * underline, using INVISIBLE rather than GONE for the rest so the row keeps its layout.
     */
    @BindView(R.id.event_all_tv)
    TextView mAllTv;
    @BindView(R.id.event_all_line)
    View line1;
    @BindView(R.id.event_obligation_tv)
    TextView mObligationTv;
    @BindView(R.id.event_obligation_line)
    View line2;
    @BindView(R.id.event_egis_tv)
    TextView mEgisTv;
    @BindView(R.id.event_egis_line)
    View line3;
    @BindView(R.id.event_fail_tv)
    TextView mFailTv;
    @BindView(R.id.event_fail_line)
    View line4;
    @BindView(R.id.viewPager_hold_event)
    ViewPager viewPagerContent;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.viewMask)
    public View mViewMask;

    /**
     * Shared with the adapter by reference: the adapter is built while this list is still empty
     * and sees the fragments added to it afterwards.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Holds one entry per page; its size, not its contents, decides how many fragments
     * initBaseData creates.
     */
    private List<String> titleList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_hold_event);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(MyHoldEventActivity.this);
        initHeader();
        initView();
        IntentFilter filter = new IntentFilter();
        filter.addAction("gotoShop");
        // Paired with unregisterReceiver in onDestroy, so the receiver stays registered for the
        // activity's whole life, not only while it is visible.
        MyHoldEventActivity.this.registerReceiver(myReceiver, filter);
        // Must come after initView, because the page count is read from titleList.
        initBaseData();
    }

    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

    /**
     * Created as a field initializer, so it already exists when onCreate registers it and when
     * onDestroy unregisters it.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter admits only this action, so every broadcast delivered here finishes the
            // activity.
            if (action.equals("gotoShop")) {
                finish();
            }
        }

    };

    private void initHeader() {
        HoldEventUib.setBackImageVisiale(true);
        HoldEventUib.setRightContentVisbile(false);
        HoldEventUib.setOnBackImageClickListener(this);
        HoldEventUib.setTitleText(R.string.Mine_activities_I_organized);
    }

    private void initView() {
        // Four empty titles, so the adapter reports empty page titles; the visible labels come
        // from the bound TextViews above the pager.
        titleList.add("");
        titleList.add("");
        titleList.add("");
        titleList.add("");
    }

    private void initBaseData() {
        CommonFragementPagerAdapter commonFragementPagerAdapter = new CommonFragementPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        int size = titleList.size();
        for (int i = 0; i < size; i++) {
            FragmentEvent fragmentEvent = new FragmentEvent();
            Bundle bundle = new Bundle();
            // Page i gets status "0" through "3" as a string; for example, the third page receives
            // status "2". Every page shares type "1".
            bundle.putString("status", i + "");
            bundle.putString("type", "1");
            fragmentEvent.setArguments(bundle);
            fragmentList.add(fragmentEvent);
        }
        // A limit of 4 is more than the three neighbours any page can have among four, so each
        // page stays alive once created and none is rebuilt while swiping.
        viewPagerContent.setOffscreenPageLimit(4);
        viewPagerContent.setAdapter(commonFragementPagerAdapter);
        tabs.setViewPager(viewPagerContent);
        // The listener is set on the strip rather than on the pager, so swipe selections reach
        // switchNavBar through the strip.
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
     * Each layout maps to a fixed page index from 0 to 3, and the highlight is set before the
     * pager moves.
     */
    @OnClick({R.id.event_all_layout, R.id.event_obligation_layout, R.id.event_egis_layout, R.id.event_fail_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.event_all_layout:
                switchNavBar(0);
                viewPagerContent.setCurrentItem(0);
                break;
            case R.id.event_obligation_layout:
                switchNavBar(1);
                viewPagerContent.setCurrentItem(1);
                break;
            case R.id.event_egis_layout:
                switchNavBar(2);
                viewPagerContent.setCurrentItem(2);
                break;
            case R.id.event_fail_layout:
                switchNavBar(3);
                viewPagerContent.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void onBackImageClick() {
        // The back-image tap closes the page just as the 'gotoShop' broadcast does.
        finish();
    }

    /**
     * Indexes 0, 1 and 2 each pick their own label. Any other value falls to the last branch, so
     * position 3, or any number outside 0 to 2, highlights mFailTv.
     */
    private void switchNavBar(int positon) {
        if (positon == 0) {
            mAllTv.setTextColor(getResources().getColor(R.color.color_01A48F));
            mObligationTv.setTextColor(getResources().getColor(R.color.color_555555));
            mEgisTv.setTextColor(getResources().getColor(R.color.color_555555));
            mFailTv.setTextColor(getResources().getColor(R.color.color_555555));
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
            line3.setVisibility(View.INVISIBLE);
            line4.setVisibility(View.INVISIBLE);
        } else if (positon == 1) {
            mAllTv.setTextColor(getResources().getColor(R.color.color_555555));
            mObligationTv.setTextColor(getResources().getColor(R.color.color_01A48F));
            mEgisTv.setTextColor(getResources().getColor(R.color.color_555555));
            mFailTv.setTextColor(getResources().getColor(R.color.color_555555));
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.INVISIBLE);
            line4.setVisibility(View.INVISIBLE);
        } else if (positon == 2) {
            mAllTv.setTextColor(getResources().getColor(R.color.color_555555));
            mObligationTv.setTextColor(getResources().getColor(R.color.color_555555));
            mEgisTv.setTextColor(getResources().getColor(R.color.color_01A48F));
            mFailTv.setTextColor(getResources().getColor(R.color.color_555555));
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.INVISIBLE);
            line3.setVisibility(View.VISIBLE);
            line4.setVisibility(View.INVISIBLE);
        } else {
            mAllTv.setTextColor(getResources().getColor(R.color.color_555555));
            mObligationTv.setTextColor(getResources().getColor(R.color.color_555555));
            mEgisTv.setTextColor(getResources().getColor(R.color.color_555555));
            mFailTv.setTextColor(getResources().getColor(R.color.color_01A48F));
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.INVISIBLE);
            line3.setVisibility(View.INVISIBLE);
            line4.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Serves fragments straight from the activity's list. Positions at or beyond getCount yield
     * null, and a null list counts as zero pages.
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
            // Expects titleList to have at least as many entries as fragmentList; here both have
            // four.
            return titleList.get(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This page name is the same string passed to onPageEnd in onPause, which pairs the two
        // calls.
        MobclickAgent.onPageStart("我举办的活动页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我举办的活动页面");
        MobclickAgent.onPause(this);
    }

}
