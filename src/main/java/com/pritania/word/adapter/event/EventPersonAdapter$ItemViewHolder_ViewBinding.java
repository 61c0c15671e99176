/*
 * Fills the six view fields of an EventPersonAdapter.ItemViewHolder from its inflated row. The
 * constructor finds each view by id under the source view and casts it to the field's type, and
 * unbind later nulls them and drops the holder. EventPersonAdapter.ItemViewHolder calls
 * ButterKnife.bind in its constructor, and that call is what reaches this class.
 */
package com.pritania.word.adapter.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UICircleImageView;

public class EventPersonAdapter$ItemViewHolder_ViewBinding<T extends EventPersonAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EventPersonAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is of another class, so a layout
    // without one of these six ids cannot make a row. The quoted field name appears in that error.
    target.layout_event_image = Utils.findRequiredViewAsType(source, R.id.layout_event_image, "field 'layout_event_image'", UICircleImageView.class);
    target.layout_event_name = Utils.findRequiredViewAsType(source, R.id.layout_event_name, "field 'layout_event_name'", TextView.class);
    target.layout_event_num = Utils.findRequiredViewAsType(source, R.id.layout_event_num, "field 'layout_event_num'", TextView.class);
    target.layout_event_nick = Utils.findRequiredViewAsType(source, R.id.layout_event_nick, "field 'layout_event_nick'", TextView.class);
    target.relative_event_layout = Utils.findRequiredViewAsType(source, R.id.relative_event_layout, "field 'relative_event_layout'", RelativeLayout.class);
    target.layout_image = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layout_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throwing here means unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_event_image = null;
    target.layout_event_name = null;
    target.layout_event_num = null;
    target.layout_event_nick = null;
    target.relative_event_layout = null;
    target.layout_image = null;

    // Clearing target last releases the holder, so this binding no longer keeps it alive.
    this.target = null;
  }
}
