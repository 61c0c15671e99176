/*
 * Wires the item holder's five views, looked up by id in the row layout, into its fields when the
 * binding is constructed, and unbind nulls them and the holder reference. The field names differ
 * from the view ids, so the description strings passed to the lookup name the field. ButterKnife
 * uses that name in its error when a view is missing or of the wrong type.
 */
package com.pritania.word.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UICircleImageView;

public class MyNewFunRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends MyNewFunRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyNewFunRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_follow_image = Utils.findRequiredViewAsType(source, R.id.layout_new_fun_image, "field 'layout_follow_image'", UICircleImageView.class);
    target.layout_follow_name = Utils.findRequiredViewAsType(source, R.id.layout_new_fun_name, "field 'layout_follow_name'", TextView.class);
    target.layout_follow_content = Utils.findRequiredViewAsType(source, R.id.new_fun_content, "field 'layout_follow_content'", TextView.class);
    target.layout_follow_follow = Utils.findRequiredViewAsType(source, R.id.layout_new_fun_follow, "field 'layout_follow_follow'", TextView.class);
    target.layout_image = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layout_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so any later unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_follow_image = null;
    target.layout_follow_name = null;
    target.layout_follow_content = null;
    target.layout_follow_follow = null;
    target.layout_image = null;

    this.target = null;
  }
}
