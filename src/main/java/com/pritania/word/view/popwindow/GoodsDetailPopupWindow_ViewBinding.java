/*
 * Looks up the goods detail popup's views by id in the inflated source view and stores them in the
 * target's fields, then nulls the same fields on unbind. The constructor sets twenty-three fields,
 * each through findRequiredViewAsType. A layout that lacks any of these ids therefore fails at
 * construction rather than later. unbind clears the same twenty-three fields and then drops the
 * target, so it can succeed only once.
 */
package com.pritania.word.view.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.viewlayout.FNRadioGroup;

public class GoodsDetailPopupWindow_ViewBinding<T extends GoodsDetailPopupWindow> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public GoodsDetailPopupWindow_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts the found view to the given class and names the field in the error raised
    // when the id is absent.
    target.close_imageView = Utils.findRequiredViewAsType(source, R.id.close_imageView, "field 'close_imageView'", ImageView.class);
    target.popu_img_left = Utils.findRequiredViewAsType(source, R.id.popu_img_left, "field 'popu_img_left'", ImageView.class);
    target.popu_txt_price = Utils.findRequiredViewAsType(source, R.id.popu_txt_price, "field 'popu_txt_price'", TextView.class);
    target.popu_txt_num = Utils.findRequiredViewAsType(source, R.id.popu_txt_num, "field 'popu_txt_num'", TextView.class);
    target.popu_txt_select = Utils.findRequiredViewAsType(source, R.id.popu_txt_select, "field 'popu_txt_select'", TextView.class);
    // Three parallel sections follow, for colour, weight and guige. Each has a layout, an
    // FNRadioGroup and a label, and the same grouping repeats in unbind.
    target.linear_color_layout = Utils.findRequiredViewAsType(source, R.id.linear_color_layout, "field 'linear_color_layout'", LinearLayout.class);
    target.linear_weight_layout = Utils.findRequiredViewAsType(source, R.id.linear_weight_layout, "field 'linear_weight_layout'", LinearLayout.class);
    target.linear_guige_layout = Utils.findRequiredViewAsType(source, R.id.linear_guige_layout, "field 'linear_guige_layout'", LinearLayout.class);
    target.popu_rel_selectnum = Utils.findRequiredViewAsType(source, R.id.popu_rel_selectnum, "field 'popu_rel_selectnum'", RelativeLayout.class);
    // Field names and ids differ here: fnRadioGroup reads popu_fn_rg, and its two siblings add
    // _weight and _guige to both.
    target.fnRadioGroup = Utils.findRequiredViewAsType(source, R.id.popu_fn_rg, "field 'fnRadioGroup'", FNRadioGroup.class);
    target.fnRadioGroup_weight = Utils.findRequiredViewAsType(source, R.id.popu_fn_rg_weight, "field 'fnRadioGroup_weight'", FNRadioGroup.class);
    target.fnRadioGroup_guige = Utils.findRequiredViewAsType(source, R.id.popu_fn_rg_guige, "field 'fnRadioGroup_guige'", FNRadioGroup.class);
    target.text_color = Utils.findRequiredViewAsType(source, R.id.text_color, "field 'text_color'", TextView.class);
    target.text_weight = Utils.findRequiredViewAsType(source, R.id.text_weight, "field 'text_weight'", TextView.class);
    target.text_guige = Utils.findRequiredViewAsType(source, R.id.text_guige, "field 'text_guige'", TextView.class);
    target.tv_minus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tv_minus'", TextView.class);
    // tv_num is read as an EditText, unlike the TextView fields around it, so the target must
    // declare it with a type that accepts an EditText.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", EditText.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.txt_limit_num = Utils.findRequiredViewAsType(source, R.id.txt_limit_num, "field 'txt_limit_num'", TextView.class);
    target.popu_txt_car_price = Utils.findRequiredViewAsType(source, R.id.popu_txt_car_price, "field 'popu_txt_car_price'", TextView.class);
    target.popu_img_car = Utils.findRequiredViewAsType(source, R.id.popu_img_car, "field 'popu_img_car'", ImageView.class);
    target.txt_Add_shopcar = Utils.findRequiredViewAsType(source, R.id.txt_Add_shopcar, "field 'txt_Add_shopcar'", TextView.class);
    target.txt_buy_now = Utils.findRequiredViewAsType(source, R.id.txt_buy_now, "field 'txt_buy_now'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the target's references to its views; code on the target that
    // touches them after unbind sees null.
    target.close_imageView = null;
    target.popu_img_left = null;
    target.popu_txt_price = null;
    target.popu_txt_num = null;
    target.popu_txt_select = null;
    target.linear_color_layout = null;
    target.linear_weight_layout = null;
    target.linear_guige_layout = null;
    target.popu_rel_selectnum = null;
    target.fnRadioGroup = null;
    target.fnRadioGroup_weight = null;
    target.fnRadioGroup_guige = null;
    target.text_color = null;
    target.text_weight = null;
    target.text_guige = null;
    target.tv_minus = null;
    target.tv_num = null;
    target.tv_add = null;
    target.txt_limit_num = null;
    target.popu_txt_car_price = null;
    target.popu_img_car = null;
    target.txt_Add_shopcar = null;
    target.txt_buy_now = null;

    // Cleared last, after the fields, so the guard above rejects any later call.
    this.target = null;
  }
}
