// Stand-in for the Netease IM SDK types that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.sdk.rts.constant;

public enum RTSEventType {
    CALLEE_ACK_AGREE, CALLEE_ACK_REJECT, CALLEE_ONLINE_CLIENT_ACK_AGREE, CALLEE_ONLINE_CLIENT_ACK_REJECT,
    PEER_HANG_UP, CONTROL_NOTIFICATION, NOTIFY_ACCOUNT_ID_MAPPING
}
