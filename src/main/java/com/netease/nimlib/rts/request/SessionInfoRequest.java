/*
 * Sends a session id, a one-byte flag and a string as command 10 of service 11.
 */
package com.netease.nimlib.rts.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.network.protocol.pack.Pack;

public final class SessionInfoRequest extends Request {

    private long sessionId;
    private byte flag;
    private String content;

    public SessionInfoRequest(long sid, byte flag, String content) {
        this.sessionId = sid;
        this.flag = flag;
        this.content = content;
    }

    @Override
    public final Pack packRequest() {
        // The body layout is long, byte, string in this order; the flag sits between the other
        // two, so reordering these writes changes the request.
        Pack body = new Pack();
        body.putLong(sessionId);
        body.putByte(flag);
        body.putString(content);
        return body;
    }

    @Override
    public final byte getServiceId() {
        return 11;
    }

    @Override
    public final byte getCommandId() {
        return 10;
    }
}
