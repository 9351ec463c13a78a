/*
 * Holds small helpers: one compares a lecturer id with the logged-in user's, and one turns a stack
 * trace into a string.
 */
package com.ixlevio.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Tool {

    /**
     * 根据id判断是不是同一个人
     */
    public static boolean isCurrentUser(int lecturerId) {
        // An id of 0 never matches. A cached id that is null or not above 0 also gives false; an
        // id of 7 matches only a cached 7.
        if (lecturerId == 0) {
            return false;
        }
        return MemoryCache.getLoginUser().getLecturerId() != null &&
                MemoryCache.getLoginUser().getLecturerId() > 0 &&
                MemoryCache.getLoginUser().getLecturerId().equals(lecturerId);
    }

    /**
     * 异常打印
     */
    public static String printStack(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);

        return sw.toString();
    }
}
