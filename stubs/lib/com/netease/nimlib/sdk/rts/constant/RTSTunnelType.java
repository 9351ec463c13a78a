// Stand-in for the Netease IM SDK types that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.sdk.rts.constant;

public enum RTSTunnelType {
    DATA
}
