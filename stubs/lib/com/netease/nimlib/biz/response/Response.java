// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.biz.response;

/** A reply or notification: its command, result code (200 = success) and the serial of the request it answers. */
public abstract class Response {
    public byte commandId;
    public short resCode = 200;
    public int serial;

    public byte getCommandId() { return commandId; }
    public boolean isSuccess() { return resCode == 200; }
}
