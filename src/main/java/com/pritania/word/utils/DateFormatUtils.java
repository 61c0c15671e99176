/*
 * Turns second- or millisecond-based timestamps into display text, and parses date-time strings
 * into picker fields. dateFormatPay and dateFormatSimple format a timestamp directly as
 * "yyyy-MM-dd HH:mm:ss". dateFormat and dateArticleFormat rebuild a Date from a seconds string and
 * pass it to format or Articleformat. Those two choose a relative phrase from the gap to now,
 * using the duration constants and the to* helpers. initDateTime fills a DataTimeInfo from "date
 * time" text, from fixed defaults, or from the current calendar.
 */
package com.pritania.word.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pritania.word.R;
import com.pritania.word.bean.DataTimeInfo;
import com.pritania.word.view.picker.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 格式化时间
 */
public class DateFormatUtils {

    private static final String TAG = "DateFormatUtils";
    /**
     * Durations are in milliseconds to match Date.getTime(); the L suffix keeps products such as 7
     * * ONE_DAY in long arithmetic.
     */
    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 3600 * 1000L;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONE_WEEK = 7 * ONE_DAY;
    /**
     * Each suffix starts with a space, so a count of 5 becomes "5 秒钟前".
     */
    private static final String ONE_SECOND_AGO = " 秒钟前";
    private static final String ONE_MINUTE_AGO = " 分钟前";
    private static final String ONE_HOUR_AGO = " 小时前";
    private static final String ONE_DAY_AGO = " 天前";
    private static final String ONE_MONTH_AGO = " 月前";
    private static final String ONE_YEAR_AGO = " 年前";


    /**
     * @param date 格式化前的时间(秒)
     * @return 格式化后的时间
     */
    public static String dateFormatPay(String date) {
        //格式化时间系统
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //返回格式化后的时间
        return formatter.format(new Date(Long.parseLong(date) * 1000));
    }

    /**
     * @param date 格式化前的时间(毫秒)
     * @return 格式化后的时间
     */
    public static String dateFormatSimple(String date) {
        //格式化时间系统
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //返回格式化后的时间
        return formatter.format(new Date(Long.parseLong(date)));
    }

