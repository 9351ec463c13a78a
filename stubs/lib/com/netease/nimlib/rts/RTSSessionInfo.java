// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.rts;

import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;
import com.netease.nimlib.sdk.rts.model.RTSNotifyOption;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RTSSessionInfo implements Serializable {
    private long sessionId, channelId, timetag, uid;
    private String account, peerAccount, channelName, extra;
    private List<String> serverAddresses;
    private List<RTSTunnelType> tunnelTypes;
    private Map<String, Long> uidMap;
    private RTSNotifyOption notifyOption;

    public RTSSessionInfo() {
    }

    public RTSSessionInfo(long sessionId, String account) {
        this.sessionId = sessionId;
        this.account = account;
    }

    public RTSSessionInfo(long sessionId, String account, long channelId) {
        this(sessionId, account);
        this.channelId = channelId;
    }

    public void setSessionId(long sessionId) { this.sessionId = sessionId; }
    public void setChannelId(long channelId) { this.channelId = channelId; }
    public void setTimetag(long timetag) { this.timetag = timetag; }
    public void setUid(long uid) { this.uid = uid; }
    public void setAccount(String account) { this.account = account; }
    public void setPeerAccount(String peerAccount) { this.peerAccount = peerAccount; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public void setExtra(String extra) { this.extra = extra; }
    public void setServerAddresses(List<String> serverAddresses) { this.serverAddresses = serverAddresses; }
    public void setTunnelTypes(List<RTSTunnelType> tunnelTypes) { this.tunnelTypes = tunnelTypes; }
    public void setUidMap(Map<String, Long> uidMap) { this.uidMap = uidMap; }
    public void setNotifyOption(RTSNotifyOption notifyOption) { this.notifyOption = notifyOption; }
}
