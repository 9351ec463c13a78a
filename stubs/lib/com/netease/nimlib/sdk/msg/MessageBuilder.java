// Stand-in for the Netease IM SDK (its server can't be had here): an in-process replacement, only the members this app calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    public static IMMessage createTextMessage(String account, SessionTypeEnum type, String text) {
        return new IMMessage(account, NimServer.account(), MsgTypeEnum.text, text, NimServer.time(0), null);
    }

    /** A message that is never sent, without a sender: only an anchor in time for history queries. */
    public static IMMessage createEmptyMessage(String account, SessionTypeEnum type, long time) {
        return new IMMessage(account, null, null, "", NimServer.time(time), null);
    }
}
