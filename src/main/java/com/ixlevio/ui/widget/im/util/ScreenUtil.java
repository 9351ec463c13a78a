/*
 * Caches the display width and height in pixels and its density in static fields; they read 0
 * until init runs and keep the values from the last init call.
 */
package com.ixlevio.ui.widget.im.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    /**
     * 缓存屏幕宽高（px）和密度
     */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }
}
