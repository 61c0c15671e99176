/*
 * Holds a date and time as five int fields with plain getters and setters for the picker. It is
 * the only mutable type in this group, and all fields start at 0.
 */
package com.pritania.word.bean;

/**
 * Date and time split into fields for the date-time picker.
 */
public class DataTimeInfo {

    private int day;
    private int hours;
    private int minute;
    /**
     * Setters do no range check, so setMonth(13) or setHours(25) is stored as given. Whether
     * months count from 0 or 1 is up to the code that fills and reads this.
     */
    private int month;
    private int year;

    public int getDay() {
        return day;
    }

    /**
     * Stores the value as given, with no check against the month's length: setDay(31) with month 2
     * is kept.
     */
    public void setDay(int day) {
        this.day = day;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
