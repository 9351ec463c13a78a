/*
 * Covers app start-up and the login lifecycle against BackendServer, using AppTest's start,
 * loginAs, waitFor and clickText. Tests drive activities one by one: the app's own startActivity
 * calls only queue intents in Robolectric, and started() drains that queue until the wanted class
 * turns up, so each test opens the next screen itself. Sessions live in SharedPreferencesClient
 * (tokens, user) and MemoryCache (logged-in user), and the tests read both to check each step.
 * BackendServer supplies SMS codes, token lifetime and app logs, and it must be restored when a
 * test changes it.
 */
package com.ixlevio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import backend.BackendServer;

import cn.jpush.android.api.JPushInterface;

import com.ixlevio.app.AppApplication;
import com.ixlevio.databinding.ActivityLoginMobileBinding;
import com.ixlevio.service.CommonService;
import com.ixlevio.service.MyService;
import com.ixlevio.ui.activity.AppGuideActivity;
import com.ixlevio.ui.activity.LauncherActivity;
import com.ixlevio.ui.activity.LoginMobileActivity;
import com.ixlevio.ui.activity.MainActivity;
import com.ixlevio.ui.activity.StartupActivity;
import com.ixlevio.ui.activity.WXLoginActivity;
import com.ixlevio.ui.entity.LoginResult;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.SharedPreferencesClient;
import com.ixlevio.utils.http.NoLoginException;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ixlevio.wxapi.WXEntryActivity;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Process start, crash report, first-run guide, auto-login, WeChat and mobile login, logout, forced re-login. */
public class StartTest extends AppTest {

    /** Waits until the app starts the given activity and returns its intent (other starts are skipped). */
    static Intent started(Class<? extends Activity> type) {
        // A one-slot array lets the lambda store its result, since a captured local must be
        // effectively final.
        Intent[] found = {null};
        // Each check drains every intent queued since the previous check; if several match, the
        // last one is returned.
        waitFor(() -> {
            // getNextStartedActivity removes the intent from the queue, so intents for other
            // activities are consumed here and a later started() call cannot see them.
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            // Once set, found[0] stays set, so the wait ends on the first check that saw a match.
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The Robolectric application; processStartSetsUpTheApp checks it is the same instance
     * AppApplication holds.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Advances the main looper's clock by millis and runs the tasks due in that span, so delayed
     * app steps run without real waiting.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The intent the WeChat app sends back to WXEntryActivity with a response, as the SDK's handleIntent reads it. */
    public static Intent fromWeChat(BaseResp resp) {
        // toBundle writes the response's fields as extras, the form WXEntryActivity reads back
        // through the SDK.
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The checksum is computed from the same SDK version and package name put in the other
        // extras, so those values must stay in step.
        return new Intent(app(), WXEntryActivity.class).putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(null, Build.SDK_INT, "com.tencent.mm"));
    }

    @Test
    public void processStartSetsUpTheApp() {
        // AppApplication keeps a static reference to the running application.
        assertSame(app(), AppApplication.getApplication());
        assertNotNull(AppApplication.WXAPI);
        // City data has to be loaded into the memory cache during process start.
        assertFalse(MemoryCache.CITY_DATA.isEmpty());
        assertTrue("neither Huawei nor Xiaomi: JPush", JPushInterface.debug && !JPushInterface.stopped);
        // Retrofit points at the local BackendServer, so every service call in these tests reaches
        // it.
        assertEquals(BackendServer.baseUrl(), RetrofitUtil.RETROFIT.baseUrl().toString());
        assertNotNull(AppApplication.getLocationProvider());
    }

    @Test
    public void crashOnAnotherThreadIsReportedToTheServer() throws Exception {
        // An exception left uncaught on a plain thread goes to the process's default handler
        // rather than to the test.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash-on-start");
        });
        thread.start();
        // join makes sure the thread has died before waiting; the report reaches the server
        // asynchronously, hence waitFor.
        thread.join();
        waitFor(() -> BackendServer.appLogs().stream().anyMatch(log -> log.toString().contains("crash-on-start")));
    }

    @Test
    public void firstRunShowsTheGuideThenTheLauncher() {
        // StartupActivity finishes itself at once; on a fresh install the next screen it starts is
        // the guide.
        assertTrue(start(StartupActivity.class, null).isFinishing());
        AppGuideActivity guide = start(AppGuideActivity.class, started(AppGuideActivity.class));
        // App state "1" is saved once the guide opens, so the second start further down goes
        // straight to the launcher.
        assertEquals("1", SharedPreferencesClient.getAppState());
        ((ViewPager) guide.findViewById(R.id.app_guide_view_pager)).setCurrentItem(3);
        // Reaching page index 3 schedules the move to LauncherActivity; idling lets that delayed
        // step run.
        idleFor(1000);
        started(LauncherActivity.class);
        assertTrue(guide.isFinishing());
        start(StartupActivity.class, null);
        started(LauncherActivity.class);
    }

    @Test
    public void launcherLogsInWithStoredTokensOrOpensTheLoginScreen() {
        // With no stored tokens the launcher, after its delay, sends the user to the login
        // chooser.
        start(LauncherActivity.class, null);
        idleFor(2000);
        started(WXLoginActivity.class);

        loginAs("13000000004");
        String oldToken = SharedPreferencesClient.getAccessToken();
        start(LauncherActivity.class, null);
        idleFor(2000);
        started(MainActivity.class);
        // The launcher refreshes the stored session, so the access token changes; the new one
        // still works for the profile call.
        assertNotEquals(oldToken, SharedPreferencesClient.getAccessToken());
        // BackendServer names a mobile user after the last four digits of the number: 13000000004
        // gives 用户0004.
        assertEquals("用户0004", SharedPreferencesClient.getMy().getUserName());
        assertEquals(0, RetrofitUtil.createService(MyService.class).my().toBlocking().first().getCode());
    }

