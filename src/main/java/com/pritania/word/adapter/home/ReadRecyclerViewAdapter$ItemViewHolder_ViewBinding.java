/*
 * Binds the sixteen views of an article row onto ReadRecyclerViewAdapter.ItemViewHolder for
 * ButterKnife. The constructor resolves each view by id inside the row's inflated layout and
 * writes it into the holder's package-private fields, which is why this class sits in the
 * adapter's package. unbind reverses this by nulling every one of those fields and then its own
 * target reference, so the holder stops holding the views.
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

public class ReadRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends ReadRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReadRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if an id is absent from the row layout or the view is not of the
    // expected class, ButterKnife's Utils throws, and the quoted field name goes into that error
    // message.
    target.linear_home_layout_big = Utils.findRequiredViewAsType(source, R.id.linear_home_layout_big, "field 'linear_home_layout_big'", LinearLayout.class);
    target.layout_home_description = Utils.findRequiredViewAsType(source, R.id.layout_home_description, "field 'layout_home_description'", TextView.class);
    target.layout_home_article_image = Utils.findRequiredViewAsType(source, R.id.layout_home_article_image, "field 'layout_home_article_image'", XCRoundRectImageView.class);
    target.layout_home_article_content = Utils.findRequiredViewAsType(source, R.id.layout_home_article_content, "field 'layout_home_article_content'", TextView.class);
    target.article_time = Utils.findRequiredViewAsType(source, R.id.article_time, "field 'article_time'", TextView.class);
    target.article_view = Utils.findRequiredViewAsType(source, R.id.article_view, "field 'article_view'", TextView.class);
    // The holder field rllayout_thumbs is bound to the id linear_rllayout_thumbs; this is the one
    // lookup where field and id names differ, so renaming either side means updating this line.
    target.rllayout_thumbs = Utils.findRequiredViewAsType(source, R.id.linear_rllayout_thumbs, "field 'rllayout_thumbs'", LinearLayout.class);
    target.layout_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow, "field 'layout_follow'", RelativeLayout.class);
    target.iv_article_thumbs = Utils.findRequiredViewAsType(source, R.id.iv_article_thumbs, "field 'iv_article_thumbs'", ImageView.class);
    target.tv_article_thumbs = Utils.findRequiredViewAsType(source, R.id.tv_article_thumbs, "field 'tv_article_thumbs'", TextView.class);
    // view_show is fetched without a type check because the holder declares it as a plain View, so
    // any view under that id is accepted.
    target.view_show = Utils.findRequiredView(source, R.id.view_show, "field 'view_show'");
    target.layout_dunameices_image = Utils.findRequiredViewAsType(source, R.id.layout_dunameices_image, "field 'layout_dunameices_image'", ImageView.class);
    target.my_dun_image = Utils.findRequiredViewAsType(source, R.id.my_dun_image, "field 'my_dun_image'", ImageView.class);
    target.text_type_name = Utils.findRequiredViewAsType(source, R.id.text_type_name, "field 'text_type_name'", TextView.class);
    target.text_type_content = Utils.findRequiredViewAsType(source, R.id.text_type_content, "field 'text_type_content'", TextView.class);
    target.layout_follow_follow = Utils.findRequiredViewAsType(source, R.id.layout_follow_follow, "field 'layout_follow_follow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run on this binding, and a repeat call throws rather
    // than nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linear_home_layout_big = null;
    target.layout_home_description = null;
    target.layout_home_article_image = null;
    target.layout_home_article_content = null;
    target.article_time = null;
    target.article_view = null;
    target.rllayout_thumbs = null;
    target.layout_follow = null;
    target.iv_article_thumbs = null;
    target.tv_article_thumbs = null;
    target.view_show = null;
    target.layout_dunameices_image = null;
    target.my_dun_image = null;
    target.text_type_name = null;
    target.text_type_content = null;
    target.layout_follow_follow = null;

    // Clearing target last is what the null check above detects on a repeated call.
    this.target = null;
  }
}
