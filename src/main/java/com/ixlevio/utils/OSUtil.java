/*
 * Detects the phone maker from Build.MANUFACTURER, compared case-insensitively, or from whether a
 * ROM version system property is set.
 */
package com.ixlevio.utils;

import android.os.Build;
import android.text.TextUtils;

/**
 * 手机系统（ROM）判断，用于选择推送通道
 */
public class OSUtil {

    public static boolean isHuawei() {
        // Either test suffices, so a device naming another maker but carrying the property still
        // matches.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || !TextUtils.isEmpty(getProp("ro.build.version.emui"));
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"));
    }

    /**
     * 读系统属性（android.os.SystemProperties 是隐藏类，用反射），读不到时为 null
     */
    private static String getProp(String key) {
        try {
            // Any failure, such as a missing class or method or refused access, returns null,
            // which TextUtils.isEmpty treats as not set.
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
