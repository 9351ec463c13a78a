/*
 * Sends a session id and an on/off flag as command 4 of service 11.
 */
package com.netease.nimlib.rts.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.network.protocol.pack.Pack;

public final class SessionFlagRequest extends Request {

    private long sessionId;
    private boolean enabled;

    public SessionFlagRequest(long sid, boolean enabled) {
        this.sessionId = sid;
        this.enabled = enabled;
    }

    @Override
    public final Pack packRequest() {
        // The long is written before the boolean; this write order is the body layout, so swapping
        // the two calls changes what is sent.
        Pack body = new Pack();
        body.putLong(sessionId);
        body.putBoolean(enabled);
        return body;
    }

    @Override
    public final byte getServiceId() {
        return 11;
    }

    @Override
    public final byte getCommandId() {
        return 4;
    }
}
