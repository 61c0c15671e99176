package com.pritania.word.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar with a number in the line: the reached part in green, then the text
 * given to setmText followed by "%", then the rest in grey. The text sits at the reached end, so
 * setmText("45") with progress 45 shows the bar 45% filled with "45%" at that point.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private static final int REACHED_COLOR = 0xFF01A48F;
    private static final int UNREACHED_COLOR = 0xFFE5E5E5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;
    private String mText = "";

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        textOffset = 4 * density;
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        setMax(100);
    }

    public void setmText(String text) {
        this.mText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textHeight = (int) (paint.descent() - paint.ascent());
        int height = Math.max((int) barHeight, textHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        String text = mText + "%";
        float textWidth = paint.measureText(text);
        float ratio = getMax() > 0 ? Math.min(1f, Math.max(0f, getProgress() / (float) getMax())) : 0f;
        // The text never runs past the right end, so a full bar leaves it at the end.
        float reachedEnd = getPaddingLeft() + Math.min(ratio * width, width - textWidth - textOffset);
        paint.setColor(REACHED_COLOR);
        if (reachedEnd > getPaddingLeft()) {
            canvas.drawRect(getPaddingLeft(), centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, paint);
        }
        float textX = reachedEnd + (reachedEnd > getPaddingLeft() ? textOffset / 2 : 0);
        canvas.drawText(text, textX, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        float unreachedStart = textX + textWidth + textOffset / 2;
        if (unreachedStart < getPaddingLeft() + width) {
            paint.setColor(UNREACHED_COLOR);
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, getPaddingLeft() + width, centerY + barHeight / 2, paint);
        }
    }
}
