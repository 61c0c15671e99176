package com.pritania.word.view.picker.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text helpers of the pickers (missing from the first commit, written from DateFormatUtils,
 * EditProfieActivity and PostActiveActivity).
 */
public class DateUtils {

    /** The current month as "yyyy-MM", e.g. "2017-08". */
    public static String currentMonth() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    /**
     * Rewrites a date text in the pattern, filling in the zeros its parts lack: "2017-8-1 9:5" with
     * "yyyy-MM-dd HH:mm" gives "2017-08-01 09:05". A text the pattern can't read comes back as is.
     */
    public static String formateStringH(String date, String pattern) {
        Date parsed = parseDate(date, pattern);
        return parsed == null ? date : new SimpleDateFormat(pattern).format(parsed);
    }

    /** Whether the text is a valid date in the pattern (no rolling over, e.g. no "2017-02-30"). */
    public static boolean isDate(String date, String pattern) {
        if (date == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** The date the text gives in the pattern, or null when it gives none. */
    public static Date parseDate(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
