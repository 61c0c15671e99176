// Stand-in for CountdownView (cn.iwgang.countdownview; not served by any registry here): a text view
// counting a duration down to zero (day/hour/minute/second/millisecond parts with suffixes, styled as
// dynamicShow sets), then showing zeros and calling the end listener.
package cn.iwgang.countdownview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The library's CountdownView extends View and draws its numbers and suffixes on a canvas. This
 * stub extends TextView and rebuilds its text as spans, so it also carries TextView's methods and
 * attributes.
 */
public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final DynamicConfig config = new DynamicConfig();
    private OnCountdownEndListener endListener;
    private long endAt;
    private long remain;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            remain = Math.max(0, endAt - SystemClock.elapsedRealtime());
            render();
            if (remain == 0) {
                running = false;
                if (endListener != null) {
                    endListener.onEnd(CountdownView.this);
                }
                return;
            }
            long step = isTrue(config.showMillisecond, false) ? 10 : 1000;
            long next = remain % step;
            postDelayed(this, next == 0 ? step : next);
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        render();
    }

    /** Counts down millis from now. */
    public void start(long millis) {
        removeCallbacks(tick);
        endAt = SystemClock.elapsedRealtime() + Math.max(0, millis);
        running = true;
        tick.run();
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    public void allShowZero() {
        remain = 0;
        render();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        endListener = listener;
    }

    public void dynamicShow(DynamicConfig c) {
        if (c == null) {
            return;
        }
        for (java.lang.reflect.Field f : DynamicConfig.class.getDeclaredFields()) {
            try {
                if (!f.isSynthetic() && f.get(c) != null) {
                    f.set(config, f.get(c));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        render();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    private void render() {
        boolean showDay = isTrue(config.showDay, false);
        boolean showHour = isTrue(config.showHour, true);
        boolean showMinute = isTrue(config.showMinute, true);
        boolean showSecond = isTrue(config.showSecond, true);
        boolean showMs = isTrue(config.showMillisecond, false);
        long days = remain / 86400000L;
        long hours = remain / 3600000L;
        if (showDay || !isTrue(config.convertDaysToHours, false)) {
            hours %= 24;
        }
        long[] values = {days, hours, remain / 60000L % 60, remain / 1000L % 60, remain % 1000};
        boolean[] shown = {showDay, showHour, showMinute, showSecond, showMs};
        String[] suffixes = {config.suffixDay, config.suffixHour, config.suffixMinute, config.suffixSecond, null};
        int last = -1;
        for (int i = 0; i < shown.length; i++) {
            if (shown[i]) {
                last = i;
            }
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < shown.length; i++) {
            if (!shown[i]) {
                continue;
            }
            String value = i == 0 ? String.valueOf(values[i]) : String.format(i == 4 ? "%03d" : "%02d", values[i]);
            append(text, value, config.timeTextSize, config.timeTextColor, config.timeTextBold);
            String suffix = suffixes[i] != null ? suffixes[i] : (i == last ? "" : ":");
            append(text, suffix, config.suffixTextSize, config.suffixTextColor, config.suffixTextBold);
        }
        setText(text);
    }

    private void append(SpannableStringBuilder text, String part, Float sizeSp, Integer color, Boolean bold) {
        int start = text.length();
        text.append(part);
        int end = text.length();
        if (start == end) {
            return;
        }
        if (sizeSp != null) {
            float px = sizeSp * getResources().getDisplayMetrics().scaledDensity;
            text.setSpan(new AbsoluteSizeSpan(Math.round(px)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (color != null) {
            text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold != null && bold) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static boolean isTrue(Boolean value, boolean unset) {
        return value != null ? value : unset;
    }
}
