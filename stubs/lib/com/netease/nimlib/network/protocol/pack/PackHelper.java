// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.network.protocol.pack;

import java.util.List;

public final class PackHelper {
    /** The count, then each item: Long and Integer as numbers, anything else as its string. */
    public static void packList(Pack pack, List<?> list) {
        pack.putInt(list.size());
        for (Object item : list) {
            if (item instanceof Long) {
                pack.putLong((Long) item);
            } else if (item instanceof Integer) {
                pack.putInt((Integer) item);
            } else {
                pack.putString(item == null ? null : item.toString());
            }
        }
    }
}
