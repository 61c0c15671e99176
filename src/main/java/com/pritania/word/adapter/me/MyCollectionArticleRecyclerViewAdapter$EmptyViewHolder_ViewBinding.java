/*
 * Binds the empty-list placeholder holder to its views. The constructor looks up four views inside
 * the row view and stores them in the holder's fields. unbind later nulls those fields and drops
 * the holder. A binding can be unbound only once; a second call throws.
 */
package com.pritania.word.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class MyCollectionArticleRecyclerViewAdapter$EmptyViewHolder_ViewBinding<T extends MyCollectionArticleRecyclerViewAdapter.EmptyViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public MyCollectionArticleRecyclerViewAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // If the id is missing from the layout or the view has another widget type, this lookup
        // throws an exception that names the quoted field, so a layout change shows up as soon as
        // the holder is built.
        target.mLinearShow = Utils.findRequiredViewAsType(source, R.id.linear_show_detail, "field 'mLinearShow'", LinearLayout.class);
        target.mImageShow = Utils.findRequiredViewAsType(source, R.id.image_show_detail, "field 'mImageShow'", ImageView.class);
        target.mClick = Utils.findRequiredViewAsType(source, R.id.iv_click_button, "field 'mClick'", ImageView.class);
        target.iv_click_show = Utils.findRequiredViewAsType(source, R.id.iv_click_show, "field 'iv_click_show'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLinearShow = null;
        target.mImageShow = null;
        target.mClick = null;
        target.iv_click_show = null;

        this.target = null;
    }
}
