/*
 * Formats a second count as minutes and seconds, and counts whole days from today's midnight to a
 * given date string, returning 0 for anything unusable.
 */
package com.pridatec.mclibrary.utils.currency;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

    /**
     * 秒数转为 X分Y秒
     */
    public static String getSecondForMinutesTime(int seconds) {
        if (seconds < 0)
            seconds = 0;
        // For example, 125 gives 2分5秒. Negative input has already been clamped to 0, so the result
        // is never negative.
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }

    /**
     * 今天到 lastDate（yyyy-MM-dd 或 yyyy-MM-dd HH:mm:ss）所在日还剩的天数，已过期或无法解析时为0
     */
    public static int getRemainingDaysTime(String lastDate) {
        if (EmptyUtil.isEmpty(lastDate))
            return 0;
        // Input longer than 10 characters after trimming is read as a date-time; otherwise it is
        // read as a plain date.
        String pattern = lastDate.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            // Today is set to midnight so that the difference counts from the start of the day.
            long diff = new SimpleDateFormat(pattern, Locale.CHINA).parse(lastDate.trim()).getTime() - today.getTimeInMillis();
            // Division truncates. A date 1.5 days ahead gives 1, and today's own date gives a
            // difference of 0, so 0.
            return diff > 0 ? (int) (diff / (24 * 60 * 60 * 1000L)) : 0;
        } catch (ParseException e) {
            return 0;
        }
    }
}
