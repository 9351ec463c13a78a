/*
 * Opens the Matisse picker for images or videos, with Glide loading the thumbnails, from the given
 * context, which is cast to an Activity and so must be one. The selection comes back to that
 * Activity's onActivityResult under this instance's request code.
 */
package com.ixlevio.utils;

import android.app.Activity;
import android.content.Context;

import com.ixlevio.ui.widget.GlideEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

/**
 * 用 Matisse 选图片/视频，结果回到 context（Activity）的 onActivityResult
 *
 * @param <T> 发起选择的 Activity 类型
 */
public class Camera<T> {
    /**
     * 78 头像等图片、视频；79 海报
     */
    private int requestCode = 78;

    public Camera() {
    }

    /**
     * @param type 0 头像（78），1 海报（79）
     */
    public Camera(int type) {
        // Type 0 gives 78 and 1 gives 79; any int is added without a check, so 2 would give 80.
        requestCode = 78 + type;
    }

    public void openImageSelect(Context context, int maxSelectable) {
        // maxSelectable caps how many items the user may pick.
        Matisse.from((Activity) context).choose(MimeType.ofImage()).maxSelectable(maxSelectable)
                .imageEngine(new GlideEngine()).forResult(requestCode);
    }

    public void openVideoSelectOfTencent(Context context, int maxSelectable) {
        // Videos use the same request code as images, so the caller has to remember which picker
        // it opened.
        Matisse.from((Activity) context).choose(MimeType.ofVideo()).maxSelectable(maxSelectable)
                .imageEngine(new GlideEngine()).forResult(requestCode);
    }
}
