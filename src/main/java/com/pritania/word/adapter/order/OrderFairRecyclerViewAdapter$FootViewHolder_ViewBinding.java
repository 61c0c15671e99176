/*
 * Finds the footer row's load text and progress bar by id, stores them in the footer holder, and
 * clears both fields again on unbind(); the adapter then drives their text and visibility from its
 * no-more flag.
 */
package com.pritania.word.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class OrderFairRecyclerViewAdapter$FootViewHolder_ViewBinding<T extends OrderFairRecyclerViewAdapter.FootViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public OrderFairRecyclerViewAdapter$FootViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvLoad = null;
        target.mProgressBar = null;

        this.target = null;
    }
}
