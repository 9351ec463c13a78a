// Stand-in for the Netease RTC SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nrtc.compat;

import com.netease.nrtc.compat.parser.ConfigParser;

/** Names a compat table; items compare by priority, lowest first. */
public final class CompatInfo {
    final String name;
    final int priority;
    final ConfigParser parser;

    public CompatInfo(String name, int priority, ConfigParser parser) {
        this.name = name;
        this.priority = priority;
        this.parser = parser;
    }

    int compare(CompatInfo other) { return priority < other.priority ? -1 : priority == other.priority ? 0 : 1; }

    @Override
    public boolean equals(Object o) { return o instanceof CompatInfo && name.equals(((CompatInfo) o).name); }

    @Override
    public int hashCode() { return name.hashCode(); }
}
