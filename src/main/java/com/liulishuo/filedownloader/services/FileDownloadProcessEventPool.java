/*
 * Supplies one shared download event pool per process. getImpl returns the same instance on every
 * call, and publishing is handled by DownloadEventPoolImpl.
 */
package com.liulishuo.filedownloader.services;

import com.liulishuo.filedownloader.event.DownloadEventPoolImpl;
import com.liulishuo.filedownloader.event.IDownloadEvent;

/**
 * Process-wide singleton event pool that publishes download events.
 */
class FileDownloadProcessEventPool extends DownloadEventPoolImpl {
    /**
     * Private so getImpl's holder is the only way to obtain an instance.
     */
    private FileDownloadProcessEventPool() {
    }

    static FileDownloadProcessEventPool getImpl() {
        return HolderClass.INSTANCE;
    }

    /**
     * The JVM loads this holder only on the first getImpl call, making creation lazy and
     * thread-safe.
     */
    private static class HolderClass {
        private final static FileDownloadProcessEventPool INSTANCE =
                new FileDownloadProcessEventPool();
    }

    @Override
    public void asyncPublishInNewThread(IDownloadEvent downloadEvent) {
        // Delegates unchanged to the base implementation.
        super.asyncPublishInNewThread(downloadEvent);
    }
}
