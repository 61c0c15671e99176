/*
 * Fills and later clears the header holder's banner and its container, found by resource id under
 * the row view; ButterKnife.bind in the holder's constructor runs this constructor.
 */
package com.pritania.word.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.youth.banner.Banner;

public class HomeRecyclerViewAdapter$HeadViewHolder_ViewBinding<T extends HomeRecyclerViewAdapter.HeadViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeRecyclerViewAdapter$HeadViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.rl_home_image = Utils.findRequiredViewAsType(source, R.id.rlayout_home_image, "field 'rl_home_image'", RelativeLayout.class);
        // The view under header_homefragment_banner must be a Banner, or the lookup throws
        // IllegalStateException.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.header_homefragment_banner, "field 'mBanner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rl_home_image = null;
        target.mBanner = null;
        this.target = null;
    }
}
