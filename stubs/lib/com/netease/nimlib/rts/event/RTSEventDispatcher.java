// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.rts.event;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.rts.RTSEventEnvelope;

/** No session observers exist in this stand-in, so an event is only logged. */
public final class RTSEventDispatcher {
    public static void dispatch(RTSEventEnvelope envelope) {
        NimLog.info("RTSEventDispatcher", "session " + envelope.sessionId + ": " + envelope.event.type);
    }
}
