// Stand-in for PictureSelector 2.x (that version is not served; 2.7.3 changed the API): the date helpers the room countdowns use.
package com.luck.picture.lib.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateUtils {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** Parses "yyyy-MM-dd HH:mm:ss" to epoch milliseconds; 0 when empty or unparsable. */
    public static long getTimeMillis(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Span from start to end in milliseconds (callers feed it to CountDownTimer); never negative. */
    public static long edTime(long start, long end) {
        return Math.max(0, end - start);
    }

    /** Whole days from start to end (truncated), e.g. 5 days and 3 hours gives 5. */
    public static long differDay(long start, long end) {
        return (end - start) / DAY_MILLIS;
    }

    private DateUtils() {
    }
}
