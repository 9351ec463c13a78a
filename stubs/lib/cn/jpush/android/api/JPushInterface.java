// Stand-in for the JPush push service SDK (its servers can't be had here): init, stop and debug calls are
// accepted; the registration id is the one a delivered REGISTRATION broadcast carried, if any.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static boolean debug, stopped;
    public static String registrationId = "";

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }
}
