/*
 * Looks up the header row's title, view-count and intro text views and its banner image by id, and
 * stores them in a HeadViewHolder. unbind clears them again. findRequiredViewAsType fails with a
 * message naming the field when a view is missing or has another class, so the header layout must
 * contain all four ids.
 */
package com.pritania.word.adapter.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class SpecialRecyclerViewAdapter$HeadViewHolder_ViewBinding<T extends SpecialRecyclerViewAdapter.HeadViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public SpecialRecyclerViewAdapter$HeadViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_special_name = Utils.findRequiredViewAsType(source, R.id.tv_special_name, "field 'tv_special_name'", TextView.class);
        target.tv_special_view = Utils.findRequiredViewAsType(source, R.id.tv_special_view, "field 'tv_special_view'", TextView.class);
        target.image_special = Utils.findRequiredViewAsType(source, R.id.image_special, "field 'image_special'", ImageView.class);
        target.tv_special_content = Utils.findRequiredViewAsType(source, R.id.tv_special_content, "field 'tv_special_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works only once. It nulls every bound field and then the target, so a second call
        // stops at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tv_special_name = null;
        target.tv_special_view = null;
        target.image_special = null;
        target.tv_special_content = null;

        this.target = null;
    }
}
