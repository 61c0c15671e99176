/*
 * Looks up the four views of the adapter's empty-state row by id and stores each in the matching
 * field of the holder, and unbind() later sets those same fields back to null and drops the
 * holder. Every lookup is required, so a layout that lacks one of these ids fails while the holder
 * is being built, and the quoted field name tells which field was missing.
 */
package com.pritania.word.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class OrderFairRecyclerViewAdapter$EmptyViewHolder_ViewBinding<T extends OrderFairRecyclerViewAdapter.EmptyViewHolder>
        implements Unbinder {
    /**
     * The holder whose fields are filled; it becomes null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public OrderFairRecyclerViewAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mLinearShow = Utils.findRequiredViewAsType(source, R.id.linear_show_detail, "field 'mLinearShow'", LinearLayout.class);
        target.mImageShow = Utils.findRequiredViewAsType(source, R.id.image_show_detail, "field 'mImageShow'", ImageView.class);
        target.mClick = Utils.findRequiredViewAsType(source, R.id.iv_click_button, "field 'mClick'", ImageView.class);
        target.mClickShow = Utils.findRequiredViewAsType(source, R.id.iv_click_show, "field 'mClickShow'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently passing, because the first call already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLinearShow = null;
        target.mImageShow = null;
        target.mClick = null;
        target.mClickShow = null;

        this.target = null;
    }
}
