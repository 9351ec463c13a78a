// Stand-in for the Netease RTC SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nrtc.engine.rawapi;

import java.util.List;

public class RtcConfig {
    public int appKeyChannel, videoInitBitrateMode, musicQosMode;
    public long channel;
    public byte[] encryptToken;
    public boolean p2p, dTunnel, gpl, grayReleased;
    /** Groups of turn addresses (ArrayList of ArrayList of String). */
    public List turn;
    /** Proxy addresses (ArrayList of String). */
    public List proxy;
    public String roomServerToken;
}
