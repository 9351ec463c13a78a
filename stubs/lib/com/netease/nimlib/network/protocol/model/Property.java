// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.network.protocol.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Tagged values of a packet; every value travels as a string. */
public class Property {
    public final Map<Integer, String> values = new LinkedHashMap<>();

    public void putInt(int key, int value) { values.put(key, String.valueOf(value)); }
    public void putString(int key, String value) { values.put(key, value); }
}
