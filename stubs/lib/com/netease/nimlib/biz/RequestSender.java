// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.biz;

import com.netease.nimlib.biz.request.Request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Keeps each sent request until its reply is handled; the link that would carry request.packRequest() to the server is not part of this stand-in. */
public final class RequestSender {
    private static final RequestSender instance = new RequestSender();
    private final AtomicInteger serials = new AtomicInteger();
    private final Map<Integer, Request> pending = new ConcurrentHashMap<>();

    public static RequestSender getInstance() { return instance; }

    public void send(Request request) {
        request.serial = serials.incrementAndGet();
        pending.put(request.serial, request);
    }

    public Request pending(int serial) { return pending.get(serial); }
    public Request complete(int serial) { return pending.remove(serial); }
}
