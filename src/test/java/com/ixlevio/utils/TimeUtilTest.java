/*
 * Checks TimeUtil's two time helpers against the live clock. compareNow gets formatted start
 * strings, and getChatTimeStr gets epoch seconds built from calendars set relative to now. The two
 * private helpers build those inputs, so every expectation follows today's date rather than a
 * fixed one.
 */
package com.ixlevio.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TimeUtilTest {
    /**
     * getChatTimeStr takes whole seconds, so integer division drops the milliseconds;
     * 1_700_000_000_999 ms becomes 1_700_000_000.
     */
    private static long seconds(Calendar c) {
        return c.getTimeInMillis() / 1000;
    }

    /**
     * Steps back whole days from now, carrying across month and year ends, then sets hour and
     * minute; seconds keep now's value, which does not change the minute shown.
     */
    private static Calendar daysAgo(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

    /** Upcoming courses: a start time still ahead, one gone by, and one that can't be read. */
    @Test
    public void compareNowTellsWhetherAStartIsAhead() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Offsets of a minute either side keep each case clear of the moment compareNow reads the
        // clock.
        assertTrue(TimeUtil.compareNow(format.format(System.currentTimeMillis() + 60_000)));
        assertFalse(TimeUtil.compareNow(format.format(System.currentTimeMillis() - 60_000)));
        // A string that cannot be parsed gives false rather than an exception.
        assertFalse(TimeUtil.compareNow("tomorrow"));
    }

    /** Chat times change form at midnight and at the new year. */
    @Test
    public void chatTimeFollowsDayBoundaries() {
        assertEquals("00:01", TimeUtil.getChatTimeStr(seconds(daysAgo(0, 0, 1))));
        // Yesterday gets the 昨天 prefix before the time.
        assertEquals("昨天 23:59", TimeUtil.getChatTimeStr(seconds(daysAgo(1, 23, 59))));
        Calendar lastYear = daysAgo(0, 12, 0);
        lastYear.add(Calendar.YEAR, -1);
        // A time from an earlier year shows only year, month and day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(lastYear.getTime()), TimeUtil.getChatTimeStr(seconds(lastYear)));
        Calendar earlier = daysAgo(2, 8, 5);
        // In the first days of January two days back lands in last year, where the year form
        // applies, so this check runs only when the year matches.
        if (earlier.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            assertEquals(new SimpleDateFormat("MM-dd", Locale.CHINA).format(earlier.getTime()) + " 08:05", TimeUtil.getChatTimeStr(seconds(earlier)));
        }
    }
}
