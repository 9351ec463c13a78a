// Stand-in for the Netease RTC SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nrtc.compat;

import java.util.Set;

public enum CompatKeys {
    HARDWARE_AEC("hardware_aec", Boolean.class), HARDWARE_NS("hardware_ns", Boolean.class),
    HARDWARE_AGC("hardware_agc", Boolean.class), AUDIO_SOURCE("audio_source", Integer.class),
    OPENSL_ES("opensl_es", Boolean.class), STEREO_INPUT("stereo_input", Boolean.class),
    LOW_LATENCY("low_latency", Boolean.class), CODEC_BLACKLIST("codec_blacklist", Set.class),
    AUDIO_MODE("audio_mode", Integer.class);

    public final String key;
    private final Class<?> type;

    CompatKeys(String key, Class<?> type) {
        this.key = key;
        this.type = type;
    }

    /** The value when the key is known and the value has its type, else null. */
    public static Object verify(String key, Object value) {
        for (CompatKeys k : values()) {
            if (k.key.equals(key)) {
                return k.type.isInstance(value) ? value : null;
            }
        }
        return null;
    }
}
