/*
 * Uses the shared date wheels without the time wheels. On confirm it passes the year, month and
 * day from picked() to the listener. The hour and minute that picked() also returns are dropped.
 */
package com.pritania.word.view.picker.picker;

import android.app.Activity;

/**
 * Year-month-day picker dialog (missing from the first commit, written from EditProfieActivity).
 */
public class DatePicker extends DateWheelPicker {

    private OnYearMonthDayPickListener onDatePickListener;

    public DatePicker(Activity activity) {
        super(activity, false);
    }

    public void setSelectedItem(int year, int month, int day) {
        // Month runs from 1 to 12. Hour and minute are passed as 0 only to fill select's
        // parameters, and with no time wheels they never reach the listener.
        select(year, month, day, 0, 0);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            String[] date = picked();
            onDatePickListener.onDatePicked(date[0], date[1], date[2]);
        }
    }

    public interface OnYearMonthDayPickListener {
        /** Year as "2017", month and day zero-padded, e.g. "05". */
        void onDatePicked(String year, String month, String day);
    }
}
