// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.rts;

import com.netease.nimlib.sdk.rts.model.RTSCommonEvent;

public final class RTSEventEnvelope {
    public final long sessionId;
    public final RTSCommonEvent event;

    public RTSEventEnvelope(long sessionId, RTSCommonEvent event) {
        this.sessionId = sessionId;
        this.event = event;
    }
}
