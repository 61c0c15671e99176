/*
 * Looks up the swipe-refresh layout, the list and the title bar of ClassificationActivity by id
 * and stores them in the activity's fields. Each lookup throws if the view is missing or has the
 * wrong type, naming the field in the message. unbind later clears the fields and the stored
 * target.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class ClassificationActivity_ViewBinding<T extends ClassificationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.calssification_swiperefresh = Utils.findRequiredViewAsType(source, R.id.calssification_swiperefresh, "field 'calssification_swiperefresh'", SwipeRefreshLayout.class);
    target.calssification_recyclerView = Utils.findRequiredViewAsType(source, R.id.calssification_recyclerView, "field 'calssification_recyclerView'", RecyclerView.class);
    target.calssification_uib = Utils.findRequiredViewAsType(source, R.id.calssification_uib, "field 'calssification_uib'", UITitleBackView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so calling it a second time throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.calssification_swiperefresh = null;
    target.calssification_recyclerView = null;
    target.calssification_uib = null;

    this.target = null;
  }
}
