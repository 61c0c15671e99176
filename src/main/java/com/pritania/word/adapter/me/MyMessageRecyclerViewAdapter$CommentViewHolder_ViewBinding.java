/*
 * Fills the six view fields of a comment-row holder from its inflated row view and clears them
 * again. ButterKnife.bind, called in the CommentViewHolder constructor, finds this class by the
 * holder's class name and runs this constructor. unbind undoes the assignments and may run only
 * once per binding.
 */
package com.pritania.word.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UICircleImageView;

public class MyMessageRecyclerViewAdapter$CommentViewHolder_ViewBinding<T extends MyMessageRecyclerViewAdapter.CommentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyMessageRecyclerViewAdapter$CommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the view to the given class.
    // The quoted text names the field in the exception thrown when the id is absent, so a layout
    // without one of these ids fails when the holder is created, not later when a row is bound.
    target.layout_message_comment_image = Utils.findRequiredViewAsType(source, R.id.layout_message_comment_image, "field 'layout_message_comment_image'", UICircleImageView.class);
    target.message_comment_name = Utils.findRequiredViewAsType(source, R.id.message_comment_name, "field 'message_comment_name'", TextView.class);
    target.message_comment_content = Utils.findRequiredViewAsType(source, R.id.message_comment_content, "field 'message_comment_content'", TextView.class);
    target.message_comment_type = Utils.findRequiredViewAsType(source, R.id.message_comment_type, "field 'message_comment_type'", TextView.class);
    target.message_comment_time = Utils.findRequiredViewAsType(source, R.id.message_comment_time, "field 'message_comment_time'", TextView.class);
    target.message_comment_image = Utils.findRequiredViewAsType(source, R.id.message_comment_image, "field 'message_comment_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so a second call fails here; each binding
    // is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_message_comment_image = null;
    target.message_comment_name = null;
    target.message_comment_content = null;
    target.message_comment_type = null;
    target.message_comment_time = null;
    target.message_comment_image = null;

    this.target = null;
  }
}
