/*
 * Binds the header holder of the related-videos list to its inflated layout. The constructor
 * stores the holder as target and then assigns each of its nineteen view fields by looking up a
 * layout id and checking the view's class. unbind reverses this by nulling the same fields and
 * then the target. The constructor must run before unbind, and unbind may run only once per
 * binding, because the cleared target is what marks the binding as spent.
 */
package com.pritania.word.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UICircleImageView;
import com.pritania.word.view.widget.StretchyTextView;

/**
 * The type bound keeps target typed as the header holder or a subclass, so the holder's
 * package-private fields can be assigned directly from this same package.
 */
public class VideoRelationsAdapter$HeadViewHolder_ViewBinding<T extends VideoRelationsAdapter.HeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoRelationsAdapter$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is not of the given
    // class; the quoted field name only labels that error message. A layout edit that drops or
    // retypes one of these views therefore fails when the holder is built, not on first use.
    target.layout_commentlist = Utils.findRequiredViewAsType(source, R.id.layout_commentlist, "field 'layout_commentlist'", LinearLayout.class);
    target.layout_more_comment = Utils.findRequiredViewAsType(source, R.id.layout_more_comment, "field 'layout_more_comment'", RelativeLayout.class);
    target.layout_no_comment = Utils.findRequiredViewAsType(source, R.id.layout_no_comment, "field 'layout_no_comment'", RelativeLayout.class);
    target.videotails_stxt = Utils.findRequiredViewAsType(source, R.id.videotails_stxt, "field 'videotails_stxt'", StretchyTextView.class);
    target.layout_big_shot_image = Utils.findRequiredViewAsType(source, R.id.layout_big_shot_image, "field 'layout_big_shot_image'", UICircleImageView.class);
    target.layout_big_shot_vip = Utils.findRequiredViewAsType(source, R.id.layout_big_shot_vip, "field 'layout_big_shot_vip'", ImageView.class);
    target.layout_big_shot_name = Utils.findRequiredViewAsType(source, R.id.layout_big_shot_name, "field 'layout_big_shot_name'", TextView.class);
    target.layout_big_shot_cust = Utils.findRequiredViewAsType(source, R.id.layout_big_shot_cust, "field 'layout_big_shot_cust'", TextView.class);
    target.layout_big_shot_follow = Utils.findRequiredViewAsType(source, R.id.layout_big_shot_follow, "field 'layout_big_shot_follow'", TextView.class);
    target.txt_pro_title = Utils.findRequiredViewAsType(source, R.id.txt_pro_title, "field 'txt_pro_title'", TextView.class);
    target.txt_pro_teme_day = Utils.findRequiredViewAsType(source, R.id.txt_pro_teme_day, "field 'txt_pro_teme_day'", TextView.class);
    target.txt_pro_play_num = Utils.findRequiredViewAsType(source, R.id.txt_pro_play_num, "field 'txt_pro_play_num'", TextView.class);
    target.tv_goods_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_comment_num, "field 'tv_goods_comment_num'", TextView.class);
    // The web view is bound like the other fields; its settings and page load happen later, when
    // the adapter binds the header.
    target.videodeitails_head_webview = Utils.findRequiredViewAsType(source, R.id.videodeitails_head_webview, "field 'videodeitails_head_webview'", WebView.class);
    target.layout_video_comment = Utils.findRequiredViewAsType(source, R.id.layout_video_comment, "field 'layout_video_comment'", LinearLayout.class);
    target.layout_article = Utils.findRequiredViewAsType(source, R.id.layout_article, "field 'layout_article'", LinearLayout.class);
    target.layout_aiticle_goods_list = Utils.findRequiredViewAsType(source, R.id.layout_aiticle_goods_list, "field 'layout_aiticle_goods_list'", LinearLayout.class);
    target.layout_article_title = Utils.findRequiredViewAsType(source, R.id.layout_article_title, "field 'layout_article_title'", LinearLayout.class);
    target.tv_all_video_comment = Utils.findRequiredViewAsType(source, R.id.tv_all_video_comment, "field 'tv_all_video_comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_commentlist = null;
    target.layout_more_comment = null;
    target.layout_no_comment = null;
    target.videotails_stxt = null;
    target.layout_big_shot_image = null;
    target.layout_big_shot_vip = null;
    target.layout_big_shot_name = null;
    target.layout_big_shot_cust = null;
    target.layout_big_shot_follow = null;
    target.txt_pro_title = null;
    target.txt_pro_teme_day = null;
    target.txt_pro_play_num = null;
    target.tv_goods_comment_num = null;
    target.videodeitails_head_webview = null;
    target.layout_video_comment = null;
    target.layout_article = null;
    target.layout_aiticle_goods_list = null;
    target.layout_article_title = null;
    target.tv_all_video_comment = null;

    // Clearing target last is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
