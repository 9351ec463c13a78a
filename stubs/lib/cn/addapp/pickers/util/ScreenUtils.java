// Stand-in for the android-pickers library (not served by any registry): only the members this app calls.
package cn.addapp.pickers.util;

import android.content.Context;

public class ScreenUtils {
    public static int widthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
