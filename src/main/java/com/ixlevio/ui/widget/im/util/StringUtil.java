/*
 * Helpers that swap null or blank strings for defaults. empty2DoubleString counts whitespace-only
 * text as empty, but returns non-blank input unchanged and untrimmed.
 */
package com.ixlevio.ui.widget.im.util;

public class StringUtil {

    /**
     * null转为空字符串
     */
    public static String null2Empty(String s) {
        return s == null ? "" : s;
    }

    /**
     * 空（null或空白）转为"0"，用于价格、比例等数字输入
     */
    public static String empty2DoubleString(String s) {
        return s == null || s.trim().isEmpty() ? "0" : s;
    }
}
