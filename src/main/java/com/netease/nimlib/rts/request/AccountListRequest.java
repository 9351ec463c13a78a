/*
 * Sends a list of account ids followed by a session id as command 2 of service 11.
 */
package com.netease.nimlib.rts.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.network.protocol.pack.Pack;
import com.netease.nimlib.network.protocol.pack.PackHelper;

import java.util.List;

public final class AccountListRequest extends Request {

    private List<String> accountIds;
    private long sessionId;

    public AccountListRequest(List<String> ids, long sid) {
        this.accountIds = ids;
        this.sessionId = sid;
    }

    @Override
    public final Pack packRequest() {
        // The list goes first through PackHelper.packList and the long session id after it; this
        // order is the body layout.
        Pack body = new Pack();
        PackHelper.packList(body, accountIds);
        body.putLong(sessionId);
        return body;
    }

    @Override
    public final byte getServiceId() {
        return 11;
    }

    @Override
    public final byte getCommandId() {
        return 2;
    }
}
