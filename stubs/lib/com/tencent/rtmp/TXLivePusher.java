// Stand-in for the Tencent LiteAV camera and stream pusher (a camera, an encoder and an RTMP server can't be
// had here): it keeps the calls' state and reports to its listener, on the main thread, the push-begin event
// (1002) when a stream starts on an rtmp URL; it pushes no media.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

public class TXLivePusher {
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    public TXLivePushConfig config;
    public TXCloudVideoView preview;
    public String url;
    public boolean pushing, paused, frontCamera = true;
    public int renderRotation, videoQuality;
    public int[] beauty = new int[4];
    public final List<byte[]> messages = new ArrayList<>();

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) { this.listener = listener; }
    public void setConfig(TXLivePushConfig config) {
        this.config = config;
        frontCamera = config.frontCamera;
    }
    public void setRenderRotation(int rotation) { renderRotation = rotation; }
    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) { videoQuality = quality; }
    public void startCameraPreview(TXCloudVideoView view) { preview = view; }
    public void stopCameraPreview(boolean clearLastFrame) { preview = null; }
    public void switchCamera() { frontCamera = !frontCamera; }
    public void pausePusher() { paused = true; }
    public void resumePusher() { paused = false; }

    public boolean setBeautyFilter(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        beauty = new int[]{style, beautyLevel, whitenessLevel, ruddinessLevel};
        return true;
    }

    public boolean sendMessage(byte[] message) {
        if (!pushing) return false;
        messages.add(message);
        return true;
    }

    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) return -1;
        this.url = url;
        pushing = true;
        main.post(() -> {
            if (listener != null && pushing) listener.onPushEvent(PUSH_EVT_PUSH_BEGIN, new Bundle());
        });
        return 0;
    }

    public void stopPusher() {
        pushing = false;
        paused = false;
    }
}
