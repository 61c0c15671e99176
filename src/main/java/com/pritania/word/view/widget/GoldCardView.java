/*
 * A LinearLayout card that inflates a gold-card item layout into itself, fixes its image to the
 * gold-card drawable and shows the given price as text; only the three-argument constructor fills
 * the card.
 */
package com.pritania.word.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.word.R;

public class GoldCardView extends LinearLayout {
    public GoldCardView(Context context, String level, String price) {
        super(context);
        intiView(context, level, price);
    }

    private void intiView(Context context, String level, String price) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_gold_shops, this);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_image_shop_gold_card);
        TextView textView = (TextView) view.findViewById(R.id.item_shops_card__price);
        imageView.setImageResource(R.drawable.wode_icon_gold_card);
        // Concatenating with an empty string turns any price into text, including a null price,
        // which shows as "null".
        textView.setText(price + "");
    }

    public GoldCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
