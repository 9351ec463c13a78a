// Stand-in for the Netease IM SDK (its server can't be had here): an in-process replacement, only the members this app calls.
package com.netease.nimlib.sdk.msg.attachment;

/** What a non-text message carries. */
public interface MsgAttachment {
}
