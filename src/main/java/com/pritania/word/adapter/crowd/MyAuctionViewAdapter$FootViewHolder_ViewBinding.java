/*
 * Binds the auction footer's load text and progress bar to their views by id, and nulls both again
 * on unbind. A missing or mistyped view makes construction fail, and a second unbind throws.
 */
package com.pritania.word.adapter.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class MyAuctionViewAdapter$FootViewHolder_ViewBinding<T extends MyAuctionViewAdapter.FootViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MyAuctionViewAdapter$FootViewHolder_ViewBinding(T target, View source) {
        // The target is kept so that unbind can clear this same holder's fields.
        this.target = target;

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

        this.target = null;
    }
}
