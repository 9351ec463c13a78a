// Stand-in for the Netease RTC SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nrtc.engine.impl;

import android.net.ConnectivityManager;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

import java.util.concurrent.atomic.AtomicInteger;

/** The engine's state as the fragments' tasks use it; state 3 is "in a session". */
public final class EngineCore {
    interface Session {
        void update(Object context, int state, int networkType, Object token, Object options, Object extra, Object flags);
    }

    final AtomicInteger engineState = new AtomicInteger();
    Session session;
    int lastState;
    Object sessionContext, sessionToken, sessionOptions, sessionExtra, sessionFlags;
    final Object resetLock = new Object();
    boolean resetPending;

    /** Drops the session and returns the engine to idle. */
    void performReset() {
        session = null;
        engineState.set(0);
    }

    /** 0 none, 1 wifi, 2 mobile, 3 other. */
    static int convertNetworkType(int type) {
        return type < 0 ? 0 : type == ConnectivityManager.TYPE_WIFI ? 1 : type == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    /** An event for the app's handler, delivered when the task runs. */
    abstract static class EventTask implements Runnable {
        private final IRtcEventHandler handler;

        EventTask(IRtcEventHandler handler) {
            this.handler = handler;
        }

        abstract void deliver(IRtcEventHandler handler);

        @Override
        public void run() {
            if (handler != null) {
                deliver(handler);
            }
        }
    }
}
