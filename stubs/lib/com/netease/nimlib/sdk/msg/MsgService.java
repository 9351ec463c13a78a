// Stand-in for the Netease IM SDK (its server can't be had here): an in-process replacement, only the members this app calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgService {
    /**
     * resend is ignored here, unlike the SDK, which resends a failed message.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return NimServer.send(message);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return NimServer.recentContacts();
    }

    public void setChattingAccount(String account, SessionTypeEnum type) {
        NimServer.chatting(account);
    }

    public void deleteRecentContact(RecentContact recent) {
        NimServer.deleteRecent(recent.getContactId());
    }

    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return NimServer.history(anchor, direction, limit, asc);
    }
}
