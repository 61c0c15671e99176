/*
 * Fills the RecyclerView and title-bar fields of a PostCommentActivity from its layout and clears
 * them again in unbind. Unlike the other bindings, it attaches no click handling.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class PostCommentActivity_ViewBinding<T extends PostCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PostCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required and typed, so a missing id or a wrong view type throws here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.post_comment_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mUib = Utils.findRequiredViewAsType(source, R.id.post_dy_uib, "field 'mUib'", UITitleBackView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mUib = null;

    this.target = null;
  }
}
