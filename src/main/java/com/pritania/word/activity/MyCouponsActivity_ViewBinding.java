/*
 * Generated ButterKnife binding for MyCouponsActivity. The constructor looks up both view ids in
 * the source view and assigns them to the activity's package-private fields, throwing if a view is
 * missing or has another type. unbind clears those fields and forgets the target.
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

public class MyCouponsActivity_ViewBinding<T extends MyCouponsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCouponsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mycoupons_recyclerView = Utils.findRequiredViewAsType(source, R.id.mycoupons_recyclerView, "field 'mycoupons_recyclerView'", RecyclerView.class);
    target.mycoupons_uib = Utils.findRequiredViewAsType(source, R.id.mycoupons_uib, "field 'mycoupons_uib'", UITitleBackView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mycoupons_recyclerView = null;
    target.mycoupons_uib = null;

    this.target = null;
  }
}
