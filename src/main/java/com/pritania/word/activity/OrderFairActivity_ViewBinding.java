/*
 * Connects the four view fields of OrderFairActivity to the views with the matching ids under a
 * source view, and clears them again on unbind.
 */
package com.pritania.word.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.NumTabLayout;
import com.pritania.word.view.UITitleBackView;

public class OrderFairActivity_ViewBinding<T extends OrderFairActivity>
		implements Unbinder {
	protected T target;

	@UiThread
	public OrderFairActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the id is absent, and the typed
		// lookups also cast to the declared class.
		target.OrderUib = Utils.findRequiredViewAsType(source,
				R.id.order_fair_uib, "field 'OrderUib'",
				UITitleBackView.class);
		target.tabs = Utils.findRequiredViewAsType(source,
				R.id.order_tabLayout, "field 'tabs'", NumTabLayout.class);
		target.viewPagerContent = Utils.findRequiredViewAsType(source,
				R.id.viewPager_order_fair, "field 'viewPagerContent'",
				ViewPager.class);
		target.mViewMask = Utils.findRequiredView(source,
				R.id.viewMask, "field 'mViewMask'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// unbind may run only once; a second call finds target null and throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.OrderUib = null;
		target.tabs = null;
		target.viewPagerContent = null;
		target.mViewMask = null;

		this.target = null;
	}
}
