/*
 * Shows a two-page video list. onCreate binds the views and fills titleList with two placeholder
 * entries. initDateCommunity then turns each entry into a FragmentVideo whose "type" argument is
 * its index, and CommunityPagerAdapter serves those fragments to a NoScrollViewPager. Tab clicks
 * in onClick move the pager without animation and recolor the tabs through setCheckedTab. The
 * static instance refers to the live activity from onCreate until onDestroy, and the resume and
 * pause hooks report page start and end to MobclickAgent.
 */
package com.pritania.word.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritania.word.R;
import com.pritania.word.fragment.FragmentVideo;
import com.pritania.word.view.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 视频列表页
 */
public class VideoListActivity extends BaseActivity {

    @BindView(R.id.tab_tv_wu)
    public TextView tab_tv_wu;
    @BindView(R.id.my_wu_line1)
    View line1;
    @BindView(R.id.tab_tv_other)
    public TextView tab_tv_other;
    @BindView(R.id.my_other_line2)
    View line2;
    @BindView(R.id.videoViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.video_back_image)
    ImageView video_back_image;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Static handle to the current activity; it is set in onCreate and cleared in onDestroy.
     */
    public static VideoListActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        instance=this;
        // Must come after setContentView so the bound views exist; initDateCommunity below relies
        // on mViewPager being bound.
        ButterKnife.bind(this);
        hideStatus();
        setStatusBlack(this);
        initView();
        initDateCommunity();
    }

    /**
     * The number of entries added here decides how many pages exist; this class never reads the
     * strings themselves.
     */
    private void initView() {
        titleList.add("");
        titleList.add("");
    }
    private void initDateCommunity() {
        // With two titles this loop builds two fragments, with type "0" and "1", in page order.
        for (int i = 0, size = titleList.size(); i < size; i++) {
            FragmentVideo vedioFrament = new FragmentVideo();
            Bundle bd = new Bundle();
            bd.putString("type", i + "");
            vedioFrament.setArguments(bd);
            fragmentList.add(vedioFrament);
        }
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either fragment.
        mViewPager.setOffscreenPageLimit(2);
        CommunityPagerAdapter adapter = new CommunityPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }

    @OnClick({R.id.rl_wu_video, R.id.rl_other_video, R.id.video_back_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wu_video:
                // Passing false jumps straight to the page without the swipe animation; the tab
                // styling is set separately because nothing here listens for page changes.
                mViewPager.setCurrentItem(0, false);
                setCheckedTab(0);
                break;
            case R.id.rl_other_video:
                mViewPager.setCurrentItem(1, false);
                setCheckedTab(1);
                break;
            case R.id.video_back_image:
                finish();
                break;
        }
    }

    /**
     * Position 0 highlights the first tab and its underline, and 1 highlights the second; any
     * other value changes nothing.
     */
    private void setCheckedTab(int postion) {
        if (postion == 0) {
            tab_tv_wu.setTextColor(getResources().getColor(R.color.color_84ad82));
            tab_tv_other.setTextColor(getResources().getColor(R.color.color_555555));
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
        } else if (postion == 1) {
            tab_tv_wu.setTextColor(getResources().getColor(R.color.color_555555));
            tab_tv_other.setTextColor(getResources().getColor(R.color.color_84ad82));
            line2.setVisibility(View.VISIBLE);
            line1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Serves fragments by index from the list it is given, which here is the activity's
     * fragmentList.
     */
    public class CommunityPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;

        public CommunityPagerAdapter(FragmentManager fm, List<Fragment> fragmentList2) {
            super(fm);
            fragmentList = fragmentList2;
        }
        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A position inside the list returns the fragment built for that index, and a position
            // past the end yields null.
            return getCount() > position ? fragmentList.get(position) : null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // This page start pairs with the page end in onPause under the same label.
        MobclickAgent.onPageStart("视频列表页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视频列表页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Clears the handle only if it still refers to this activity, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
