/*
 * Receives HMS push callbacks, reports the device token to the backend and turns notification
 * events into in-app navigation. onToken starts a Timer that calls mobilePush with type 3 every
 * five seconds after a one-second delay. Once a response has code 0, closeExec stops it. onEvent
 * reads a JSON array from the pushMsg extra, fills the first element's missing target id or type
 * from the second, and navigates only when both are positive.
 */
package com.ixlevio.service.receiver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.huawei.hms.support.api.push.PushReceiver;
import com.ixlevio.service.CommonService;
import com.ixlevio.utils.NotifyUtil;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * HMS PUSH SDK的消息接收服务
 */
public class HuaWeiMessageReceiver extends PushReceiver {

    public final static String TAG = "HuaWeiMessageReceiver";

    private CommonService service = RetrofitUtil.createService(CommonService.class);

    /**
     * exec and task are non-null only while a registration loop runs. A null exec is what lets
     * exec() start a new loop.
     */
    private Timer exec;
    private TimerTask task;

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        exec(token);
    }

    private void exec(String registrationId) {
        if (exec == null) {
            exec = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    registerHuaweiRegid(registrationId);
                }
            };
            // Starts after 1000 ms and repeats every 5000 ms. Non-zero codes and errors only log,
            // and the next tick tries again.
            exec.schedule(task, 1000, 5000);
        }
    }

    /**
     * Cancels the timer and its task and clears both fields, so a later token can start a fresh
     * loop.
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

    private void registerHuaweiRegid(String registrationId) {
        // The request runs on the IO scheduler with no observeOn, so the callbacks, including
        // closeExec, run off the main thread.
        service.mobilePush(3, registrationId).subscribeOn(Schedulers.io()).subscribe(new Action1<BaseResponse>() {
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

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        String msg = extras.getString("pushMsg");
        if (!TextUtils.isEmpty(msg)) {
            List<Message> parseArray = JSON.parseArray(msg, Message.class);
            // Arrays with fewer than two elements are ignored. For example,
            // [{targetType:1},{targetId:5}] becomes targetType 1 with targetId 5.
            if (parseArray.size() > 1) {
                Message message = parseArray.get(0);
                // At most one field is copied. If the type is set, the id comes from the second
                // element; otherwise, if the id is set, the type does.
                if (message.getTargetType() > 0) {
                    message.setTargetId(parseArray.get(1).getTargetId());
                } else if (message.getTargetId() > 0) {
                    message.setTargetType(parseArray.get(1).getTargetType());
                }

                if (message.getTargetId() > 0 && message.getTargetType() > 0) {
                    NotifyUtil.navigationPush(context, message);
                }
            }
        }
        // The superclass handling runs after any navigation, whether or not pushMsg was present.
        super.onEvent(context, event, extras);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        Log.i("TAG", "Push连接状态为:" + pushState);
    }
}
