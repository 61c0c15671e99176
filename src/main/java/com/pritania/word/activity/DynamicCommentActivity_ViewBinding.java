/*
 * Connects DynamicCommentActivity's view fields to the views in its layout and sends taps on the
 * send button to the activity's onClick. The constructor looks up each view by ID in the source
 * view, and the lookup fails if a view is missing or has the wrong type. Each found view is
 * assigned to the matching field of the target. unbind then clears those fields and the click
 * listener, and it may run only once per binding.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class DynamicCommentActivity_ViewBinding<T extends DynamicCommentActivity> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View inputSendView;

  @UiThread
  public DynamicCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mUib = Utils.findRequiredViewAsType(source, R.id.comment_detail_uib, "field 'mUib'", UITitleBackView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamic_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.deletecomment_view_mask = Utils.findRequiredView(source, R.id.deletecomment_view_mask, "field 'deletecomment_view_mask'");
    // The view is looked up once and used both for the input_send field and as the click source;
    // the description string appears in the error if it is missing.
    View view = Utils.findRequiredView(source, R.id.input_send, "field 'input_send' and method 'onClick'");
    target.input_send = Utils.castView(view, R.id.input_send, "field 'input_send'", TextView.class);
    inputSendView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_comment_keyboard = Utils.findRequiredViewAsType(source, R.id.iv_comment_keyboard, "field 'iv_comment_keyboard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mUib = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.deletecomment_view_mask = null;
    target.input_send = null;
    target.iv_comment_keyboard = null;

    inputSendView.setOnClickListener(null);
    inputSendView = null;

    this.target = null;
  }
}
