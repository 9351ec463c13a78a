/*
 * Turns a room-server reply into one onResult call, made only when a handler was given. Code 200
 * in the JSON body reports success, and any other code reports the body's errmsg. A body that is
 * not valid JSON reports 400 with the raw text. Transport failures pass their code and message
 * through.
 */
package com.netease.nrtc.engine.impl;

import com.netease.nrtc.base.net.http.RoomServerCallback;
import com.netease.nrtc.engine.rawapi.IRtcRoomServerHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class RoomServerResultCallback implements RoomServerCallback {
    final RoomServerHelper helper;
    final IRtcRoomServerHandler handler;

    RoomServerResultCallback(RoomServerHelper roomServerHelper, IRtcRoomServerHandler roomServerHandler) {
        this.helper = roomServerHelper;
        this.handler = roomServerHandler;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A body without a code field yields -1, reported with its errmsg, which is an empty
            // string when that field is absent too.
            int code = json.optInt("code", -1);
            if (this.handler != null) {
                if (code == 200) {
                    this.handler.onResult(200, "success");
                } else {
                    this.handler.onResult(code, json.optString("errmsg"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (this.handler != null) {
                this.handler.onResult(400, response);
            }
        }
    }

    @Override
    public final void onFailure(int code, String message) {
        if (this.handler != null) {
            this.handler.onResult(code, message);
        }
    }
}
