/*
 * Static helpers that read the current time through Calendar and SimpleDateFormat, in the default
 * time zone and locale, or shift a given date. The date-shifting methods share one pattern: parse
 * a "yy-MM-dd" string, move a Calendar field, and let lenient Calendar normalisation carry an
 * out-of-range day or month into the neighbouring month or year. They then format the result as
 * "yyyy-MM-dd", and unparseable input becomes IllegalArgumentException. The current-field getters
 * pad values below 10 with a leading zero. The two duration formatters split a millisecond count
 * into hours, minutes and seconds.
 */
package com.daldalia.a25175utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static String getDateString(String symbol, String symbol2, String symbol3) {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January reads 0 and becomes 1 here.
        int month = (c.get(Calendar.MONTH))+1;

        String dateYear = (c.get(Calendar.YEAR) >= 10 ? "" : "0") + c.get(Calendar.YEAR);
        String dateMonth = (month >= 10 ? "" : "0") + month;
        String dateDay = (c.get(Calendar.DATE) >= 10 ? c.get(Calendar.DATE)
                + "" : "0" + c.get(Calendar.DATE)) + "";

        // Each separator follows its part, so ("-", "-", "") gives year-month-day with dashes;
        // symbol3 lets a caller add a trailing suffix.
        return dateYear + symbol + dateMonth + symbol2 + dateDay + symbol3;
    }

    public static String getCurrentDateTime() {
        return formatDateTime(System.currentTimeMillis());
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getCurrentDay() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH) < 10 ? "0"+c.get(Calendar.DAY_OF_MONTH):c.get(Calendar.DAY_OF_MONTH)+"";
    }

    public static String getFirstDayOfLastMonth(String textStr) {
        Calendar c = Calendar.getInstance();

        Date date = null;
        try {
            // Input uses "yy-MM-dd" and output uses "yyyy-MM-dd". A four-digit year is taken
            // literally, so output fed back in round-trips.
            date = new SimpleDateFormat("yy-MM-dd").parse(textStr);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unparseable date: " + textStr, e);
        }
        c.setTime(date);
        // For a January input the month becomes -1; lenient Calendar normalises that to December
        // of the previous year, so the result is the first of the previous December.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH) - 1, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateTime(long time) {
        String datetime = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Formats in the default time zone; if anything throws, the empty string set above is
            // returned.
            datetime = df.format(new Date(time + 0));
        } catch (Exception e) {
        }
        return datetime;
    }

    public static String getCurrentHour() {
        Calendar c = Calendar.getInstance();
        // Calendar.HOUR_OF_DAY is the 24-hour field, 0–23.
        return c.get(Calendar.HOUR_OF_DAY) < 10 ? "0"+c.get(Calendar.HOUR_OF_DAY):c.get(Calendar.HOUR_OF_DAY)+"";
    }

    /**
     * @return 传入的时间往上推一天的时间
     */
    public static String getPreviousDay(String textStr) {
        Calendar c = Calendar.getInstance();

        Date date = null;
        try {
            date = new SimpleDateFormat("yy-MM-dd").parse(textStr);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unparseable date: " + textStr, e);
        }
        c.setTime(date);
        // Day 1 minus 1 is 0, which normalises to the last day of the previous month, so the first
        // of March becomes the last day of February (the 28th or 29th, depending on the year).
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DATE) - 1 );
        String previousDay = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());

        return previousDay;
    }

    public static String getLastDayOfLastMonth(String textStr) {
        Calendar c = Calendar.getInstance();

        Date date = null;
        try {
             date = new SimpleDateFormat("yy-MM-dd").parse(textStr);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unparseable date: " + textStr, e);
        }
        c.setTime(date);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH) - 1, 1);
        // roll changes only the day field and does not carry into the month, so rolling day 1 back
        // by one wraps to the last day of that same month; the first of February becomes the 28th
        // or 29th.
        c.roll(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * 取得某年某月的月末日
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // MONTH is zero-based, so a 1-based month argument here selects the following month, and
        // day 0 then lands on the last day of the requested month; month 2 selects March, and day
        // 0 gives the last day of February.
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH) - 1); //就是次月首日往回退1天

        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    public static String getCurrentMillisecond() {
        Calendar c = Calendar.getInstance();
        // Milliseconds run from 0 to 999 and only values below 10 are padded, so the result has
        // two or three characters.
        return c.get(Calendar.MILLISECOND) < 10 ? "0"+c.get(Calendar.MILLISECOND):c.get(Calendar.MILLISECOND)+"";
    }

    public static String getCurrentMinute() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.MINUTE) < 10 ? "0"+c.get(Calendar.MINUTE):c.get(Calendar.MINUTE)+"";
    }

    public static String getCurrentMonth() {
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return month < 10 ? "0"+month : month+"";
    }

    public static String getNextDay(String textStr) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yy-MM-dd").parse(textStr);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unparseable date: " + textStr, e);
        }
        c.setTime(date);
        // A day past the end of the month normalises forward, so the 31st of January plus one
        // becomes the first of February.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DATE) + 1 );
        String nextDay = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());

        return nextDay;
    }

    public static String getCurrentSecond() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.SECOND) < 10 ? "0"+c.get(Calendar.SECOND):c.get(Calendar.SECOND)+"";
    }

    public static int getCurrentYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    public static boolean isTimeAfter(String time1,String time2) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        try {
            // Both times parse onto the same base day, so only the clock time is compared; the
            // result is true only when time1 is strictly later, and equal times or unparseable
            // input return false.
            Date d1 = dateFormat.parse(time1);
            Date d2 = dateFormat.parse(time2);
            //具体的比较代码
            if (d1.getTime() > d2.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 格式化时间，将毫秒转换为时:分:秒格式
     */
    public static String formatDuration(int time) {

        // Integer division drops any leftover milliseconds: 3725000 ms becomes 3725 s, which
        // splits into 1 h, 2 min and 5 s and gives "01:02:05". Hours do not wrap at 24, and 100 or
        // more hours print with three digits.
        time /= 1000;
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;

        String hhStr = String.valueOf(hour);
        if (hour < 10) {
            hhStr = "0" + hhStr;
        }
        String mmStr = String.valueOf(minute);
        if (minute < 10) {
            mmStr = "0" + mmStr;
        }
        String ssStr = String.valueOf(second);
        if (second < 10) {
            ssStr = "0" + ssStr;
        }
        return (hhStr + ":" + mmStr + ":" + ssStr);
    }

    /**
     * 格式化时间，将毫秒转换为"时小时分分秒秒"格式
     */
    public static String formatDurationChinese(int time) {

        // Uses the same split as formatDuration, so 3725000 ms gives "01小时02分05秒".
        time /= 1000;
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;

        String hhStr = String.valueOf(hour);
        if (hour < 10) {
            hhStr = "0" + hhStr;
        }
        String mmStr = String.valueOf(minute);
        if (minute < 10) {
            mmStr = "0" + mmStr;
        }
        String ssStr = String.valueOf(second);
        if (second < 10) {
            ssStr = "0" + ssStr;
        }
        return (hhStr + "小时" + mmStr + "分" + ssStr + "秒");
    }

}
