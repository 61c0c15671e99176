/*
 * Wires the edit-profile screen's views into its activity's fields and clears them again. The
 * constructor looks up each view by id under the source root, casts it to the field's type, and
 * stores it straight into the target's package-visible fields. It then attaches one debounced
 * listener to the source root itself, which forwards those clicks to the target's onClick. unbind
 * undoes both steps and must run at most once per binding.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.UICircleImageView;
import com.pritania.word.view.UITitleBackView;

public class EditProfieActivity_ViewBinding<T extends EditProfieActivity> implements Unbinder {
  /**
   * Held so unbind can reach the same activity; unbind sets it to null at the end, which is how a
   * second call is detected.
   */
  protected T target;

  /**
   * The root view that received the click listener, kept so unbind can detach it.
   */
  private View viewSource;

  @UiThread
  public EditProfieActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field when the id is absent from the
    // layout or the view has another type, so layout and field changes must be made together.
    target.editUib = Utils.findRequiredViewAsType(source, R.id.edit_profile_uib, "field 'editUib'", UITitleBackView.class);
    target.layoutMeImage = Utils.findRequiredViewAsType(source, R.id.layout_edit_image, "field 'layoutMeImage'", UICircleImageView.class);
    target.editProfileName = Utils.findRequiredViewAsType(source, R.id.edit_profile_name, "field 'editProfileName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.registTime = Utils.findRequiredViewAsType(source, R.id.regist_time, "field 'registTime'", TextView.class);
    target.rlayout_cus_sign = Utils.findRequiredViewAsType(source, R.id.rlayout_cus_sign, "field 'rlayout_cus_sign'", RelativeLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_cus_sign, "field 'tvSign'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);

    target.mLinearPro = Utils.findRequiredViewAsType(source, R.id.edit_linear_pro, "field 'mLinearPro'", LinearLayout.class);
    target.mEditProfile = Utils.findRequiredViewAsType(source, R.id.rl_edit_profile, "field 'mEditProfile'", RelativeLayout.class);
    target.mEditSex = Utils.findRequiredViewAsType(source, R.id.tv_edit_sex, "field 'mEditSex'", RelativeLayout.class);
    target.mEditAge = Utils.findRequiredViewAsType(source, R.id.tv_edit_age, "field 'mEditAge'", RelativeLayout.class);
    target.mEditCity = Utils.findRequiredViewAsType(source, R.id.tv_edit_city, "field 'mEditCity'", RelativeLayout.class);
    // Kept as a plain View, so no cast is applied.
    target.mViewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'mViewMask'");

    //我的二维码
    target.profile_two_code = Utils.findRequiredViewAsType(source, R.id.profile_two_code, "field 'profile_two_code'", RelativeLayout.class);
    viewSource = source;
    // The listener sits on the whole source view, not on a child; DebouncingOnClickListener drops
    // a repeat click that arrives before its re-enable step has run.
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
    T target = this.target;
    // A second unbind finds target null and throws, since the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.editUib = null;
    target.layoutMeImage = null;
    target.editProfileName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.registTime = null;
    target.rlayout_cus_sign = null;
    target.tvSign = null;
    target.tvCity = null;
    target.mLinearPro = null;
    target.mEditProfile = null;
    target.mEditSex = null;
    target.mEditAge = null;
    target.mEditCity = null;

    target.mViewMask = null;
    target.profile_two_code = null;
    // Detaching the listener ends its reference to the activity, which it captured through the
    // final target parameter.
    viewSource.setOnClickListener(null);
    viewSource = null;

    this.target = null;
  }
}
