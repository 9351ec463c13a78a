// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib;

import android.content.Context;

public final class NimContext {
    private static Context context;
    private static String account;

    /** Set by the SDK when it starts and when an account logs in. */
    public static void init(Context appContext, String currentAccount) {
        context = appContext;
        account = currentAccount;
    }

    public static Context getContext() { return context; }
    public static String getAccount() { return account; }
}
