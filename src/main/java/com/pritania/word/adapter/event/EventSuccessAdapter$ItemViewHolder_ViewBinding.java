/*
 * Fills the six view fields of an EventSuccessAdapter.ItemViewHolder from its inflated event row.
 * The constructor finds the layout, rounded cover image, badge, time, description and address
 * views by id under the source view and assigns them to the holder. unbind then nulls them and
 * releases the holder. ButterKnife.bind in the holder's constructor is what reaches this class.
 */
package com.pritania.word.adapter.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.XCRoundRectImageView;

public class EventSuccessAdapter$ItemViewHolder_ViewBinding<T extends EventSuccessAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EventSuccessAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the given class, and the quoted
    // field name is used in the message.
    target.active_layout = Utils.findRequiredViewAsType(source, R.id.active_layout, "field 'active_layout'", RelativeLayout.class);
    target.active_image = Utils.findRequiredViewAsType(source, R.id.active_image, "field 'active_image'", XCRoundRectImageView.class);
    target.active_type = Utils.findRequiredViewAsType(source, R.id.active_type, "field 'active_type'", TextView.class);
    target.active_time = Utils.findRequiredViewAsType(source, R.id.active_time, "field 'active_time'", TextView.class);
    target.active_description = Utils.findRequiredViewAsType(source, R.id.active_description, "field 'active_description'", TextView.class);
    target.active_address = Utils.findRequiredViewAsType(source, R.id.active_address, "field 'active_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.active_layout = null;
    target.active_image = null;
    target.active_type = null;
    target.active_time = null;
    target.active_description = null;
    target.active_address = null;

    // Dropping target last lets the holder be collected independently of this binding.
    this.target = null;
  }
}
