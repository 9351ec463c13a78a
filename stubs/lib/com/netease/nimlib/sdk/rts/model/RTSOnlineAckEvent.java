// Stand-in for the Netease IM SDK types that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.sdk.rts.model;

import com.netease.nimlib.rts.RTSSessionInfo;
import com.netease.nimlib.sdk.rts.constant.RTSEventType;

public class RTSOnlineAckEvent extends RTSCommonEvent {
    public final int clientType;

    public RTSOnlineAckEvent(RTSEventType type, RTSSessionInfo sessionInfo, int clientType) {
        super(type, sessionInfo);
        this.clientType = clientType;
    }
}
