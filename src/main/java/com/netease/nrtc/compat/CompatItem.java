/*
 * Base for compat sources: it keeps three concurrent maps of key to setting value and takes its
 * identity and ordering from CompatInfo. putValues merges into defaultValues or extraValues, and
 * getValue reads from values.
 */
package com.netease.nrtc.compat;

import com.netease.nrtc.base.StringUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CompatItem implements Comparable {

    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public final Map<String, Object> defaultValues = new ConcurrentHashMap<>();

    public final Map<String, Object> extraValues = new ConcurrentHashMap<>();

    public final CompatInfo info;

    /**
     * A null info throws NullPointerException, so equals and compareTo can use info without
     * checks.
     */
    CompatItem(CompatInfo info) {
        this.info = info;
        if (this.info == null) {
            throw new NullPointerException("Illegal compat with null compat info");
        }
    }

    /**
     * A blank key returns null without a lookup.
     */
    public final Object getValue(String key) {
        return StringUtils.isNotBlank(key) ? values.get(key) : null;
    }

    /**
     * A null or empty map is ignored; keys already present are overwritten.
     */
    final void putValues(Map<String, Object> values, boolean extra) {
        if (values != null && !values.isEmpty()) {
            if (extra) {
                this.extraValues.putAll(values);
            } else {
                this.defaultValues.putAll(values);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof CompatItem && info.equals(((CompatItem) obj).info);
    }

    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException if other is not a CompatItem.
        return info.compare(((CompatItem) other).info);
    }
}
