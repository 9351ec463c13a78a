// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.rts;

public final class SessionStatusEvent {
    public final int status;

    public SessionStatusEvent(int status) {
        this.status = status;
    }
}
