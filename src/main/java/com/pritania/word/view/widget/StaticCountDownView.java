package com.pritania.word.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Count-down shown as boxes for days, hours, minutes and seconds ("02天 05:09:30"), ticking once a
 * second down to zero. setListtime starts it from a number of seconds; the setters style the four
 * number boxes. Ticks pause while the view is off screen and catch up when it comes back.
 */
public class StaticCountDownView extends LinearLayout {

    private final TextView[] boxes = new TextView[4];
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (updateText()) {
                // The next tick falls on the next whole second left.
                long delay = (endTime - SystemClock.elapsedRealtime()) % 1000;
                postDelayed(this, delay > 0 ? delay : 1000);
            }
        }
    };

    public StaticCountDownView(Context context) {
        this(context, null);
    }

    public StaticCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        String[] separators = {"天", ":", ":", ""};
        for (int i = 0; i < boxes.length; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(12);
            boxes[i].setTextColor(0xFF333333);
            boxes[i].setText("00");
            addView(boxes[i]);
            if (separators[i].length() > 0) {
                TextView separator = new TextView(context);
                separator.setText(separators[i]);
                separator.setTextSize(12);
                separator.setTextColor(0xFF333333);
                separator.setPadding(4, 0, 4, 0);
                addView(separator);
            }
        }
    }

    /** Starts counting down from the given number of seconds. */
    public void setListtime(int seconds) {
        endTime = SystemClock.elapsedRealtime() + seconds * 1000L;
        removeCallbacks(tick);
        tick.run();
    }

    /** Sets the number colour, e.g. "#ffffff". */
    public void setTextviewtxtcolor(String color) {
        for (TextView box : boxes) {
            box.setTextColor(Color.parseColor(color));
        }
    }

    public void setTextviewpadding(int left, int top, int right, int bottom) {
        for (TextView box : boxes) {
            box.setPadding(left, top, right, bottom);
        }
    }

    /** Sets the background of the number boxes; each box gets its own copy. */
    public void setTextViewDrawable(Drawable drawable) {
        for (TextView box : boxes) {
            Drawable.ConstantState state = drawable.getConstantState();
            box.setBackground(state != null ? state.newDrawable().mutate() : drawable);
        }
    }

    /** Shows the time left and returns whether any is left. */
    private boolean updateText() {
        long left = Math.max(0, (endTime - SystemClock.elapsedRealtime() + 999) / 1000);
        long[] parts = {left / 86400, left % 86400 / 3600, left % 3600 / 60, left % 60};
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(parts[i] < 10 ? "0" + parts[i] : String.valueOf(parts[i]));
        }
        return left > 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(tick);
        if (endTime > 0) {
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
