/*
 * Stores the list reference it is given without copying; until set, getVideoUrl returns null.
 */
package com.ixlevio.ui.widget.play;

import java.util.ArrayList;

/**
 * 一个播放视频，可有多种清晰度的地址
 */
public class Video {
    private ArrayList<VideoUrl> videoUrl;

    public ArrayList<VideoUrl> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(ArrayList<VideoUrl> videoUrl) {
        this.videoUrl = videoUrl;
    }
}
