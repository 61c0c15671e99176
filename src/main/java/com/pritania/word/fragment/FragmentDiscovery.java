/*
 * Shows the home screen's six tabbed pages (square, follow, community, articles, video, events) in
 * a swipe-disabled pager, with a message badge and two shortcut buttons. The view is inflated once
 * and reused, and each time it is created the pager is rebuilt with new page fragments. A tab
 * listener lets the user move between pages but sends them to login instead of opening the follow
 * tab when no token is stored. A broadcast receiver, registered once and removed in onDestroy,
 * lets other screens switch the visible tab by action or by a page number in an extra.
 */
package com.pritania.word.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritania.word.R;
import com.pritania.word.activity.BigShotActivity;
import com.pritania.word.activity.LoginActivity;
import com.pritania.word.activity.MyMessageActivity;
import com.pritania.word.application.BaseApplication;
import com.pritania.word.utils.SharePreferceUtils;
import com.pritania.word.view.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FragmentDiscovery extends BaseFragment {
    @BindView(R.id.vp_home_content)
    NoScrollViewPager homeList;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_home_message)
    ImageView tabTvMessage;
    @BindView(R.id.view_home_message)
    View mViewMessage;
    /**
     * Kept across view recreation so the inflated layout and its bound views are reused rather
     * than inflated again.
     */
    private View rootView;
    private ArrayList<Fragment> fragments;
    private FragmentChoiceness fragmentChoiceness;
    private FragmentDynamics fragmentDynamics;
    FragmentVideo fragmentVideo;
    FragmentRead fragmentRead;
    private FragmentEvent fragmentEvent;
    private FragmentFollow fragmentfollow;
    // 这个数组来存放Tab的标题
    private String[] titles = {"广场", BaseApplication.getContext().getString(R.string.Home_Follow),
            BaseApplication.getContext().getString(R.string.main_Community), "文章", "视频",
            BaseApplication.getContext().getString(R.string.Community_activities)
    };
    /**
     * Position of the last tab the user was allowed onto; the login gate returns to it when the
     * follow tab is refused.
     */
    private int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls the cached view may still be attached to its old container, and Android
        // throws if a view with a parent is added again, so it is detached first.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, null);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        ButterKnife.bind(this, rootView);
        setStatusBlack(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("BroadcastMain");
        filter.addAction("BroadcastDynamic");
        // The flag stops a second registration when the view is recreated; onDestroy clears it
        // after unregistering.
        if (!receiverRegistered) {
            getActivity().registerReceiver(myReceiver, filter);
            receiverRegistered = true;
        }
        initDateHome();
        return rootView;
    }


    private void initDateHome() {
        fragments = new ArrayList<>();
        fragmentChoiceness = new FragmentChoiceness();
        fragmentDynamics = new FragmentDynamics();
        fragmentfollow = new FragmentFollow();
        fragmentRead = new FragmentRead();
        fragmentVideo = new FragmentVideo();
        fragments.add(fragmentChoiceness);
        fragments.add(fragmentfollow);
        fragments.add(fragmentDynamics);
        fragments.add(fragmentRead);
        fragments.add(fragmentVideo);
        fragmentEvent = new FragmentEvent();
        Bundle dataEvent = new Bundle();
        dataEvent.putString("status", "0");
        dataEvent.putString("type", "0");
        fragmentEvent.setArguments(dataEvent);
        fragments.add(fragmentEvent);
        // A limit of six keeps all six pages alive, so switching tabs never destroys and reloads a
        // page.
        homeList.setOffscreenPageLimit(6);
        TabCommunityPagerAdapter pagerAdapter = new TabCommunityPagerAdapter(getChildFragmentManager(), fragments);
        homeList.setAdapter(pagerAdapter);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        // 默认选择第一个tab
        homeList.setCurrentItem(0);
        // Tab 0 is selected before the listener is attached, so this first selection runs no login
        // check; clearing first stops listeners piling up on the reused TabLayout.
        tabLayout.getTabAt(0).select();
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Position 1 is the follow page. With a token it opens normally. Without one the
                // pager and tab go back to the last allowed position, and LoginActivity starts
                // with "index" set to "1". Selecting the old tab calls this listener again through
                // the non-follow branch, which only sets index and the page.
                if (position == 1) {
                    String token = SharePreferceUtils.getString("token");//从sp中获取token
                    if (!TextUtils.isEmpty(token)) {
                        index = position;
                        homeList.setCurrentItem(position);
                    } else {
                        homeList.setCurrentItem(index);
                        tabLayout.getTabAt(index).select();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("index", "" + position);
                        startActivity(intent);
                    }
                } else {
                    index = position;
                    homeList.setCurrentItem(position);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Pages come from the shared list, and titles come from the titles array by position, so the
     * list and the array must stay the same length and order.
     */
    class TabCommunityPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<View> mTabViewList = new ArrayList<>();

        public TabCommunityPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
            // One padded TextView per fragment, labelled with the title of the same position; with
            // six fragments this reads titles[0] through titles[5].
            for (int i = 0; i < fragmentList.size(); i++) {
                TextView textView = new TextView(getActivity());
                textView.setText(titles[i]);
                textView.setPadding(5, 0, 5, 0);
                mTabViewList.add(textView);
            }
        }

        public View getTabView(int position) {
            return mTabViewList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions past the end return null rather than throwing.
            if (getCount() > position) {
                return fragmentList.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * The message screen needs a stored token and otherwise opens login. The big-shot screen opens
     * without any check.
     */
    @OnClick({R.id.relative_message, R.id.releate_big_shot})
    public void onClick(View view) {
        String token = SharePreferceUtils.getString("token");//从sp中获取token
        switch (view.getId()) {
            case R.id.relative_message:
                if (!TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(getActivity(), MyMessageActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.releate_big_shot:
                Intent intent = new Intent(getActivity(), BigShotActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the pager here is what the receiver checks, so broadcasts that arrive while no
        // view exists are ignored.
        homeList = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the one-time registration in onCreateView. It runs only when the fragment is
        // destroyed, not when only its view is.
        if (myReceiver != null && receiverRegistered) {
            getActivity().unregisterReceiver(myReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页面");
        // Rechecked on every resume because another screen may have changed the stored message
        // flag meanwhile.
        initDateMessage();
    }

    private boolean receiverRegistered = false;
    /**
     * "BroadcastDynamic" jumps to tab 2, the dynamics page. Any other action reads "BroadPostPage"
     * and then "index" as tab positions, and if both are present the "index" value is applied last
     * and wins. Each selected tab still passes through the listener, so position 1 without a token
     * goes to login.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (homeList == null) {
                return;
            }
            if (intent.getAction().equals("BroadcastDynamic")) {
                tabLayout.getTabAt(2).select();
            } else {
                String num = intent.getStringExtra("BroadPostPage");
                if (!TextUtils.isEmpty(num)) {
                    homeList.setCurrentItem(Integer.parseInt(num));
                    tabLayout.getTabAt(Integer.parseInt(num)).select();
                }
                String index = intent.getStringExtra("index");
                if (!TextUtils.isEmpty(index)) {
                    homeList.setCurrentItem(Integer.parseInt(index));
                    tabLayout.getTabAt(Integer.parseInt(index)).select();
                }
            }
        }
    };
    private Handler mHandler = new Handler();

    private void initDateMessage() {
        // After 300 ms the badge hides when "messageShow" is empty or "0" and shows for any other
        // value.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String messageShow = SharePreferceUtils.getString("messageShow");
                if (TextUtils.isEmpty(messageShow) || "0".equals(messageShow)) {
                    mViewMessage.setVisibility(View.GONE);
                } else {
                    mViewMessage.setVisibility(View.VISIBLE);
                }
            }
        }, 300);
    }
}
