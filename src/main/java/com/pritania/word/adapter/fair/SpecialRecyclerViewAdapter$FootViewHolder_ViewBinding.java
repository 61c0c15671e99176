/*
 * Connects a FootViewHolder's load text and progress bar to the views with those ids in the footer
 * row, and later clears them. ButterKnife.bind in the holder's constructor finds this class by its
 * name and builds it. unbind nulls both fields and then the target.
 */
package com.pritania.word.adapter.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class SpecialRecyclerViewAdapter$FootViewHolder_ViewBinding<T extends SpecialRecyclerViewAdapter.FootViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public SpecialRecyclerViewAdapter$FootViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a repeated call throws here instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mTvLoad = null;
        target.mProgressBar = null;

        this.target = null;
    }
}
