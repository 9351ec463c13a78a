/*
 * Checks whether a formatted time is still ahead, and renders an epoch-seconds time as a chat
 * label, both in the default time zone.
 */
package com.ixlevio.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtil {

    /**
     * 时间（yyyy-MM-dd HH:mm:ss）是否还在将来
     */
    public static boolean compareNow(String time) {
        try {
            // Unparsable text yields false instead of an exception; a time exactly equal to now is
            // not later.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 聊天时间：今天 HH:mm，昨天 "昨天 HH:mm"，今年 MM-dd HH:mm，更早 yyyy-MM-dd
     *
     * @param seconds 秒
     */
    public static String getChatTimeStr(long seconds) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(seconds * 1000);
        Calendar now = Calendar.getInstance();
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(time.getTime());
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Yesterday is tested first against a calendar moved back one day. On 1 January, a time
        // from 31 December of the previous year therefore still reads as yesterday and not as a
        // full date.
        if (time.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && time.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + hm;
        }
        if (time.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time.getTime());
        }
        // Within one year this counts calendar days: a time on day 40 seen on day 42 gives 2 and
        // the MM-dd label. A future time gives a negative number and the same label.
        int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return hm;
        }
        if (days == 1) {
            return "昨天 " + hm;
        }
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(time.getTime()) + " " + hm;
    }
}
