/*
 * Fills FeedbackActivity's annotated fields with views found by id under the source view, and
 * passes clicks on the source view itself to the activity's onClick through a debouncing listener.
 * unbind reverses this by clearing those fields and the listener; a second call throws
 * IllegalStateException because target is then null.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
    protected T target;

    private View viewSource;

    @UiThread
    public FeedbackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Fails if the id is missing or the view has another type; the quoted string names the
        // field in that error.
        target.mUib = Utils.findRequiredViewAsType(source, R.id.feedback_uib, "field 'mUib'", UITitleBackView.class);
        target.Edittext = Utils.findRequiredViewAsType(source, R.id.feedback_edittext, "field 'Edittext'", EditText.class);
        target.EdittextNum = Utils.findRequiredViewAsType(source, R.id.feed_edittext_num, "field 'EdittextNum'", TextView.class);
        target.mLinearDy = Utils.findRequiredViewAsType(source, R.id.feed_linear_dy, "field 'mLinearDy'", LinearLayout.class);
        target.mViewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'mViewMask'");
        // Kept so unbind can take the click listener off the same view.
        viewSource = source;
        // The listener sits on source, the root view passed in, and debouncing drops rapid repeat
        // clicks.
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
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mUib = null;
        target.Edittext = null;
        target.EdittextNum = null;
        target.mLinearDy = null;
        target.mViewMask = null;

        // Removing the listener lets the view stop calling into a target that is being released.
        viewSource.setOnClickListener(null);
        viewSource = null;

        this.target = null;
    }
}
