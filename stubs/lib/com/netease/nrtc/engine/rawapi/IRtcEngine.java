// Stand-in for the Netease RTC SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nrtc.engine.rawapi;

public interface IRtcEngine {
    /** The engine build; cached compat configs written by another build are refreshed. */
    static int versionCode() { return 1; }
}
