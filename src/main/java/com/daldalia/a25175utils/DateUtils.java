package com.daldalia.a25175utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date helpers. The calendar arithmetic comes from DateUtil; the names below are the other names
 * callers use for it, plus conversion between epoch milliseconds and the pickers' text
 * ("yyyy-MM-dd", or "yyyy-MM-dd HH:mm" when showTime is true).
 */
public class DateUtils extends DateUtil {
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    public static String getCurrentDate(String symbol, String symbol2, String symbol3) {
        return getDateString(symbol, symbol2, symbol3);
    }

    public static String getCurrentDate() {
        return getDateString("-", "-", "");
    }

    public static String getNowDate(String symbol, String symbol2, String symbol3) {
        return getDateString(symbol, symbol2, symbol3);
    }

    public static String getNowDate() {
        return getCurrentDate();
    }

    public static String getToday(String symbol, String symbol2, String symbol3) {
        return getDateString(symbol, symbol2, symbol3);
    }

    public static String getDate(String symbol, String symbol2, String symbol3) {
        return getDateString(symbol, symbol2, symbol3);
    }

    public static String getDateStr(String symbol, String symbol2, String symbol3) {
        return getDateString(symbol, symbol2, symbol3);
    }

    public static int getYear() {
        return getCurrentYear();
    }

    /** Two-digit month, "01".."12". */
    public static String getMonth() {
        return getCurrentMonth();
    }

    public static String getFirstDayOfPreviousMonth(String date) {
        return getFirstDayOfLastMonth(date);
    }

    public static String getLastDayOfPreviousMonth(String date) {
        return getLastDayOfLastMonth(date);
    }

    // epoch milliseconds <-> picker text

    public static String formatMillis(long timeMillis, boolean showTime) {
        return new SimpleDateFormat(showTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.CHINA).format(timeMillis);
    }

    public static String formatTimestamp(long timeMillis, boolean showTime) {
        return formatMillis(timeMillis, showTime);
    }

    public static String formatDateTime(long timeMillis, boolean showTime) {
        return formatMillis(timeMillis, showTime);
    }

    public static String longToString(long timeMillis, boolean showTime) {
        return formatMillis(timeMillis, showTime);
    }

    /** 0 when the text does not match the pattern. */
    public static long parseMillis(String text, boolean showTime) {
        try {
            return new SimpleDateFormat(showTime ? DATE_TIME_PATTERN : DATE_PATTERN, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long parseToMillis(String text, boolean showTime) {
        return parseMillis(text, showTime);
    }

    public static long parseDateTime(String text, boolean showTime) {
        return parseMillis(text, showTime);
    }
}
