/*
 * Uploads one local video at a time to the server's video upload endpoint, as a multipart form
 * holding the signature and the file, on a background thread. publishVideo validates the input and
 * marks the instance busy. upload builds the request, runs it through the shared Retrofit client's
 * call factory and parses the JSON reply. progress and complete post the listener calls to the
 * main thread. The busy flag is set on the caller's thread and cleared on the main thread just
 * before onPublishComplete, so a new upload can be started from inside that callback.
 */
package com.ixlevio.ui.widget.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevio.utils.http.RetrofitUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * 视频发布：带签名把本地视频文件上传到服务器的视频上传接口，回调上传进度和结果（视频id、地址）
 */
public class TXUGCPublish {
    //视频上传接口，相对于接口地址
    private static final String UPLOAD_PATH = "common/tencent/video/upload";
    //正在上传
    private static final int ERROR_BUSY = 1009;
    //签名或视频文件无效
    private static final int ERROR_PARAM = 1012;
    //上传请求失败
    private static final int ERROR_REQUEST = 1001;
    //服务器返回错误
    private static final int ERROR_RESPONSE = 1002;

    /**
     * Bound to the main looper so listener callbacks run on the UI thread whatever thread the
     * upload uses.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    /**
     * Volatile so the clear done on the main thread in complete is seen by publishVideo on
     * whichever thread calls it.
     */
    private volatile boolean publishing = false;

    public TXUGCPublish(Context context, String customId) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /**
     * 开始上传
     *
     * @return 0 已开始上传，其他为错误码
     */
    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        // A call made while an upload is running is refused with ERROR_BUSY, not queued.
        if (publishing) {
            return ERROR_BUSY;
        }
        // Rejects an empty signature, an empty path, or a path that is not an existing regular
        // file.
        if (TextUtils.isEmpty(param.signature) || TextUtils.isEmpty(param.videoPath) || !new File(param.videoPath).isFile()) {
            return ERROR_PARAM;
        }
        // Set before the thread starts so a call made right after already sees the instance as
        // busy.
        publishing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // upload turns IOException and RuntimeException into result codes, so in those
                // cases complete still runs and clears the busy flag.
                complete(upload(param));
            }
        }).start();
        return 0;
    }

    private TXUGCPublishTypeDef.TXPublishResult upload(TXUGCPublishTypeDef.TXPublishParam param) {
        final File file = new File(param.videoPath);
        // Streams the file rather than loading it into memory, reporting progress as the bytes are
        // written.
        RequestBody videoBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                // Giving the length lets the multipart part carry a known size.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long uploaded = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                InputStream in = new FileInputStream(file);
                try {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        sink.write(buffer, 0, read);
                        uploaded += read;
                        // For 4,096,000 of 10,240,000 bytes the percent is 40; progress is posted
                        // only when the whole percent changes, and an empty file never enters the
                        // loop, so total is never 0 here.
                        int percent = (int) (uploaded * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            progress(uploaded, total);
                        }
                    }
                } finally {
                    // Closes the file stream even if writing to the sink fails.
                    in.close();
                }
            }
        };
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature)
                .addFormDataPart("video", file.getName(), videoBody)
                .build();
        // The path is resolved against the Retrofit base URL, so a base path of /api/ gives
        // /api/common/tencent/video/upload, while a base without a trailing slash loses its last
        // segment.
        Request request = new Request.Builder().url(RetrofitUtil.RETROFIT.baseUrl().resolve(UPLOAD_PATH)).post(body).build();
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        try {
            // A blocking call is fine here because this already runs on the upload thread.
            Response response = RetrofitUtil.RETROFIT.callFactory().newCall(request).execute();
            try {
                JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
                // data is null when "result" is missing or is not a JSON object.
                JsonObject data = json.has("result") && json.get("result").isJsonObject() ? json.getAsJsonObject("result") : null;
                // Success needs an HTTP 2xx, a code of 0 and a result object; a body that is not
                // JSON or lacks code, videoId or videoUrl throws a RuntimeException, which is
                // caught below as ERROR_RESPONSE.
                if (response.isSuccessful() && json.get("code").getAsInt() == 0 && data != null) {
                    result.retCode = 0;
                    result.videoId = data.get("videoId").getAsString();
                    result.videoURL = data.get("videoUrl").getAsString();
                } else {
                    result.retCode = ERROR_RESPONSE;
                }
            } finally {
                // The response is closed whether or not parsing succeeded.
                response.close();
            }
        } catch (IOException e) {
            // Network failures and body read errors end up here.
            result.retCode = ERROR_REQUEST;
        } catch (RuntimeException e) {
            result.retCode = ERROR_RESPONSE;
        }
        return result;
    }

    private void progress(final long uploadBytes, final long totalBytes) {
        // The listener is read when the post runs, so a listener set later also gets posts still
        // pending.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPublishProgress(uploadBytes, totalBytes);
                }
            }
        });
    }

    private void complete(final TXUGCPublishTypeDef.TXPublishResult result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared before the listener runs so the listener may start the next upload.
                publishing = false;
                if (listener != null) {
                    listener.onPublishComplete(result);
                }
            }
        });
    }
}
