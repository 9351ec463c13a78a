// Stand-in for the Xiaomi push SDK's receiver base: it hands the broadcasts Android delivers to the callbacks.
// RECEIVE_MESSAGE carries a MiPushMessage under "key_message" (a tapped notification when notified is set,
// else a pass-through message); MESSAGE_ARRIVED a MiPushMessage; COMMAND_RESULT a MiPushCommandMessage
// under "key_command" ("register" results also go to onReceiveRegisterResult).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String COMMAND_RESULT = "com.xiaomi.mipush.COMMAND_RESULT";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (RECEIVE_MESSAGE.equals(intent.getAction())) {
            MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("key_message");
            if (message.notified) onNotificationMessageClicked(context, message);
            else onReceivePassThroughMessage(context, message);
        } else if (MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, (MiPushMessage) intent.getSerializableExtra("key_message"));
        } else if (COMMAND_RESULT.equals(intent.getAction())) {
            MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra("key_command");
            if ("register".equals(command.getCommand())) onReceiveRegisterResult(context, command);
            onCommandResult(context, command);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {}
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {}
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {}
    public void onCommandResult(Context context, MiPushCommandMessage message) {}
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {}
}
