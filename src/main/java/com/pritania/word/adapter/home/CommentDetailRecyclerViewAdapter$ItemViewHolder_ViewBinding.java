/*
 * Fills the ten view fields of a comment row holder from its inflated row view and sets them back
 * to null on unbind. The constructor resolves each field by resource id through the binding
 * library's lookup, which throws when a required view is absent or has another type. Unbind clears
 * the same fields and then drops the target reference, so calling it a second time throws.
 */
package com.pritania.word.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.MyGridView;
import com.pritania.word.view.UICircleImageView;

public class CommentDetailRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends CommentDetailRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentDetailRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_comment_image = Utils.findRequiredViewAsType(source, R.id.iv_comment_image, "field 'iv_comment_image'", UICircleImageView.class);
    target.tv_name_comment = Utils.findRequiredViewAsType(source, R.id.tv_name_comment, "field 'tv_name_comment'", TextView.class);
    target.linear_comment_image = Utils.findRequiredViewAsType(source, R.id.linear_comment_image, "field 'linear_comment_image'", LinearLayout.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    target.mCommentBar = Utils.findRequiredViewAsType(source, R.id.rating_bar_comment_show, "field 'mCommentBar'", RatingBar.class);
    target.tv_common_times = Utils.findRequiredViewAsType(source, R.id.tv_common_times, "field 'tv_common_times'", TextView.class);
    target.layout_image = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layout_image'", ImageView.class);
    // The field mGridView is bound from the id no_comment_gridview. The adapter's onBindViewHolder
    // gives it a CommentImageAdapter to show a comment's images.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.no_comment_gridview, "field 'mGridView'", MyGridView.class);
    target.txt_reply_content = Utils.findRequiredViewAsType(source, R.id.txt_reply_content, "field 'txt_reply_content'", TextView.class);
    target.ll_reply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'll_reply'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call ends in an IllegalStateException
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_comment_image = null;
    target.tv_name_comment = null;
    target.linear_comment_image = null;
    target.tv_comment_content = null;
    target.mCommentBar = null;
    target.tv_common_times = null;
    target.layout_image = null;
    target.mGridView = null;
    target.txt_reply_content = null;
    target.ll_reply = null;

    // The target is cleared last so that the null check above catches the next call.
    this.target = null;
  }
}
