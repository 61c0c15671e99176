/*
 * Connects an ItemViewHolder to the seven views of a notice row: the constructor finds each one by
 * id, checks its type and stores it in the holder, and unbind sets every field and the held target
 * back to null. Construction must happen before unbind, and unbind may run only once.
 */
package com.pritania.word.adapter.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.XCRoundRectImageView;

public class MyNoticeRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends MyNoticeRecyclerViewAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyNoticeRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The image must be an XCRoundRectImageView, not a plain ImageView, or the lookup fails with a
    // message naming this field.
    target.iv_notice_sysyem_image = Utils.findRequiredViewAsType(source, R.id.iv_notice_sysyem_image, "field 'iv_notice_sysyem_image'", XCRoundRectImageView.class);
    target.tv_notice_sysyem_time = Utils.findRequiredViewAsType(source, R.id.tv_notice_sysyem_time, "field 'tv_notice_sysyem_time'", TextView.class);
    target.tv_notice_sysyem_name = Utils.findRequiredViewAsType(source, R.id.tv_notice_sysyem_name, "field 'tv_notice_sysyem_name'", TextView.class);
    target.tv_notice_sysyem_com = Utils.findRequiredViewAsType(source, R.id.tv_notice_sysyem_com, "field 'tv_notice_sysyem_com'", TextView.class);
    target.tv_notice_sysyem_content = Utils.findRequiredViewAsType(source, R.id.tv_notice_sysyem_content, "field 'tv_notice_sysyem_content'", TextView.class);
    target.linear_detail_notice = Utils.findRequiredViewAsType(source, R.id.linear_detail_notice, "field 'linear_detail_notice'", LinearLayout.class);
    target.linear_notice_click = Utils.findRequiredViewAsType(source, R.id.linear_notice_click, "field 'linear_notice_click'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_notice_sysyem_image = null;
    target.tv_notice_sysyem_time = null;
    target.tv_notice_sysyem_name = null;
    target.tv_notice_sysyem_com = null;
    target.tv_notice_sysyem_content = null;
    target.linear_detail_notice = null;
    target.linear_notice_click = null;

    // Clearing target last lets the null check above detect repeated unbinds.
    this.target = null;
  }
}
