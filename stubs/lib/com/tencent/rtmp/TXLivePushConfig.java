// Stand-in for the Tencent LiteAV live-streaming SDK: the push settings, kept as given.
package com.tencent.rtmp;

import android.graphics.Bitmap;

/**
 * Stores each setter's argument unchanged in a public field, with no range checks.
 */
public class TXLivePushConfig {
    public int homeOrientation, pauseTime, pauseFps, videoBitrate, videoEncodeGop;
    public Bitmap pauseImg;
    public boolean frontCamera = true, touchFocus, autoAdjustBitrate = true;

    public void setHomeOrientation(int orientation) { homeOrientation = orientation; }
    public void setPauseImg(int time, int fps) { pauseTime = time; pauseFps = fps; }
    public void setPauseImg(Bitmap bitmap) { pauseImg = bitmap; }
    public void setFrontCamera(boolean front) { frontCamera = front; }
    public void setTouchFocus(boolean touchFocus) { this.touchFocus = touchFocus; }
    public void setAutoAdjustBitrate(boolean enable) { autoAdjustBitrate = enable; }
    public void setVideoBitrate(int bitrate) { videoBitrate = bitrate; }
    public void setVideoEncodeGop(int gop) { videoEncodeGop = gop; }
}
