/*
 * Binds PhotoPickerActivity's views for ButterKnife. The constructor looks up each required view
 * in source, stores it in the target's package-private fields and sends clicks on back, preview
 * and commit to target.onClick. unbind reverses all of this and clears the target.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class PhotoPickerActivity_ViewBinding<T extends PhotoPickerActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View btnPreviewView;

  private View linearCommitView;

  @UiThread
  public PhotoPickerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or of another type; the description
    // string names the field in that error message.
    target.layoutActionbarRoot = Utils.findRequiredViewAsType(source, R.id.layout_actionbar_root, "field 'layoutActionbarRoot'", RelativeLayout.class);
    View view;
    // The back view is both stored in mBackBtn and wired for clicks, so it is kept in ivBackView
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.iv_back, "field 'mBackBtn'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a second click that arrives while the first is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gd_image, "field 'mGridView'", GridView.class);
    target.mPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'mPhotoTitle'", TextView.class);
    target.mCamerNum = Utils.findRequiredViewAsType(source, R.id.tv_camera_footer, "field 'mCamerNum'", TextView.class);
    target.mPickerNum = Utils.findRequiredViewAsType(source, R.id.photo_picker_num, "field 'mPickerNum'", TextView.class);
    // The preview and commit views are only wired for clicks and never stored on the target.
    view = Utils.findRequiredView(source, R.id.btn_preview, "method 'onClick'");
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_commit, "method 'onClick'");
    linearCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutActionbarRoot = null;
    target.mBackBtn = null;
    target.mGridView = null;
    target.mPhotoTitle = null;
    target.mCamerNum = null;
    target.mPickerNum = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
    linearCommitView.setOnClickListener(null);
    linearCommitView = null;

    this.target = null;
  }
}
