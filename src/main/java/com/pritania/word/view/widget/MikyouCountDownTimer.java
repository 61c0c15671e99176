package com.pritania.word.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down shown in a TextView that it creates and starts at once. The time left is written in
 * the given pattern, where dd, HH, mm and ss stand for days, hours, minutes and seconds of the
 * remaining time, each two digits: "dd天HH:mm:ss" with 2 days 5 hours 9 minutes 30 seconds left
 * shows "02天05:09:30". At zero it shows all zeros and stops.
 */
public class MikyouCountDownTimer {

    private final TextView mDateTv;
    private final String mTimePattern;
    private final CountDownTimer mTimer;

    /**
     * @param millis       time left in milliseconds
     * @param timePattern  pattern of the text, see the class comment
     * @param drawableId   background resource of the text view, 0 for none
     */
    public MikyouCountDownTimer(Context context, long millis, String timePattern, int drawableId) {
        this.mTimePattern = timePattern;
        mDateTv = new TextView(context);
        if (drawableId != 0) {
            mDateTv.setBackgroundResource(drawableId);
        }
        mDateTv.setText(format(millis));
        mTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mDateTv.setText(format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                mDateTv.setText(format(0));
            }
        }.start();
    }

    public TextView getmDateTv() {
        return mDateTv;
    }

    /** Stops the count-down; call it when the screen that shows it goes away. */
    public void cancel() {
        mTimer.cancel();
    }

    private String format(long millis) {
        long seconds = (millis + 999) / 1000;
        return mTimePattern.replace("dd", twoDigits(seconds / 86400))
                .replace("HH", twoDigits(seconds % 86400 / 3600))
                .replace("mm", twoDigits(seconds % 3600 / 60))
                .replace("ss", twoDigits(seconds % 60));
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
