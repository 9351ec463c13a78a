package com.ixlevio;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import backend.BackendServer;

import com.ixlevio.entity.My;
import com.ixlevio.service.CommonService;
import com.ixlevio.service.MyService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.entity.LoginResult;
import com.ixlevio.utils.SharedPreferencesClient;
import com.ixlevio.utils.http.RetrofitUtil;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.bumptech.glide.request.target.ViewTarget;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
        // Robolectric creates the manifest's receivers before Application.onCreate (Android creates them
        // per broadcast, after it); the push receivers build their Retrofit service in a field initialiser.
        RetrofitUtil.init(new ContextWrapper(null) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                return RuntimeEnvironment.getApplication().getSharedPreferences(name, mode);
            }
        });
    }

    /** Each test is a new process on Android: the app's start-up sets Glide's view tag id once per process. */
    @After
    public void endProcess() throws Exception {
        // Answers still on their way are delivered to this test's screens, not to the next test's start-up.
        for (int quiet = 0; quiet < 5; quiet = BackendServer.busy() == 0 ? quiet + 1 : 0) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field field = ViewTarget.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("tagId") ? null : Boolean.FALSE);
        }
    }

    /** Idles the main looper until the condition holds (RxJava results arrive on the main thread). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs a user in as the mobile login does: tokens, IM account, uid and the profile saved as the app saves them. */
    public static My loginAs(String mobile) {
        CommonService common = RetrofitUtil.createServiceNoProxy(CommonService.class);
        common.sendSMSCode(mobile).toBlocking().first();
        LoginResult login = common.mobileLogin(mobile, BackendServer.smsCode(mobile)).toBlocking().first().getResult();
        SharedPreferencesClient.saveToken(login.getToken().getAccessToken(), login.getToken().getRefreshToken());
        SharedPreferencesClient.saveIM(login.getImAccid(), login.getImToken());
        SharedPreferencesClient.saveUid("" + login.getToken().getUserId());
        return refreshMy();
    }

    /** Fetches and saves the logged-in user's profile, as the app does after login. */
    public static My refreshMy() {
        My my = RetrofitUtil.createService(MyService.class).my().toBlocking().first().getResult();
        SharedPreferencesClient.saveMy(my);
        return my;
    }

    /** Certifies the logged-in user as a lecturer with a live room of the given name. */
    public static My becomeLecturer(String roomName) {
        MediaType text = MediaType.parse("multipart/form-data");
        BaseResponse<String> answer = RetrofitUtil.createService(TeacherService.class).auth(RequestBody.create(text, "1"),
                RequestBody.create(text, roomName), null, RequestBody.create(text, roomName), RequestBody.create(text, "intro"),
                RequestBody.create(text, "1"), RequestBody.create(text, "13800000000"), null, null, null).toBlocking().first();
        assertEquals(answer.getMessage(), 0, answer.getCode());
        return refreshMy();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }
}
