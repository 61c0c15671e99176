/*
 * Binds PresellActivity's title bar, list and swipe-refresh fields to views found by ID under a
 * source view, and clears them on unbind. The constructor fills all three fields at once, and
 * findRequiredViewAsType throws when an ID is missing or the view has another type.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

/**
 * Activity专用的ButterKnife类
 */

public class PresellActivity_ViewBinding<T extends PresellActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PresellActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleUib = Utils.findRequiredViewAsType(source, R.id.crowd_uib, "field 'titleUib'", UITitleBackView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.crowd_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.crowd_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared last, so this check makes a second unbind call throw instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleUib = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        this.target = null;
    }


}
