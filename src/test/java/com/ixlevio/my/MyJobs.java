package com.ixlevio.my;

import android.app.Activity;
import android.view.View;

import com.ixlevio.AppTest;
import com.ixlevio.service.OrderService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.utils.http.RetrofitUtil;

import static org.junit.Assert.assertEquals;

/** Helpers for the My-tab job tests: reading bound views, and making courses, columns and orders. */
abstract class MyJobs extends AppTest {
    static View view(Object binding, String name) {
        return (View) field(binding, name);
    }

    /** Creates a free course of the logged-in lecturer as CreateCourseViewModel sends it; returns its id. */
    static int createCourse(String title, String openTime) {
        return submitCourse(title, openTime, 0, "0.0", 0, "", 0, 0, 0, "0.0", null).getId();
    }

    /** Creates a free column of the logged-in lecturer as CreateColumnViewModel sends it; returns its id. */
    static int createColumn(int lecturerId, String name) {
        submitColumn(name, "intro", "", "", "0.0", "0.0", 0, 0);
        return RetrofitUtil.createService(TeacherService.class).columns(lecturerId, 10, 1).toBlocking().first().getResult().get(0).getId();
    }

    /** Takes a free course (1) or column (2) as the course detail and column screens order it. */
    static void takeFree(int type, int id) {
        ok(RetrofitUtil.createService(OrderService.class).orderCreate(0, type, id, 1, "", "", "", "").toBlocking().first());
    }

    static Activity started(Activity from, Class<? extends Activity> expected) {
        android.content.Intent next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }
}
