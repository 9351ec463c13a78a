package com.ixlevio.discover;

import android.os.Looper;
import android.view.View;

import com.ixlevio.entity.Course;
import com.ixlevio.service.BoardcastService;
import com.ixlevio.utils.http.RetrofitUtil;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static com.ixlevio.AppTest.clickText;
import static com.ixlevio.AppTest.field;
import static com.ixlevio.AppTest.submitColumn;
import static com.ixlevio.AppTest.submitCourse;
import static com.ixlevio.AppTest.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A lecturer's data, made through the app's services as its create screens call them (logged in as that lecturer). */
final class Lecturer {
    private Lecturer() {
    }

    /** The time the given number of hours from now, as the create-course screen sends it. */
    static String inHours(int hours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + hours * 3600_000L));
    }

    /** The view showing exactly this text under root (laid out first), or null. */
    static View shown(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return withText(root, text);
    }

    /** Clicks the nearest clickable view holding the view that shows this text. */
    static void click(View root, String text) {
        shown(root, text);
        clickText(root, text);
    }

    /** A view of the activity's data binding, by the binding's field name. */
    static View bound(android.app.Activity activity, String name) {
        return field(field(activity, "binding"), name);
    }

    /** As CreateCourseViewModel creates a course: free when price is 0, no password, no column, no image. */
    static Course course(String title, String openTime, double price) {
        return submitCourse(title, openTime, price > 0 ? 1 : 0, price, 0, "", 0, 0, 0, "0.0", "<p>intro of " + title + "</p>");
    }

    /** As CreateColumnViewModel creates a free column holding the given courses. */
    static void column(String name, int... courseIds) {
        submitColumn(name, "about " + name, "all", "notes", "0.0", "0.0", 0, 0, courseIds);
    }

    /** Goes live with a course and ends it, as the live screen does, so it becomes a past course. */
    static void holdCourse(int courseId) {
        BoardcastService service = RetrofitUtil.createService(BoardcastService.class);
        assertEquals(0, service.boardcastStart(courseId, 1).toBlocking().first().getCode());
        assertEquals(0, service.boardcastEnd(courseId).toBlocking().first().getCode());
    }
}
