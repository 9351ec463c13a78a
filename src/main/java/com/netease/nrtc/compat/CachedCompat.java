/*
 * Loads a named compat config from a serialized cache file and starts a background refresh when
 * the file is missing, unreadable, older than 24 hours, written by another engine version, or had
 * extra values applied. The constructor does all the work and returns early, with nothing loaded
 * and no fetch, if the parser, url or cache directory is missing. The file is read as an int
 * version code, a UTF ETag, then an object, which is the order ConfigFetcher writes.
 */
package com.netease.nrtc.compat;

import com.netease.nrtc.base.CloseUtils;
import com.netease.nrtc.base.StringUtils;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.compat.parser.ConfigParser;
import com.netease.nrtc.engine.rawapi.IRtcEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Map;

public final class CachedCompat extends CompatItem {

    /**
     * compatInfo must be non-null, or the super constructor throws; the parser and name are taken
     * from it.
     */
    CachedCompat(String url, String cacheDir, CompatInfo compatInfo) {
        super(compatInfo);
        this.url = url;
        this.cacheDir = cacheDir;
        final String method = "Compat";
        long cacheLastModified = 0L;
        String cacheETag = null;
        int cacheFingerprint = 0;
        boolean extraApplied = false;
        boolean needFetchConfig = false;
        // 24 × 3600 × 1000 = 86,400,000 ms.
        final long cacheExpireMillis = 24 * 3600L * 1000L;
        this.cacheExpireMillis = cacheExpireMillis;
        this.parser = compatInfo.parser;
        this.name = compatInfo.name;
        if (parser == null) {
            Trace.error(method, "prepare " + name + " config error: no parser!");
            return;
        }
        if (StringUtils.isBlank(this.url)) {
            Trace.error(method, "prepare " + name + " config error: url is blank!");
            return;
        }
        if (StringUtils.isBlank(cacheDir)) {
            Trace.error(method, "prepare " + name + " config error: cache path is blank!");
            return;
        }
        // For example, the name "official" gives the file official_config inside cacheDir.
        File configFile = new File(this.cacheDir, this.name + "_config");
        if (configFile.exists() && configFile.isFile() && configFile.canRead()) {
            ObjectInputStream ois = null;
            try {
                final long start = System.currentTimeMillis();
                ois = new ObjectInputStream(new FileInputStream(configFile));
                cacheFingerprint = ois.readInt();
                cacheETag = ois.readUTF();
                // Any read or cast failure goes to the catch below.
                Map<String, Map<String, Object>> cacheValues = (Map<String, Map<String, Object>>) ois.readObject();
                if (cacheValues != null) {
                    Map<String, Object> defaultValues = cacheValues.get("default");
                    if (defaultValues != null) {
                        putValues(defaultValues, false);
                    }
                    Map<String, Object> extraValues = cacheValues.get("extra");
                    // extra values apply only to the official config cached by this engine version
                    if (extraValues != null && !extraValues.isEmpty()
                            && cacheFingerprint == IRtcEngine.versionCode()
                            && this.name.equals("official")) {
                        // Setting this flag also forces a refetch further down.
                        extraApplied = true;
                        putValues(extraValues, true);
                    }
                }
                // This is set only after a successful read; after a failure it stays 0, so the age
                // check below always exceeds the expiry.
                cacheLastModified = configFile.lastModified();
                Trace.info(method, "prepare " + name + " config from cache used " + (System.currentTimeMillis() - start) + " ms");
            } catch (Exception e) {
                Trace.error(method, "prepare " + name + " config from cache error:" + e.getMessage());
                // The unreadable file is deleted and the ETag cleared, so the fetch sends no
                // If-None-Match header and asks for the full body.
                configFile.delete();
                cacheETag = null;
            } finally {
                CloseUtils.closeQuietly(ois);
            }
            // For example, a cache written 25 hours ago gives 90,000,000 > 86,400,000, so a fetch
            // is started.
            long now = System.currentTimeMillis();
            // refresh when the cache is stale, from another engine version, or carries extra values
            needFetchConfig = now - cacheLastModified > cacheExpireMillis
                            || cacheFingerprint != IRtcEngine.versionCode()
                            || extraApplied;
        } else {
            needFetchConfig = true;
        }
        if (needFetchConfig) {
            // The constructor does not wait for the fetch; ConfigFetcher writes only the cache
            // file, so fetched values appear when a later instance reads it.
            new Thread(new ConfigFetcher(this, cacheETag, configFile)).start();
        }
    }

    private final long cacheExpireMillis;

    final String name;

    final String url;

    private final String cacheDir;

    final ConfigParser parser;
}
