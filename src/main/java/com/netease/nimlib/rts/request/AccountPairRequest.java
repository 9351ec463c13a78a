/*
 * Sends two account strings, source first and target second, as command 13 of service 11.
 */
package com.netease.nimlib.rts.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.network.protocol.pack.Pack;

public final class AccountPairRequest extends Request {

    private String sourceAccount;
    private String targetAccount;

    public AccountPairRequest(String sourceAcc, String targetAcc) {
        this.sourceAccount = sourceAcc;
        this.targetAccount = targetAcc;
    }

    @Override
    public final Pack packRequest() {
        // The body carries no field tags, so swapping these two writes would swap the accounts as
        // sent.
        Pack body = new Pack();
        body.putString(sourceAccount);
        body.putString(targetAccount);
        return body;
    }

    @Override
    public final byte getServiceId() {
        return 11;
    }

    @Override
    public final byte getCommandId() {
        return 13;
    }
}
