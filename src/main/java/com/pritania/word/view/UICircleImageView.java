/*
 * Draws the image view's normal content through a circular clip centred in the view, rebuilt on
 * every draw from the current size, so anything outside that circle is left undrawn.
 */
package com.pritania.word.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView clipped to the largest circle that fits in its bounds, for avatars.
 */
public class UICircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public UICircleImageView(Context context) {
        super(context);
    }

    public UICircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // The radius is half the shorter side. A 200×120 px view clips to a circle of radius 60
        // centred at (100, 60), which cuts off the left and right ends.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
