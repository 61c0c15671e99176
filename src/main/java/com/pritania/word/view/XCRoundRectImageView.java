/*
 * Draws the image view's normal content through a rounded-rectangle clip that covers the whole
 * view. The clip is rebuilt on every draw from the current size and corner radius. setRectAdius
 * stores a new radius and requests a redraw, so the change shows on the next frame.
 */
package com.pritania.word.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView clipped to a rectangle with rounded corners. The corner radius is in pixels, 10 until
 * setRectAdius changes it.
 */
public class XCRoundRectImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius = 10;

    public XCRoundRectImageView(Context context) {
        super(context);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRectAdius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip covers the full view bounds, padding included. The radius therefore rounds the
        // view's own corners, not the image's.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
