/*
 * Lets the user attach a picked video to a course and hands each upload to a background service,
 * listing every queued upload in a RecyclerView. initData starts the service if it is not already
 * running, then binds to it. Videos picked before the binding completes wait in pendingUploads and
 * are sent from onServiceConnected. onActivityResult handles two steps: a course-picker result
 * (request 80) either shows a notice or opens video selection, and a video-picker result (request
 * 78) builds the upload entity. A broadcast receiver adds entities arriving under the service's
 * action name, and onDestroy undoes the registration and binding.
 */
package com.ixlevio.ui.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityVideoUploadBinding;
import com.ixlevio.entity.Courses;
import com.ixlevio.entity.VideoUploadEntity;
import com.ixlevio.service.backend.VideoUploadBackendService;
import com.ixlevio.ui.view.adapter.video.VideoUploadAdapter;
import com.ixlevio.ui.vm.VideoUploadViewModel;
import com.ixlevio.utils.FileUtils;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class VideoUploadActivity extends BaseActivity<ActivityVideoUploadBinding, VideoUploadViewModel> {

    private VideoUploadAdapter adapter;
    /**
     * Null until onServiceConnected runs, so the retry click and the video-picker result check it
     * before calling the service.
     */
    private VideoUploadBackendService videoUploadBackendService;
    /**
     * Holds videos picked while the service is still unbound; emptied once they are handed over in
     * onServiceConnected.
     */
    private List<VideoUploadEntity> pendingUploads = new ArrayList<>();
    /**
     * Created with the activity so the same instance is registered in initData and unregistered in
     * onDestroy.
     */
    private VideoUploadBackendServiceReceiver videoUploadBackendServiceReceiver = new VideoUploadBackendServiceReceiver();
    /**
     * Course stored on each new upload entity; set from the launch intent or from the
     * course-picker result, and null if neither supplied one.
     */
    private Courses course;

    public static final int RESULT_CODE = 82;

    @Override
    public int initContentView() {
        return R.layout.activity_video_upload;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public VideoUploadViewModel initViewModel() {
        return new VideoUploadViewModel(this);
    }

    @Override
    public void initData() {
        adapter = new VideoUploadAdapter();
        // Retry clicks are forwarded to the service and ignored while it is not yet bound.
        adapter.setRetryClick(new VideoUploadAdapter.IRetryClick() {
            @Override
            public void call() {
                if (videoUploadBackendService != null) {
                    videoUploadBackendService.retry();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.videoUploadRecyclerView.setNestedScrollingEnabled(false);
        binding.videoUploadRecyclerView.setLayoutManager(linearLayoutManager);
        binding.videoUploadRecyclerView.setAdapter(adapter);
        binding.videoUploadRecyclerView.setFocusable(false);
        Intent intent = new Intent(this, VideoUploadBackendService.class);
        // Starting the service before binding keeps it running after unbindService in onDestroy,
        // instead of its life depending only on this BIND_AUTO_CREATE binding.
        if (!isServiceRunning(this, VideoUploadBackendService.class.getName())) {
            startService(intent);
        }
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
        registerReceiver();

        // When the launch intent carries a course list, its first course is used and the view
        // model is told no course selection is needed; a missing or empty list leaves course
        // selection on.
        List<Courses> tmp = getIntent().getParcelableArrayListExtra("entity");
        if (tmp != null && tmp.size() > 0) {
            course = tmp.get(0);
            viewModel.setNeedSelectCourse(false);
        }

    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this exact action reach the receiver; the action string equals the
        // service's class name.
        intentFilter.addAction("com.ixlevio.service.backend.VideoUploadBackendService");
        registerReceiver(videoUploadBackendServiceReceiver, intentFilter);
    }

    private void unRegisterReceiver() {
        unregisterReceiver(videoUploadBackendServiceReceiver);
    }

    @Override
    protected void onDestroy() {
        // Mirrors initData: the receiver registered there and the binding made there are both
        // released before the base class is destroyed.
        unRegisterReceiver();
        unbindService(conn);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker closed without a result can deliver null data, in which case nothing happens.
        if (data == null) {
            return;
        }

        // Course-picker result: the first returned course is kept. A status above 0 shows a
        // one-button notice and stops; a status of 0 or below opens the video picker.
        if (requestCode == 80 && resultCode == RESULT_OK) {
            List<Courses> tmp = data.getParcelableArrayListExtra("entity");
            course = tmp.get(0);
            if (course.getStatus() > 0) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(VideoUploadActivity.this, SweetAlertDialog.NORMAL_TYPE);
                sweetAlertDialog.setTitleText("提示");
                sweetAlertDialog.setContentText("只有未拍摄过的活动才可以上传视频哦");
                sweetAlertDialog.showCancelButton(false);
                sweetAlertDialog.setConfirmText("确定");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                sweetAlertDialog.show();
            } else {
                viewModel.openVideoSelect();
            }
        } else if (requestCode == 78 && resultCode == RESULT_OK) {

            // Only the first selected Uri is used, turned into a file path by FileUtils before it
            // is stored on the entity.
            List<Uri> selected = Matisse.obtainResult(data);
            VideoUploadEntity v = new VideoUploadEntity();
            v.setCourse(course);
            v.setLocalVideoUri(FileUtils.getRealPathFromUri(this, selected.get(0)));
            adapter.addItem(v);
            viewModel.refresh = true;
            // With the service bound the upload starts at once; otherwise the entity is queued and
            // started in onServiceConnected.
            if (videoUploadBackendService != null) {
                videoUploadBackendService.upload(v);
            } else {
                pendingUploads.add(v);
            }
        }
    }

    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast to the service's own binder class gives direct access to the service
            // instance, which needs the service to run in this app's process.
            videoUploadBackendService = ((VideoUploadBackendService.VideoUploadBackendBinder) service).getService();
            // Queued uploads are sent in the order they were picked, then the queue is cleared so
            // a later reconnection does not send them again.
            for (VideoUploadEntity pending : pendingUploads) {
                videoUploadBackendService.upload(pending);
            }
            pendingUploads.clear();

        }
    };

    /**
     * Each broadcast carries a serialized VideoUploadEntity under the "entity" key, appended to
     * the adapter.
     */
    class VideoUploadBackendServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            VideoUploadEntity v = (VideoUploadEntity) intent.getSerializableExtra("entity");
            adapter.addItem(v);

        }
    }

    /**
     * Returns false for a null or empty name; otherwise compares the full class name with each
     * entry ActivityManager reports and returns true on the first match.
     */
    public boolean isServiceRunning(Context context, String ServiceName) {
        if (("").equals(ServiceName) || ServiceName == null) return false;
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningServices returns at most the given number of services, here 30.
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(ServiceName))
                return true;
        }
        return false;
    }

    /**
     * Delegates to the service, so it relies on onServiceConnected having already set the
     * reference.
     */
    public boolean uploading() {
        return videoUploadBackendService.isUploading();
    }

}
