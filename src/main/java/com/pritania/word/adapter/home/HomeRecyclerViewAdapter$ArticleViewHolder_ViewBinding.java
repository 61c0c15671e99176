/*
 * Fills an ArticleViewHolder's view fields from one inflated row and can later clear them.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's class name plus
 * "_ViewBinding" and runs its constructor. The constructor looks up each view by resource id under
 * source and stores it in the matching holder field. unbind nulls those same fields and then its
 * own target, so it works once per binding.
 */
package com.pritania.word.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.XCRoundRectImageView;

/**
 * T only needs to be an ArticleViewHolder, so a subclass of that holder binds through this class
 * too.
 */
public class HomeRecyclerViewAdapter$ArticleViewHolder_ViewBinding<T extends HomeRecyclerViewAdapter.ArticleViewHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind sets it to null; a null here is how unbind spots a
     * second call.
     */
    protected T target;

    /**
     * Each lookup throws IllegalStateException when source has no view with that id or the view is
     * not of the given class, and the quoted field text names the field in that message. The
     * adapter inflates two different layouts into ArticleViewHolder, so both must carry every id
     * listed here.
     */
    @UiThread
    public HomeRecyclerViewAdapter$ArticleViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.linear_home_layout_big = Utils.findRequiredViewAsType(source, R.id.linear_home_layout_big, "field 'linear_home_layout_big'", LinearLayout.class);
        // The field name and the id differ here: layout_home_image takes the view with id
        // layout_home_article_image.
        target.layout_home_image = Utils.findRequiredViewAsType(source, R.id.layout_home_article_image, "field 'layout_home_image'", XCRoundRectImageView.class);
        target.article_time = Utils.findRequiredViewAsType(source, R.id.article_time, "field 'article_time'", TextView.class);
        target.article_view = Utils.findRequiredViewAsType(source, R.id.article_view, "field 'article_view'", TextView.class);
        target.layout_home_description = Utils.findRequiredViewAsType(source, R.id.layout_home_description, "field 'layout_home_description'", TextView.class);
        target.layout_home_article_content = Utils.findRequiredViewAsType(source, R.id.layout_home_article_content, "field 'layout_home_article_content'", TextView.class);
        // rllayout_thumbs takes id linear_rllayout_thumbs, not the rllayout_thumbs id the
        // special-row binding uses.
        target.rllayout_thumbs = Utils.findRequiredViewAsType(source, R.id.linear_rllayout_thumbs, "field 'rllayout_thumbs'", LinearLayout.class);
        target.iv_article_thumbs = Utils.findRequiredViewAsType(source, R.id.iv_article_thumbs, "field 'iv_article_thumbs'", ImageView.class);
        target.tv_article_thumbs = Utils.findRequiredViewAsType(source, R.id.tv_article_thumbs, "field 'tv_article_thumbs'", TextView.class);
        target.layout_follow_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow_follow, "field 'layout_follow_follow'", TextView.class);
        target.tv_video_article_type = Utils.findRequiredViewAsType(source, R.id.tv_video_article_type, "field 'tv_video_article_type'", TextView.class);
        target.txt_video_time = Utils.findRequiredViewAsType(source, R.id.txt_video_time, "field 'txt_video_time'", TextView.class);
        target.layout_dunameices_image = Utils.findRequiredViewAsType(source, R.id.layout_dunameices_image, "field 'layout_dunameices_image'", ImageView.class);
        target.layout_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow, "field 'layout_follow'", RelativeLayout.class);
        target.my_dun_image = Utils.findRequiredViewAsType(source, R.id.my_dun_image, "field 'my_dun_image'", ImageView.class);
        target.text_type_name = Utils.findRequiredViewAsType(source, R.id.text_type_name, "field 'text_type_name'", TextView.class);
        target.text_type_content = Utils.findRequiredViewAsType(source, R.id.text_type_content, "field 'text_type_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.linear_home_layout_big = null;
        target.layout_home_image = null;
        target.article_time = null;
        target.article_view = null;
        target.layout_home_description = null;
        target.layout_home_article_content = null;
        target.rllayout_thumbs = null;
        target.iv_article_thumbs = null;
        target.tv_article_thumbs = null;
        target.layout_follow_follow = null;
        target.tv_video_article_type = null;
        target.txt_video_time = null;
        target.layout_dunameices_image = null;
        target.layout_follow = null;
        target.my_dun_image = null;
        target.text_type_name = null;
        target.text_type_content = null;
        // Clearing target last is what makes any later unbind fail at the check above.
        this.target = null;
    }
}
