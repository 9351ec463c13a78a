// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.j;

import com.netease.nimlib.log.NimLog;

/** The SDK's anti-spam log. */
public final class AntiSpamLog {
    public static void info(String msg) { NimLog.info("AntiSpam", msg); }
}
