package com.norsarix.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting in the device's time zone.
 */
public class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * Formats epoch millis, e.g. parseToString(t, "yyyy-MM-dd HH:mm").
     */
    public static String parseToString(long time, String pattern) {
        return format(pattern).format(new Date(time));
    }

    /**
     * Formats a time the server sent as text: epoch millis in digits, or a date like
     * "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd HH:mm" / "yyyy-MM-dd". Text that is none of these is
     * returned as it is.
     */
    public static String parseToString(String time, String pattern) {
        if (time == null) {
            return "";
        }
        String text = time.trim();
        if (text.matches("\\d{9,}")) {
            return parseToString(Long.parseLong(text), pattern);
        }
        for (String source : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return format(pattern).format(format(source).parse(text));
            } catch (ParseException e) {
                // try the next form
            }
        }
        return time;
    }

    /**
     * Epoch millis of a date text in the given pattern, or 0 when it does not parse.
     */
    public static long parseToDateLong(String date, String pattern) {
        try {
            return format(pattern).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getNowTime(String pattern) {
        return format(pattern).format(new Date());
    }

    /**
     * The day "days" after a "yyyy-MM-dd" date, in the same pattern.
     */
    public static String getNextDate(String date, int days) {
        SimpleDateFormat format = format("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            calendar.setTime(new Date());
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    /**
     * The time "minutes" after a "yyyy-MM-dd HH:mm:ss" time, as "yyyy-MM-dd HH:mm" (callers add
     * the seconds).
     */
    public static String getNextTime(String time, int minutes) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format("yyyy-MM-dd HH:mm:ss").parse(time));
        } catch (ParseException e) {
            calendar.setTime(new Date());
        }
        calendar.add(Calendar.MINUTE, minutes);
        return format("yyyy-MM-dd HH:mm").format(calendar.getTime());
    }

    /**
     * How long ago a time was: 刚刚, N分钟前, N小时前, N天前 (up to a week), then the date.
     */
    public static String getTimeDistance(long time) {
        long distance = System.currentTimeMillis() - time;
        if (distance < MINUTE) {
            return "刚刚";
        } else if (distance < HOUR) {
            return distance / MINUTE + "分钟前";
        } else if (distance < DAY) {
            return distance / HOUR + "小时前";
        } else if (distance < 7 * DAY) {
            return distance / DAY + "天前";
        }
        return parseToString(time, "yyyy-MM-dd");
    }
}
