/*
 * Fills and clears the view fields of a MyshareRecyclerViewAdapter.SpecialViewHolder for a subject
 * row. The constructor, reached through ButterKnife.bind, looks up eight required ids under the
 * source view and stores each one on the holder. unbind may run once; it nulls the same eight
 * fields and then the holder reference.
 */
package com.pritania.word.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class MyshareRecyclerViewAdapter$SpecialViewHolder_ViewBinding<T extends MyshareRecyclerViewAdapter.SpecialViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyshareRecyclerViewAdapter$SpecialViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, makes Utils throw with the quoted field name.
    // The subject row layout must carry all eight ids.
    target.layout_home_click = Utils.findRequiredViewAsType(source, R.id.layout_home_click, "field 'layout_home_click'", LinearLayout.class);
    target.home_special_name = Utils.findRequiredViewAsType(source, R.id.home_special_name, "field 'home_special_name'", TextView.class);
    target.home_special_content = Utils.findRequiredViewAsType(source, R.id.home_special_content, "field 'home_special_content'", TextView.class);
    target.llinear_special_layout = Utils.findRequiredViewAsType(source, R.id.llinear_special_layout, "field 'llinear_special_layout'", LinearLayout.class);
    // special_view_num and special_thumbs_num land in fields without the _num suffix. Search by id
    // when following them into the adapter.
    target.special_view = Utils.findRequiredViewAsType(source, R.id.special_view_num, "field 'special_view'", TextView.class);
    target.rllayout_thumbs = Utils.findRequiredViewAsType(source, R.id.rllayout_thumbs, "field 'rllayout_thumbs'", LinearLayout.class);
    target.iv_special_thumbs = Utils.findRequiredViewAsType(source, R.id.iv_special_thumbs, "field 'iv_special_thumbs'", ImageView.class);
    target.special_thumbs = Utils.findRequiredViewAsType(source, R.id.special_thumbs_num, "field 'special_thumbs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws IllegalStateException if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_home_click = null;
    target.home_special_name = null;
    target.home_special_content = null;
    target.llinear_special_layout = null;
    target.special_view = null;
    target.rllayout_thumbs = null;
    target.iv_special_thumbs = null;
    target.special_thumbs = null;

    this.target = null;
  }
}
