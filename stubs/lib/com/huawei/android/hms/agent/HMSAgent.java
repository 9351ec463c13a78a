// Stand-in for the Huawei HMS agent (the HMS core app and servers can't be had here): init is accepted,
// connect reports that no HMS service is there, and a token request reports the same.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public class HMSAgent {
    /** The result code for "HMS is not available on this device". */
    public static final int NO_HMS = -1005;
    public static Application application;

    public static boolean init(Application app) {
        application = app;
        return true;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(NO_HMS);
    }

    public static class Push {
        public static void getToken(GetTokenHandler handler) {
            handler.onResult(NO_HMS);
        }
    }
}
