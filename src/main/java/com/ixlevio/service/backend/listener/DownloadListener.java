/*
 * Adapts the FileDownloader listener to four abstract hooks. Progress, retry, completion and error
 * events go unchanged to onProgress, onRetry, onComplete and onError. Pending, started, paused and
 * warn events are swallowed by empty bodies, so a subclass implements only the four hooks.
 */
package com.ixlevio.service.backend.listener;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public abstract class DownloadListener extends FileDownloadListener {
    /**
     * Pending, started, paused and warn events end in these empty overrides. A subclass that needs
     * one of them must override it directly.
     */
    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        onProgress(task, soFarBytes, totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        onComplete(task);
    }

    @Override
    protected void warn(BaseDownloadTask task) {

    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        onError(task, e);
    }

    @Override
    protected void started(BaseDownloadTask task) {

    }

    @Override
    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        onRetry(task, ex, retryingTimes, soFarBytes);
    }

    protected abstract void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void onRetry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes);

    protected abstract void onComplete(BaseDownloadTask task);

    protected abstract void onError(BaseDownloadTask task, Throwable e);
}
