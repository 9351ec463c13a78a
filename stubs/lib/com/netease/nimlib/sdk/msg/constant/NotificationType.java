// Stand-in for the Netease IM SDK (its server can't be had here): an in-process replacement, only the members this app calls.
package com.netease.nimlib.sdk.msg.constant;

/** Chat room notifications (only room entry, exit and room muting are raised here). */
public enum NotificationType {
    ChatRoomMemberIn, ChatRoomMemberExit, ChatRoomRoomMuted, ChatRoomRoomDeMuted,
    ChatRoomMemberMuteAdd, ChatRoomMemberTempMuteAdd, ChatRoomMemberMuteRemove, ChatRoomMemberTempMuteRemove
}
