package com.ixlevio.learner;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixlevio.AppTest;
import com.ixlevio.entity.Columns;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.Courses;
import com.ixlevio.service.CourseService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.utils.IMSDK;
import com.ixlevio.utils.http.RetrofitUtil;

import org.junit.Before;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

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

    /** Creates a course as the create-course screen sends it; opened a minute ago. */
    protected Courses course(String title, int isCharge, double price, int isEncrypt, String password, int columnId) {
        String open = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 60_000));
        int id = submitCourse(title, open, isCharge, price, isEncrypt, password, 0, columnId, 0, 0.0, "<p>intro</p>").getId();
        for (Courses c : RetrofitUtil.createService(TeacherService.class).courses(lecturerId, 50, 1, 0).toBlocking().first().getResult())
            if (c.getId() == id) return c;
        throw new AssertionError("course not listed");
    }

    /** Creates a column as the create-column screen sends it and returns it as the lecturer's list shows it. */
    protected Columns column(String name, int isCharge, double price) {
        submitColumn(name, "<p>about</p>", "everyone", "<p>notes</p>", price, 0.0, 0, isCharge);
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

    /** Clicks a view of a screen's binding by its field name. */
    protected static void click(Object binding, String name) {
        View view = field(binding, name);
        assertNotNull(name, view);
        view.performClick();
    }

    /** The item view at a position of a list, laid out as on a phone screen. */
    protected static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
