// Stand-in for the Netease IM SDK (its server can't be had here): an in-process replacement, only the members this app calls.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NimServer;

public class AuthService {
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return NimServer.login(info);
    }

    public void logout() {
        NimServer.logout();
    }
}
