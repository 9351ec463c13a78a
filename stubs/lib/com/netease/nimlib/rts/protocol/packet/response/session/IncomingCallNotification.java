// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.rts.protocol.packet.response.session;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;
import com.netease.nimlib.sdk.rts.model.RTSNotifyOption;

import java.util.List;
import java.util.Map;

public class IncomingCallNotification extends Response {
    public long sessionId, channelId, uid;
    public String channelName, account, extra;
    public boolean offline;
    public List<String> serverAddresses;
    public List<RTSTunnelType> tunnelTypes;
    public Map<String, Long> uidMap;
    public RTSNotifyOption notifyOption;

    public long getSessionId() { return sessionId; }
    public long getChannelId() { return channelId; }
    public long getUid() { return uid; }
    public String getChannelName() { return channelName; }
    public String getAccount() { return account; }
    public String getExtra() { return extra; }
    public boolean isOffline() { return offline; }
    public List<String> getServerAddresses() { return serverAddresses; }
    public List<RTSTunnelType> getTunnelTypes() { return tunnelTypes; }
    public Map<String, Long> getUidMap() { return uidMap; }
    public RTSNotifyOption getNotifyOption() { return notifyOption; }
}
