/*
 * Drives MainActivity under Robolectric to check two behaviours. First, the middle tab of the
 * three-tab bar opens the lecturing screen only after the signed-in user has become a lecturer.
 * Second, a newly published app version shows an update popup, and its download button starts the
 * background download service. That test runs the IntentService and binds the FileDownloader
 * service by hand, then steps the main looper until an ACTION_VIEW installer intent appears. A
 * finally block republishes the old version so the installed version counts as current again.
 */
package com.ixlevio.discover;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.Gson;
import com.ixlevio.AppTest;
import com.ixlevio.R;
import com.ixlevio.entity.AppVersion;
import com.ixlevio.service.backend.AppDownloadBackendService;
import com.ixlevio.ui.activity.BeginLecturingActivity;
import com.ixlevio.ui.activity.MainActivity;
import com.ixlevio.utils.SharedPreferencesClient;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTabsTest extends AppTest {
    @Test
    public void speechTabNeedsACertifiedLecturer() {
        loginAs("13100000001");
        MainActivity main = start(MainActivity.class, null);
        ViewGroup tabs = main.findViewById(R.id.tab);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(3, tabs.getChildCount());
        // Tab 2 switches the pager directly, so the pager starts at 2 for the later check that tab
        // 1 leaves it unmoved.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        tabs.getChildAt(1).performClick();
        // Before the user is a lecturer, tab 1 only raises a toast: the pager stays on page 2 and
        // no activity is started.
        assertEquals("请先申请注册为认证讲师", ShadowToast.getTextOfLatestToast());
        assertEquals(2, pager.getCurrentItem());
        assertNull(shadowOf(main).getNextStartedActivity());

        // After becomeLecturer, tab 1 starts BeginLecturingActivity rather than paging. Tab 0 is
        // clicked first, so the pager staying at 0 shows tab 1 did not move it.
        becomeLecturer("speech room");
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(1).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(BeginLecturingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionDownloadsAndOpensTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        loginAs("13100000002");
        start(MainActivity.class, null);
        // Draining the main looper lets the version check finish, so a missing popup means no
        // update was offered rather than not yet shown.
        shadowOf(getMainLooper()).idle();
        assertNull("the installed version is current", shadowOf(app).getLatestPopupWindow());

        // publishApp returns the previously published version number, which the finally block
        // restores.
        int old = BackendServer.publishApp(2, "2.0", "新功能");
        try {
            start(MainActivity.class, null);
            waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
            PopupWindow dialog = shadowOf(app).getLatestPopupWindow();
            TextView remark = dialog.getContentView().findViewById(R.id.widget_app_version_dialog_version_remark);
            assertEquals("新功能", remark.getText().toString());
            dialog.getContentView().findViewById(R.id.widget_app_version_dialog_version_download_btn).performClick();
            assertFalse(dialog.isShowing());
            assertEquals("已在后台下载", ShadowToast.getTextOfLatestToast());
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(AppDownloadBackendService.class.getName(), service.getComponent().getClassName());
            // The service receives the release as a Serializable AppVersion extra named entity;
            // version number 2 shows it is the one just published.
            assertEquals(2, ((AppVersion) service.getSerializableExtra("entity")).getVersionNo());

            // Android would run the IntentService and bind FileDownloader's service; Robolectric leaves both to the test.
            Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
            IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind);
            shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), binder);
            // A download that fails first does not keep the next one from running.
            String goneUrl = ((AppVersion) service.getSerializableExtra("entity")).getDownloadUrl().replace("app.apk", "gone.apk");
            // Gson builds an AppVersion with only downloadUrl set; its default parsing is lenient,
            // so the unquoted key and single quotes are accepted.
            AppVersion gone = new Gson().fromJson("{downloadUrl: '" + goneUrl + "'}", AppVersion.class);
            Robolectric.buildIntentService(AppDownloadBackendService.class, new Intent(service).putExtra("entity", gone)).create().handleIntent();
            NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Each poll advances the main looper by 20 ms so posted notification updates run, then
            // inflates the notification's content view and searches its texts.
            waitFor(() -> { // the notification tells the failure
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
                return texts(shadowOf(notices).getNotification(200002).contentView.apply(app, null)).contains("下载失败");
            });
            Robolectric.buildIntentService(AppDownloadBackendService.class, service).create().handleIntent();
            // A one-element array lets the lambda keep the installer intent, since a captured
            // local must be effectively final.
            Intent[] installer = new Intent[1];
            waitFor(() -> { // FileDownloader hands its messages to the main thread a few milliseconds late
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
                Intent next = shadowOf(app).getNextStartedActivity();
                // Other started activities are taken off the queue and skipped; only an
                // ACTION_VIEW intent counts as the installer.
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) installer[0] = next;
                return installer[0] != null;
            });
            assertEquals("application/vnd.android.package-archive", installer[0].getType());
            Uri uri = installer[0].getData();
            assertEquals("com.ixlevio.fileprovider", uri.getAuthority());
            File apk = new File(app.getCacheDir(), uri.getLastPathSegment());
            // The file named by the content URI's last path segment is found in the cache
            // directory and must hold the full 64 * 1024 = 65536 bytes.
            assertEquals(64 * 1024, apk.length());
            // Finishing the download stores version 2 as the ignored version.
            assertEquals(2, SharedPreferencesClient.getAppVersionIgnore());

            // An ignored version is not offered again.
            BackendServer.publishApp(3, "3.0", "更新");
            start(MainActivity.class, null);
            // The earlier dialog stays the latest popup until the new one shows, so the new one is
            // recognised by being a different object with the new remark.
            waitFor(() -> shadowOf(app).getLatestPopupWindow() != dialog && "更新".equals(((TextView) shadowOf(app).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.widget_app_version_dialog_version_remark)).getText().toString()));
            PopupWindow second = shadowOf(app).getLatestPopupWindow();
            second.getContentView().findViewById(R.id.widget_app_version_dialog_version_ignore_btn).performClick();
            assertEquals(3, SharedPreferencesClient.getAppVersionIgnore());
            start(MainActivity.class, null);
            shadowOf(getMainLooper()).idle();
            // With version 3 ignored, a fresh start shows no new popup, so the latest popup is
            // still the second one.
            assertTrue(shadowOf(app).getLatestPopupWindow() == second);
        } finally {
            // Restores the previous version number so later tests see the installed version as
            // current.
            BackendServer.publishApp(old, "1.0", "当前版本");
        }
    }

    private static android.os.Looper getMainLooper() {
        return android.os.Looper.getMainLooper();
    }
}
