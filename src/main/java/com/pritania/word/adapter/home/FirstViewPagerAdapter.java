package com.pritania.word.adapter.home;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页的ViewPager适配器: one page per prepared view (GuideAcitivity builds the image views).
 */
public class FirstViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    /**
     * The activity and the flag (GuideAcitivity passes itself and true) change nothing in how the
     * pages are shown.
     */
    public FirstViewPagerAdapter(List<View> views, Activity activity, boolean isFirst) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
