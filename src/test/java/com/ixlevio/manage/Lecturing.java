package com.ixlevio.manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixlevio.entity.Course;
import com.ixlevio.entity.Courses;
import com.ixlevio.service.TeacherService;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import static com.ixlevio.AppTest.field;
import static com.ixlevio.AppTest.submitColumn;
import static com.ixlevio.AppTest.submitCourse;

/** Helpers for the lecturer's management tests: data made through the app's services, and reading what shows. */
final class Lecturing {
    /** Creates a course as CreateCourseViewModel does (no cover, not bound to a column). */
    static Course createCourse(String title, String openTime, int isCharge, String price) {
        return submitCourse(title, openTime, isCharge, price, 0, "", 0, 0, 0, "0.0", "intro of " + title);
    }

    /** Creates a column as CreateColumnViewModel does (no intro change, no courses, no cover). */
    static void createColumn(String name, int isCharge, String price) {
        submitColumn(name, null, "all", "notes", price, "0.0", 0, isCharge);
    }

    /** The logged-in lecturer's courses, as their lists show them. */
    static List<Courses> myCourses() {
        return RetrofitUtil.createService(TeacherService.class)
                .courses(MemoryCache.getLoginUser().getLecturerId(), 100, 1, 0).toBlocking().first().getResult();
    }

    static ArrayList<Courses> listOf(int courseId) {
        ArrayList<Courses> list = new ArrayList<>();
        for (Courses c : myCourses()) if (c.getId() == courseId) list.add(c);
        return list;
    }

    /** The item view at this position, after laying the list out. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(Object binding, String view) {
        View v = field(binding, view);
        v.performClick();
    }
}
