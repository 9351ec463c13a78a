// Stand-in for the Tencent LiteAV live-streaming SDK (native code and a camera can't be had here).
package com.tencent.rtmp;

public class TXLiveBase {
    public static boolean consoleEnabled;

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }
}
