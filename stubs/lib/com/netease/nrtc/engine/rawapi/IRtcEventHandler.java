// Stand-in for the Netease RTC SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nrtc.engine.rawapi;

import java.util.Set;

public interface IRtcEventHandler {
    void onAudioDeviceChanged(int deviceType, Set devices);
}
