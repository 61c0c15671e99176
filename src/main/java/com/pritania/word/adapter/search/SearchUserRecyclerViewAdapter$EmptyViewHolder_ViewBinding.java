/*
 * Binds an EmptyViewHolder's four view fields to the child views of its row and clears them again
 * later. The constructor looks each view up by id in source and casts it to the field's type.
 * unbind nulls the same fields and drops the target, so each binding can be unbound only once.
 */
package com.pritania.word.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class SearchUserRecyclerViewAdapter$EmptyViewHolder_ViewBinding<T extends SearchUserRecyclerViewAdapter.EmptyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchUserRecyclerViewAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if source lacks the id or the view has
        // another type, so the layout must hold all four ids.
        target.mLinearShow = Utils.findRequiredViewAsType(source, R.id.linear_show_detail, "field 'mLinearShow'", LinearLayout.class);
        target.mImageShow = Utils.findRequiredViewAsType(source, R.id.image_show_detail, "field 'mImageShow'", ImageView.class);
        target.mClick = Utils.findRequiredViewAsType(source, R.id.iv_click_button, "field 'mClick'", ImageView.class);
        target.mClickShow = Utils.findRequiredViewAsType(source, R.id.iv_click_show, "field 'mClickShow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchUserRecyclerViewAdapter.EmptyViewHolder target = this.target;
        // A second unbind finds target already null and fails here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLinearShow = null;
        target.mImageShow = null;
        target.mClick = null;
        target.mClickShow = null;

        // Clearing target is what makes the guard above trip on any later call.
        this.target = null;
    }
}
