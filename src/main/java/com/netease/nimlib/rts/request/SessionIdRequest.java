/*
 * Sends one session id as command 8 of service 11; RTSResponseHandler issues it for a call reply
 * whose request was already done, or for an incoming call when RTSSupportUtil reports no support.
 */
package com.netease.nimlib.rts.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.network.protocol.pack.Pack;

public final class SessionIdRequest extends Request {

    private long sessionId;

    public SessionIdRequest(long sid) {
        this.sessionId = sid;
    }

    @Override
    public final Pack packRequest() {
        Pack body = new Pack();
        body.putLong(sessionId);
        return body;
    }

    @Override
    public final byte getServiceId() {
        return 11;
    }

    @Override
    public final byte getCommandId() {
        return 8;
    }
}
