/*
 * Connects SelectAndAdminAddressActivity's title bar, refresh layout and list to its fields, and
 * routes taps on the add-address button to its onClick. unbind reverses all of this. The
 * constructor must run before the activity uses these fields, and unbind may run only once.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class SelectAndAdminAddressActivity_ViewBinding<T extends SelectAndAdminAddressActivity> implements Unbinder {
  protected T target;

  private View addAddressView;

  @UiThread
  public SelectAndAdminAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required view must exist in the layout with the matching type, otherwise lookup fails
    // with the quoted field name in the error.
    target.editAddressUib = Utils.findRequiredViewAsType(source, R.id.edit_address_uib, "field 'editAddressUib'", UITitleBackView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.select_address_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_address_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.add_address, "method 'onClick'");
    addAddressView = view;
    // DebouncingOnClickListener ignores taps that come too quickly after one another, so a double
    // tap opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editAddressUib = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // The listener is removed so the view no longer holds the activity once binding ends.
    addAddressView.setOnClickListener(null);
    addAddressView = null;

    this.target = null;
  }
}
