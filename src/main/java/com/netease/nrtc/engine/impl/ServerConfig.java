/*
 * Parses a server JSON reply into an RtcConfig plus status fields. A reply whose code is not 200
 * only fills errorDesc from desc when present, leaving rtcConfig at its defaults. For code 200,
 * cid, token, ips and ips.turnaddrs are required; a missing or mistyped one aborts construction
 * with its JSONException, rethrown unchecked via sneakyThrow. The optional config.net and
 * config.sdk flags override defaults only when present and non-null. Input that
 * StringUtils.isEmpty reports as empty throws IllegalArgumentException.
 */
package com.netease.nrtc.engine.impl;

import com.netease.nrtc.base.StringUtils;
import com.netease.nrtc.engine.rawapi.RtcConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerConfig {
    public int code;
    public String errorDesc = "";
    public boolean recordEnabled = false;
    public RtcConfig rtcConfig = new RtcConfig();

    public ServerConfig(String configJson) {
        try {
            if (!StringUtils.isEmpty((CharSequence) configJson)) {
                JSONObject json = new JSONObject(configJson);
                // code is mandatory; getInt throws when it is absent or not numeric.
                this.code = json.getInt("code");
                if (this.code != 200) {
                    if (!json.isNull("desc")) {
                        this.errorDesc = json.getString("desc");
                        return;
                    }
                    return;
                }
                // source is optional and defaults to 0.
                this.rtcConfig.appKeyChannel = json.optInt("source", 0);
                this.rtcConfig.channel = json.getLong("cid");
                // getBytes encodes the token with the platform default charset.
                this.rtcConfig.encryptToken = json.getString("token").getBytes();
                parseAddresses(json.getJSONObject("ips"));
                if (!json.isNull("config")) {
                    JSONObject config = json.getJSONObject("config");
                    if (config != null) {
                        // A type error inside config is printed and swallowed: flags parsed before
                        // it keep their new values, and later ones keep their defaults.
                        try {
                            if (!config.isNull("net")) {
                                JSONObject net = config.getJSONObject("net");
                                if (!net.isNull("p2p")) {
                                    this.rtcConfig.p2p = net.getBoolean("p2p");
                                }
                                if (!net.isNull("dtunnel")) {
                                    this.rtcConfig.dTunnel = net.getBoolean("dtunnel");
                                }
                                if (!net.isNull("record")) {
                                    this.recordEnabled = net.getBoolean("record");
                                }
                                if (!net.isNull("video_init_bitrate_mode")) {
                                    this.rtcConfig.videoInitBitrateMode = net.getInt("video_init_bitrate_mode");
                                }
                                if (!net.isNull("music_qos_mode")) {
                                    this.rtcConfig.musicQosMode = net.getInt("music_qos_mode");
                                }
                            }
                            if (!config.isNull("sdk")) {
                                JSONObject sdk = config.getJSONObject("sdk");
                                if (!sdk.isNull("gpl")) {
                                    this.rtcConfig.gpl = sdk.getBoolean("gpl");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                throw new IllegalArgumentException("config json is empty!");
            }
        } catch (Throwable th) {
            // Every throwable, checked or not, leaves the constructor unchanged.
            throw sneakyThrow(th);
        }
    }

    private void parseAddresses(JSONObject ips) throws JSONException {
        // turnaddrs is an array of string arrays; empty groups are dropped, so [["x","y"],[]]
        // yields one group of two.
        JSONArray turnAddrs = ips.getJSONArray("turnaddrs");
        ArrayList turnList = new ArrayList();
        for (int i = 0; i < turnAddrs.length(); i++) {
            ArrayList groupList = new ArrayList();
            JSONArray group = turnAddrs.getJSONArray(i);
            for (int i2 = 0; i2 < group.length(); i2++) {
                groupList.add(group.getString(i2));
            }
            if (groupList.size() > 0) {
                turnList.add(groupList);
            }
        }
        // With no non-empty group, rtcConfig.turn keeps whatever default it had.
        if (turnList.size() > 0) {
            this.rtcConfig.turn = turnList;
        }
        // proxyaddrs is optional, and any error reading it is printed and ignored rather than
        // failing the parse.
        try {
            if (!ips.isNull("proxyaddrs")) {
                ArrayList proxyList = new ArrayList();
                JSONArray proxyAddrs = ips.getJSONArray("proxyaddrs");
                for (int i3 = 0; i3 < proxyAddrs.length(); i3++) {
                    proxyList.add(proxyAddrs.getString(i3));
                }
                if (proxyList.size() > 0) {
                    this.rtcConfig.proxy = proxyList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // grey and token are optional, but a value of the wrong type throws out of the
        // constructor.
        if (!ips.isNull("grey")) {
            this.rtcConfig.grayReleased = ips.getBoolean("grey");
        }
        if (!ips.isNull("token")) {
            this.rtcConfig.roomServerToken = ips.getString("token");
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
