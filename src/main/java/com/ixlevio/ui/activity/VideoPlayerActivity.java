/*
 * Plays one video from the videoUrl and videoName extras, full screen and with the screen kept on.
 * onCreate reads the extras, finds the player and play button, and configures the player with a
 * title, the EXPAND page type and the callback object. It then clicks the play button in code,
 * which builds a one-item video list and loads it. The callback handles closing, switching
 * orientation, finishing and going back. onConfigurationChanged resizes the player to the whole
 * screen in landscape, or to full width by 200 dp in portrait. Pause, resume and destroy are
 * forwarded to the player.
 */
package com.ixlevio.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixlevio.R;
import com.ixlevio.ui.widget.play.MediaController;
import com.ixlevio.ui.widget.play.SuperVideoPlayer;
import com.ixlevio.ui.widget.play.Video;
import com.ixlevio.ui.widget.play.VideoUrl;
import com.ixlevio.ui.widget.play.VodRspData;
import com.ixlevio.utils.DensityUtil;

import java.util.ArrayList;

/**
 * 视频播放类
 */
public class VideoPlayerActivity extends AppCompatActivity {
    private SuperVideoPlayer videoPlayer;//视频播放器工具
    private ImageView playerBtn;//视频播放按钮
    private String videoUrl;//视频URL地址
    private String videoName;//视频名称
    /**
     * 视频播放的回调接口类
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl videoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        /**
         * 关闭视频回调
         */
        @Override
        public void onCloseVideo() {
            // Closing tears down the player, hides it and shows the play button again, then
            // returns a landscape page to portrait.
            videoPlayer.onDestroy();
            videoPlayer.setVisibility(View.GONE);
            playerBtn.setVisibility(View.VISIBLE);
            resetPageToPortrait();//关闭播放则需要显示正常播放页面
        }

        /**
         * 切换横竖屏回调
         */
        @Override
        public void onSwitchPageType() {
            // The toggle checks the requested orientation rather than the current one. Portrait or
            // an unspecified request therefore both switch to landscape with EXPAND.
            if (getRequestedOrientation() == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                unFullScreenPlay();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullScreenPlay();
            }
        }

        /**
         * 播放完毕回调
         */
        @Override
        public void onPlayFinish() {
            // Only the play button reappears; the player view stays visible.
            playerBtn.setVisibility(View.VISIBLE);
        }

        /**
         * 调节页面UI
         *
         * @param vodRspData 视频资源
         */
        @Override
        public void onLoadVideoInfo(VodRspData vodRspData) {
        }

        @Override
        public void onBack() {
            finish();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // Order matters: the extras and views must be set before initPlayVideo, which uses
        // videoName, and before the click listener, which reads videoUrl.
        initParam();
        initView();
        initPlayVideo();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//隐藏状态栏
        // Fires the listener immediately, so playback starts without the user tapping.
        playerBtn.callOnClick();//打开播放界面
    }

    /**
     * 初始化参数
     */
    private void initParam() {
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoName = getIntent().getStringExtra("videoName");
    }

    /**
     * 初始化布局
     */
    private void initView() {
        videoPlayer = (SuperVideoPlayer) findViewById(R.id.video_player);
        playerBtn = (ImageView) findViewById(R.id.player_btn);
    }

    /**
     * 初始化视频播放的事件监听
     */
    private void initPlayVideo() {
        videoPlayer.updateUI(videoName);
        // The player starts in EXPAND even though no landscape orientation is requested at this
        // point.
        videoPlayer.setPageType(MediaController.PageType.EXPAND);
        videoPlayer.setVideoPlayCallback(videoPlayCallback);
        playerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerBtn.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                // The single URL is wrapped as one quality entry labelled "720P" inside one Video,
                // and the video list is loaded starting at index 0.
                Video video = new Video();
                VideoUrl videoUrl1 = new VideoUrl();
                videoUrl1.setFormatName("720P");
                videoUrl1.setFormatUrl(videoUrl);
                ArrayList<VideoUrl> videoUrls = new ArrayList<>();
                videoUrls.add(videoUrl1);
                video.setVideoUrl(videoUrls);
                ArrayList<Video> videos = new ArrayList<>();
                videos.add(video);
                /**
                 * 设置播放地址 ，你可以使用一个视频地址，或者一个列表播放地址，这样就可以切换多个视频
                 * */
                videoPlayer.loadMultipleVideo(videos, 0, 0, 0);
            }
        });
    }

    /**
     * 重置为竖屏
     */
    private void resetPageToPortrait() {
        // Does nothing unless landscape was requested, so the page type stays as it was.
        if (getRequestedOrientation() == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    private void fullScreenPlay() {
        videoPlayer.setPageType(MediaController.PageType.EXPAND);
    }

    private void unFullScreenPlay() {
        videoPlayer.setPageType(MediaController.PageType.SHRINK);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is null only if onCreate did not reach initView.
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the window flag hides the status bar, and the player's layout params are
        // set to the full screen size in pixels.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //页面小部件进入全屏模式，只能用窗口全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            float width = DensityUtil.getWidthInPx(this);
            float height = DensityUtil.getHeightInPx(this);
            videoPlayer.getLayoutParams().height = (int) height;
            videoPlayer.getLayoutParams().width = (int) width;
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Going back from full screen clears FLAG_FULLSCREEN through the window attributes and
            // also clears FLAG_LAYOUT_NO_LIMITS.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS); //清除全屏
            //声明当前activity使用非全屏模式 全屏->非全屏 必须
            float width = DensityUtil.getWidthInPx(this);
            // In portrait the player is full width but only 200 dp tall, converted to pixels
            // through DensityUtil.dip2px.
            float height = DensityUtil.dip2px(this, 200.f);
            videoPlayer.getLayoutParams().height = (int) height;
            videoPlayer.getLayoutParams().width = (int) width;
        }
    }
}
