package com.pritania.word.view.picker.picker;

import android.app.Activity;

/**
 * Year-month-day hour:minute picker dialog (missing from the first commit, written from
 * PostActiveActivity).
 */
public class DateTimePicker extends DateWheelPicker {

    private OnYearMonthDayPickListener onDatePickListener;

    public DateTimePicker(Activity activity) {
        super(activity, true);
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        select(year, month, day, hour, minute);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            String[] date = picked();
            onDatePickListener.onDatePicked(date[0], date[1], date[2], date[3], date[4]);
        }
    }

    public interface OnYearMonthDayPickListener {
        /** Year as "2017", the other parts zero-padded, e.g. "05"; hour 00 to 23. */
        void onDatePicked(String year, String month, String day, String hour, String minute);
    }
}
