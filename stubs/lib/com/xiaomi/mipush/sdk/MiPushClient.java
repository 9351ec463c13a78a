// Stand-in for the Xiaomi push SDK (its servers can't be had here): registration is accepted and recorded.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static String appId, appKey;

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
        MiPushClient.appKey = appKey;
    }
}
