/*
 * Looks up the eleven views of an EventDetailActivity layout and stores them in the activity's
 * fields, then sets those fields back to null on unbind. The constructor runs on the UI thread
 * after the layout is inflated. unbind can succeed only once, because it drops its own target
 * reference at the end.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.ObservableWebView;
import com.pritania.word.view.UITitleBackView;

public class EventDetailActivity_ViewBinding<T extends EventDetailActivity> implements Unbinder {
  /**
   * Held only so unbind can reach the same activity. It becomes null after unbind, which is how a
   * second unbind is detected.
   */
  protected T target;

  @UiThread
  public EventDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of the wrong class fails here, with the
    // quoted field name in the message, so the layout and the field types must change together.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", ObservableWebView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    target.mUib = Utils.findRequiredViewAsType(source, R.id.event_uib, "field 'mUib'", UITitleBackView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.event_enroll = Utils.findRequiredViewAsType(source, R.id.event_enroll, "field 'event_enroll'", AppCompatButton.class);
    target.event_web_parent = Utils.findRequiredViewAsType(source, R.id.event_web_parent, "field 'event_web_parent'", RelativeLayout.class);
    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_title_good, "field 'tvGoodTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_good_detail, "field 'llTitle'", RelativeLayout.class);
    target.iv_goods_back = Utils.findRequiredViewAsType(source, R.id.iv_goods_back, "field 'iv_goods_back'", ImageView.class);
    target.goods_to_shared = Utils.findRequiredViewAsType(source, R.id.goods_to_shared, "field 'goods_to_shared'", ImageView.class);
    // Uses the untyped lookup because the field is a plain View, so no class is checked.
    target.view_line_title = Utils.findRequiredView(source, R.id.view_line_title, "field 'view_line_title'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // By this point target was set to null by an earlier unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets the activity drop its references to the view tree. A field added
    // to the constructor needs a matching line here.
    target.webView = null;
    target.root_layout = null;
    target.mUib = null;
    target.progressBar = null;
    target.event_enroll = null;
    target.event_web_parent = null;
    target.tvGoodTitle = null;
    target.llTitle = null;
    target.iv_goods_back = null;
    target.goods_to_shared = null;
    target.view_line_title = null;

    this.target = null;
  }
}
