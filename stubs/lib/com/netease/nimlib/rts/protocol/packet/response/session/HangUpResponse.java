// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.rts.protocol.packet.response.session;

import com.netease.nimlib.biz.response.Response;

public class HangUpResponse extends Response {
    public long sessionId, channelId;
    public String account;

    public long getSessionId() { return sessionId; }
    public long getChannelId() { return channelId; }
    public String getAccount() { return account; }
}
