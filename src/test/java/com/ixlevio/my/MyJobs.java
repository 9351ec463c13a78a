package com.ixlevio.my;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.AppTest;
import com.ixlevio.service.ColumnService;
import com.ixlevio.service.CourseService;
import com.ixlevio.service.OrderService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.utils.http.RetrofitUtil;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import me.goldze.mvvmhabit.http.BaseResponse;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;

/** Helpers for the My-tab job tests: reading bound views, dialogs and toasts, and making courses, columns and orders. */
abstract class MyJobs extends AppTest {
    static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    static View view(Object binding, String name) {
        return (View) field(binding, name);
    }

    static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts of the visible text views under v, each followed by "|". */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    static void clickInDialog(String text) {
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    static RequestBody part(String value) {
        return value == null ? null : RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /** Creates a free course of the logged-in lecturer as CreateCourseViewModel sends it; returns its id. */
    static int createCourse(String title, String openTime) {
        BaseResponse<com.ixlevio.entity.Course> r = RetrofitUtil.createService(CourseService.class).create(part(title), part(openTime),
                part("0"), part("0.0"), part("0"), part(""), part("0"), part("0"), part("0"), part("0.0"), null, null)
                .toBlocking().first();
        assertEquals(r.getMessage(), 0, r.getCode());
        return r.getResult().getId();
    }

    /** Creates a free column of the logged-in lecturer as CreateColumnViewModel sends it; returns its id. */
    static int createColumn(int lecturerId, String name) {
        TeacherService service = RetrofitUtil.createService(TeacherService.class);
        BaseResponse r = service.columnCreate(part(name), part("intro"), part(""), part(""),
                part("0.0"), part("0.0"), part("0"), part("0"), new RequestBody[0], null).toBlocking().first();
        assertEquals(r.getMessage(), 0, r.getCode());
        return service.columns(lecturerId, 10, 1).toBlocking().first().getResult().get(0).getId();
    }

    /** Takes a free course (1) or column (2) as the course detail and column screens order it. */
    static void takeFree(int type, int id) {
        BaseResponse r = RetrofitUtil.createService(OrderService.class).orderCreate(0, type, id, 1, "", "", "", "").toBlocking().first();
        assertEquals(r.getMessage(), 0, r.getCode());
    }

    static Activity started(Activity from, Class<? extends Activity> expected) {
        android.content.Intent next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }
}
