/*
 * Handles the video upload screen's back and select buttons. Choosing a video first opens a course
 * selection screen with request code 80, unless setNeedSelectCourse(false) was called; in that
 * case openVideoSelect runs directly. Selection is refused with a toast while the activity reports
 * an upload in progress. On back, the public refresh flag decides whether the activity returns
 * RESULT_OK with a refresh extra or just finishes.
 */
package com.ixlevio.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixlevio.ui.activity.CourseSelectActivity;
import com.ixlevio.ui.activity.VideoUploadActivity;
import com.ixlevio.utils.Camera;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

/**
 * 上传视频
 */
public class VideoUploadViewModel extends BaseViewModel {
    public boolean refresh = false;
    private boolean needSelectCourse = true;

    public VideoUploadViewModel(Context context) {
        super(context);
    }

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Only when refresh is true does the caller receive RESULT_OK and the "refresh" extra;
            // otherwise no result is set.
            if (refresh) {
                VideoUploadActivity activity = (VideoUploadActivity) context;
                Intent intent = new Intent();
                intent.putExtra("refresh", refresh);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                ((VideoUploadActivity) context).finish();
            }
        }
    });

    public BindingCommand videoSelectOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            VideoUploadActivity act = (VideoUploadActivity) context;
            if (!act.uploading()) {
                if (needSelectCourse) {
                    Intent intent = new Intent(context, CourseSelectActivity.class);
                    // Opens the course list with showChecked set to false.
                    intent.putExtra("showChecked", false);
                    startActivityForResult(80, intent);
                } else {
                    openVideoSelect();
                }
            } else {
                Toast.makeText(context, "请等待文件上传完毕", Toast.LENGTH_SHORT).show();
            }
        }
    });

    public void openVideoSelect() {
        new Camera<>().openVideoSelectOfTencent(context, 1);
    }

    /**
     * Passing false makes the select button skip course selection and open the video picker
     * directly.
     */
    public void setNeedSelectCourse(boolean needSelectCourse) {
        this.needSelectCourse = needSelectCourse;
    }
}
