/*
 * Shows the user's collection as two pages, goods and articles, in a ViewPager with a tab strip.
 * Choosing a page, by swiping or by tapping one of the two header areas, calls switchNavBar, which
 * colours the chosen label and shows its underline. CommonFragementPagerAdapter serves the pages
 * from the activity's fragment and title lists. A receiver registered for the "gotoShop" action
 * closes the screen, and a static field exposes the live instance.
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
import com.pritania.word.fragment.FragmentCollectionArticle;
import com.pritania.word.fragment.FragmentCollectionGoods;
import com.pritania.word.view.PagerSlidingTabStrip;
import com.pritania.word.view.UITitleBackView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {
    /**
     * Holds the most recently created instance. It is set in onCreate and cleared in onDestroy.
     */
    public static MyCollectionActivity instance;
    private FragmentCollectionArticle collectionArticle;
    private FragmentCollectionGoods collectionGoods;
    @BindView(R.id.my_collection_goods_line)
    View line1;
    @BindView(R.id.my_collection_article_line)
    View line2;
    @BindView(R.id.tab_tv_collection_article)
    public TextView mArticleTv;
    @BindView(R.id.my_collection_uib)
    UITitleBackView mCollectionUIB;
    @BindView(R.id.tab_tv_collection_goods)
    public TextView mGoodsTv;
    @BindView(R.id.message_tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.viewPager_my_collection)
    ViewPager viewPagerContent;
    /**
     * The pager adapter holds this same list; index 0 is goods and index 1 is articles, matching
     * switchNavBar and onClick.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Needs one entry per fragment, since getPageTitle indexes it directly.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Finishes on any broadcast it receives; the filter set up in onCreate limits that to the
     * "gotoShop" action.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MyCollectionActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        instance = this;
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        initHeader();
        initView();
        initBaseData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("gotoShop");
        // Registered here and unregistered in onDestroy, so these two calls must stay paired.
        registerReceiver(this.myReceiver, filter);
    }

    private void initHeader() {
        this.mCollectionUIB.setBackImageVisiale(true);
        this.mCollectionUIB.setRightContentVisbile(false);
        this.mCollectionUIB.setOnBackImageClickListener(this);
        this.mCollectionUIB.setTitleText(R.string.Mine_My_collection);
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    private void initView() {
        // One empty title per page, as getPageTitle expects.
        this.titleList.add("");
        this.titleList.add("");
    }

    private void initBaseData() {
        // The adapter is built before the fragments are added, which works because it keeps the
        // list itself and counts it when asked; setAdapter comes after both are added, so the
        // pager sees two pages.
        final CommonFragementPagerAdapter commonFragementPagerAdapter = new CommonFragementPagerAdapter(getSupportFragmentManager(), this.fragmentList, this.titleList);
        this.collectionGoods = new FragmentCollectionGoods();
        this.collectionArticle = new FragmentCollectionArticle();
        this.fragmentList.add(this.collectionGoods);
        this.fragmentList.add(this.collectionArticle);
        // A limit of 2 keeps both pages attached, so switching tabs doesn't rebuild either
        // fragment.
        this.viewPagerContent.setOffscreenPageLimit(2);
        this.viewPagerContent.setAdapter(commonFragementPagerAdapter);
        this.tabs.setViewPager(this.viewPagerContent);
        this.tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                MyCollectionActivity.this.switchNavBar(position);
            }
        });
    }

    @OnClick({R.id.rl_collection_goods, R.id.rl_collection_article})
    public void onClick(View view) {
        // Each tap updates the labels first, then moves the pager to the matching page.
        switch (view.getId()) {
            case R.id.rl_collection_article /* 2131231846 */:
                switchNavBar(1);
                this.viewPagerContent.setCurrentItem(1);
                return;
            case R.id.rl_collection_goods /* 2131231847 */:
                switchNavBar(0);
                this.viewPagerContent.setCurrentItem(0);
                return;
            default:
                return;
        }
    }

    /**
     * Position 0 highlights goods; any other value highlights articles.
     */
    private void switchNavBar(int position) {
        if (position == 0) {
            this.mGoodsTv.setTextColor(getResources().getColor(R.color.color_01A48F));
            this.mArticleTv.setTextColor(getResources().getColor(R.color.color_333333));
            this.line1.setVisibility(View.VISIBLE);
            this.line2.setVisibility(View.INVISIBLE);
            return;
        }
        this.mGoodsTv.setTextColor(getResources().getColor(R.color.color_333333));
        this.mArticleTv.setTextColor(getResources().getColor(R.color.color_01A48F));
        this.line2.setVisibility(View.VISIBLE);
        this.line1.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause for the analytics page timing.
        MobclickAgent.onPageStart("我的收藏");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的收藏");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.myReceiver);
        // Cleared only if no newer instance has replaced it, so closing an old screen leaves a
        // newer one reachable.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Serves pages from the lists it is given, which it stores without copying, so later changes
     * to those lists change the pages.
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
            // Positions at or past the count return null.
            if (getCount() > position) {
                return this.fragmentList.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            if (this.fragmentList == null) {
                return 0;
            }
            return this.fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws if titleList has no entry at this position.
            return this.titleList.get(position);
        }
    }
}
