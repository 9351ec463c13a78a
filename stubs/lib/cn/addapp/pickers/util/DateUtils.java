// Stand-in for the android-pickers library (not served by any registry): only the members this app calls.
package cn.addapp.pickers.util;

import java.util.Date;

public class DateUtils {
    /** The hours part of the time from start to end, after the whole days are taken off. */
    public static long calculateDifferentHour(Date startDate, Date endDate) {
        long diff = endDate.getTime() - startDate.getTime();
        return diff / (60 * 60 * 1000) % 24;
    }
}
