/*
 * Attaches WelActivity's welcome WebView and ad container from the layout to its fields on
 * construction, and nulls both in unbind; a second unbind throws because target is cleared after
 * the first.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class WelActivity_ViewBinding<T extends WelActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WelActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Both views are required lookups, so a layout without either id fails here instead of
        // leaving a field null.
        target.wel_webview = Utils.findRequiredViewAsType(source, R.id.wel_webview, "field 'wel_webview'", WebView.class);
        target.layout_ad = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layout_ad'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wel_webview = null;
        target.layout_ad = null;

        this.target = null;
    }
}
