/*
 * Builds ServerConfig from room-server JSON replies. The constructor sets code, errorDesc and
 * recordEnabled on itself and fills an RtcConfig from the cid, token, source, ips and config
 * sections. A failed reply keeps its code and description, and a malformed one throws.
 */
package com.netease.nrtc.engine.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.netease.nrtc.engine.rawapi.RtcConfig;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONException;
import org.junit.Test;

public class ServerConfigTest {
    @Test
    public void parsesRoomServerReply() {
        ServerConfig config = new ServerConfig("{\"code\":200,\"cid\":12345,\"token\":\"tok\",\"source\":2,"
                + "\"ips\":{\"turnaddrs\":[[\"turn-a:3478\",\"turn-b:3478\"],[]],\"proxyaddrs\":[\"proxy:1080\"],\"grey\":true,\"token\":\"rs\"},"
                + "\"config\":{\"net\":{\"p2p\":true,\"dtunnel\":false,\"record\":true,\"video_init_bitrate_mode\":1,\"music_qos_mode\":2},"
                + "\"sdk\":{\"gpl\":true}}}");
        RtcConfig rtc = config.rtcConfig;
        assertEquals(200, config.code);
        // cid becomes channel, the top-level token becomes encryptToken bytes, and source becomes
        // appKeyChannel.
        assertEquals(12345L, rtc.channel);
        assertArrayEquals("tok".getBytes(), rtc.encryptToken);
        assertEquals(2, rtc.appKeyChannel);
        // The empty second group in turnaddrs is dropped, leaving one list of two addresses.
        assertEquals(Collections.singletonList(Arrays.asList("turn-a:3478", "turn-b:3478")), rtc.turn);
        assertEquals(Collections.singletonList("proxy:1080"), rtc.proxy);
        // grey, net.p2p and sdk.gpl land on RtcConfig, but net.record lands on ServerConfig
        // itself.
        assertTrue(rtc.grayReleased && rtc.p2p && rtc.gpl && config.recordEnabled);
        assertFalse(rtc.dTunnel);
        // The token inside ips is kept apart from the top-level token.
        assertEquals("rs", rtc.roomServerToken);
        assertEquals(1, rtc.videoInitBitrateMode);
        assertEquals(2, rtc.musicQosMode);
    }

    @Test
    public void keepsErrorAndRejectsBadReplies() {
        ServerConfig failed = new ServerConfig("{\"code\":417,\"desc\":\"no room\",\"cid\":1}");
        assertEquals(417, failed.code);
        assertEquals("no room", failed.errorDesc);
        // With a non-200 code the success fields are left unread: cid 1 is ignored and turn stays
        // null.
        assertEquals(0L, failed.rtcConfig.channel);
        assertNull(failed.rtcConfig.turn);

        // An empty reply is rejected before any JSON parsing.
        assertThrows(IllegalArgumentException.class, () -> new ServerConfig(""));
        // A 200 reply lacking fields the success path reads fails with JSONException.
        assertThrows(JSONException.class, () -> new ServerConfig("{\"code\":200,\"token\":\"t\"}"));
    }
}
