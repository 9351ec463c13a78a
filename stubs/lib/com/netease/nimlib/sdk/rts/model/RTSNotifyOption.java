// Stand-in for the Netease IM SDK types that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.sdk.rts.model;

import java.io.Serializable;

public class RTSNotifyOption implements Serializable {
    public boolean apnsInuse, apnsBadge, apnsWithPrefix, forceKeepCalling;
    public String apnsContent, extendMessage, apnsPayload, apnsSound;
}
