/*
 * Downloads the owner's config from its url on a background thread and rewrites the cache file
 * that CachedCompat reads. The cached ETag is sent as If-None-Match. A 200 response with values
 * replaces the file, a 304 only touches the file's modification time, and other codes or
 * exceptions are only logged. The file stream and the connection are released in finally.
 */
package com.netease.nrtc.compat;

import com.netease.nrtc.base.CloseUtils;
import com.netease.nrtc.base.StringUtils;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.engine.rawapi.IRtcEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

final class ConfigFetcher implements Runnable {

    /**
     * etag may be null or empty; cacheFile is the file the owner tried to read.
     */
    ConfigFetcher(CachedCompat self, String etag, File cacheFile) {
        this.owner = self;
        this.etag = etag;
        this.cacheFile = cacheFile;
    }

    @Override
    public final void run() {
        String eTag = this.etag;
        final long start = System.currentTimeMillis();
        ObjectOutputStream oos = null;
        String errorDesc = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(owner.url).openConnection();
            // Only a connect timeout of 5,000 ms is set.
            conn.setConnectTimeout(5 * 1000);
            // A blank ETag leaves out the header, so the request is unconditional.
            if (StringUtils.isNotBlank(eTag)) {
                conn.setRequestProperty("If-None-Match", eTag);
            }
            final int code = conn.getResponseCode();
            if (code == 200) {
                // The parser consumes the response body.
                Map<String, Object> values = owner.parser.parse(conn.getInputStream());
                conn.disconnect();
                if (!values.isEmpty()) {
                    // The old file is deleted before the new one is written.
                    if (cacheFile.exists()) {
                        cacheFile.delete();
                    }
                    oos = new ObjectOutputStream(new FileOutputStream(cacheFile));
                    // flush compat info
                    oos.writeInt(IRtcEngine.versionCode());
                    String eTagReceived = conn.getHeaderField("ETag");
                    // A missing ETag is stored as "", so the next run sends no If-None-Match
                    // header.
                    eTag = eTagReceived == null ? "" : eTagReceived;
                    oos.writeUTF(eTag);
                    // flush values to oos
                    oos.writeObject(values);
                    oos.flush();
                    // timecost mark
                    errorDesc = "updated(" + (System.currentTimeMillis() - start) + "ms)";
                    Trace.info("Compat", "prepare " + owner.name + " config from server: " + errorDesc);
                } else {
                    // parser returned no values
                    errorDesc = "flush error";
                    Trace.info("Compat", "prepare " + owner.name + " config from server: " + errorDesc);
                }
            } else if (code == 304) {
                // config not modified, refresh cache lastModified
                cacheFile.setLastModified(System.currentTimeMillis());
                errorDesc = "unmodified";
                Trace.info("Compat", "prepare " + owner.name + " config from server: " + errorDesc);
            } else {
                // http error happened
                errorDesc = "http error code " + code;
                Trace.info("Compat", "prepare " + owner.name + " config from server: " + errorDesc);
            }
        } catch (Exception e) {
            // exception happened
            errorDesc = e.getMessage();
            Trace.error("Compat", "prepare " + owner.name + " config from server: " + errorDesc);
        } finally {
            // The stream is closed even when writing stopped partway.
            CloseUtils.closeQuietly(oos);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private final File cacheFile;

    private final String etag;

    private final CachedCompat owner;
}
