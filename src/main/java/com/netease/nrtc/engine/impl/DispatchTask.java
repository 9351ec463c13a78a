package com.netease.nrtc.engine.impl;

import com.netease.nrtc.utility.network.NetworkUtil;

final class DispatchTask implements Runnable {
    private final EngineCore owner;
    private final int state;

    @Override
    public final void run() {
        EngineCore engine = this.owner;
        int newState = this.state;
        if (engine.engineState.get() == 3 && engine.session != null) {
            engine.lastState = newState;
            engine.session.update(engine.sessionContext, newState, EngineCore.convertNetworkType(NetworkUtil.getNetworkType(EngineGlobals.appContext)), engine.sessionToken, engine.sessionOptions, engine.sessionExtra, engine.sessionFlags);
        }
    }

    DispatchTask(EngineCore engineCore, int state) {
        this.owner = engineCore;
        this.state = state;
    }
}
