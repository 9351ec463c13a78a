// Stand-in for the Netease IM SDK (its server can't be had here): an in-process replacement, only the members this app calls.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/** A message; sessionId is the receiver (the other account, or the chat room). */
public class IMMessage {
    private final String sessionId;
    private final String fromAccount;
    private final MsgTypeEnum msgType;
    private String content;
    private final long time;
    private final MsgAttachment attachment;

    public IMMessage(String sessionId, String fromAccount, MsgTypeEnum msgType, String content, long time, MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.fromAccount = fromAccount;
        this.msgType = msgType;
        this.content = content;
        this.time = time;
        this.attachment = attachment;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }
}
