/*
 * Looks up the header holder's carrier and tracking-number TextViews in the inflated header view
 * and assigns them to the holder. unbind later clears both fields and the target, so a second
 * unbind call throws instead of silently passing.
 */
package com.pritania.word.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class LogisticsRecyclerViewAdapter$HeadViewHolder_ViewBinding<T extends LogisticsRecyclerViewAdapter.HeadViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LogisticsRecyclerViewAdapter$HeadViewHolder_ViewBinding(T target, View source) {
      this.target = target;

      // Both ids are required; an absent id or a non-TextView view throws here, while the holder
      // is being built.
      target.tv_logistic_compation = Utils.findRequiredViewAsType(source, R.id.tv_logistic_compation, "field 'tv_logistic_compation'", TextView.class);
      target.tv_logistic_order = Utils.findRequiredViewAsType(source, R.id.tv_logistic_order, "field 'tv_logistic_order'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_logistic_compation = null;
      target.tv_logistic_order = null;

      this.target = null;
    }
}
