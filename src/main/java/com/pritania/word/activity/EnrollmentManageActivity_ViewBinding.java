/*
 * Binds the views of EnrollmentManageActivity. The constructor looks up each view by its id in the
 * source view and casts it to its field's type; unbind sets those fields back to null.
 * Utils.findRequiredViewAsType fails when an id is missing or holds another view type, naming the
 * field in its message. The views bound here must match the activity's @BindView fields.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.widget.ClearEditText;

public class EnrollmentManageActivity_ViewBinding<T extends EnrollmentManageActivity> implements Unbinder {
  /**
   * Null once unbind has run; the check in unbind relies on this.
   */
  protected T target;

  @UiThread
  public EnrollmentManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.setUib = Utils.findRequiredViewAsType(source, R.id.event_manage_uib, "field 'setUib'", UITitleBackView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mSearchView'", ClearEditText.class);
    target.text_emty = Utils.findRequiredViewAsType(source, R.id.text_emty, "field 'text_emty'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.enrollment_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.enrollment_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linearLayout_emty = Utils.findRequiredViewAsType(source, R.id.linearLayout_emty, "field 'linearLayout_emty'", LinearLayout.class);
    target.over_out = Utils.findRequiredViewAsType(source, R.id.over_out, "field 'over_out'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setUib = null;
    target.mSearchView = null;
    target.text_emty = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.linearLayout_emty = null;
    target.over_out = null;

    // Clearing the reference marks this binding as spent and releases the activity.
    this.target = null;
  }
}
