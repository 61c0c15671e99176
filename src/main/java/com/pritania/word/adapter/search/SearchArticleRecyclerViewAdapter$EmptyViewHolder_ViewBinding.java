/*
 * Binds the four views of an EmptyViewHolder by id from the item's root view and nulls them again
 * on unbind. The constructor must run before the holder's fields are read, and unbind may run at
 * most once.
 */
package com.pritania.word.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class SearchArticleRecyclerViewAdapter$EmptyViewHolder_ViewBinding<T extends SearchArticleRecyclerViewAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchArticleRecyclerViewAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once, naming the field in its message, if the id is absent
    // or the view has another type.
    target.mLinearShow = Utils.findRequiredViewAsType(source, R.id.linear_show_detail, "field 'mLinearShow'", LinearLayout.class);
    target.mImageShow = Utils.findRequiredViewAsType(source, R.id.image_show_detail, "field 'mImageShow'", ImageView.class);
    target.mClick = Utils.findRequiredViewAsType(source, R.id.iv_click_button, "field 'mClick'", ImageView.class);
    target.mClickShow = Utils.findRequiredViewAsType(source, R.id.iv_click_show, "field 'mClickShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLinearShow = null;
    target.mImageShow = null;
    target.mClick = null;
    target.mClickShow = null;

    // Dropping the holder reference marks this binding as spent.
    this.target = null;
  }
}
