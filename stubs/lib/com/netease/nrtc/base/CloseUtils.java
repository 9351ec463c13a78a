// Stand-in for the Netease RTC SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nrtc.base;

import java.io.Closeable;
import java.io.IOException;

public final class CloseUtils {
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
