/*
 * Holds the push target-type codes, 1 for a course and 2 for a column, plus two key strings.
 */
package com.ixlevio.service.receiver;

public class MessageConstants {
    /**
     * push目标元素指向课程
     */
    public static final int TARGET_TYPE_COURSE = 1;
    /**
     * push目标元素指向栏目
     */
    public static final int TARGET_TYPE_COLUMN = 2;

    public static final String PUSH_TARGET_TYPE = "push_target_type";

    public static final String PUSH_TARGET_ID = "push_target_id";
}
