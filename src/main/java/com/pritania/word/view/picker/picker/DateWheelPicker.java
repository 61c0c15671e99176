/*
 * Keeps the chosen date and time in int fields and mirrors them onto NumberPicker wheels whose
 * values are zero-based indexes. readWheels copies the wheels into the fields; showAll and
 * showDays copy the fields onto the wheels, clamping as they go. The year and month wheels rebuild
 * the day wheel on every change, so the day count always fits the month shown. Subclasses call
 * select to preselect a date and picked to read the result as strings.
 */
package com.pritania.word.view.picker.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year/month/day wheels, optionally followed by hour/minute wheels; the base of DatePicker and
 * DateTimePicker. The day wheel follows the chosen year and month (28 to 31 days). Values out of
 * range are moved to the nearest end of the range.
 */
public abstract class DateWheelPicker extends WheelPicker {

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;
    /**
     * The default range is the current year ±100. In 2017 the year wheel runs from 1917 to 2117,
     * with 2017 at index 100.
     */
    private int startYear;
    private int endYear;
    /**
     * month runs from 1 to 12, unlike Calendar's zero-based months. hour and minute keep the
     * current time even when there are no time wheels.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    protected DateWheelPicker(Activity activity, boolean withTime) {
        super(activity);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        if (withTime) {
            hourWheel = addWheel();
            minuteWheel = addWheel();
        }
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        startYear = year - 100;
        endYear = year + 100;
        NumberPicker.OnValueChangeListener dateChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The fields must be refreshed from the wheels first, because showDays reads year,
                // month and day from the fields.
                readWheels();
                showDays();
            }
        };
        yearWheel.setOnValueChangedListener(dateChanged);
        monthWheel.setOnValueChangedListener(dateChanged);
        showAll();
    }

    /** Years from startYear to endYear, both included. */
    public void setRange(int startYear, int endYear) {
        // The wheels are read under the old start year so the selected year survives the range
        // change. showAll then clamps it into the new range.
        readWheels();
        this.startYear = startYear;
        // An end year before the start year collapses the range to the start year alone.
        this.endYear = Math.max(startYear, endYear);
        showAll();
    }

    protected void select(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        showAll();
    }

    /** The chosen year, month, day, hour and minute; all but the year are zero-padded ("05"). */
    protected String[] picked() {
        readWheels();
        return new String[]{String.valueOf(year), fillZero(month), fillZero(day),
                fillZero(hour), fillZero(minute)};
    }

    private void readWheels() {
        year = startYear + yearWheel.getValue();
        month = monthWheel.getValue() + 1;
        day = dayWheel.getValue() + 1;
        if (hourWheel != null) {
            hour = hourWheel.getValue();
            minute = minuteWheel.getValue();
        }
    }

    private void showAll() {
        // Example: with a range of 1917 to 2117, select(1900, 13, 5, ...) gives year 1917 and
        // month 12.
        year = Math.max(startYear, Math.min(year, endYear));
        month = Math.max(1, Math.min(month, 12));
        setItems(yearWheel, numbers(startYear, endYear, false), year - startYear);
        setItems(monthWheel, numbers(1, 12, true), month - 1);
        showDays();
        if (hourWheel != null) {
            // Hour and minute are not clamped in the fields here. setItems limits the wheel
            // selection to 0–23 and 0–59, and picked() reads the limited values back.
            setItems(hourWheel, numbers(0, 23, true), hour);
            setItems(minuteWheel, numbers(0, 59, true), minute);
        }
    }

    private void showDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the given year and month decide the month
        // length. getActualMaximum then gives 28 for February 2017 and 29 for February 2016.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A day past the month's end moves to the last day: day 31 with February 2017 becomes 28.
        day = Math.max(1, Math.min(day, days));
        setItems(dayWheel, numbers(1, days, true), day - 1);
    }

    private static List<String> numbers(int from, int to, boolean zeroPadded) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(zeroPadded ? fillZero(i) : String.valueOf(i));
        }
        return list;
    }

    /** "5" becomes "05"; two-digit numbers stay as they are. */
    private static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }
}
