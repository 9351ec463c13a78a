// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.log;

import android.util.Log;

public final class NimLog {
    public static void info(String tag, String msg) { Log.i(tag, msg); }
}
