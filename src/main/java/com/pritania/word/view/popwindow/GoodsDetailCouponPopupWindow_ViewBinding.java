/*
 * Fills the coupon popup's two view fields from the inflated content view and clears them again on
 * unbind.
 */
package com.pritania.word.view.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class GoodsDetailCouponPopupWindow_ViewBinding<T extends GoodsDetailCouponPopupWindow> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsDetailCouponPopupWindow_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the source view, and names the
    // quoted field in its message.
    target.ll_couponslist_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_couponslist_wrapper, "field 'll_couponslist_wrapper'", LinearLayout.class);
    target.close_imageView = Utils.findRequiredViewAsType(source, R.id.close_imageView, "field 'close_imageView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_couponslist_wrapper = null;
    target.close_imageView = null;

    // Clearing target is what makes the check above reject any later call.
    this.target = null;
  }
}
