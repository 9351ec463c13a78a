// Stand-in for the Netease RTC SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nrtc.compat.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class TypedSetFactory {
    /** A set that accepts only elements of the type, filled with the items (into the given set, or a new one when null). */
    public static <T> Set<T> create(T[] items, Set<T> into, Class<T> type) {
        Set<T> set = Collections.checkedSet(into != null ? into : new HashSet<T>(), type);
        Collections.addAll(set, items);
        return set;
    }
}
