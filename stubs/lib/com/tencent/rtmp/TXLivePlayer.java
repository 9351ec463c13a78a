// Stand-in for the Tencent LiteAV player (a decoder and the media server can't be had here): it accepts a URL
// and reports to its listener, on the main thread, play-begin (2004) when started on a URL and play-end (2006)
// when stopped; it decodes nothing.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_MP4 = 4;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    public TXCloudVideoView view;
    public String url;
    public boolean playing, paused;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) { this.view = view; }
    public void setPlayListener(ITXLivePlayListener listener) { this.listener = listener; }
    public boolean isPlaying() { return playing && !paused; }
    public void pause() { paused = true; }
    public void resume() { paused = false; }

    public int startPlay(String url, int type) {
        if (url == null || url.isEmpty()) return -1;
        this.url = url;
        playing = true;
        paused = false;
        report(PLAY_EVT_PLAY_BEGIN);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        if (playing) report(PLAY_EVT_PLAY_END);
        playing = false;
        return 0;
    }

    private void report(final int event) {
        main.post(() -> {
            if (listener != null) listener.onPlayEvent(event, new Bundle());
        });
    }
}
