// Stand-in for the Netease IM SDK (its server can't be had here): an in-process replacement, only the members this app calls.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimServer;

public class FriendService {
    public InvocationFuture<Void> addToBlackList(String account) {
        return NimServer.blacklist(account);
    }
}
