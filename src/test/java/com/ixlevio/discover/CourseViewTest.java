/*
 * Opens a course page as a learner while its lecturer's data sits on the backend: first a free
 * course starting in two hours, then one whose start time has passed. Before enrolling, the chat
 * tab is locked behind a dialog; enrolling reloads the page and unlocks it. Views are read through
 * the activity's data-binding fields via Lecturer.bound, and shown() idles the looper before each
 * lookup.
 */
package com.ixlevio.discover;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixlevio.AppTest;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.Courses;
import com.ixlevio.ui.activity.CourseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.ixlevio.discover.Lecturer.bound;
import static com.ixlevio.discover.Lecturer.click;
import static com.ixlevio.discover.Lecturer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CourseViewTest extends AppTest {
    /** The list item's entity, as course lists hand it on. */
    private static Intent course(Course course) {
        // Only id and open time are set; the page is expected to fetch the rest from the backend.
        Courses courses = new Courses();
        courses.setId(course.getId());
        courses.setOpenTime(course.getOpenTime());
        ArrayList<Courses> list = new ArrayList<>();
        list.add(courses);
        return new Intent().putExtra("entity", list);
    }

    @Test
    public void learnerSeesTheCourseCountdownAndLockedChatUntilEnrolled() {
        loginAs("13100000301");
        becomeLecturer("Course View Room");
        // Both courses are free: one opens in 2 hours, the other opened 5 hours ago and was never
        // held.
        Course soon = Lecturer.course("Course view soon", Lecturer.inHours(2), 0);
        Course late = Lecturer.course("Course view late", Lecturer.inHours(-5), 0);
        // A second account views the lecturer's courses as a learner.
        loginAs("13100000302");

        CourseActivity page = start(CourseActivity.class, course(soon));
        View root = page.getWindow().getDecorView();
        waitFor(() -> shown(root, "Course view soon") != null);
        for (String text : new String[]{"免费", "Course View Room", "立即报名"}) assertNotNull(text, shown(root, text));
        assertEquals(View.VISIBLE, bound(page, "courseTimeDownLayout").getVisibility());
        // Two hours ahead minus the seconds already elapsed leaves 1 h 59 m, so the hour field
        // shows 01.
        assertEquals("01", ((TextView) bound(page, "courseTimeDownHour")).getText().toString());

        ViewPager tabs = (ViewPager) bound(page, "teacherViewPager");
        click(root, "聊天");
        // Without enrollment the chat tab shows a dialog and the pager stays on tab 0.
        assertNotNull(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订购课程后，可与讲师互动"));
        assertEquals(0, tabs.getCurrentItem());
        ShadowDialog.getLatestDialog().dismiss();

        click(root, "立即报名"); // a free course: enrolling reloads it, and the chat opens
        // Waiting for the reloaded status shows the enrollment has gone through before chat is
        // tried again.
        waitFor(() -> shown(root, "即将开始") != null);
        click(root, "聊天");
        // Once enrolled, the chat tab moves the pager to index 1.
        assertEquals(1, tabs.getCurrentItem());
        page.finish();

        CourseActivity overdue = start(CourseActivity.class, course(late));
        waitFor(() -> shown(overdue.getWindow().getDecorView(), "讲师未开讲") != null);
        // A course past its open time that was never started shows the waiting view.
        assertTrue(bound(overdue, "courseWaiting").isShown());
    }
}
