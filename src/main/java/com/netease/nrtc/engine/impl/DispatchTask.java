/*
 * Runnable that pushes a state value to the engine's session only when engineState reads 3 and a
 * session exists, recording it in lastState and passing the current network type with the stored
 * session parameters.
 */
package com.netease.nrtc.engine.impl;

import com.netease.nrtc.utility.network.NetworkUtil;

final class DispatchTask implements Runnable {
    private final EngineCore owner;
    private final int state;

    @Override
    public final void run() {
        if (owner.engineState.get() == 3 && owner.session != null) {
            owner.lastState = state;
            owner.session.update(owner.sessionContext, state, EngineCore.convertNetworkType(NetworkUtil.getNetworkType(EngineGlobals.appContext)), owner.sessionToken, owner.sessionOptions, owner.sessionExtra, owner.sessionFlags);
        }
    }

    DispatchTask(EngineCore engineCore, int state) {
        this.owner = engineCore;
        this.state = state;
    }
}
