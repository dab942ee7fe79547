/*
 * Checks TimeUtils conversions between timestamp strings in seconds and formatted dates, the
 * day-difference and ordering helpers, and rounding to two decimals. The default time zone is set
 * to Asia/Shanghai before each test and restored after it, because the expected texts and seconds
 * depend on that zone.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TimeUtilsTest {
    /**
     * The zone in force before each test, put back by restoreZone so other tests in the same JVM
     * see no change.
     */
    private TimeZone saved;

    @Before
    public void setZone() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void serverSecondsAndDateTexts() {
        // 1700000000 s = 2023-11-15 06:13:20 in Shanghai
        assertEquals("2023-11-15 06:13", TimeUtils.getTimeData("1700000000", "yyyy-MM-dd HH:mm"));
        assertEquals("11-15", TimeUtils.getTimeData("1700000000", "MM-dd"));
        assertEquals("2023-11-15", TimeUtils.timetodate("1700000000"));
        // Midnight of 2023-11-15 in Shanghai is 06:13:20 (22400 s) before 1700000000, so
        // 1700000000 - 22400 = 1699977600.
        assertEquals("1699977600", TimeUtils.date2TimeStamp("2023-11-15", "yyyy-MM-dd"));
        assertEquals("1700000000", TimeUtils.date2TimeStamp("2023-11-15 06:13:20", "yyyy-MM-dd HH:mm:ss"));
        // An empty date text gives an empty string, not an exception.
        assertEquals("", TimeUtils.date2TimeStamp("", "yyyy-MM-dd"));
        // The 123 ms below the second do not show in the seconds returned.
        assertEquals(1700000000, TimeUtils.DateToTimestamp(new Date(1700000000123L)).intValue());
        // A one-digit hour is parsed and written back padded to two digits.
        assertEquals("2024-05-06 09:00:00", TimeUtils.getDateFormat("2024-05-06 9:00:00", "yyyy-MM-dd HH:mm:ss"));
        assertEquals(1699977600L, TimeUtils.getStringToDate("2023-11-15", "yyyy-MM-dd"));
    }

    @Test
    public void dateRangesAndMoney() {
        assertEquals(0, TimeUtils.getdateDiff("2024-02-28", "2024-02-28", "yyyy-MM-dd"));
        // 2024 is a leap year, so 28 Feb to 1 Mar passes 29 Feb and counts 2 days.
        assertEquals(2, TimeUtils.getdateDiff("2024-02-28", "2024-03-01", "yyyy-MM-dd"));
        // Equal start and end dates count as in order.
        assertTrue(TimeUtils.startBeforeEnd("2024-05-06", "2024-05-06"));
        assertFalse(TimeUtils.startBeforeEnd("2024-05-07", "2024-05-06"));
        // no start picked yet: the end alone is accepted
        assertTrue(TimeUtils.startBeforeEnd(null, "2024-05-06"));
        // A delta of 0 demands exactly 12.35, so 12.345 must be rounded up at the third decimal.
        assertEquals(12.35, TimeUtils.formatDouble2(12.345), 0);
    }
}
