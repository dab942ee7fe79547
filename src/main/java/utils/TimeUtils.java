package utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Server times are seconds since the epoch, passed around as decimal strings.
 */
public class TimeUtils {

    /**
     * Formats a timestamp in seconds with the pattern.
     */
    public static String getTimeData(String timestamp, String pattern) {
        return format(new Date(Long.parseLong(timestamp) * 1000), pattern);
    }

    /**
     * A timestamp in seconds as "yyyy-MM-dd".
     */
    public static String timetodate(String timestamp) {
        return getTimeData(timestamp, "yyyy-MM-dd");
    }

    /**
     * Whole days from start to end, both parsed with the pattern; 0 for the same day.
     */
    public static long getdateDiff(String startTime, String endTime, String pattern) {
        Date start = parse(startTime, pattern);
        Date end = parse(endTime, pattern);
        if (start == null || end == null) {
            return 0;
        }
        return Math.round((end.getTime() - start.getTime()) / (24 * 60 * 60 * 1000.0));
    }

    /**
     * Parses the text with the pattern and gives seconds as a string, or "" when it does not parse.
     */
    public static String date2TimeStamp(String date, String pattern) {
        Date parsed = parse(date, pattern);
        return parsed == null ? "" : String.valueOf(DateToTimestamp(parsed));
    }

    /**
     * Seconds since the epoch.
     */
    public static Long DateToTimestamp(Date date) {
        return date.getTime() / 1000;
    }

    public static String format(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The text parsed with the pattern, or null when it does not parse.
     */
    private static Date parse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True when the "yyyy-MM-dd" start is not after the end, or when no start has been picked yet.
     */
    public static boolean startBeforeEnd(String startTime, String endTime) {
        Date start = parse(startTime, "yyyy-MM-dd");
        Date end = parse(endTime, "yyyy-MM-dd");
        return start == null || end == null || !start.after(end);
    }

    /**
     * Rounds to 2 decimals (money).
     */
    public static double formatDouble2(double d) {
        return new BigDecimal(String.valueOf(d)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String now(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * Label of a message time: "今天 HH:mm", "昨天 HH:mm", else "yyyy-MM-dd HH:mm".
     */
    public static String GetDay(String timestamp) {
        Date date = new Date(Long.parseLong(timestamp) * 1000);
        String day = format(date);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        if (day.equals(now("yyyy-MM-dd"))) {
            return "今天 " + format(date, "HH:mm");
        } else if (day.equals(format(yesterday.getTime()))) {
            return "昨天 " + format(date, "HH:mm");
        }
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * Re-formats the text with the pattern (e.g. "2024-05-06 9:00:00" to "2024-05-06 09:00:00").
     */
    public static String getDateFormat(String date, String pattern) {
        Date parsed = parse(date, pattern);
        return parsed == null ? "" : format(parsed, pattern);
    }

    /**
     * Parses the text with the pattern into seconds since the epoch, 0 when it does not parse.
     */
    public static long getStringToDate(String date, String pattern) {
        Date parsed = parse(date, pattern);
        return parsed == null ? 0 : DateToTimestamp(parsed);
    }
}
