/*
 * Builds the call request, command 1 of service 11: channel types and client ids as string lists,
 * two empty strings, then an optional property block taken from the notify option. Its done flag
 * is read by RTSResponseHandler when the call reply arrives.
 */
package com.netease.nimlib.rts.request;

import com.netease.nimlib.biz.request.Request;
import com.netease.nimlib.network.protocol.model.Property;
import com.netease.nimlib.network.protocol.pack.Pack;
import com.netease.nimlib.network.protocol.pack.PackHelper;
import com.netease.nimlib.sdk.rts.model.RTSNotifyOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 呼叫请求
 */
public final class CallRequest extends Request {

    private List<String> clientIds;
    private List<Byte> channelTypes;
    private boolean done = false;
    private RTSNotifyOption performanceOption;

    public CallRequest(List<Byte> types, List<String> ids, RTSNotifyOption option) {
        this.clientIds = ids;
        this.channelTypes = types;
        this.performanceOption = option;
    }

    @Override
    public final Pack packRequest() {
        Pack body = new Pack();
        List<String> list = new ArrayList<>();
        // Each channel type byte is sent as its decimal text, e.g. types [1, 2] become ["1", "2"].
        for (byte type : channelTypes) {
            list.add(String.valueOf(type));
        }
        PackHelper.packList(body, list);
        PackHelper.packList(body, clientIds);
        // Two empty strings are always written at these positions, between the lists and the
        // optional property block.
        body.putString("");
        body.putString("");

        // Without an option no property block is appended; with one, each boolean becomes 1 or 0
        // under its own key, the strings go in as given, and key 10 is always 1.
        if (performanceOption != null) {
            Property property = new Property();
            property.putInt(1, performanceOption.apnsInuse ? 1 : 0);
            property.putInt(2, performanceOption.apnsBadge ? 1 : 0);
            property.putInt(3, performanceOption.apnsWithPrefix ? 1 : 0);
            property.putString(4, performanceOption.apnsContent);
            property.putString(5, performanceOption.extendMessage);
            property.putString(6, performanceOption.apnsPayload);
            property.putString(7, performanceOption.apnsSound);
            property.putInt(9, performanceOption.forceKeepCalling ? 1 : 0);
            property.putInt(10, 1);
            body.putProperty(property);
        }

        return body;
    }

    @Override
    public final byte getServiceId() {
        return 11;
    }

    @Override
    public final byte getCommandId() {
        return 1;
    }

    /**
     * Once marked, a successful call reply makes RTSResponseHandler send a SessionIdRequest
     * instead of returning session info.
     */
    public final void markDone() {
        done = true;
    }

    public final boolean isDone() {
        return done;
    }
}
