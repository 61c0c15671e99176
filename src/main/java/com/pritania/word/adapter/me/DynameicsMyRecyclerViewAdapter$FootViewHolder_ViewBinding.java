/*
 * Looks up the footer holder's load text and progress bar in its row view and stores them in the
 * holder's fields, and unbind clears both again. The constructor must run before unbind, and
 * unbind works only once.
 */
package com.pritania.word.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class DynameicsMyRecyclerViewAdapter$FootViewHolder_ViewBinding<T extends DynameicsMyRecyclerViewAdapter.FootViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public DynameicsMyRecyclerViewAdapter$FootViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag. It is nulled at the end, so a second unbind throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvLoad = null;
        target.mProgressBar = null;

        this.target = null;
    }
}
