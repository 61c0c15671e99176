/*
 * Looks up the header row's container, web view and web view parent by id, stores them in the
 * CommonViewHolder's fields, and clears them again on unbind. ButterKnife.bind in the holder's
 * constructor reaches this class by its name, so the class name must follow the holder's name.
 */
package com.pritania.word.adapter.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class PayResultRecomandAdapter$CommonViewHolder_ViewBinding<T extends PayResultRecomandAdapter.CommonViewHolder> implements Unbinder {
  protected T target;

    @UiThread
    public PayResultRecomandAdapter$CommonViewHolder_ViewBinding(T target, View source) {
      this.target = target;

      // Each lookup throws, naming the field, when the id is missing or the view has another type,
      // so the header layout must contain all three ids.
      target.llnear_heard = Utils.findRequiredViewAsType(source, R.id.llnear_heard, "field 'llnear_heard'", LinearLayout.class);
      target.payresult_webview = Utils.findRequiredViewAsType(source, R.id.payresult_webview, "field 'payresult_webview'", WebView.class);
      target.payresult_webview_relativelayout=Utils.findRequiredViewAsType(source, R.id.payresult_webview_relativelayout, "field 'payresult_webview_relativelayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llnear_heard = null;
    target.payresult_webview=null;
    target.payresult_webview_relativelayout=null;
    this.target = null;
  }
}
