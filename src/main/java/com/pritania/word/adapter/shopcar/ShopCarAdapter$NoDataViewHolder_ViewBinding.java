/*
 * Binds the empty-cart holder's two views, the detail layout and the click image, by id from its
 * row view. unbind nulls both fields and the target, so a second unbind throws.
 */
package com.pritania.word.adapter.shopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class ShopCarAdapter$NoDataViewHolder_ViewBinding<T extends ShopCarAdapter.NoDataViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopCarAdapter$NoDataViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.shopcar_linear_show_detail = Utils.findRequiredViewAsType(source, R.id.shopcar_linear_show_detail, "field 'shopcar_linear_show_detail'", LinearLayout.class);
    target.iv_click_button = Utils.findRequiredViewAsType(source, R.id.iv_click_button, "field 'iv_click_button'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after a completed unbind, so this rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopcar_linear_show_detail = null;
    target.iv_click_button = null;

    this.target = null;
  }
}
