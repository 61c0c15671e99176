/*
 * Connects an ItemViewHolder to its row layout. The constructor resolves eight required views by
 * id from the source view and casts each to its field's type, including the custom
 * XCRoundRectImageView and StaticCountDownView. unbind nulls all eight fields and the target. It
 * may run only once, because the null target it leaves makes a second call throw.
 */
package com.pritania.word.adapter.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.XCRoundRectImageView;
import com.pritania.word.view.widget.StaticCountDownView;

public class PreshellAdapter$ItemViewHolder_ViewBinding<T extends PreshellAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PreshellAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout inflated for this holder (layout_presell in the adapter) must supply every id
    // with a matching widget.
    target.releate_crowd_fund = Utils.findRequiredViewAsType(source, R.id.releate_crowd_fund, "field 'releate_crowd_fund'", RelativeLayout.class);
    target.crowd_fund_image = Utils.findRequiredViewAsType(source, R.id.crowd_fund_image, "field 'crowd_fund_image'", XCRoundRectImageView.class);
    target.crowd_fund_content = Utils.findRequiredViewAsType(source, R.id.crowd_fund_content, "field 'crowd_fund_content'", TextView.class);
    target.crowd_fund_time = Utils.findRequiredViewAsType(source, R.id.crowd_fund_time, "field 'crowd_fund_time'", TextView.class);
    target.presell_price = Utils.findRequiredViewAsType(source, R.id.presell_price, "field 'presell_price'", TextView.class);
    target.presell_time = Utils.findRequiredViewAsType(source, R.id.presell_time, "field 'presell_time'", StaticCountDownView.class);
    target.linear_crowd_fund = Utils.findRequiredViewAsType(source, R.id.linear_crowd_fund, "field 'linear_crowd_fund'", LinearLayout.class);
    target.tv_crowd_ing = Utils.findRequiredViewAsType(source, R.id.tv_crowd_ing, "field 'tv_crowd_ing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is read into a local first so that the check and the clearing use one reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.releate_crowd_fund = null;
    target.crowd_fund_image = null;
    target.crowd_fund_content = null;
    target.crowd_fund_time = null;
    target.presell_price = null;
    target.presell_time = null;
    target.linear_crowd_fund = null;
    target.tv_crowd_ing = null;

    this.target = null;
  }
}
