// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.rts.protocol.packet.response.session;

import com.netease.nimlib.biz.response.Response;

import java.util.Map;

public class TunnelDataResponse extends Response {
    public long sessionId;
    public String channelName, serverAddress, peerAccount;
    public Map<String, Long> uidMap;

    public long getSessionId() { return sessionId; }
    public String getChannelName() { return channelName; }
    public String getServerAddress() { return serverAddress; }
    public String getPeerAccount() { return peerAccount; }
    public Map<String, Long> getUidMap() { return uidMap; }
}
