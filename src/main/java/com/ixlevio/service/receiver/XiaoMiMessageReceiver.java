/*
 * Receives Mi Push callbacks, keeps message and command details in instance fields, and reports
 * the registration id to the backend. A successful register result in onReceiveRegisterResult
 * stores the id in mRegId and starts a Timer. The Timer calls mobilePush with type 2 after one
 * second and then every ten seconds, until a code-0 response stops it through closeExec. Clicked
 * notifications go to NotifyUtil, while arrived and pass-through messages only update fields. Each
 * tick reads mRegId when it fires, so the id is not fixed when the loop starts.
 */
package com.ixlevio.service.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.ixlevio.service.CommonService;
import com.ixlevio.utils.NotifyUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class XiaoMiMessageReceiver extends PushMessageReceiver {
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;

    private Timer exec;
    private TimerTask task;

    private CommonService service = RetrofitUtil.createService(CommonService.class);

    // 接收服务器发来的透传消息
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        // The content is always stored. Of topic, alias and user account, only the first non-empty
        // one is recorded, in that order, and the other two keep their earlier values.
        mMessage = miPushMessage.getContent();
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }
    }

    // 用户点击了通知消息
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        mMessage = miPushMessage.getContent();
        // The raw content string is passed to NotifyUtil, which handles the click.
        NotifyUtil.onNotificationClicked(context, miPushMessage.getContent());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        mMessage = miPushMessage.getContent();
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // A null or short argument list gives null for each missing position. For example, one
        // argument sets cmdArg1 and leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Each branch writes its field only on result code 0, so a failed command leaves the
        // earlier value in place.
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            // Set and unset results both write the argument into mAlias, and the topic commands
            // share mTopic in the same way.
            if (miPushCommandMessage.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // accept-time is the only command that reads two arguments, used as the start and end
            // values.
            if (miPushCommandMessage.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Only this callback starts the reporting loop. The register branch in onCommandResult
        // stores mRegId but starts nothing.
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
                exec();
            }
        }
    }

    private void exec() {
        // If a loop is already running, no new one starts, but a newer mRegId is still sent,
        // because the task reads the field on each tick.
        if (exec == null) {
            exec = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    registerXiaomiRegid();
                }
            };
            exec.schedule(task, 1000, 10000);
        }
    }

    private void registerXiaomiRegid() {
        // mRegId is read when the request is built, so each tick sends the latest stored id.
        service.mobilePush(2, mRegId).subscribeOn(Schedulers.io()).subscribe(new Action1<BaseResponse>() {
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

    /**
     * Cancelling and clearing both fields lets a later register result start a new loop.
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
}
