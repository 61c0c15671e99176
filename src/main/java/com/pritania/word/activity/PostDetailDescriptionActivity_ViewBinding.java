/*
 * Connects PostDetailDescriptionActivity to its layout. The constructor finds each view by id and
 * stores it in the matching activity field, then sets one debounced click listener on the root
 * view that forwards to the activity's onClick. unbind undoes all of it and may run only once.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;

public class PostDetailDescriptionActivity_ViewBinding<T extends PostDetailDescriptionActivity> implements Unbinder {
  protected T target;

  private View viewSource;

  @UiThread
  public PostDetailDescriptionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPostUib = Utils.findRequiredViewAsType(source, R.id.post_detail_uib, "field 'mPostUib'", UITitleBackView.class);
    target.posy_detail = Utils.findRequiredViewAsType(source, R.id.posy_detail, "field 'posy_detail'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.post_gridview, "field 'mGridView'", GridView.class);
    target.tv_post_image = Utils.findRequiredViewAsType(source, R.id.tv_post_image, "field 'tv_post_image'", TextView.class);
    target.linear_post = Utils.findRequiredViewAsType(source, R.id.linear_post, "field 'linear_post'", RelativeLayout.class);
    target.layout_gridview = Utils.findRequiredViewAsType(source, R.id.layout_gridview, "field 'layout_gridview'", RelativeLayout.class);
    target.mViewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'mViewMask'");
    viewSource = source;
    // The listener sits only on source itself, so here onClick receives the root view;
    // DebouncingOnClickListener drops repeat clicks that arrive too quickly.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because target is already null; removing the root's listener stops it
    // from keeping the activity reachable.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPostUib = null;
    target.posy_detail = null;
    target.mGridView = null;
    target.tv_post_image = null;
    target.linear_post = null;
    target.layout_gridview = null;
    target.mViewMask = null;

    viewSource.setOnClickListener(null);
    viewSource = null;

    this.target = null;
  }
}
