/*
 * Fills and clears the two views of a MyshareRecyclerViewAdapter.NoDataViewHolder. The
 * constructor, reached through ButterKnife.bind, requires an ImageView and a TextView under the
 * source view. unbind may run once and nulls both fields and the holder reference.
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

public class MyshareRecyclerViewAdapter$NoDataViewHolder_ViewBinding<T extends MyshareRecyclerViewAdapter.NoDataViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyshareRecyclerViewAdapter$NoDataViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tv_show_detail = Utils.findRequiredViewAsType(source, R.id.tv_show_detail, "field 'tv_show_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_no_data = null;
    target.tv_show_detail = null;

    this.target = null;
  }
}
