/*
 * Tests a lecturer's public pages: search by keyword and history, the room with its courses,
 * columns and follow button, and the all-columns and all-courses lists. A single lecturer is built
 * once and kept in a static field for every test in the class, and each test then logs in as a
 * different viewer. Favor counts come from refreshMy, so the backend's count is checked as well as
 * the label.
 */
package com.ixlevio.discover;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlevio.AppTest;
import com.ixlevio.R;
import com.ixlevio.ui.activity.ColumnActivity;
import com.ixlevio.ui.activity.ColumnAllActivity;
import com.ixlevio.ui.activity.CourseActivity;
import com.ixlevio.ui.activity.CourseAllActivity;
import com.ixlevio.ui.activity.SearchActivity;
import com.ixlevio.ui.activity.SearchLecturerMainActivity;
import com.ixlevio.ui.activity.TeacherActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.ixlevio.discover.Lecturer.bound;
import static com.ixlevio.discover.Lecturer.click;
import static com.ixlevio.discover.Lecturer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LecturerRoomTest extends AppTest {
    /**
     * Zero means the lecturer has not been made yet in this test run.
     */
    private static int lecturerId;

    /** A lecturer with two columns, two upcoming and two past courses (made once; the backend keeps it). */
    private static int lecturer() {
        // The first caller builds the data; later tests reuse it, since the backend keeps it
        // between tests.
        if (lecturerId == 0) {
            loginAs("13100000201");
            lecturerId = becomeLecturer("Zhang Lecture Hall").getLecturerId();
            // Past courses open 5 and 4 hours ago and are then held live and ended, which makes
            // them past courses.
            int a = Lecturer.course("Zhang past 1", Lecturer.inHours(-5), 0).getId();
            int b = Lecturer.course("Zhang past 2", Lecturer.inHours(-4), 0).getId();
            Lecturer.holdCourse(a);
            Lecturer.holdCourse(b);
            Lecturer.course("Zhang next 1", Lecturer.inHours(24), 0);
            Lecturer.course("Zhang next 2", Lecturer.inHours(48), 0);
            // Each column holds one of the past courses.
            Lecturer.column("Zhang column 1", a);
            Lecturer.column("Zhang column 2", b);
        }
        return lecturerId;
    }

    @Test
    public void searchKeepsHistoryAndListsLecturersForBothTypes() {
        lecturer();
        loginAs("13100000202");
        Intent intent = new Intent().putExtra("SEARCHTYPE", "TEACHER");
        SearchActivity search = start(SearchActivity.class, intent);
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("Lecture Hall");
        // The IME search action queues SearchLecturerMainActivity with the typed word as
        // keyboardWord.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchLecturerMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Lecture Hall", next.getStringExtra("keyboardWord"));
        SearchLecturerMainActivity result = start(SearchLecturerMainActivity.class, next);
        View list = result.findViewById(R.id.main_lecturer);
        waitFor(() -> shown(list, "Zhang Lecture Hall") != null);
        click(list, "关注"); // the follow button of the one result
        waitFor(() -> shown(list, "已关注") != null);
        // The follow shows in the viewer's own favor count.
        assertEquals(1, refreshMy().getFavors());

        // The word typed earlier appears in the history of a new search screen, even one of the
        // COURSE type.
        SearchActivity again = start(SearchActivity.class, new Intent().putExtra("SEARCHTYPE", "COURSE"));
        click(again.findViewById(R.id.search_history), "Lecture Hall");
        next = shadowOf(again).getNextStartedActivity();
        // Picking a history entry searches again while keeping the screen's own type.
        assertEquals("COURSE", next.getStringExtra("SEARCHTYPE"));
        SearchLecturerMainActivity courseType = start(SearchLecturerMainActivity.class, next);
        waitFor(() -> shown(courseType.findViewById(R.id.main_lecturer), "Zhang Lecture Hall") != null);
        click(courseType.findViewById(R.id.main_lecturer), "Zhang Lecture Hall");
        Intent room = shadowOf(courseType).getNextStartedActivity();
        assertEquals(TeacherActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(lecturerId, room.getIntExtra("teacherId", -1));
        // History is cleared from the older screen; a new search screen then shows no entries, so
        // history outlives the activity.
        again.findViewById(R.id.clear_history).performClick();
        SearchActivity cleared = start(SearchActivity.class, intent);
        assertEquals(0, ((android.view.ViewGroup) cleared.findViewById(R.id.search_history)).getChildCount());
    }

    @Test
    public void publicRoomShowsTheLecturerAndFollowsWithConfirmation() {
        int id = lecturer();
        loginAs("13100000203");
        TeacherActivity room = start(TeacherActivity.class, new Intent().putExtra("teacherId", id));
        View root = room.getWindow().getDecorView();
        waitFor(() -> shown(root, "Zhang next 2") != null);
        // The room shows the id offset by 100000: id 7 appears as ID：100007.
        for (String text : new String[]{"Zhang Lecture Hall", "ID：" + (100000 + id), "Zhang past 1", "Zhang next 1",
                "Zhang column 1", "Zhang column 2", "0人关注"})
            assertNotNull(text, shown(root, text));
        click(root, "Zhang past 2");
        assertEquals(CourseActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        click(root, "Zhang column 2");
        assertEquals(ColumnActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        TextView follow = (TextView) bound(room, "teacherIsLike");
        // Following takes effect at once: the count goes up and the label becomes 已关注.
        follow.performClick();
        waitFor(() -> shown(root, "1人关注") != null);
        assertEquals("已关注", follow.getText().toString());
        assertEquals(1, refreshMy().getFavors());
        // Unfollowing asks for confirmation first.
        follow.performClick();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(shown(confirm, "确定取消关注"));
        // Cancelling leaves the follow in place.
        click(confirm, "取消");
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        ShadowDialog.getLatestDialog().onBackPressed(); // Back cancels the confirmation as 取消 does
        // The call only idles the looper so any change from closing the dialog would show before
        // the next click.
        shown(root, "已关注");
        follow.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Confirming unfollows: the count returns to 0 and the label to + 关注.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> shown(root, "0人关注") != null);
        assertEquals("+ 关注", follow.getText().toString());
        assertEquals(0, refreshMy().getFavors());
    }

    @Test
    public void allColumnsAndAllCoursesOfALecturer() {
        int id = lecturer();
        loginAs("13100000204");
        TeacherActivity room = start(TeacherActivity.class, new Intent().putExtra("teacherId", id));
        bound(room, "teacherAllColumn").performClick();
        Intent columns = shadowOf(room).getNextStartedActivity();
        assertEquals(ColumnAllActivity.class.getName(), columns.getComponent().getClassName());
        ColumnAllActivity allColumns = start(ColumnAllActivity.class, columns);
        waitFor(() -> shown(allColumns.getWindow().getDecorView(), "Zhang column 1") != null);
        assertNotNull(shown(allColumns.getWindow().getDecorView(), "Zhang column 2"));

        bound(room, "teacherAllCourse").performClick();
        CourseAllActivity allCourses = start(CourseAllActivity.class, shadowOf(room).getNextStartedActivity());
        RecyclerView list = allCourses.findViewById(R.id.recycler_view);
        waitFor(() -> shown(list, "Zhang next 2") != null);
        // All four courses are listed: two past and two upcoming.
        assertEquals(4, list.getAdapter().getItemCount());

        ColumnAllActivity none = start(ColumnAllActivity.class, new Intent()); // no lecturer: the refresh just stops
        // Without a lecturer id the list stays empty.
        assertEquals(null, shown(none.getWindow().getDecorView(), "Zhang column 1"));
    }
}
