// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.rts.protocol.packet.response.session;

import com.netease.nimlib.biz.response.Response;

public class OnlineAckResponse extends Response {
    public boolean accepted;
    public long sessionId, channelId;
    public int clientType;

    public boolean isAccepted() { return accepted; }
    public long getSessionId() { return sessionId; }
    public long getChannelId() { return channelId; }
    public int getClientType() { return clientType; }
}
