/*
 * Connects MyAuctionActivity to its layout: the constructor looks up the title bar, list and swipe
 * layout in source by id and stores them in the activity's fields, and unbind sets those fields
 * back to null.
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

public class MyAuctionActivity_ViewBinding<T extends MyAuctionActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyAuctionActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup fails if no view of the required type has that id.
        target.mAuctionUib = Utils.findRequiredViewAsType(source, R.id.my_auction_uib, "field 'mAuctionUib'", UITitleBackView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_auction_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_auction_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mAuctionUib = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        this.target = null;
    }
}
