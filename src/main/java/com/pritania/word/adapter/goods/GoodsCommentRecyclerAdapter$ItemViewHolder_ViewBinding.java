/*
 * Looks up the row views of a review item by resource id, stores them into the holder's fields,
 * and clears them again on unbind. The constructor fills all ten fields from the inflated row view
 * at once. Unbind nulls the same ten fields and drops the holder reference, and it may run only
 * once per binding.
 */
package com.pritania.word.adapter.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.adapter.goods.GoodsCommentRecyclerAdapter.ItemViewHolder;
import com.pritania.word.view.XCRoundRectImageView;

public class GoodsCommentRecyclerAdapter$ItemViewHolder_ViewBinding<T extends ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsCommentRecyclerAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws instead of returning null when the id is missing from the layout
    // or the view has another type. The quoted field name goes into that exception's message.
    target.postEdittext = Utils.findRequiredViewAsType(source, R.id.post_edittext, "field 'postEdittext'", EditText.class);
    target.postEdittextNum = Utils.findRequiredViewAsType(source, R.id.post_edittext_num, "field 'postEdittextNum'", TextView.class);
    target.relative_comment_image = Utils.findRequiredViewAsType(source, R.id.relative_comment_image, "field 'relative_comment_image'", RelativeLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.no_post_gridview, "field 'mGridView'", GridView.class);
    target.mLinearDy = Utils.findRequiredViewAsType(source, R.id.post_linear_dy, "field 'mLinearDy'", LinearLayout.class);
    target.tv_post_release = Utils.findRequiredViewAsType(source, R.id.tv_post_release, "field 'tv_post_release'", TextView.class);
    target.tv_comment_data = Utils.findRequiredViewAsType(source, R.id.tv_comment_data, "field 'tv_comment_data'", TextView.class);
    target.tv_satisfied = Utils.findRequiredViewAsType(source, R.id.tv_satisfied, "field 'tv_satisfied'", TextView.class);
    target.iv_goods_imageview = Utils.findRequiredViewAsType(source, R.id.iv_goods_imageview, "field 'iv_goods_imageview'", XCRoundRectImageView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar_show, "field 'mRatingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.postEdittext = null;
    target.postEdittextNum = null;
    target.relative_comment_image = null;
    target.mGridView = null;
    target.mLinearDy = null;
    target.tv_post_release = null;
    target.tv_comment_data = null;
    target.tv_satisfied = null;
    target.iv_goods_imageview = null;
    target.mRatingBar = null;

    // The reference is dropped last, so the check above trips on any later call.
    this.target = null;
  }
}
