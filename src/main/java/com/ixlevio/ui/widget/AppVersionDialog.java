/*
 * Shows a full-screen update prompt for one AppVersion, filled with its version and description.
 * Ignoring saves the version number and closes the prompt. Downloading starts
 * AppDownloadBackendService with the version as the "entity" extra unless that service is already
 * running, then shows a toast and closes. The constructor must inflate the views before wiring
 * events and values, and show places the popup at the bottom of a given root view.
 */
package com.ixlevio.ui.widget;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.app.AppApplication;
import com.ixlevio.entity.AppVersion;
import com.ixlevio.service.backend.AppDownloadBackendService;
import com.ixlevio.utils.SharedPreferencesClient;

import java.util.ArrayList;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 版本更新弹框
 */

public class AppVersionDialog extends PopupWindow {

    private AppVersion version;
    private View view;

    private RoundImageView imgView;
    private TextView desc;
    private TextView remark;
    private TextView ignoreBtn;
    private TextView downloadBtn;

    public AppVersionDialog(Context context, AppVersion entity) {
        version = entity;

        // Order matters: initEvent and initValue read the inflated views, and initWindowEvent sets
        // view as content, so initView must run first.
        initView(context);
        initEvent();
        initValue();
    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.widget_app_version_dialog, null);
        desc = (TextView) view.findViewById(R.id.widget_app_version_dialog_version_desc);
        remark = (TextView) view.findViewById(R.id.widget_app_version_dialog_version_remark);
        ignoreBtn = (TextView) view.findViewById(R.id.widget_app_version_dialog_version_ignore_btn);
        downloadBtn = (TextView) view.findViewById(R.id.widget_app_version_dialog_version_download_btn);
    }

    private void initEvent() {
        //忽略版本更新
        ignoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value is versionNo, not the display string version that is shown in
                // desc.
                SharedPreferencesClient.saveAppVersionIgnore(version.getVersionNo());
                dismiss();
            }
        });

        //更新按钮
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动服务
                Intent intent = new Intent(AppApplication.getContext(), AppDownloadBackendService.class);
                intent.putExtra("entity", version);
                // Checking first avoids a second start intent while a download is in progress. The
                // toast and dismiss happen either way.
                if (!isServiceRunning(AppApplication.getContext(), AppDownloadBackendService.class.getName())){
                    AppApplication.getContext().startService(intent);
                }
                ToastUtils.showShort("已在后台下载");
                dismiss();
            }
        });

        initWindowEvent();
    }
    public boolean isServiceRunning(Context context, String serviceName) {
        // Null or empty names return false before any system lookup.
        if (("").equals(serviceName) || serviceName == null)
            return false;
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The query returns at most 30 entries, so a service beyond the first 30 reported is not
        // found. The loop compares each entry's class name with the full name passed in.
        @SuppressWarnings({ "deprecation", "unchecked" })
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化值
     */
    private void initValue() {
        desc.setText("版本号：" + version.getVersion());
        // TextUtils.isEmpty covers both null and empty descriptions, and either case shows the
        // placeholder text.
        if (TextUtils.isEmpty(version.getVersionDesc())) {
            remark.setText("无更新描述");
        } else {
            remark.setText(version.getVersionDesc());
        }
    }

    /**
     * 设置窗口属性
     */
    @SuppressLint("WrongConstant")
    private void initWindowEvent() {
        setContentView(view);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Matching the parent on both axes with a translucent black background dims the whole
        // screen behind the layout. Being focusable lets the popup take touch and key input.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        setAnimationStyle(R.style.confirm_dialog_anim);
    }

    public void show(View rootView) {
        // rootView only supplies the window to attach to. The popup is placed at the bottom with
        // zero offsets.
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
}
