/*
 * Sends an account followed by a list of session ids as command 16 of service 11.
 */
package com.netease.nimlib.rts.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.network.protocol.pack.Pack;
import com.netease.nimlib.network.protocol.pack.PackHelper;

import java.util.List;

public final class AccountMappingRequest extends Request {

    private final List<Long> sessionIds;

    private final String account;

    public AccountMappingRequest(String account, List<Long> sessionIds) {
        this.sessionIds = sessionIds;
        this.account = account;
    }

    @Override
    public final Pack packRequest() {
        // The account string is written before the list, the reverse of AccountListRequest, which
        // puts its list first; the order here is the body layout.
        Pack body = new Pack();
        body.putString(account);

        PackHelper.packList(body, sessionIds);
        return body;
    }

    @Override
    public final byte getServiceId() {
        return 11;
    }

    @Override
    public final byte getCommandId() {
        return 16;
    }
}
