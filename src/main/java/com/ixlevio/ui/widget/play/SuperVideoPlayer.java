/*
 * Video player view that stacks a TXCloudVideoView filling the layout under a MediaController bar
 * aligned to the bottom, both driven by one TXLivePlayer created in init. Live and on-demand
 * playback both go through play, which attaches the event listener, clears the lifecycle flag and
 * sets the play button from whether startPlay returned 0. Every player event is passed on to the
 * OnPlayInfoCallback, and the finish event also resets the play button and calls onPlayFinish.
 * onPause and onResume pair through a flag so only a pause they caused is undone, and onDestroy
 * detaches the listener before stopping.
 */
package com.ixlevio.ui.widget.play;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

/**
 * 视频播放器：直播和点播都用TXLivePlayer播放，播放事件原样转发给OnPlayInfoCallback
 */
public class SuperVideoPlayer extends RelativeLayout {

    /**
     * 播放器界面操作的回调
     */
    public interface VideoPlayCallbackImpl {
        /**
         * Fired by the close button.
         */
        void onCloseVideo();

        /**
         * Fired by the full-screen button; the player does not relabel that button itself,
         * setPageType does.
         */
        void onSwitchPageType();

        /**
         * Fired when the player reports event 2006, after the play button is reset.
         */
        void onPlayFinish();

        void onLoadVideoInfo(VodRspData data);

        /**
         * Fired by the back button and by callBackClick.
         */
        void onBack();
    }

    /**
     * 播放事件回调（TX播放事件码，如2006播放结束、-2301网络断开、2105卡顿、2012收到消息）
     */
    public interface OnPlayInfoCallback {
        void onPlayInfoCallback(int event, Bundle param);
    }

    /**
     * A single player made in init and reused by every play call for the life of the view.
     */
    private TXLivePlayer player;
    private MediaController controller;
    private VideoPlayCallbackImpl videoPlayCallback;
    private OnPlayInfoCallback playInfoCallback;
    /**
     * True only while onPause has paused a playing video, so onResume never restarts a video the
     * user paused with the button.
     */
    private boolean pausedByLifecycle = false;

    private ITXLivePlayListener playListener = new ITXLivePlayListener() {
        @Override
        public void onPlayEvent(int event, Bundle param) {
            //2006: 播放结束
            if (event == 2006) {
                // Once playback ends the button offers play again.
                controller.setPlaying(false);
                if (videoPlayCallback != null) {
                    videoPlayCallback.onPlayFinish();
                }
            }
            // Every event, 2006 included, is forwarded after the local handling.
            if (playInfoCallback != null) {
                playInfoCallback.onPlayInfoCallback(event, param);
            }
        }

        // Network status reports are ignored.
        @Override
        public void onNetStatus(Bundle status) {
        }
    };

    public SuperVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The video surface is added first, so the controller added after it draws on top.
        TXCloudVideoView videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = new MediaController(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(controller, params);
        player = new TXLivePlayer(context);
        player.setPlayerView(videoView);

        controller.back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackClick();
            }
        });
        controller.play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between pause and resume based on the player's current state.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.resume();
                }
                // The label is read back from the player after the call, so it shows the real
                // state rather than the intended one.
                controller.setPlaying(player.isPlaying());
            }
        });
        controller.pageSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPlayCallback != null) {
                    videoPlayCallback.onSwitchPageType();
                }
            }
        });
        controller.close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPlayCallback != null) {
                    videoPlayCallback.onCloseVideo();
                }
            }
        });
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
        this.videoPlayCallback = videoPlayCallback;
    }

    public void setVideoPlayInfoCallback(OnPlayInfoCallback playInfoCallback) {
        this.playInfoCallback = playInfoCallback;
    }

    /**
     * 点播：播放列表中第videoIndex个视频的第urlIndex种清晰度
     */
    public void loadMultipleVideo(ArrayList<Video> videos, int videoIndex, int urlIndex, int seekTime) {
        // videoIndex and urlIndex must be valid for their lists, since ArrayList.get throws
        // otherwise; the chosen address is played as an on-demand MP4.
        play(videos.get(videoIndex).getVideoUrl().get(urlIndex).getFormatUrl(), TXLivePlayer.PLAY_TYPE_VOD_MP4);
    }

    /**
     * 直播：rtmp地址用RTMP播放，其余（flv）用FLV播放
     *
     * @param direction 1横屏 2竖屏
     */
    public void startLivePlayer(String url, int direction) {
        // A url starting with "rtmp", checked case-sensitively, plays over RTMP; anything else,
        // such as an http flv address, plays as FLV.
        play(url, url.startsWith("rtmp") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV);
    }

    private void play(String url, int type) {
        // The listener is set again before every start because onDestroy clears it.
        player.setPlayListener(playListener);
        // A new playback cancels any resume still owed from onPause.
        pausedByLifecycle = false;
        // A return of 0 from startPlay counts as started; any other value leaves the button
        // offering play.
        controller.setPlaying(player.startPlay(url, type) == 0);
    }

    public void setPageType(MediaController.PageType pageType) {
        controller.setPageType(pageType);
    }

    public void updateUI(String title) {
        controller.title.setText(title);
    }

    /**
     * 返回按钮
     */
    public void callBackClick() {
        if (videoPlayCallback != null) {
            videoPlayCallback.onBack();
        }
    }

    public void onResume() {
        // The flag is cleared before resuming so a second onResume does nothing.
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            player.resume();
        }
    }

    public void onPause() {
        // If the video is not playing, nothing is recorded, so a video the user paused stays
        // paused after onResume.
        if (player.isPlaying()) {
            pausedByLifecycle = true;
            player.pause();
        }
    }

    public void onDestroy() {
        //停止播放，不再转发停止产生的事件
        player.setPlayListener(null);
        player.stopPlay(true);
        // Clearing the flag stops a later onResume from resuming the stopped player.
        pausedByLifecycle = false;
        controller.setPlaying(false);
    }
}
