// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.biz.request;

import com.netease.nimlib.network.protocol.pack.Pack;

public abstract class Request {
    /** Set by RequestSender.send; a reply carries the serial of the request it answers. */
    public int serial;
    /** Set when the reply is handled: its code and the result handed to the waiting caller. */
    public short resultCode;
    public Object result;

    public abstract Pack packRequest();

    public abstract byte getServiceId();

    public abstract byte getCommandId();
}
