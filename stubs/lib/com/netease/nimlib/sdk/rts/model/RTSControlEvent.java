// Stand-in for the Netease IM SDK types that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.sdk.rts.model;

import com.netease.nimlib.rts.RTSSessionInfo;
import com.netease.nimlib.sdk.rts.constant.RTSEventType;

public class RTSControlEvent extends RTSCommonEvent {
    public final String command, controlData;

    public RTSControlEvent(RTSEventType type, RTSSessionInfo sessionInfo, String command, String controlData) {
        super(type, sessionInfo);
        this.command = command;
        this.controlData = controlData;
    }
}
