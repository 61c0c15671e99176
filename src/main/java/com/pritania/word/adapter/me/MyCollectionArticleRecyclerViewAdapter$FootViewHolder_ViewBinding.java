/*
 * Binds the list footer holder to its loading text and progress bar. Both are looked up in the row
 * view when the binding is constructed, and unbind nulls them, which may happen only once per
 * binding.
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

public class MyCollectionArticleRecyclerViewAdapter$FootViewHolder_ViewBinding<T extends MyCollectionArticleRecyclerViewAdapter.FootViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public MyCollectionArticleRecyclerViewAdapter$FootViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.recyclerview_tv_load, "field 'mTvLoad'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.recyclerview_progressBar_load, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target also serves as the bound flag: unbind sets it to null, so a repeated call reaches
        // this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvLoad = null;
        target.mProgressBar = null;

        this.target = null;
    }
}
