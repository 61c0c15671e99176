/*
 * Connects a PostActiveActivity to its layout by looking up each view by id and storing it in the
 * matching field of the activity. It also sends clicks on the root view to the activity's onClick.
 * The constructor must run after the layout exists. unbind reverses every assignment and removes
 * the listener, and it may be called only once.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UITitleBackView;
import com.pritania.word.view.widget.ClearEditText;

public class PostActiveActivity_ViewBinding<T extends PostActiveActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind so a second unbind can be detected.
   */
  protected T target;

  /**
   * Root view kept only so unbind can remove the click listener placed on it.
   */
  private View viewSource;

  /**
   * Every lookup is required: a missing id or a view of another type fails immediately with an
   * exception that names the field.
   */
  @UiThread
  public PostActiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.postUib = Utils.findRequiredViewAsType(source, R.id.post_uib, "field 'postUib'", UITitleBackView.class);
    target.relative_start_time = Utils.findRequiredViewAsType(source, R.id.relative_start_time, "field 'relative_start_time'", RelativeLayout.class);
    target.relative_end_time = Utils.findRequiredViewAsType(source, R.id.relative_end_time, "field 'relative_end_time'", RelativeLayout.class);
    target.ivPostRelease = Utils.findRequiredViewAsType(source, R.id.iv_post_release, "field 'ivPostRelease'", ImageView.class);
    // Found by id like the rest, but cast to the custom ClearEditText type rather than a platform
    // widget.
    target.editProEdittext = Utils.findRequiredViewAsType(source, R.id.edit_pro_edittext, "field 'editProEdittext'", ClearEditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvVenue = Utils.findRequiredViewAsType(source, R.id.tv_venue, "field 'tvVenue'", TextView.class);
    // Some views named like labels are bound as EditText, so the layout must declare editable
    // views for these ids or the typed lookup fails.
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", EditText.class);
    target.tv_active_money = Utils.findRequiredViewAsType(source, R.id.tv_active_money, "field 'tv_active_money'", EditText.class);
    target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tvSignNum'", EditText.class);
    target.tvCallNum = Utils.findRequiredViewAsType(source, R.id.tv_call_num, "field 'tvCallNum'", EditText.class);
    target.tvDetailDescribe = Utils.findRequiredViewAsType(source, R.id.tv_detail_describe, "field 'tvDetailDescribe'", TextView.class);
    target.tvRegistSet = Utils.findRequiredViewAsType(source, R.id.tv_regist_set, "field 'tvRegistSet'", TextView.class);
    target.relative_image = Utils.findRequiredViewAsType(source, R.id.relative_image, "field 'relative_image'", RelativeLayout.class);
    target.releative_venue = Utils.findRequiredViewAsType(source, R.id.releative_venue, "field 'releative_venue'", RelativeLayout.class);
    target.relative_detail_address = Utils.findRequiredViewAsType(source, R.id.relative_detail_address, "field 'relative_detail_address'", RelativeLayout.class);
    target.relative_sign_num = Utils.findRequiredViewAsType(source, R.id.relative_sign_num, "field 'relative_sign_num'", RelativeLayout.class);
    target.relative_call_num = Utils.findRequiredViewAsType(source, R.id.relative_call_num, "field 'relative_call_num'", RelativeLayout.class);
    target.releative_detail_describe = Utils.findRequiredViewAsType(source, R.id.releative_detail_describe, "field 'releative_detail_describe'", RelativeLayout.class);
    target.retaive_regist_set = Utils.findRequiredViewAsType(source, R.id.retaive_regist_set, "field 'retaive_regist_set'", RelativeLayout.class);
    // The mask field is a plain View, so it is looked up without a type cast.
    target.mViewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'mViewMask'");
    viewSource = source;
    // Only the root view gets a listener; the debouncing wrapper drops repeat clicks that arrive
    // before the previous one has been handled.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick receives the root view itself, so it can switch on that view's
        // id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity release the views after unbinding.
    target.postUib = null;
    target.relative_start_time = null;
    target.relative_end_time = null;
    target.ivPostRelease = null;
    target.editProEdittext = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvVenue = null;
    target.tvDetailAddress = null;
    target.tv_active_money = null;
    target.tvSignNum = null;
    target.tvCallNum = null;
    target.tvDetailDescribe = null;
    target.tvRegistSet = null;
    target.relative_image = null;
    target.releative_venue = null;
    target.relative_detail_address = null;
    target.relative_sign_num = null;
    target.relative_call_num = null;
    target.releative_detail_describe = null;
    target.retaive_regist_set = null;
    target.mViewMask = null;

    // The listener is removed before the reference is dropped, so the root no longer calls into
    // the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;

    this.target = null;
  }
}
