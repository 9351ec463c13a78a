// Stand-in for the Netease RTC SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nrtc.base.net.http;

public interface RoomServerCallback {
    void onSuccess(String response);

    void onFailure(int code, String message);
}
