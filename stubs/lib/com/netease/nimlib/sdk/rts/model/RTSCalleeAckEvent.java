// Stand-in for the Netease IM SDK types that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.sdk.rts.model;

import com.netease.nimlib.rts.RTSSessionInfo;
import com.netease.nimlib.sdk.rts.constant.RTSEventType;

public class RTSCalleeAckEvent extends RTSCommonEvent {
    public RTSCalleeAckEvent(RTSEventType type, RTSSessionInfo sessionInfo) {
        super(type, sessionInfo);
    }
}
