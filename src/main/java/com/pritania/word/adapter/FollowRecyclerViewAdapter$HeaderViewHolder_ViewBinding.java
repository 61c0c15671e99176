/*
 * Binds the header row's two containers to a HeaderViewHolder and sets them back to null on
 * unbind.
 */
package com.pritania.word.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class FollowRecyclerViewAdapter$HeaderViewHolder_ViewBinding<T extends FollowRecyclerViewAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FollowRecyclerViewAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The adapter refills linear_activity_community with member views on each bind, so this lookup
    // must succeed or the header holder cannot be created.
    target.linear_follow_header = Utils.findRequiredViewAsType(source, R.id.linear_follow_header, "field 'linear_follow_header'", LinearLayout.class);
    target.linear_activity_community = Utils.findRequiredViewAsType(source, R.id.linear_activity_community, "field 'linear_activity_community'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linear_follow_header = null;
    target.linear_activity_community = null;

    this.target = null;
  }
}
