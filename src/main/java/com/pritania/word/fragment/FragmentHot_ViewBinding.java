/*
 * Fills FragmentHot's fields with views from an inflated layout and sends clicks on three views to
 * the fragment's onClick. The constructor binds six views into fields. It then finds each
 * clickable view, keeps it in a private field and gives it a debouncing listener that forwards the
 * clicked view. unbind nulls the six fields, removes the three listeners and drops the kept views,
 * so neither side holds the other afterwards.
 */
package com.pritania.word.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class FragmentHot_ViewBinding<T extends FragmentHot> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields keeps one clickable view. unbind needs them to detach the listener,
   * because the fragment holds no field for these views.
   */
  private View view2131231808;

  private View view2131231072;

  private View view2131231826;

  @UiThread
  public FragmentHot_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view before it is stored in its own field.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hot_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.fragment_hot_rel_top = Utils.findRequiredViewAsType(source, R.id.fragment_hot_rel_top, "field 'fragment_hot_rel_top'", RelativeLayout.class);
    // findRequiredView returns a plain View with no type check, so any view class at this id is
    // accepted.
    target.mViewMessage = Utils.findRequiredView(source, R.id.view_home_message, "field 'mViewMessage'");
    target.iv_goods_sao = Utils.findRequiredViewAsType(source, R.id.iv_goods_sao, "field 'iv_goods_sao'", ImageView.class);
    target.iv_home_message = Utils.findRequiredViewAsType(source, R.id.iv_home_message, "field 'iv_home_message'", ImageView.class);
    // Here the quoted text names the method that needs the view. A missing id throws with that
    // text.
    view = Utils.findRequiredView(source, R.id.relative_message, "method 'onClick'");
    view2131231808 = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly and calls doClick
    // only for the first. All three listeners call the same onClick, which must tell the views
    // apart by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search, "method 'onClick'");
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.releate_two_code, "method 'onClick'");
    view2131231826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.fragment_hot_rel_top = null;
    target.mViewMessage = null;
    target.iv_goods_sao = null;
    target.iv_home_message = null;

    // Removing each listener before dropping the reference keeps the views from calling back into
    // a fragment whose bindings are gone.
    view2131231808.setOnClickListener(null);
    view2131231808 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231826.setOnClickListener(null);
    view2131231826 = null;

    this.target = null;
  }
}
