// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.rts.util;

import com.netease.nimlib.NimContext;

public final class RTSSupportUtil {
    /** Sessions can be taken once the SDK has its context (an incoming call is broadcast through it). */
    public static boolean isSupported() { return NimContext.getContext() != null; }
}
