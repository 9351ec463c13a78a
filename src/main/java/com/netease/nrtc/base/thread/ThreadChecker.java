/*
 * Throws IllegalStateException when checkThread runs off the bound thread: the constructing
 * thread, or the next caller once thread is nulled.
 */
package com.netease.nrtc.base.thread;

public final class ThreadChecker {
    public Thread thread = Thread.currentThread();

    public final void checkThread() {
        if (this.thread == null) {
            this.thread = Thread.currentThread();
        }
        if (Thread.currentThread() != this.thread) {
            throw new IllegalStateException("Wrong thread");
        }
    }
}
