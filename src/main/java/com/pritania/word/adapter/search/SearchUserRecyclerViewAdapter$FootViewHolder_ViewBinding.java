/*
 * Binds a FootViewHolder's load text and progress bar to the views of its footer row, and clears
 * them on unbind. unbind may run once per binding, because it nulls target and a repeat call fails
 * on that.
 */
package com.pritania.word.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class SearchUserRecyclerViewAdapter$FootViewHolder_ViewBinding<T extends SearchUserRecyclerViewAdapter.FootViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchUserRecyclerViewAdapter$FootViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups throw, naming the field, if the footer layout lacks the id or the view is
        // of another type.
        target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchUserRecyclerViewAdapter.FootViewHolder target = this.target;
        // A null target here means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvLoad = null;
        target.mProgressBar = null;

        this.target = null;
    }
}
