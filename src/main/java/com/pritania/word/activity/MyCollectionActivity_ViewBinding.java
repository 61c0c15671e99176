/*
 * Connects MyCollectionActivity to its layout: the constructor finds seven views by id and stores
 * them in the activity's fields, then attaches click listeners to the goods and article header
 * areas that pass taps on to the activity's onClick. The two header views are kept in fields so
 * unbind can detach their listeners before it clears every reference.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.PagerSlidingTabStrip;
import com.pritania.word.view.UITitleBackView;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
    protected T target;
    /**
     * These two fields hold the clicked views only so unbind can remove their listeners.
     */
    private View view2131231846;
    private View view2131231847;

    @UiThread
    public MyCollectionActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mCollectionUIB = Utils.findRequiredViewAsType(source, R.id.my_collection_uib, "field 'mCollectionUIB'", UITitleBackView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.message_tabs, "field 'tabs'", PagerSlidingTabStrip.class);
        target.mGoodsTv = Utils.findRequiredViewAsType(source, R.id.tab_tv_collection_goods, "field 'mGoodsTv'", TextView.class);
        // line1 and line2 are looked up as plain View, with no type check.
        target.line1 = Utils.findRequiredView(source, R.id.my_collection_goods_line, "field 'line1'");
        target.mArticleTv = Utils.findRequiredViewAsType(source, R.id.tab_tv_collection_article, "field 'mArticleTv'", TextView.class);
        target.line2 = Utils.findRequiredView(source, R.id.my_collection_article_line, "field 'line2'");
        target.viewPagerContent = Utils.findRequiredViewAsType(source, R.id.viewPager_my_collection, "field 'viewPagerContent'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.rl_collection_goods, "method 'onClick'");
        this.view2131231847 = view;
        // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_collection_article, "method 'onClick'");
        this.view2131231846 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice fails because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mCollectionUIB = null;
        target.tabs = null;
        target.mGoodsTv = null;
        target.line1 = null;
        target.mArticleTv = null;
        target.line2 = null;
        target.viewPagerContent = null;
        // Removing the listeners stops later taps from reaching an activity whose view fields are
        // cleared.
        this.view2131231847.setOnClickListener(null);
        this.view2131231847 = null;
        this.view2131231846.setOnClickListener(null);
        this.view2131231846 = null;
        this.target = null;
    }
}
