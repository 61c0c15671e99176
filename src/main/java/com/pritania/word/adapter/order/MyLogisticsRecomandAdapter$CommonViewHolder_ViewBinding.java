/*
 * Connects the header row holder of MyLogisticsRecomandAdapter to its layout. The constructor
 * looks up the logistics container and the two logistics text views under source and stores them
 * in the holder, and unbind sets those fields and target back to null.
 */
package com.pritania.word.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class MyLogisticsRecomandAdapter$CommonViewHolder_ViewBinding<T extends MyLogisticsRecomandAdapter.CommonViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyLogisticsRecomandAdapter$CommonViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llinear_logistics = Utils.findRequiredViewAsType(source, R.id.llinear_logistics, "field 'llinear_logistics'", LinearLayout.class);
    target.tv_logistic_compation = Utils.findRequiredViewAsType(source, R.id.tv_logistic_compation, "field 'tv_logistic_compation'", TextView.class);
    target.tv_logistic_order = Utils.findRequiredViewAsType(source, R.id.tv_logistic_order, "field 'tv_logistic_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llinear_logistics = null;
    target.tv_logistic_compation = null;
    target.tv_logistic_order = null;

    this.target = null;
  }
}
