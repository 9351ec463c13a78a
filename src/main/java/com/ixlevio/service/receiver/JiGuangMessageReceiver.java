/*
 * Handles JPush broadcasts by action. Registration and connection broadcasts report the
 * registration id to the backend, opened notifications go to NotifyUtil, and other actions are
 * only logged. Reporting runs on a Timer that calls mobilePush with type 4 one second after start
 * and then every ten seconds. A code-0 response stops it through closeExec. The exec and task
 * fields hold that loop, so one receiver instance runs at most one loop at a time.
 */
package com.ixlevio.service.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.ixlevio.service.CommonService;
import com.ixlevio.utils.NotifyUtil;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 自定义接收器
 */
public class JiGuangMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "JiGuangMessageReceiver";
    private static final Logger logger = Logger.getLogger(JiGuangMessageReceiver.class.getName());
    private NotificationManager nm;

    private Timer exec;
    private TimerTask task;
    private CommonService service = RetrofitUtil.createService(CommonService.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        // The NotificationManager is fetched on the first broadcast and then reused for this
        // instance.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        logger.log(Level.INFO, "onReceive - " + intent.getAction());

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            logger.log(Level.INFO, "JPush用户注册成功");
            exec(bundle.getString("cn.jpush.android.REGISTRATION_ID"));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            logger.log(Level.INFO, "接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            logger.log(Level.INFO, "接受到推送下来的通知");
            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            logger.log(Level.INFO, "用户点击打开了通知");
            openNotification(context, bundle);
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // For a connection broadcast the id is read from JPushInterface, not from the intent
            // extras.
            exec(JPushInterface.getRegistrationID(context));
        } else {
            logger.log(Level.INFO, "Unhandled intent - " + intent.getAction());
        }
    }

    private void exec(String registrationId) {
        // A null or empty id returns before any timer is created, so no loop starts without an id.
        if (TextUtils.isEmpty(registrationId)) {
            return;
        }
        // While a loop is running, further calls are ignored, even with a different id. The task
        // keeps the id captured when it was created.
        if (exec == null) {
            exec = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    registerJiguangRegid(registrationId);
                }
            };
            // The first attempt comes after 1000 ms, then one every 10000 ms until closeExec
            // cancels the loop.
            exec.schedule(task, 1000, 10000);
        }
    }

    private void registerJiguangRegid(String registrationId) {
        if (!TextUtils.isEmpty(registrationId)) {
            service.mobilePush(4, registrationId).subscribeOn(Schedulers.io()).subscribe(new Action1<BaseResponse>() {
                @Override
                public void call(BaseResponse baseResponse) {
                    if (baseResponse.getCode() == 0) {
                        closeExec();
                        KLog.e("设置成功");
                    } else {
                        KLog.e("设置失败");
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    KLog.e("设置失败");
                }
            });
        }
    }

    /**
     * Clearing both fields lets a later registration or connection broadcast start a new loop.
     */
    private void closeExec() {
        if (exec != null) {
            exec.cancel();
            exec = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }


    private void receivingNotification(Context context, Bundle bundle) {
    }

    private void openNotification(Context context, Bundle bundle) {
        // The EXTRA string is passed on as is. Any exception from NotifyUtil, such as one from
        // malformed JSON, is logged and swallowed, so onReceive still returns normally.
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        try {
            NotifyUtil.onNotificationClicked(context, extras);
        } catch (Exception e) {
            logger.log(Level.INFO, "Unexpected: extras is not a valid json", e);
        }
    }
}
