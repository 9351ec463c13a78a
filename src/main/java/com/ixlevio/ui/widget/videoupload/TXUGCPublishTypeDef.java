/*
 * Holds the upload listener, the input parameters and the result type used by TXUGCPublish; both
 * nested classes are plain containers with public fields.
 */
package com.ixlevio.ui.widget.videoupload;

/**
 * 视频发布的参数、结果和回调
 */
public class TXUGCPublishTypeDef {

    /**
     * TXUGCPublish calls both methods on the main thread.
     */
    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    public static class TXPublishParam {
        //上传签名
        public String signature;
        //本地视频文件路径
        public String videoPath;
        public boolean enableResume;
    }

    public static class TXPublishResult {
        //0成功，其他为错误码
        public int retCode;
        /**
         * Filled from the reply's videoId and videoUrl when the server reports success.
         */
        public String videoId;
        public String videoURL;
    }
}
