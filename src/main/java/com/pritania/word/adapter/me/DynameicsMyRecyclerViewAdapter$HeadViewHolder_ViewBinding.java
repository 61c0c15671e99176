/*
 * Looks up the header holder's outer layout and its tappable inner layout in the row view and
 * stores them in the holder, and unbind clears both along with the stored target.
 */
package com.pritania.word.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class DynameicsMyRecyclerViewAdapter$HeadViewHolder_ViewBinding<T extends DynameicsMyRecyclerViewAdapter.HeadViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public DynameicsMyRecyclerViewAdapter$HeadViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is by id with a checked cast. If the id is absent or the view is of another
        // type, ButterKnife fails with an error naming this field.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.linear_my_dynamics, "field 'mLayout'", LinearLayout.class);
        target.mLayoutDynameics = Utils.findRequiredViewAsType(source, R.id.linear_my_dynamics_layout, "field 'mLayoutDynameics'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLayout = null;
        target.mLayoutDynameics = null;

        this.target = null;
    }
}
