// Stand-in for the Netease IM SDK (its server can't be had here): an in-process replacement, only the members this app calls.
package com.netease.nimlib.sdk.chatroom.model;

/** A room as it was when asked: muted or not, and how many members are in it. */
public class ChatRoomInfo {
    private final boolean mute;
    private final int onlineUserCount;

    public ChatRoomInfo(boolean mute, int onlineUserCount) {
        this.mute = mute;
        this.onlineUserCount = onlineUserCount;
    }

    public boolean isMute() {
        return mute;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }
}
