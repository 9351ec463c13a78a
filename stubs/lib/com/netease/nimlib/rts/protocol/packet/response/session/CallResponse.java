// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.rts.protocol.packet.response.session;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;

import java.util.List;
import java.util.Map;

public class CallResponse extends Response {
    public long sessionId, channelId, timetag, uid;
    public String channelName;
    public List<String> serverAddresses;
    public List<RTSTunnelType> tunnelTypes;
    public Map<String, Long> uidMap;

    public long getSessionId() { return sessionId; }
    public long getChannelId() { return channelId; }
    public long getTimetag() { return timetag; }
    public long getUid() { return uid; }
    public String getChannelName() { return channelName; }
    public List<String> getServerAddresses() { return serverAddresses; }
    public List<RTSTunnelType> getTunnelTypes() { return tunnelTypes; }
    public Map<String, Long> getUidMap() { return uidMap; }
}
