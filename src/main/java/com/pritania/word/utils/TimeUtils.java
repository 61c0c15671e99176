package com.pritania.word.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date text to unix time.
 */
public class TimeUtils {

    /**
     * "yyyy-M-d" (e.g. "1990-5-20", local midnight) to unix seconds as text; "" when the text is
     * not such a date.
     */
    public static String dateTimeStamp(String date) {
        if (date == null) {
            return "";
        }
        try {
            long millis = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
            return String.valueOf(millis / 1000);
        } catch (ParseException e) {
            return "";
        }
    }
}
