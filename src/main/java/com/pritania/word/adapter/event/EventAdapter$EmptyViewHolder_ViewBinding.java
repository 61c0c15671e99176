/*
 * Fills an EventAdapter.EmptyViewHolder's four view fields from its item view and clears them
 * again on unbind; ButterKnife.bind in that holder's constructor reaches this class through the
 * holder's binary class name plus "_ViewBinding".
 */
package com.pritania.word.adapter.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class EventAdapter$EmptyViewHolder_ViewBinding<T extends EventAdapter.EmptyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public EventAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the given view or the view has a different
        // type, and the quoted field name appears in that error message.
        target.mLinearShow = Utils.findRequiredViewAsType(source, R.id.linear_show_detail, "field 'mLinearShow'", LinearLayout.class);
        target.mImageShow = Utils.findRequiredViewAsType(source, R.id.image_show_detail, "field 'mImageShow'", ImageView.class);
        target.mClick = Utils.findRequiredViewAsType(source, R.id.iv_click_button, "field 'mClick'", ImageView.class);
        target.mClickShow = Utils.findRequiredViewAsType(source, R.id.iv_click_show, "field 'mClickShow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here instead of passing quietly, because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLinearShow = null;
        target.mImageShow = null;
        target.mClick = null;
        target.mClickShow = null;

        this.target = null;
    }
}
