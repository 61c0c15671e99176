/*
 * Fills an EventViewHolder's view fields from one inflated activity row and can later clear them.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's class name plus
 * "_ViewBinding", and the constructor looks up each view by resource id under source. unbind
 * clears the same fields and then target, so it works once.
 */
package com.pritania.word.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UICircleImageView;
import com.pritania.word.view.XCRoundRectImageView;

public class HomeRecyclerViewAdapter$EventViewHolder_ViewBinding<T extends HomeRecyclerViewAdapter.EventViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each typed lookup throws IllegalStateException when the id is absent under source or the
     * view has another class; the quoted text names the field in that message.
     */
    @UiThread
    public HomeRecyclerViewAdapter$EventViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.active_layout = Utils.findRequiredViewAsType(source, R.id.active_layout, "field 'active_layout'", RelativeLayout.class);
        // The activity cover must be an XCRoundRectImageView, since the adapter calls setRectAdius
        // on it before loading.
        target.active_image = Utils.findRequiredViewAsType(source, R.id.active_image, "field 'active_image'", XCRoundRectImageView.class);
        target.active_type = Utils.findRequiredViewAsType(source, R.id.active_type, "field 'active_type'", TextView.class);
        target.active_time = Utils.findRequiredViewAsType(source, R.id.active_time, "field 'active_time'", TextView.class);
        target.active_description = Utils.findRequiredViewAsType(source, R.id.active_description, "field 'active_description'", TextView.class);
        target.active_address = Utils.findRequiredViewAsType(source, R.id.active_address, "field 'active_address'", TextView.class);
        // The two divider views go through findRequiredView without a class argument, as the
        // holder stores them as plain View; a missing id still throws.
        target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
        target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
        target.layout_follow_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow_follow, "field 'layout_follow_follow'", TextView.class);
        target.tv_video_article_type = Utils.findRequiredViewAsType(source, R.id.tv_video_article_type, "field 'tv_video_article_type'", TextView.class);
        // The avatar must be a UICircleImageView here, just as in the dynamic-row binding.
        target.layout_dunameices_image = Utils.findRequiredViewAsType(source, R.id.layout_dunameices_image, "field 'layout_dunameices_image'", UICircleImageView.class);
        target.my_dun_image = Utils.findRequiredViewAsType(source, R.id.my_dun_image, "field 'my_dun_image'", ImageView.class);
        target.text_type_name = Utils.findRequiredViewAsType(source, R.id.text_type_name, "field 'text_type_name'", TextView.class);
        target.text_type_content = Utils.findRequiredViewAsType(source, R.id.text_type_content, "field 'text_type_content'", TextView.class);
        target.layout_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow, "field 'layout_follow'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.active_layout = null;
        target.active_image = null;
        target.active_type = null;
        target.active_time = null;
        target.active_description = null;
        target.active_address = null;
        target.view_line1 = null;
        target.view_line2 = null;
        target.layout_follow_follow = null;
        target.tv_video_article_type = null;
        target.layout_dunameices_image = null;
        target.my_dun_image = null;
        target.text_type_name = null;
        target.text_type_content = null;
        target.layout_follow = null;
        this.target = null;
    }
}
