/*
 * Binds the seven views of an ItemViewHolder, the plain-price goods row, from the inflated row by
 * id, and releases them on unbind. Unlike the card-price row, it has the original-price view used
 * for struck-through promotions and no card views. The two row layouts therefore share ids only
 * for the name container, image, title, price and the two label views.
 */
package com.pritania.word.adapter.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.word.R;

public class SpecialRecyclerViewAdapter$ItemViewHolder_ViewBinding<T extends SpecialRecyclerViewAdapter.ItemViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public SpecialRecyclerViewAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another class makes this lookup fail at once, naming the field
        // in quotes.
        target.layout_item_shops_name = Utils.findRequiredViewAsType(source, R.id.layout_item_shops_name, "field 'layout_item_shops_name'", LinearLayout.class);
        target.item_shops_image = Utils.findRequiredViewAsType(source, R.id.item_shops_image, "field 'item_shops_image'", ImageView.class);
        target.item_shops_content = Utils.findRequiredViewAsType(source, R.id.item_shops_content, "field 'item_shops_content'", TextView.class);
        target.item_shops_price = Utils.findRequiredViewAsType(source, R.id.item_shops_price, "field 'item_shops_price'", TextView.class);
        target.item_shop_label_view = Utils.findRequiredViewAsType(source, R.id.item_shop_label_view, "field 'item_shop_label_view'", TextView.class);
        target.item_shop_label= Utils.findRequiredViewAsType(source, R.id.item_shop_label, "field 'item_shop_label'", TextView.class);
        target.item_shops_price_discount = Utils.findRequiredViewAsType(source, R.id.item_shops_price_discount, "field 'item_shops_price_discount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already released, so unbind cannot run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.layout_item_shops_name = null;
        target.item_shops_image = null;
        target.item_shops_content = null;
        target.item_shops_price = null;
        target.item_shop_label_view = null;
        target.item_shop_label= null;
        target.item_shops_price_discount = null;

        this.target = null;
    }
}
