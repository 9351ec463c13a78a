// Stand-in for the Netease IM SDK (its server can't be had here): an in-process replacement, only the members this app calls.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** A chat room message; the extension (the sender's room nick and avatar) is null on the sender's own copy. */
public class ChatRoomMessage extends IMMessage {
    private final ChatRoomMessageExtension extension;

    public ChatRoomMessage(String roomId, String fromAccount, MsgTypeEnum msgType, String content, long time,
                           MsgAttachment attachment, ChatRoomMessageExtension extension) {
        super(roomId, fromAccount, msgType, content, time, attachment);
        this.extension = extension;
    }

    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return extension;
    }
}
