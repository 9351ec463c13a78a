package com.ixlevio;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.ixlevio.entity.Course;
import com.ixlevio.entity.My;
import com.ixlevio.service.CommonService;
import com.ixlevio.service.CourseService;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    /** The activities that start() built in this test. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Each test is a new process on Android. */
    @After
    public void endProcess() throws Exception {
        // The process ends: its screens are destroyed, which stops their timers (count-downs keep calling the server).
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        started.clear();
        // Answers still on their way are delivered to this test's screens, not to the next test's start-up.
        for (int quiet = 0; quiet < 5; quiet = BackendServer.busy() == 0 ? quiet + 1 : 0) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The app's start-up sets Glide's view tag id, which Glide allows once per process.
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
        return becomeLecturer(roomName, 1);
    }

    /** Certifies the logged-in user as a lecturer of the given category, as the certification screen sends it. */
    public static My becomeLecturer(String roomName, int categoryId) {
        ok(RetrofitUtil.createService(TeacherService.class).auth(part("1"), part(roomName), null, part(roomName), part("intro"),
                part(categoryId), part("13800000000"), null, null, null).toBlocking().first());
        return refreshMy();
    }

    /** The answer's result, after checking that the server accepted the call. */
    public static <T> T ok(BaseResponse<T> answer) {
        assertEquals(answer.getMessage(), 0, answer.getCode());
        return answer.getResult();
    }

    /** A multipart text part as the app's forms send a value; null stays null (the part is left out). */
    public static RequestBody part(Object value) {
        return value == null ? null : RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(value));
    }

    /** Creates a course of the logged-in lecturer as CreateCourseViewModel sends it (no cover picture). */
    public static Course submitCourse(Object title, Object openTime, Object isCharge, Object chargeAmount, Object isEncrypt,
            Object password, Object isBindColumn, Object bindColumnId, Object isDistribution, Object distributionRate, Object intro) {
        return ok(RetrofitUtil.createService(CourseService.class).create(part(title), part(openTime), part(isCharge),
                part(chargeAmount), part(isEncrypt), part(password), part(isBindColumn), part(bindColumnId), part(isDistribution),
                part(distributionRate), part(intro), null).toBlocking().first());
    }

    /** Creates a column of the logged-in lecturer holding these courses as CreateColumnViewModel sends it (no cover). */
    public static void submitColumn(Object columnName, Object intro, Object suitablePeople, Object purchaseNotes,
            Object chargeAmount, Object distributionRate, Object isDistribution, Object isCharge, int... courseIds) {
        RequestBody[] ids = new RequestBody[courseIds.length];
        for (int i = 0; i < ids.length; i++) ids[i] = part(courseIds[i]);
        ok(RetrofitUtil.createService(TeacherService.class).columnCreate(part(columnName), part(intro), part(suitablePeople),
                part(purchaseNotes), part(chargeAmount), part(distributionRate), part(isDistribution), part(isCharge), ids, null)
                .toBlocking().first());
    }

    /** The value of a field of the owner or of its superclasses, read by reflection. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** The activity's first fragment of this class. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The non-empty texts of the shown text views under the view, each followed by "|". */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /** The first shown text view under root whose text is this one, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Clicks the shown view with this text under root, or the nearest clickable view holding it. */
    public static void clickText(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no view shows " + text + " in " + texts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** The window of the latest dialog. */
    public static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The texts of the latest dialog (see texts), or "" when none was shown. */
    public static String dialogTexts() {
        return ShadowDialog.getLatestDialog() == null ? "" : texts(dialogView());
    }

    /** Clicks the view with this text in the latest dialog (see clickText). */
    public static void clickInDialog(String text) {
        clickText(dialogView(), text);
    }

    /** The text of the latest toast. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Starts an activity. Android runs create, start and resume in one go and lays the window out before the
     * network answers; Robolectric idles between the steps, so the answers are held until the window is up.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        BackendServer.holdAnswers();
        try {
            return controller.setup().get();
        } finally {
            BackendServer.releaseAnswers();
        }
    }
}
