/*
 * Shows the user's market orders as five tabbed pages in a ViewPager, one FragmentOrderFair per
 * status, and opens on the page whose index arrives as the "type" string extra. onCreate must run
 * initView before initBaseData, because the fragment count comes from the title list. The adapter
 * holds the same two lists the activity fills. While the receiver is registered, a "Broadcast"
 * intent can jump back to the first page or close the screen, and the title bar's back arrow also
 * closes it.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.word.R;
import com.pritania.word.fragment.FragmentOrderFair;
import com.pritania.word.view.NumTabLayout;
import com.pritania.word.view.UITitleBackView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 市集订单界面
 */
public class OrderFairActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {

    @BindView(R.id.order_fair_uib)
    UITitleBackView OrderUib;

    @BindView(R.id.order_tabLayout)
    NumTabLayout tabs;

    @BindView(R.id.viewPager_order_fair)
    ViewPager viewPagerContent;

    /**
     * Shared by reference with the pager adapter, so fragments added after the adapter is built
     * are still the ones it serves.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    @BindView(R.id.viewMask)
    public View mViewMask;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_fair);
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        // Expected to be a decimal page index from "0" to "4"; PayResultActivity passes "0" to
        // open the total tab.
        type = getIntent().getStringExtra("type");
        initHeader();
        initView();
        initBaseData();
	// Runs after initBaseData so the adapter exists when the page is selected; Integer.parseInt
	// throws NumberFormatException if the extra is missing or not numeric.
	int parseInt = Integer.parseInt(type);
	viewPagerContent.setCurrentItem(parseInt);
    }

    private void initHeader() {
        OrderUib.setBackImageVisiale(true);
        OrderUib.setRightContentVisbile(false);
        OrderUib.setOnBackImageClickListener(this);
        OrderUib.setTitleText(R.string.Mine_My_order);
        tabs.setTabnum(5);
    }

    private void initView() {
        // The order of these five titles sets the page order, so "type" 2 selects the
        // awaiting-delivery page.
        titleList.add(getString(R.string.Mine_total));
        titleList.add(getString(R.string.Mine_Payment_for_other));
        titleList.add(getString(R.string.Mine_awaiting_for_delivering));
        titleList.add(getString(R.string.Mine_awaiting_for_receiving));
        titleList.add(getString(R.string.Mine_awaiting_for_comment));
    }

    private void initBaseData() {
        CommonFragementPagerAdapter fragementAdao = new CommonFragementPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        int size = titleList.size();
        // Each fragment gets its own index as a "type" argument string, so fragment 3 receives
        // "3", the same value that selects its page.
        for (int i = 0; i < size; i++) {
            FragmentOrderFair fragmentOrderFair = new FragmentOrderFair();
	    Bundle bundle = new Bundle();
	    bundle.putString("type",i+"");
	    fragmentOrderFair.setArguments(bundle);
            fragmentList.add(fragmentOrderFair);
        }
        // With five pages, a limit of 5 keeps every fragment alive, so switching tabs does not
        // rebuild them.
        viewPagerContent.setOffscreenPageLimit(5);
        viewPagerContent.setAdapter(fragementAdao);
        tabs.setupWithViewPager(viewPagerContent);
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    public class CommonFragementPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> titleList;

        public CommonFragementPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList ) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for a position at or beyond the count instead of throwing.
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
        MobclickAgent.onPageStart("市集订单页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
	IntentFilter intentFilter = new IntentFilter();
	intentFilter.addAction("Broadcast");
	registerReceiver(myReceiver,intentFilter);
    }

        /**
         * Both checks run on every intent. The "view order" intent from PayResultActivity carries
         * both extras, so it selects page 0 and then finishes this screen. Extras such as
         * "orderDetail" or "auctionOrderCASH" are ignored.
         */
        private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String lookOrder = intent.getStringExtra("LookOrder");
            String gotoShop = intent.getStringExtra("gotoShop");
            if (!TextUtils.isEmpty(lookOrder)&&lookOrder.equals("lookOrder")) {
		    viewPagerContent.setCurrentItem(0);
            }
            if (!TextUtils.isEmpty(gotoShop)&&gotoShop.equals("gotoShop")) {
	     finish();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("市集订单页面"); // 保证 onPageEnd 在 MobclickAgent.onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }
}
