/*
 * Binds the footer holder's nested list and its no-data layout by id from the row view. unbind
 * clears both fields and the target, after which another unbind throws.
 */
package com.pritania.word.adapter.shopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class ShopCarAdapter$ShopViewHolder_ViewBinding<T extends ShopCarAdapter.ShopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopCarAdapter$ShopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field recyclerView is filled from the id foot_fragmentshopcar_recyclerView, so renaming
    // either side must keep this pairing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.foot_fragmentshopcar_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.shopcar_foot_nodata = Utils.findRequiredViewAsType(source, R.id.shopcar_foot_nodata, "field 'shopcar_foot_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.shopcar_foot_nodata = null;

    this.target = null;
  }
}
