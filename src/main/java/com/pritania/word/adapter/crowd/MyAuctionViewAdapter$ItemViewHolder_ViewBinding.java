/*
 * Looks up the six view fields of an auction row holder by id in the row view, casting each to its
 * declared type, and clears them again on unbind. Construction throws if any id is missing or has
 * the wrong type, and unbind refuses a second call once the target is null.
 */
package com.pritania.word.adapter.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;
import com.pritania.word.view.XCRoundRectImageView;

public class MyAuctionViewAdapter$ItemViewHolder_ViewBinding<T extends MyAuctionViewAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MyAuctionViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.relative_auction_click = Utils.findRequiredViewAsType(source, R.id.relative_auction_click, "field 'relative_auction_click'", RelativeLayout.class);
        // The row layout must use the project's rounded-rectangle view type under this id.
        target.item_auction_image = Utils.findRequiredViewAsType(source, R.id.item_auction_image, "field 'item_auction_image'", XCRoundRectImageView.class);
        target.item_order_auction_name = Utils.findRequiredViewAsType(source, R.id.item_order_auction_name, "field 'item_order_auction_name'", TextView.class);
        target.item_order_auction_time = Utils.findRequiredViewAsType(source, R.id.item_order_auction_time, "field 'item_order_auction_time'", TextView.class);
        target.item_order_auction_type = Utils.findRequiredViewAsType(source, R.id.item_order_auction_type, "field 'item_order_auction_type'", TextView.class);
        target.item_order_auction_price = Utils.findRequiredViewAsType(source, R.id.item_order_auction_price, "field 'item_order_auction_price'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.relative_auction_click = null;
        target.item_auction_image = null;
        target.item_order_auction_name = null;
        target.item_order_auction_time = null;
        target.item_order_auction_type = null;
        target.item_order_auction_price = null;

        // Clearing the target last marks the binding as released, and the null check at the top of
        // unbind depends on that.
        this.target = null;
    }
}
