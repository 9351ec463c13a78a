/*
 * Runs the engine's reset, then clears resetPending while holding resetLock.
 */
package com.netease.nrtc.engine.impl;

final class ResetTask implements Runnable {
    private final EngineCore owner;

    @Override
    public final void run() {
        owner.performReset();
        synchronized (owner.resetLock) {
            owner.resetPending = false;
        }
    }

    ResetTask(EngineCore engineCore) {
        this.owner = engineCore;
    }
}
