// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.rts;

import com.netease.nimlib.sdk.rts.constant.RTSEventType;
import com.netease.nimlib.sdk.rts.model.RTSCommonEvent;

public final class RTSMappingEvent extends RTSCommonEvent {
    public RTSMappingEvent(RTSEventType type, RTSSessionInfo sessionInfo) {
        super(type, sessionInfo);
    }
}
