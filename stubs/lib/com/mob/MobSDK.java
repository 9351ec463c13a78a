// Stand-in for the MobSDK share service start-up (its servers can't be had here): it records the context.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static Context context;

    public static void init(Context context) {
        MobSDK.context = context;
    }
}
