package com.ixlevio.learner;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.AppTest;
import com.ixlevio.entity.Columns;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.Courses;
import com.ixlevio.service.CourseService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.utils.IMSDK;
import com.ixlevio.utils.http.RetrofitUtil;

import org.junit.Before;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A lecturer's content made through the app's services, then a learner; reads of the screens' bound state. */
public abstract class LearnerTest extends AppTest {
    private static int seq;
    protected int lecturerId;
    protected String lecturerMobile;

    /** Each test is a fresh process: no one is signed in to IM yet. */
    @Before
    public void imSignedOut() {
        IMSDK.logoutIM();
    }

    protected static String mobile() {
        return String.format("1320000%04d", ++seq);
    }

    /** Logs in a new lecturer with a live room. */
    protected void lecturer() {
        loginAs(lecturerMobile = mobile());
        lecturerId = becomeLecturer("room" + seq).getLecturerId();
    }

    protected static RequestBody part(Object value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(value));
    }

    /** Creates a course as the create-course screen sends it; opened a minute ago. */
    protected Courses course(String title, int isCharge, double price, int isEncrypt, String password, int columnId) {
        String open = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 60_000));
        BaseResponse<Course> answer = RetrofitUtil.createService(CourseService.class).create(part(title), part(open),
                part(isCharge), part(price), part(isEncrypt), part(password), part(0), part(columnId), part(0), part(0.0),
                part("<p>intro</p>"), null).toBlocking().first();
        assertEquals(answer.getMessage(), 0, answer.getCode());
        for (Courses c : RetrofitUtil.createService(TeacherService.class).courses(lecturerId, 50, 1, 0).toBlocking().first().getResult())
            if (c.getId() == answer.getResult().getId()) return c;
        throw new AssertionError("course not listed");
    }

    /** Creates a column as the create-column screen sends it and returns it as the lecturer's list shows it. */
    protected Columns column(String name, int isCharge, double price) {
        BaseResponse answer = RetrofitUtil.createService(TeacherService.class).columnCreate(part(name), part("<p>about</p>"),
                part("everyone"), part("<p>notes</p>"), part(price), part(0.0), part(0), part(isCharge), null, null)
                .toBlocking().first();
        assertEquals(answer.getMessage(), 0, answer.getCode());
        for (Columns c : RetrofitUtil.createService(TeacherService.class).columns(lecturerId, 50, 1).toBlocking().first().getResult())
            if (name.equals(c.getColumnName())) return c;
        throw new AssertionError("column not listed");
    }

    /** The course as the logged-in user reads it. */
    protected static Course read(int courseId) {
        return RetrofitUtil.createService(CourseService.class).course(courseId, 1, "A").toBlocking().first().getResult();
    }

    protected static <T> ArrayList<T> list(T item) {
        ArrayList<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** Clicks a view of a screen's binding by its field name. */
    protected static void click(Object binding, String name) {
        View view = field(binding, name);
        assertNotNull(name, view);
        view.performClick();
    }

    /** All texts shown under a view, joined by '|'. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        List<View> all = new ArrayList<>();
        collect(view, all);
        for (View v : all) if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.append(((TextView) v).getText()).append('|');
        return out.toString();
    }

    protected static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** Clicks the first shown view under root whose text is the given one. */
    protected static void clickText(View root, String text) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all)
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        throw new AssertionError("no view shows " + text + " in " + texts(root));
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** The item view at a position of a list, laid out as on a phone screen. */
    protected static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
