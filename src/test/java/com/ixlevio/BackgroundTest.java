/*
 * Robolectric tests that drive the app's broadcast receivers, the upload receiver and the WeChat
 * callback activity against the test backend. Each test sends the intents that the push libraries
 * or WeChat would deliver. It then idles the main looper so receivers and their follow-up work
 * run. Finally it checks server state, the activities or services started, toasts and MemoryCache.
 */
package com.ixlevio;

import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import com.huawei.hms.support.api.push.PushReceiver;
import com.ixlevio.entity.Columns;
import com.ixlevio.entity.Courses;
import com.ixlevio.service.backend.VideoUploadBackendReceiver;
import com.ixlevio.service.backend.VideoUploadBackendService;
import com.ixlevio.ui.activity.ColumnActivity;
import com.ixlevio.ui.activity.CourseActivity;
import com.ixlevio.ui.activity.MainActivity;
import com.ixlevio.ui.activity.WXLoginActivity;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.SharedPreferencesClient;
import com.ixlevio.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static com.ixlevio.StartTest.app;
import static com.ixlevio.StartTest.fromWeChat;
import static com.ixlevio.StartTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push registration and taps, the upload-service restart, the WeChat callback entry. */
public class BackgroundTest extends AppTest {

    @Test
    public void pushReceiversRegisterTheDeviceWithTheServer() {
        // Registration needs a logged-in user; the uid read back is the key the server records
        // devices under.
        loginAs("13000000064");
        int uid = Integer.parseInt(SharedPreferencesClient.getUid());
        // One registration per channel: JPush by action and package category, Xiaomi as a register
        // command result, Huawei as a device token broadcast.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").addCategory("com.ixlevio")
                .putExtra("cn.jpush.android.REGISTRATION_ID", "jp-64"));
        MiPushCommandMessage register = new MiPushCommandMessage();
        register.command = "register";
        register.commandArguments = Collections.singletonList("mi-64");
        app().sendBroadcast(new Intent(PushMessageReceiver.COMMAND_RESULT).putExtra("key_command", register));
        app().sendBroadcast(new Intent(PushReceiver.REGISTRATION).putExtra("device_token", "hw-64"));
        shadowOf(Looper.getMainLooper()).idle();
        // Registration reaches the server asynchronously, so the test polls. Each expected entry
        // pairs a number with a token as asserted: 4 with the JPush token, 2 with Xiaomi, 3 with
        // Huawei.
        waitFor(() -> BackendServer.pushDevices(uid).containsAll(Arrays.asList("4:jp-64", "2:mi-64", "3:hw-64")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pushTapOpensTheCourseOrColumn() {
        loginAs("13000000065");
        // A main screen already running, so the tap below must reach it as a new intent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, null).setup();
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("com.ixlevio")
                .putExtra("cn.jpush.android.EXTRA", "{\"targetType\":1,\"targetId\":65}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver's tap starts the main screen. Delivering that intent to the running
        // instance through onNewIntent is what makes it open the target.
        main.newIntent(started(MainActivity.class));
        // The course screen receives a course list whose first id is the tapped targetId, 65.
        assertEquals(65, ((ArrayList<Courses>) started(CourseActivity.class).getSerializableExtra("entity")).get(0).getId());

        // The Huawei click carries its payload as an array of one-key objects; target type 2 with
        // id 66 must open the column screen.
        app().sendBroadcast(new Intent(PushReceiver.CLICK).putExtra("pushMsg", "[{\"targetType\":2},{\"targetId\":66}]"));
        shadowOf(Looper.getMainLooper()).idle();
        main.newIntent(started(MainActivity.class));
        assertEquals(66, ((ArrayList<Columns>) started(ColumnActivity.class).getSerializableExtra("entity")).get(0).getId());

        // Tapped while the app was not running: the main screen opens the stored target when it is created.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("com.ixlevio")
                .putExtra("cn.jpush.android.EXTRA", "{\"targetType\":1,\"targetId\":67}"));
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike the taps above, the stored intent goes to a newly created main screen, as after a
        // cold launch.
        start(MainActivity.class, started(MainActivity.class));
        assertEquals(67, ((ArrayList<Courses>) started(CourseActivity.class).getSerializableExtra("entity")).get(0).getId());
    }

    @Test
    public void uploadBroadcastRestartsTheUploadService() {
        // The receiver is addressed by an action equal to its class name; the test expects it to
        // start the upload service.
        app().sendBroadcast(new Intent(VideoUploadBackendReceiver.class.getName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VideoUploadBackendService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void weChatCallbackHandlesShareResultsCancelAndErrors() {
        // Cleared first so the check below shows that this share set the flag.
        MemoryCache.isShare = false;
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        // A successful share finishes the callback screen at once and sets the share flag.
        assertTrue(start(WXEntryActivity.class, fromWeChat(shared)).isFinishing());
        assertTrue(MemoryCache.isShare);

        // The same response object is reused with a cancel code; the test expects a toast and no
        // other activity.
        shared.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        start(WXEntryActivity.class, fromWeChat(shared));
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled login and a denied login each show their own toast, and the test expects the
        // WeChat login screen to be opened in both cases.
        start(WXEntryActivity.class, fromWeChat(auth));
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        started(WXLoginActivity.class);

        auth.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        start(WXEntryActivity.class, fromWeChat(auth));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        started(WXLoginActivity.class);
    }
}
