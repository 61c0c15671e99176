/*
 * Assigns an EventAdapter.FootViewHolder's text view and progress spinner from its item view when
 * ButterKnife binds that holder, and releases both on unbind.
 */
package com.pritania.word.adapter.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class EventAdapter$FootViewHolder_ViewBinding<T extends EventAdapter.FootViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public EventAdapter$FootViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Direct assignment works because the holder's fields are package-private and this class
        // is in EventAdapter's package.
        target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvLoad = null;
        target.mProgressBar = null;

        // Dropping the target makes any later unbind call throw.
        this.target = null;
    }
}