    /**
     * @param date        格式化前的时间(秒)
     * @param mainContext
     * @return 格式化后的时间
     */
    public static String dateFormat(String date, Context mainContext) {
        //格式化时间戳
        String dateStamp = "";
        //解析传来的时间戳，格式为上一行的样式
        Date timesPalse;
        // Only ParseException is caught; a non-numeric date makes Long.parseLong throw
        // NumberFormatException out of this method.
        try {
            //格式化时间系统
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //格式化时间戳
            String times = formatter.format(new Date(Long.parseLong(date) * 1000));
            // Formatting and then parsing with the same pattern gives back the instant to the
            // second. That is exact here because the input was whole seconds multiplied by 1000.
            timesPalse = formatter.parse(times);
            dateStamp = format(mainContext, timesPalse);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // Returns an empty string only when parsing failed.
        return dateStamp;
    }

    /**
     * 根据传入的date计算距今的时间
     * 一分钟以内 N秒钟前
     * 45分钟以内 N分钟前
     * 一天以内 N小时前
     * 两天以内 昨天
     * 三天以内 N天前
     * 更老 yyyy-MM-dd
     *
     * @param date 需要转换的时间
     * @return 转换的时间
     */
    public static String format(Context mainContext, Date date) {
        String process = "";
        // 结束时间减去开始时间
        long nowTime = new Date().getTime();
        // A future date makes diff negative, which falls into the first branch and shows "1 秒钟前"
        // through the clamp.
        long diff = nowTime - date.getTime();
        // 一分钟内 N秒钟前(小于一秒显示 1秒钟前)
        if (diff < ONE_MINUTE) {
            long seconds = toSeconds(diff);
            // The clamp turns 0 seconds, for example from a 400 ms gap, into 1.
            process = (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        } else if (diff < ONE_MINUTE * 45) {
            long minutes = toMinutes(diff);
            // Minutes are shown only below 45: a 44-minute gap shows "44 分钟前", while a 45-minute
            // gap moves on to hours.
            process = (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        } else if (diff < ONE_DAY) {
            // 一天以内  N小时前
            long hours = toHours(diff);
            // From 45 to 59 minutes toHours returns 0, so the clamp shows "1 小时前". A gap of 90
            // minutes gives 1, and 23.5 hours gives 23.
            process = (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;

        } else if (diff < ONE_DAY * 2) {
            // 时间差为昨天
            process = mainContext.getString(R.string.Home_yesterday);
        } else if (diff < ONE_DAY * 3) {
            // 时间差为前天按照多少天前处理
            long day = toDays(diff);
            // This branch only sees gaps from 48 up to 72 hours, so toDays yields 2 and the text
            // is "2 天前".
            process = (day <= 0 ? 1 : day) + ONE_DAY_AGO;
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Gaps of three days or more fall back to the absolute date in the device's default
            // time zone.
            process = simpleDateFormat.format(date);
        }
        return process;
    }


    /**
     * 获取秒数
     *
     * @param timeSpan timeSpan
     * @return long
     */
    private static long toSeconds(long timeSpan) {
        // Integer division truncates, so 1999 ms gives 1.
        return timeSpan / 1000;
    }


    /**
     * 获取分钟
     *
     * @param timeSpan timeSpan
     * @return long
     */
    private static long toMinutes(long timeSpan) {
        return toSeconds(timeSpan) / 60;
    }

    /**
     * 获取小时
     *
     * @param timeSpan timeSpan
     * @return long
     */
    private static long toHours(long timeSpan) {
        return toMinutes(timeSpan) / 60;
    }

    /**
     * 获取天数
     *
     * @param timeSpan timeSpan
     * @return long
     */
    private static long toDays(long timeSpan) {
        return toHours(timeSpan) / 24;
    }

    /**
     * 获取月份
     *
     * @param timeSpan timeSpan
     * @return long
     */
    private static long toMonths(long timeSpan) {
        // Months are fixed 30-day blocks and truncate: 59 days give 1.
        return toDays(timeSpan) / 30;
    }

    /**
     * 获取年
     *
     * @param timeSpan timeSpan
     * @return long
     */
    private static long toYears(long timeSpan) {
        // Years are 365-day blocks: 729 days give 1 and 730 give 2.
        return toDays(timeSpan) / 365;
    }

    /**
     * 格式化文章到时间
     *
     * @param time 时间(秒)
     * @return
     */
    public static String dateArticleFormat(String time, Context mainContext) {
        //格式化时间戳
        String dateStamp = "";
        //解析传来的时间戳，格式为上一行的样式
        Date timesPalse;
        // Same flow as dateFormat but ends in Articleformat; a non-numeric time likewise throws
        // NumberFormatException.
        try {
            //格式化时间系统
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //格式化时间戳
            String times = formatter.format(new Date(Long.parseLong(time) * 1000));
            timesPalse = formatter.parse(times);
            dateStamp = Articleformat(mainContext, timesPalse);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return dateStamp;
    }

    /**
     * Uses the same thresholds, clamps and texts as format, so both return identical output for
     * the same date.
     */
    public static String Articleformat(Context mainContext, Date date) {
        String process = "";
        // 结束时间减去开始时间
        long nowTime = new Date().getTime();
        long diff = nowTime - date.getTime();
        // 一分钟内 N秒钟前(小于一秒显示 1秒钟前)
        if (diff < ONE_MINUTE) {
            long seconds = toSeconds(diff);
            process = (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        } else if (diff < ONE_MINUTE * 45) {
            long minutes = toMinutes(diff);
            process = (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        } else if (diff < ONE_DAY) {
            // 一天以内  N小时前
            long hours = toHours(diff);
            process = (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;

        } else if (diff < ONE_DAY * 2) {
            // 时间差为昨天
            process = mainContext.getString(R.string.Home_yesterday);
        } else if (diff < ONE_DAY * 3) {
            // 时间差为前天按照多少天前处理
            long day = toDays(diff);
            process = (day <= 0 ? 1 : day) + ONE_DAY_AGO;
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            process = simpleDateFormat.format(date);
        }
        return process;
    }

    /**
     * 初始化时间选择器，默认 2017-08-01 1:1
     *
     * @param orignTime 原时间
     */
    public static DataTimeInfo initDateTime(String orignTime) {
        // These defaults stay for any field the input does not supply or that fails to parse.
        int year = 2017;
        int month = 8;
        int day = 1;
        int hours = 1;
        int minute = 1;
        DataTimeInfo dataTimeInfo = new DataTimeInfo();
        String time1;
        String time2;

        if (!TextUtils.isEmpty(orignTime)) {
            // The date and time are expected to be separated by one space; any further
            // space-separated parts are ignored.
            String[] mTimes = orignTime.split(" ");
            // Input made only of spaces splits into an empty array, so all defaults are kept.
            if (mTimes != null && mTimes.length != 0) {
                time1 = mTimes[0];
                // 只有日期没有时间时，时间部分保持默认
                time2 = mTimes.length > 1 ? mTimes[1] : "";
                if (!TextUtils.isEmpty(time1)) {
                    String[] mTime1 = time1.split("-");
                    try {
                        List<String> strs = new ArrayList<>();
                        for (String item : mTime1) {
                            strs.add(item);
                        }
                        // Fields are set in order. If the date has only two parts, year and month
                        // are taken before strs.get(2) throws, and day keeps its default; a
                        // non-number stops parsing at the same point.
                        year = Integer.parseInt(strs.get(0));
                        month = Integer.parseInt(strs.get(1));
                        day = Integer.parseInt(strs.get(2));
                    } catch (Exception e) {
                    }
                }
                if (!TextUtils.isEmpty(time2)) {
                    String[] mTime2 = time2.split(":");
                    try {
                        List<String> strs = new ArrayList<>();
                        for (String item : mTime2) {
                            strs.add(item);
                        }
                        // Only hours and minutes are read, so a seconds part after a second colon
                        // is ignored.
                        hours = Integer.parseInt(strs.get(0));
                        minute = Integer.parseInt(strs.get(1));
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            String times = DateUtils.currentMonth().toString();
            // Calendar.getInstance starts at the current time. It is replaced only if the string
            // passes isDate and new Date(String) parses it; otherwise every field below comes from
            // now. Calendar months count from 0, hence the +1 below.
            Calendar calendar = Calendar.getInstance();
            if (DateUtils.isDate(times, "yyyy-MM-DD")) {
                try {
                    calendar.setTime(new Date(times));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //年
            year = calendar.get(Calendar.YEAR);
            //月
            month = calendar.get(Calendar.MONTH) + 1;
            //日
            day = calendar.get(Calendar.DATE);
            //获取小时
            hours = calendar.get(Calendar.HOUR_OF_DAY);
            //获取分
            minute = calendar.get(Calendar.MINUTE);
        }

        dataTimeInfo.setDay(day);
        dataTimeInfo.setHours(hours);
        dataTimeInfo.setMinute(minute);
        dataTimeInfo.setMonth(month);
        dataTimeInfo.setYear(year);
        return dataTimeInfo;
    }
}
