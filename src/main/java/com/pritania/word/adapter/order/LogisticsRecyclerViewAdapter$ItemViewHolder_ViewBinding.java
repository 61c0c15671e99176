/*
 * Fills the five view fields of an entry-row holder from its inflated layout and clears them on
 * unbind. The adapter later uses view1 and view2 to hide the connector at the first and last
 * entries. It also uses the icon and the two TextViews to show each entry's text and time.
 */
package com.pritania.word.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class LogisticsRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends LogisticsRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LogisticsRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
      this.target = target;

      // view1 and view2 are fetched as plain View with no type check, since the adapter only
      // toggles their visibility.
      target.view1 = Utils.findRequiredView(source, R.id.logistics_view1, "field 'view1'");
      target.view2 = Utils.findRequiredView(source, R.id.logistics_view2, "field 'view2'");
      target.iv_logistics_round = Utils.findRequiredViewAsType(source, R.id.iv_logistics_round, "field 'iv_logistics_round'",
              ImageView.class);
      target.tv_logistic_address = Utils.findRequiredViewAsType(source, R.id.tv_logistic_address, "field 'tv_logistic_address'", TextView.class);
      target.tv_logistic_time = Utils.findRequiredViewAsType(source, R.id.tv_logistic_time, "field 'tv_logistic_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
      T target = this.target;
      // The null check makes a repeated unbind fail loudly, because the first call already set
      // target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.view1 = null;
      target.view2 = null;
      target.iv_logistics_round = null;
      target.tv_logistic_address = null;
      target.tv_logistic_time = null;

      this.target = null;
    }
}
