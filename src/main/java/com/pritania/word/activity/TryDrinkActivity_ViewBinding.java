/*
 * Assigns TryDrinkActivity's four bound fields from views found by id under the given root view,
 * and sets them back to null on unbind.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class TryDrinkActivity_ViewBinding<T extends TryDrinkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TryDrinkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.calssification_swiperefresh = Utils.findRequiredViewAsType(source, R.id.calssification_swiperefresh, "field 'calssification_swiperefresh'", SwipeRefreshLayout.class);
    target.calssification_recyclerView = Utils.findRequiredViewAsType(source, R.id.calssification_recyclerView, "field 'calssification_recyclerView'", RecyclerView.class);
    target.calssification_uib = Utils.findRequiredViewAsType(source, R.id.calssification_uib, "field 'calssification_uib'", UITitleBackView.class);
    target.rlayout_shopping_car = Utils.findRequiredViewAsType(source, R.id.rlayout_shopping_car, "field 'rlayout_shopping_car'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field values and then the target are set to null, so a second unbind call throws
    // IllegalStateException. Because of @CallSuper, an override must call this method.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.calssification_swiperefresh = null;
    target.calssification_recyclerView = null;
    target.calssification_uib = null;
    target.rlayout_shopping_car = null;

    this.target = null;
  }
}
