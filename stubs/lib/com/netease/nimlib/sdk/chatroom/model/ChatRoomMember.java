// Stand-in for the Netease IM SDK (its server can't be had here): an in-process replacement, only the members this app calls.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMember {
    private final String nick;
    private final String avatar;

    public ChatRoomMember(String nick, String avatar) {
        this.nick = nick;
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    /** Only whole rooms are muted here (by the app's backend), never single members. */
    public boolean isMuted() {
        return false;
    }
}
