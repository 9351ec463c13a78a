// Stand-in for the Netease IM SDK (its server can't be had here): an in-process replacement, only the members this app calls.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    /** Logs in at once with the cached account, if there is one (the options only concern notifications and files, which this stand-in has none of). */
    public static void init(Context context, LoginInfo autoLogin, SDKOptions options) {
        if (autoLogin != null) {
            NimServer.login(autoLogin);
        }
    }

    /** The services keep no state of their own (it is all in NimServer), so each call gets a fresh one. */
    public static <T> T getService(Class<T> service) {
        try {
            return service.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(service.getName(), e);
        }
    }

    public static StatusCode getStatus() {
        return NimServer.account() == null ? StatusCode.UNLOGIN : StatusCode.LOGINED;
    }
}
