/*
 * Uploads one local course video at a time and reports its state through a notification and a
 * broadcast. A bound client gets the instance through VideoUploadBackendBinder and calls upload
 * with a VideoUploadEntity. The service fetches an upload signature from CommonService, hands the
 * file to TXUGCPublish, and on success submits the returned video id and URL through
 * TeacherService.courseUpload. Each step writes its text, percentage and visibility into the
 * shared uploadEntity, then redraws the notification and broadcasts the entity. The uploading flag
 * refuses a second upload while one is in flight and is cleared on each terminal outcome.
 */
package com.ixlevio.service.backend;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixlevio.R;
import com.ixlevio.entity.VideoUploadEntity;
import com.ixlevio.service.CommonService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.VideoUploadActivity;
import com.ixlevio.ui.widget.videoupload.TXUGCPublish;
import com.ixlevio.ui.widget.videoupload.TXUGCPublishTypeDef;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.http.RetrofitUtil;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action1;

public class VideoUploadBackendService extends Service {
    private static final String NOTIFICATION_CHANNEL_ID = "VideoUploadBackendService";

    /**
     * Both Retrofit clients are created once, when the service instance is constructed.
     */
    private CommonService service = RetrofitUtil.createService(CommonService.class);
    private TeacherService teacherService = RetrofitUtil.createService(TeacherService.class);
    private Notification notification;
    private NotificationManager notificationManager;
    private static final int NOTIFICATION_CODE = 200001;
    private VideoUploadEntity uploadEntity;
    private Bitmap notificationImage;
    private boolean uploading = false;
    /**
     * Reused for every broadcast. Its action is this class's name, and the current entity is put
     * under the "entity" extra before each send.
     */
    private Intent receiver = new Intent(VideoUploadBackendService.class.getName());
    private TXUGCPublish txugcPublish;
    /**
     * Time of the last notification redraw, used by refreshNotification to throttle updates that
     * are not forced.
     */
    private long prevTime = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        initNotification();
        // The notification and the publisher are built here, before any client can bind and call
        // upload.
        initVideoPublish();
    }

    private void initVideoPublish() {
        txugcPublish = new TXUGCPublish(this, NOTIFICATION_CHANNEL_ID);
        txugcPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                // Whole-number percentage: 3,000,000 of 12,000,000 bytes gives 300,000,000 /
                // 12,000,000 = 25. Multiplying before dividing keeps the long division from
                // truncating to 0.
                int pro = (int) ((uploadBytes * 100) / totalBytes);
                changeProgressNum(pro);
                // Not forced, so progress redraws happen at most about once per second.
                refreshNotification(false);
                sendBroadcast();
            }

            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                // A zero return code means the publisher finished. The video is then registered
                // with the course on the server, and only after that reply is the upload reported
                // as done.
                if (result.retCode == 0) {
                    teacherService.courseUpload(uploadEntity.getCourse().getId(), result.videoId, result.videoURL)
                            .compose(RxUtils.schedulersTransformer())
                            .subscribe(new Action1<BaseResponse>() {
                                @Override
                                public void call(BaseResponse baseResponse) {
                                    // A server code of 0 counts as success. Any other code, or a
                                    // network error, ends in the failure text.
                                    if(baseResponse.getCode() == 0) {
                                        changeProgressDesc("上传成功");
                                    } else {
                                        changeProgressDesc("上传失败");
                                    }
                                    refreshNotification(true);
                                    uploading = false;
                                    sendBroadcast();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    changeProgressDesc("上传失败");
                                    refreshNotification(true);
                                    uploading = false;
                                    sendBroadcast();
                                }
                            });
                } else {
                    changeProgressDesc("上传失败, 错误码[" + result.retCode + "]");
                    // Only this path marks the entity with an error. retry clears the mark before
                    // starting again.
                    uploadEntity.setError(true);
                    refreshNotification(true);
                    uploading = false;
                    sendBroadcast();
                }
            }
        });
    }

    private void initNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.icon = com.ixlevio.R.mipmap.ic_launcher;
        notification.flags = Notification.FLAG_NO_CLEAR;
        Intent activityIntent = new Intent(getBaseContext(), VideoUploadActivity.class);
        activityIntent.setAction(Intent.ACTION_MAIN);
        activityIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Tapping the notification opens VideoUploadActivity. FLAG_UPDATE_CURRENT updates an
        // existing PendingIntent with request code 0 instead of creating a new one.
        PendingIntent intent = PendingIntent.getActivity(getBaseContext(), 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = intent;
    }

    /**
     * The new flag takes effect on the next refreshNotification call, which re-posts the
     * notification.
     */
    private void changeNtificationCancel(int flag) {
        notification.flags = flag;
    }

    private void hideNotification() {
        notificationManager.cancel(NOTIFICATION_CODE);
    }

    private void changeProgressDesc(String desc) {
        if(uploadEntity != null) {
            // Final states are recognised by their text. A description containing 失败, 完毕 or 成功
            // makes the notification dismissible; any other text keeps it pinned.
            if(desc.contains("失败") || desc.contains("完毕") || desc.contains("成功")) {
                changeNtificationCancel(Notification.FLAG_AUTO_CANCEL);
            } else {
                changeNtificationCancel(Notification.FLAG_NO_CLEAR);
            }
            uploadEntity.setUploadDesc(desc);
        }
    }

    private void changeProgressNum(int progress) {
        if(uploadEntity != null) {
            uploadEntity.setProgress(progress);
        }
    }

    /**
     * visibilityType is a View visibility constant. It is applied to both the percentage number
     * and its unit in the notification.
     */
    private void changeProgressNumVisibility(int visibilityType) {
        if(uploadEntity != null) {
            uploadEntity.setVisibilityType(visibilityType);
        }
    }

    private void refreshNotification(boolean force) {
        if(uploadEntity != null) {
            // Throttle: a call that is not forced and comes within a second of the last redraw is
            // dropped. For example, 800 ms after the last redraw gives second = 0, so the call
            // returns. Forced calls and the first call, while prevTime is still 0, always redraw.
            if(!force && prevTime > 0) {
                long second = (System.currentTimeMillis() - prevTime) / 1000;
                KLog.e(second);
                if(second < 1)
                    return;
            }
            prevTime = System.currentTimeMillis();
            RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.notification_video_upload);
            // Requires the entity's course to be set, since its title heads the notification.
            notificationView.setTextViewText(R.id.notification_video_upload_title, uploadEntity.getCourse().getTitle());
            // Shows a placeholder image until the cover bitmap has loaded.
            if(notificationImage == null) {
                notificationView.setImageViewResource(R.id.notification_video_upload_img, R.drawable.none_bg);
            } else {
                notificationView.setImageViewBitmap(R.id.notification_video_upload_img, notificationImage);
            }
            notificationView.setViewVisibility(R.id.notification_video_upload_progress_num, uploadEntity.getVisibilityType());
            notificationView.setViewVisibility(R.id.notification_video_upload_progress_unit, uploadEntity.getVisibilityType());
            notificationView.setProgressBar(R.id.notification_video_upload_progress, 100, uploadEntity.getProgress(), false);
            notificationView.setTextViewText(R.id.notification_video_upload_progress_num, "" + uploadEntity.getProgress());
            notificationView.setTextViewText(R.id.notification_video_upload_desc, uploadEntity.getUploadDesc());
            notification.contentView = notificationView;
            notificationManager.notify(NOTIFICATION_CODE, notification);
        }
    }

    /**
     * Ignored while another upload is in flight. Starts with the percentage hidden and the 校验文件
     * state, then requests the signature; the signature callback continues with the private
     * upload(String).
     */
    public void upload(VideoUploadEntity target) {
        if(!isUploading()) {
            uploading = true;
            uploadEntity = target;
            // The cover image loads asynchronously. When it arrives the notification is redrawn
            // with it, subject to the one-second throttle.
            GlideUtil.loadBitmapImage(uploadEntity.getCourse().getUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    VideoUploadBackendService.this.notificationImage = resource;
                    refreshNotification(false);
                }
            });
            changeProgressNumVisibility(View.GONE);
            changeProgressDesc("校验文件");
            changeProgressNum(0);
            changeNtificationCancel(Notification.FLAG_NO_CLEAR);
            refreshNotification(false);
            sendBroadcast();
            service.tencentVideoSignature().compose(RxUtils.schedulersTransformer())
                    .subscribe(new Action1<BaseResponse<String>>() {
                        @Override
                        public void call(BaseResponse<String> baseResponse) {
                            if(baseResponse.getCode() == 0) {
                                String sign = baseResponse.getResult();
                                // A successful response without a signature counts as a failure.
                                // On every failure path the final state is broadcast before the
                                // entity is dropped, because sendBroadcast sends nothing once
                                // uploadEntity is null.
                                if(sign == null) {
                                    changeProgressDesc("校验失败");
                                    refreshNotification(true);
                                    sendBroadcast();
                                    uploadEntity = null;
                                    uploading = false;
                                } else {
                                    changeProgressDesc("校验成功，准备上传");
                                    refreshNotification(false);
                                    sendBroadcast();
                                    upload(sign);
                                }
                            } else {
                                changeProgressDesc("校验失败");
                                refreshNotification(true);
                                sendBroadcast();
                                uploadEntity = null;
                                uploading = false;
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            changeProgressDesc("校验失败");
                            refreshNotification(true);
                            sendBroadcast();
                            uploadEntity = null;
                            uploading = false;
                        }
                    });
        }
    }

    /**
     * Restarts the current entity from the signature step. Does nothing if there is no entity, and
     * upload ignores the call while an upload is still running.
     */
    public void retry() {
        if(uploadEntity != null) {
            uploadEntity.setError(false);
            upload(uploadEntity);
        }
    }

    private void sendBroadcast() {
        // Nothing is sent when there is no entity, which is why the signature-failure paths
        // broadcast before clearing it.
        if(uploadEntity != null) {
            receiver.putExtra("entity", uploadEntity);
            this.sendBroadcast(receiver);
        }
    }

    private void upload(String sign) {
        try {
            TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
            param.signature = sign;
            param.videoPath = uploadEntity.getLocalVideoUri();
            param.enableResume= true;
            int result = txugcPublish.publishVideo(param);
            // A nonzero return means the publish call refused the job, so the upload ends here. On
            // zero, progress and completion arrive through the listener set in initVideoPublish.
            if(result != 0){
                changeProgressDesc("上传失败, 错误码[" + result + "]");
                refreshNotification(true);
                uploading = false;
                sendBroadcast();
            } else {
                changeProgressDesc("上传中");
                changeProgressNumVisibility(View.VISIBLE);
                refreshNotification(false);
            }
        } catch (Exception e) {
            changeProgressDesc("上传失败");
            refreshNotification(true);
            uploading = false;
            sendBroadcast();
        }
    }

    public boolean isUploading() {
        return this.uploading;
    }

    public VideoUploadEntity getUploadEntity() {
        return this.uploadEntity;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, but every binder returns this same service instance.
        return new VideoUploadBackendBinder();
    }

    public class VideoUploadBackendBinder extends Binder {
        public VideoUploadBackendService getService() {
            return VideoUploadBackendService.this;
        }
    }

    private interface INotificationShowCallback {
        void callback();
    }
}
