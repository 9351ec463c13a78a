package com.ixlevio.manage;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixlevio.entity.Course;
import com.ixlevio.entity.Courses;
import com.ixlevio.service.CourseService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.http.RetrofitUtil;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;

/** Helpers for the lecturer's management tests: data made through the app's services, and reading what shows. */
final class Lecturing {
    private static RequestBody part(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /** Creates a course as CreateCourseViewModel does (no cover, not bound to a column). */
    static Course createCourse(String title, String openTime, int isCharge, String price) {
        BaseResponse<Course> answer = RetrofitUtil.createService(CourseService.class).create(part(title), part(openTime),
                part("" + isCharge), part(price), part("0"), part(""), part("0"), part("0"), part("0"), part("0.0"),
                part("intro of " + title), null).toBlocking().first();
        assertEquals(answer.getMessage(), 0, answer.getCode());
        return answer.getResult();
    }

    /** Creates a column as CreateColumnViewModel does (no intro change, no courses, no cover). */
    static void createColumn(String name, int isCharge, String price) {
        BaseResponse answer = RetrofitUtil.createService(TeacherService.class).columnCreate(part(name), null, part("all"),
                part("notes"), part(price), part("0.0"), part("0"), part("" + isCharge), null, null).toBlocking().first();
        assertEquals(answer.getMessage(), 0, answer.getCode());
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

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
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

    static void click(Object binding, String view) {
        View v = field(binding, view);
        v.performClick();
    }

    /** The visible texts of the latest dialog, joined by "|". */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** Clicks the button with this label in the latest dialog. */
    static void clickDialog(String label) {
        Button b = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        if (b == null) throw new AssertionError("no button " + label + " in " + dialogText());
        b.performClick();
    }

    private static Button find(View v, String label) {
        if (v instanceof Button && v.getVisibility() == View.VISIBLE && label.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), label);
                if (b != null) return b;
            }
        return null;
    }
}