    @Test
    public void weChatLoginCompletesThroughTheCallback() {
        WXLoginActivity chooser = start(WXLoginActivity.class, null);
        clickText(chooser.getWindow().getDecorView(), "微信登录");
        // No WeChat client is installed on the Robolectric device, so the button only shows a
        // toast; the reply is built by hand below.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-13000000005";
        resp.state = "diandi_wx_login";
        // WXEntryActivity handles the reply, completes the login with the backend and opens
        // MainActivity.
        start(WXEntryActivity.class, fromWeChat(resp));
        started(MainActivity.class);
        String user = SharedPreferencesClient.getMy().getUserName();
        assertTrue(user.startsWith("微信用户"));
        assertEquals(user, RetrofitUtil.createService(MyService.class).my().toBlocking().first().getResult().getUserName());
    }

    @Test
    public void mobileLoginChecksTheInputThenLogsIn() {
        LoginMobileActivity screen = start(LoginMobileActivity.class, null);
        // The data-binding root is the first child of the content frame.
        ActivityLoginMobileBinding binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // Each row is phone, code and the expected toast: empty phone, then a malformed one, then
        // a valid phone with no code.
        String[][] cases = {{"", "", "请输入手机号码"}, {"1234", "", "手机号码格式不正确"}, {"13000000006 ", "", "请输入验证码"}}; // a trailing space is not sent
        for (String[] c : cases) {
            binding.tvMobile.setText(c[0]);
            binding.tvVerifyCode.setText(c[1]);
            // Validation runs before any request, and the toast names the first failing check.
            binding.button.performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        binding.sendValidCodeBtn.performClick();
        // Sending the code is asynchronous; the send button stays disabled afterwards.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(binding.sendValidCodeBtn.isEnabled());
        // BackendServer reports the code it issued for this number.
        binding.tvVerifyCode.setText(BackendServer.smsCode("13000000006"));
        binding.button.performClick();
        started(MainActivity.class);
        assertEquals("用户0006", MemoryCache.getLoginUser().getUserName());
        assertEquals("用户0006", RetrofitUtil.createService(MyService.class).my().toBlocking().first().getResult().getUserName());
    }

    @Test
    public void logoutClearsTheSessionAndEndsItOnTheServer() {
        loginAs("13000000007");
        // The old tokens are kept to prove afterwards that the server no longer accepts them.
        String access = SharedPreferencesClient.getAccessToken(), refresh = SharedPreferencesClient.getRefreshToken();
        MainActivity main = start(MainActivity.class, null);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        clickText(main.getWindow().getDecorView(), "退出登录");
        // The first click opens a confirmation dialog whose button has the same label; the second
        // click confirms.
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        clickText(confirm.getWindow().getDecorView(), "退出登录");
        started(WXLoginActivity.class);
        assertTrue(main.isFinishing());
        // Logout leaves empty strings rather than removing the values.
        assertEquals("", SharedPreferencesClient.getAccessToken());
        assertEquals("", SharedPreferencesClient.getUid());
        SharedPreferencesClient.saveToken(access, refresh);
        // createServiceNoProxy returns the raw answer where createService would throw
        // NoLoginException, so the not-logged-in code proves the server ended the session.
        assertEquals(BackendServer.NOT_LOGGED_IN, RetrofitUtil.createServiceNoProxy(MyService.class).my().toBlocking().first().getCode());
    }

    @Test
    public void expiredTokenIsRefreshedAndNotLoggedInForcesRelogin() {
        // The raw service skips the token handling, so the expired token is stored exactly as
        // issued.
        CommonService common = RetrofitUtil.createServiceNoProxy(CommonService.class);
        common.sendSMSCode("13000000008").toBlocking().first();
        // A 1 ms lifetime makes the issued access token expire at once; finally restores 2 hours
        // (7,200,000 ms) even if login fails, so later tests get normal tokens.
        BackendServer.setTokenLifetime(1);
        try {
            LoginResult login = common.mobileLogin("13000000008", BackendServer.smsCode("13000000008")).toBlocking().first().getResult();
            SharedPreferencesClient.saveToken(login.getToken().getAccessToken(), login.getToken().getRefreshToken());
        } finally {
            BackendServer.setTokenLifetime(2 * 3600_000L);
        }
        String expired = SharedPreferencesClient.getAccessToken();
        // createService renews the expired token with the refresh token and retries, so the call
        // succeeds and a new token is stored.
        assertEquals(0, RetrofitUtil.createService(MyService.class).my().toBlocking().first().getCode());
        assertNotEquals(expired, SharedPreferencesClient.getAccessToken());

        // Tokens the server does not know cannot be renewed, so the call ends in NoLoginException.
        SharedPreferencesClient.saveToken("unknown", "unknown");
        try {
            RetrofitUtil.createService(MyService.class).my().toBlocking().first();
            fail("not-logged-in answer passed");
        } catch (NoLoginException expected) {
        }
        // The forced re-login also clears the stored access token and opens the login chooser.
        started(WXLoginActivity.class);
        assertEquals("", SharedPreferencesClient.getAccessToken());
        SharedPreferencesClient.saveMy(null);
        MemoryCache.setLoginUser(null);
        assertNull(MemoryCache.getLoginUser());
        // Clearing both the saved and the cached user leads the app to start LauncherActivity.
        started(LauncherActivity.class);
    }
}
