package com.ixlevio.discover;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.AppTest;
import com.ixlevio.entity.Course;
import com.ixlevio.service.BoardcastService;
import com.ixlevio.service.CourseService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.utils.http.RetrofitUtil;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A lecturer's data, made through the app's services as its create screens call them (logged in as that lecturer). */
final class Lecturer {
    private Lecturer() {
    }

    static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /** The time the given number of hours from now, as the create-course screen sends it. */
    static String inHours(int hours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + hours * 3600_000L));
    }

    /** Certifies the logged-in user as a lecturer of the given category, as the certification screen sends it. */
    static void certify(String roomName, int categoryId) {
        BaseResponse<String> answer = RetrofitUtil.createService(TeacherService.class).auth(text("1"), text(roomName), null,
                text(roomName), text("intro"), text(String.valueOf(categoryId)), text("13800000000"), null, null, null)
                .toBlocking().first();
        assertEquals(answer.getMessage(), 0, answer.getCode());
        AppTest.refreshMy();
    }

    /** The view showing exactly this text under root (laid out first), or null. */
    static View shown(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return find(root, text);
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Clicks the nearest clickable view holding the view that shows this text. */
    static void click(View root, String text) {
        View v = shown(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /** A view of the activity's data binding, by the binding's field name. */
    static View bound(android.app.Activity activity, String name) {
        try {
            java.lang.reflect.Field field = me.goldze.mvvmhabit.base.BaseActivity.class.getDeclaredField("binding");
            field.setAccessible(true);
            Object binding = field.get(activity);
            return (View) binding.getClass().getField(name).get(binding);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** As CreateCourseViewModel creates a course: free when price is 0, no password, no column, no image. */
    static Course course(String title, String openTime, double price) {
        BaseResponse<Course> answer = RetrofitUtil.createService(CourseService.class).create(text(title), text(openTime),
                text(price > 0 ? "1" : "0"), text(String.valueOf(price)), text("0"), text(""), text("0"), text("0"),
                text("0"), text("0.0"), text("<p>intro of " + title + "</p>"), null).toBlocking().first();
        assertEquals(answer.getMessage(), 0, answer.getCode());
        return answer.getResult();
    }

    /** As CreateColumnViewModel creates a free column holding the given courses. */
    static void column(String name, int... courseIds) {
        RequestBody[] ids = new RequestBody[courseIds.length];
        for (int i = 0; i < ids.length; i++) ids[i] = text(String.valueOf(courseIds[i]));
        BaseResponse answer = RetrofitUtil.createService(TeacherService.class).columnCreate(text(name), text("about " + name),
                text("all"), text("notes"), text("0.0"), text("0.0"), text("0"), text("0"), ids, null).toBlocking().first();
        assertEquals(answer.getMessage(), 0, answer.getCode());
    }

    /** Goes live with a course and ends it, as the live screen does, so it becomes a past course. */
    static void holdCourse(int courseId) {
        BoardcastService service = RetrofitUtil.createService(BoardcastService.class);
        assertEquals(0, service.boardcastStart(courseId, 1).toBlocking().first().getCode());
        assertEquals(0, service.boardcastEnd(courseId).toBlocking().first().getCode());
    }
}
