// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.rts.protocol.packet.response.session;

import com.netease.nimlib.biz.response.Response;

public class ControlNotification extends Response {
    public long sessionId;
    public String account, command, controlData;

    public long getSessionId() { return sessionId; }
    public String getAccount() { return account; }
    public String getCommand() { return command; }
    public String getControlData() { return controlData; }
}
