/*
 * Handles a tapped push notification by turning its JSON extras into a Message, saving the target
 * type and id in preferences, and then opening the app. If a process named after the app's package
 * is running, MainActivity is started directly; otherwise the package's launch intent starts the
 * app in a new task.
 */
package com.ixlevio.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.github.lazylibrary.util.PreferencesUtils;
import com.ixlevio.service.receiver.Message;
import com.ixlevio.ui.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class NotifyUtil {
    /**
     * 通知点击处理
     */
    public static void onNotificationClicked(Context context, String extras) {
        // Null or empty extras do nothing.
        if (!TextUtils.isEmpty(extras)) {
            try {
                JSONObject jsonObject = new JSONObject(extras);
                Message message = new Message();
                // Both keys must be present and non-null, or the message goes on with whatever
                // target values a new Message holds. A non-integer value throws JSONException,
                // which is only logged, so nothing is launched.
                if (!jsonObject.isNull("targetType") && !jsonObject.isNull("targetId")) {
                    message.setTargetId(jsonObject.getInt("targetId"));
                    message.setTargetType(jsonObject.getInt("targetType"));
                }
                NotifyUtil.navigationPush(context, message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转
     */
    public static void navigationPush(Context context, Message message) {
        // The target is saved before any activity starts, so it is already stored by the time the
        // started screen runs.
        PreferencesUtils.putInt(context, "push_target_type", message.getTargetType());
        PreferencesUtils.putInt(context, "push_target_id", message.getTargetId());

        if (isAppAlive(context, "com.ixlevio")) {
            context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            Intent i = context.getPackageManager().getLaunchIntentForPackage("com.ixlevio");
            // NEW_TASK allows starting from a non-activity context; RESET_TASK_IF_NEEDED brings
            // the app's task back to its launch state.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(i);
        }
    }

    /**
     * 判断APP是否启动
     */
    private static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos
                = activityManager.getRunningAppProcesses();
        for (int i = 0; i < processInfos.size(); i++) {
            // Only a case-insensitive exact match counts, so a process whose name adds a suffix to
            // the package name is not treated as the app.
            if (processInfos.get(i).processName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }
}
