/*
 * Sends a channel id as command 14 of service 11 and holds a done flag that RTSResponseHandler
 * checks when the reply arrives.
 */
package com.netease.nimlib.rts.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.network.protocol.pack.Pack;

public final class NotifyRequest extends Request {

    private String channelId;
    private boolean done;

    public NotifyRequest(String cid) {
        this.channelId = cid;
        done = false;
    }

    @Override
    public final Pack packRequest() {
        Pack body = new Pack();
        body.putString(channelId);
        return body;
    }

    @Override
    public final byte getServiceId() {
        return 11;
    }

    @Override
    public final byte getCommandId() {
        return 14;
    }

    /**
     * Once this is called, a successful reply to this request is dropped instead of delivered.
     */
    public final void markDone() {
        done = true;
    }

    public final boolean isDone() {
        return done;
    }
}
