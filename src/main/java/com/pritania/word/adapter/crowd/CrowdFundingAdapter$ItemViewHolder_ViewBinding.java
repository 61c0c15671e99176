/*
 * Resolves the ten view fields of a crowdfunding card holder from one inflated row view, and
 * releases them on unbind. The adapter's bind step reads all ten fields, so each must resolve
 * before a card is shown; a missing id or a wrong view type stops construction with an exception.
 * After unbind, both the holder's fields and this binding's target are null.
 */
package com.pritania.word.adapter.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.XCRoundRectImageView;
import com.pritania.word.view.widget.HorizontalProgressBarWithNumber;

public class CrowdFundingAdapter$ItemViewHolder_ViewBinding<T extends CrowdFundingAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CrowdFundingAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.releate_crowd_fund = Utils.findRequiredViewAsType(source, R.id.releate_crowd_fund, "field 'releate_crowd_fund'", RelativeLayout.class);
        // The image field takes the project's rounded-rectangle view type, so the layout entry
        // under this id must be that class or a subclass of it.
        target.crowd_fund_image = Utils.findRequiredViewAsType(source, R.id.crowd_fund_image, "field 'crowd_fund_image'", XCRoundRectImageView.class);
        target.crowd_fund_content = Utils.findRequiredViewAsType(source, R.id.crowd_fund_content, "field 'crowd_fund_content'", TextView.class);
        target.crowd_fund_time = Utils.findRequiredViewAsType(source, R.id.crowd_fund_time, "field 'crowd_fund_time'", TextView.class);
        target.crowd_suppot = Utils.findRequiredViewAsType(source, R.id.crowd_suppot, "field 'crowd_suppot'", TextView.class);
        target.crowd_already = Utils.findRequiredViewAsType(source, R.id.crowd_already, "field 'crowd_already'", TextView.class);
        // The numbered progress bar is a project view type; the adapter later sets both its
        // progress and its text.
        target.hpbwn = Utils.findRequiredViewAsType(source, R.id.hpbwn, "field 'hpbwn'", HorizontalProgressBarWithNumber.class);
        target.crowd_aim = Utils.findRequiredViewAsType(source, R.id.crowd_aim, "field 'crowd_aim'", TextView.class);
        target.linear_crowd_fund = Utils.findRequiredViewAsType(source, R.id.linear_crowd_fund, "field 'linear_crowd_fund'", LinearLayout.class);
        target.tv_crowd_ing = Utils.findRequiredViewAsType(source, R.id.tv_crowd_ing, "field 'tv_crowd_ing'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; this check turns a repeated call into an
        // exception rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.releate_crowd_fund = null;
        target.crowd_fund_image = null;
        target.crowd_fund_content = null;
        target.crowd_fund_time = null;
        target.crowd_suppot = null;
        target.crowd_already = null;
        target.hpbwn = null;
        target.crowd_aim = null;
        target.linear_crowd_fund = null;
        target.tv_crowd_ing = null;

        this.target = null;
    }
}
