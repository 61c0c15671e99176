/*
 * Binds PostDynamicsActivity to its layout. The constructor stores seven views found by id in the
 * activity's fields, among them a SwitchCompat and a LinearLayout, and sets a debounced click
 * listener on the root that calls the activity's onClick. unbind clears those fields and the
 * listener.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class PostDynamicsActivity_ViewBinding<T extends PostDynamicsActivity> implements Unbinder {
    protected T target;

    private View viewSource;

    @UiThread
    public PostDynamicsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mUib = Utils.findRequiredViewAsType(source, R.id.post_dy_uib, "field 'mUib'", UITitleBackView.class);
        target.postEdittext = Utils.findRequiredViewAsType(source, R.id.post_edittext, "field 'postEdittext'", EditText.class);
        target.postEdittextNum = Utils.findRequiredViewAsType(source, R.id.post_edittext_num, "field 'postEdittextNum'", TextView.class);
        target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.no_post_gridview, "field 'mGridView'", GridView.class);
        target.mLinearDy = Utils.findRequiredViewAsType(source, R.id.post_linear_dy, "field 'mLinearDy'", LinearLayout.class);
        target.mViewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'mViewMask'");
        viewSource = source;
        // Clicks on the root are forwarded to onClick after debouncing, so a rapid double tap
        // reaches it once.
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws on a second call; otherwise it nulls every bound field and removes the root's
        // listener so the root no longer keeps the activity reachable.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUib = null;
        target.postEdittext = null;
        target.postEdittextNum = null;
        target.switchCompat = null;
        target.mGridView = null;
        target.mLinearDy = null;
        target.mViewMask = null;

        viewSource.setOnClickListener(null);
        viewSource = null;

        this.target = null;
    }
}
