package com.netease.nrtc.engine.impl;

final class ResetTask implements Runnable {
    private final EngineCore owner;

    @Override
    public final void run() {
        EngineCore engine = this.owner;
        engine.performReset();
        synchronized (engine.resetLock) {
            engine.resetPending = false;
        }
    }

    ResetTask(EngineCore engineCore) {
        this.owner = engineCore;
    }
}
