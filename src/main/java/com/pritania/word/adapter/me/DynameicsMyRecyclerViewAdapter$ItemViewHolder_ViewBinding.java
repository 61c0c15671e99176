/*
 * Fills every view field of a post-row holder from its row view and empties them again on unbind,
 * so the holder stops referencing that row's views. The constructor looks up each id and casts it
 * to the field's declared type. Unbind nulls the same fields and then the stored target. Unbind
 * must follow construction and can run only once, because a second call finds target null and
 * throws.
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
import com.pritania.word.view.UICircleImageView;

public class DynameicsMyRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends DynameicsMyRecyclerViewAdapter.ItemViewHolder>
        implements Unbinder {
    /**
     * Non-null from construction until unbind. Unbind uses it both as the holder to clear and as
     * its already-unbound check.
     */
    protected T target;

    @UiThread
    public DynameicsMyRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Several fields take their view from an id with a different name: this one from
        // tip_dunameics_times, choiceness_relative_layout from dunameices_layout, and
        // mLinearChoicess from rllayout_comment. Keep ids and fields paired when the layout
        // changes.
        target.tv_choiceness_times = Utils.findRequiredViewAsType(source, R.id.tip_dunameics_times, "field 'tv_choiceness_times'", TextView.class);
        target.dunameices_content = Utils.findRequiredViewAsType(source, R.id.dunameices_content, "field 'dunameices_content'", TextView.class);
        target.choiceness_relative_layout = Utils.findRequiredViewAsType(source, R.id.dunameices_layout, "field 'choiceness_relative_layout'", LinearLayout.class);
        target.dunameices_location = Utils.findRequiredViewAsType(source, R.id.dunameices_location, "field 'dunameices_location'", TextView.class);
        target.linear_location = Utils.findRequiredViewAsType(source, R.id.linear_location, "field 'linear_location'", LinearLayout.class);
        target.mLinearChoicess = Utils.findRequiredViewAsType(source, R.id.rllayout_comment, "field 'mLinearChoicess'", LinearLayout.class);
        target.linear_layout_dunameics = Utils.findRequiredViewAsType(source, R.id.linear_layout_dunameics, "field 'linear_layout_dunameics'", LinearLayout.class);
        target.dunameices_comment = Utils.findRequiredViewAsType(source, R.id.dunameices_comment, "field 'dunameices_comment'", TextView.class);
        target.dunameices_linear_thumbs = Utils.findRequiredViewAsType(source, R.id.dunameices_linear_thumbs, "field 'dunameices_linear_thumbs'", LinearLayout.class);
        target.iv_dunameices_thumbs = Utils.findRequiredViewAsType(source, R.id.iv_dunameices_thumbs, "field 'iv_dunameices_thumbs'", ImageView.class);
        target.dunameices_thumbs_num = Utils.findRequiredViewAsType(source, R.id.dunameices_thumbs_num, "field 'dunameices_thumbs_num'", TextView.class);
        target.linear_dunameics_del = Utils.findRequiredViewAsType(source, R.id.linear_dunameics_del, "field 'linear_dunameics_del'", LinearLayout.class);
        target.linear_dunameices_share = Utils.findRequiredViewAsType(source, R.id.linear_dunameices_share, "field 'linear_dunameices_share'", LinearLayout.class);
        target.layout_follow_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow_follow, "field 'layout_follow_follow'", TextView.class);
        target.tv_video_article_type = Utils.findRequiredViewAsType(source, R.id.tv_video_article_type, "field 'tv_video_article_type'", TextView.class);
        // The avatar is bound as UICircleImageView, so the view under layout_dunameices_image must
        // be that class or a subclass, or the checked cast fails at bind time.
        target.layout_dunameices_image = Utils.findRequiredViewAsType(source, R.id.layout_dunameices_image, "field 'layout_dunameices_image'", UICircleImageView.class);
        target.my_dun_image = Utils.findRequiredViewAsType(source, R.id.my_dun_image, "field 'my_dun_image'", ImageView.class);
        target.text_type_name = Utils.findRequiredViewAsType(source, R.id.text_type_name, "field 'text_type_name'", TextView.class);
        target.text_type_content = Utils.findRequiredViewAsType(source, R.id.text_type_content, "field 'text_type_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat unbind reaches here with target already null and stops instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the same nineteen fields the constructor set. A field added to one list must be
        // added to the other, or the holder keeps a reference to a view from the released row.
        target.tv_choiceness_times = null;
        target.dunameices_content = null;
        target.choiceness_relative_layout = null;
        target.dunameices_location = null;
        target.linear_location = null;
        target.mLinearChoicess = null;
        target.linear_layout_dunameics = null;
        target.dunameices_comment = null;
        target.dunameices_linear_thumbs = null;
        target.iv_dunameices_thumbs = null;
        target.dunameices_thumbs_num = null;
        target.linear_dunameics_del = null;
        target.linear_dunameices_share = null;
        target.layout_follow_follow = null;
        target.tv_video_article_type = null;
        target.layout_dunameices_image = null;
        target.my_dun_image = null;
        target.text_type_name = null;
        target.text_type_content = null;

        this.target = null;
    }
}
