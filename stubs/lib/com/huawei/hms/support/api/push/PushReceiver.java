// Stand-in for the Huawei push receiver base (HMS can't be had here): it hands the broadcasts Android
// delivers to the callbacks. REGISTRATION carries "device_token" (String) and the extras; RECEIVE "msg"
// (bytes); CLICK a notification tap (extras with "pushMsg"); PUSH_STATE "push_state" (boolean).
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
    public static final String REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    public static final String RECEIVE = "com.huawei.android.push.intent.RECEIVE";
    public static final String CLICK = "com.huawei.android.push.intent.CLICK";
    public static final String PUSH_STATE = "com.huawei.intent.action.PUSH_STATE";

    public enum Event { NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (REGISTRATION.equals(intent.getAction())) onToken(context, extras.getString("device_token"), extras);
        else if (RECEIVE.equals(intent.getAction())) onPushMsg(context, extras.getByteArray("msg"), extras);
        else if (CLICK.equals(intent.getAction())) onEvent(context, Event.NOTIFICATION_OPENED, extras);
        else if (PUSH_STATE.equals(intent.getAction())) onPushState(context, extras.getBoolean("push_state"));
    }

    public void onToken(Context context, String token, Bundle extras) {}
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) { return false; }
    public void onEvent(Context context, Event event, Bundle extras) {}
    public void onPushState(Context context, boolean pushState) {}
}
