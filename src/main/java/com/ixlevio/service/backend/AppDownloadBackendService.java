/*
 * Downloads the app package described by an AppVersion into the cache directory, shows its
 * progress in an ongoing notification, and when done opens the system installer for the saved
 * file. onHandleIntent reads the version, builds the notification, then calls download. The
 * download listener's callbacks write the shared progress and uploadDesc fields and redraw the
 * notification through refreshNotification. A static isRunning flag is set before the download
 * starts and cleared on completion or error, so a second request while one is active stops the
 * service instead of starting another download.
 */
package com.ixlevio.service.backend;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.ixlevio.R;
import com.ixlevio.app.AppApplication;
import com.ixlevio.entity.AppVersion;
import com.ixlevio.service.backend.listener.DownloadListener;
import com.ixlevio.utils.SharedPreferencesClient;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class AppDownloadBackendService extends IntentService {

    public AppDownloadBackendService() {
        super(AppDownloadBackendService.class.getName());
    }

    /**
     * Path of the APK being written. It is set once per download and read again in onComplete to
     * build the install Uri.
     */
    private String saveFile;
    private Notification notification;
    private NotificationManager notificationManager;
    /**
     * The id is fixed, so each refresh replaces the same notification and hideNotification cancels
     * exactly that one.
     */
    private static final int NOTIFICATION_CODE = 200002;
    private int progress = 0;
    private String uploadDesc = "";
    private AppVersion version;
    /**
     * Static, so it is shared by every instance of this service in the process, not only the one
     * that started the download.
     */
    private static boolean isRunning = false;

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A download is already in progress, so this request is dropped.
        if (isRunning) {
            stopSelf();
        } else {
            isRunning = true;
            // The intent must carry an AppVersion under the "entity" extra. Its download URL and
            // version number are used later.
            version = (AppVersion) intent.getSerializableExtra("entity");
            initNotification();
            download();
        }
    }

    /**
     * Must run before download, which sets flags on this notification and calls
     * refreshNotification.
     */
    private void initNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.icon = R.mipmap.ic_launcher;
        // FLAG_NO_CLEAR keeps the user from dismissing the notification while the download runs.
        notification.flags = Notification.FLAG_NO_CLEAR;
    }

    private void hideNotification() {
        notificationManager.cancel(NOTIFICATION_CODE);
    }

    private void refreshNotification() {
        // Does nothing until the version has been read from the intent.
        if(version != null) {
            RemoteViews  remoteViews  = new RemoteViews(getPackageName(), R.layout.notification_app_version_download);
            // progress is a percentage from 0 to 100, matching the bar's maximum of 100.
            remoteViews.setProgressBar(R.id.notification_app_version_download_progress, 100, this.progress, false);
            remoteViews.setTextViewText(R.id.notification_app_version_download_progress_num, "" + progress);
            remoteViews.setTextViewText(R.id.notification_app_version_download_desc, uploadDesc);
            notification.contentView = remoteViews;
            notificationManager.notify(NOTIFICATION_CODE, notification);
        }
    }

    public void download() {
        // The file name is built from the current time in milliseconds, so each download writes to
        // a new file.
        saveFile = getApplication().getCacheDir().getPath() + "/" + System.currentTimeMillis() + ".apk";
        this.uploadDesc = "正在下载";
        this.progress = 0;
        notification.flags = Notification.FLAG_NO_CLEAR;
        refreshNotification();
        FileDownloader.getImpl().create(version.getDownloadUrl())
                .setPath(saveFile)
                .setListener(new DownloadListener() {
                    // The total size is captured on the first progress callback and reused for
                    // every later one.
                    private BigDecimal totalDecimal = null;
                    @Override
                    protected void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if(totalDecimal == null) {
                            totalDecimal = new BigDecimal(totalBytes);
                        }
                        // Example: 2,500 of 10,000 bytes divides to 0.25 (two decimals, rounded
                        // half up), and times 100 gives 25. Because of the two-decimal scale, the
                        // percentage moves in whole steps.
                        int pro = (int) (new BigDecimal(soFarBytes).divide(totalDecimal, 2, RoundingMode.HALF_UP).doubleValue() * 100);
                        AppDownloadBackendService.this.progress = pro;
                        refreshNotification();
                    }

                    @Override
                    protected void onRetry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                        // Only the text changes here; the bar keeps its last progress value.
                        AppDownloadBackendService.this.uploadDesc = "下载中断,正在重试";
                        refreshNotification();
                    }

                    @Override
                    protected void onComplete(BaseDownloadTask task) {
                        AppDownloadBackendService.this.uploadDesc = "下载完毕";
                        AppDownloadBackendService.this.progress = 100;
                        // The finished notification may now be swiped away.
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        refreshNotification();

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        File apkFile = new File(saveFile);
                        // From Android N on, the file is shared through the FileProvider authority
                        // with temporary read permission. Older versions pass a plain file Uri.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri contentUri = FileProvider.getUriForFile(AppApplication.getContext(), "com.ixlevio.fileprovider", apkFile);
                            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                        }
                        // Records this version number through
                        // SharedPreferencesClient.saveAppVersionIgnore before the installer is
                        // launched.
                        SharedPreferencesClient.saveAppVersionIgnore(version.getVersionNo());
                        startActivity(intent);
                        // The notification is removed once the installer has been started.
                        // Resetting the flag lets a later request download again.
                        hideNotification();
                        isRunning = false;
                        stopSelf();
                    }

                    @Override
                    protected void onError(BaseDownloadTask task, Throwable e) {
                        // The failure text stays shown and becomes dismissible. isRunning is reset
                        // so a new request can start another download.
                        AppDownloadBackendService.this.uploadDesc = "下载失败";
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        refreshNotification();
                        isRunning = false;
                    }
                })
                .start();
    }
}
