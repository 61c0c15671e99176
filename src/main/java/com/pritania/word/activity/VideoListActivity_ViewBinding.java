/*
 * Connects VideoListActivity to its layout. The constructor looks up each required view in source,
 * casts it and stores it in the activity's non-private fields. It also wires the back image and
 * the two tab rows to the activity's onClick through debouncing listeners. The clickable views are
 * kept here so unbind can detach their listeners and then null every field it set.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.NoScrollViewPager;

public class VideoListActivity_ViewBinding<T extends VideoListActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove the click listener from each clickable view.
     */
    private View view2131231866;
    private View view2131231860;
    private View view2131232338;

    @UiThread
    public VideoListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The back image is both a field and a click source, so it is looked up once and used for
        // both.
        view = Utils.findRequiredView(source, R.id.video_back_image, "field 'video_back_image' and method 'onClick'");
        target.video_back_image = Utils.castView(view, R.id.video_back_image, "field 'video_back_image'", ImageView.class);
        view2131232338 = view;
        // The debouncing listener filters rapid repeat clicks before forwarding the click to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tab_tv_wu = Utils.findRequiredViewAsType(source, R.id.tab_tv_wu, "field 'tab_tv_wu'", TextView.class);
        target.line1 = Utils.findRequiredView(source, R.id.my_wu_line1, "field 'line1'");
        target.tab_tv_other = Utils.findRequiredViewAsType(source, R.id.tab_tv_other, "field 'tab_tv_other'", TextView.class);
        target.line2 = Utils.findRequiredView(source, R.id.my_other_line2, "field 'line2'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.videoViewPager, "field 'mViewPager'", NoScrollViewPager.class);
        // The tab rows have no field of their own; they are looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.rl_wu_video, "method 'onClick'");
        view2131231866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_other_video, "method 'onClick'");
        view2131231860 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call fails here instead of touching
        // the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.video_back_image = null;
        target.tab_tv_wu = null;
        target.line1 = null;
        target.tab_tv_other = null;
        target.line2 = null;
        target.mViewPager = null;

        // Listeners are removed before the references are dropped so the views stop calling into
        // the activity.
        view2131232338.setOnClickListener(null);
        view2131232338 = null;
        view2131231866.setOnClickListener(null);
        view2131231866 = null;
        view2131231860.setOnClickListener(null);
        view2131231860 = null;

        this.target = null;
    }
}
