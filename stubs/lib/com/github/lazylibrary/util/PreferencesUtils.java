// Stand-in for the lazylibrary utilities (not served by any registry): only the members this app calls.
package com.github.lazylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("lazylibrary_preferences", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return prefs(context).edit().putInt(key, value).commit();
    }
}
