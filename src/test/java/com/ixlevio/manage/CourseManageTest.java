/*
 * Tests how a lecturer manages their own courses and columns: the actions on a course's detail
 * screen, the daily push limit, and the announced course and column lists with deletion. Courses
 * and columns are made through Lecturing helpers. Screens are opened with start and read through
 * their data binding, and each check that follows a server load waits with waitFor. inDays and
 * detail are also used by CouponTest to reach a course's detail screen.
 */
package com.ixlevio.manage;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ixlevio.AppTest;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityCourseDetailBinding;
import com.ixlevio.databinding.FragmentMyForenoticeColumnBinding;
import com.ixlevio.databinding.FragmentMyForenoticeCourseBinding;
import com.ixlevio.entity.Course;
import com.ixlevio.service.CourseService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.ColumnDetailActivity;
import com.ixlevio.ui.activity.CourseDetailActivity;
import com.ixlevio.ui.activity.CreateColumnActivity;
import com.ixlevio.ui.activity.CreateCourseActivity;
import com.ixlevio.ui.activity.LiveRoomActivity;
import com.ixlevio.ui.activity.MyForenoticeActivity;
import com.ixlevio.ui.activity.VideoUploadActivity;
import com.ixlevio.ui.fragment.MyForenoticeOfColumnFragment;
import com.ixlevio.ui.fragment.MyForenoticeOfCourseFragment;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.utils.http.RetrofitUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.ixlevio.manage.Lecturing.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseManageTest extends AppTest {
    /**
     * Now plus a number of days as local date-time text; the product is a long, so 30 days,
     * 2,592,000,000 ms, does not overflow as an int product would.
     */
    static String inDays(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400_000L));
    }

    /**
     * Opens a course's detail with what listOf makes of the id under the entity extra.
     */
    static CourseDetailActivity detail(int courseId) {
        return start(CourseDetailActivity.class, new Intent().putParcelableArrayListExtra("entity", listOf(courseId)));
    }

    @Test
    public void manageOneOfMyCourses() {
        loginAs("13600000541");
        becomeLecturer("room54");
        // A free course two days ahead.
        Course course = createCourse("Course 54", inDays(2), 0, "0");
        CourseDetailActivity activity = detail(course.getId());
        ActivityCourseDetailBinding b = field(activity, "binding");
        waitFor(() -> "距离直播开始".contentEquals(b.courseDetailTip.getText()));
        // Two days minus the moments since creation leaves 1 day 23 hours and some minutes, hence
        // the 01天23小时 prefix.
        waitFor(() -> b.courseDetailTimeDown.getText().toString().startsWith("01天23小时"));
        assertEquals(View.VISIBLE, b.courseDetailLiveBtn.getVisibility());

        b.courseDetailLiveBtn.performClick();
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), live.getComponent().getClassName());
        // The live room gets the same course under the entity extra.
        assertEquals(course.getId(), ((Course) live.getParcelableArrayListExtra("entity").get(0)).getId());

        ((View) b.tvCourseEdit.getParent()).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateCourseActivity.class.getName(), edit.getComponent().getClassName());
        assertNotNull(edit.getParcelableExtra("course"));

        ((View) b.tvCourseOperation.getParent()).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 优惠券
        // Item 2 is refused for a free course.
        assertEquals("免费课程不能创建优惠券", ShadowToast.getTextOfLatestToast());
        ((View) b.tvCourseOperation.getParent()).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 上传视频
        assertEquals(VideoUploadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.finish();
    }

    @Test
    public void pushACourseTwiceADay() {
        loginAs("13600000571");
        becomeLecturer("room57");
        Course course = createCourse("Course 57", inDays(1), 0, "0");
        CourseDetailActivity activity = detail(course.getId());
        ActivityCourseDetailBinding b = field(activity, "binding");
        // Waits for the loaded title before pushing.
        waitFor(() -> "Course 57".equals(((android.widget.TextView) field(b, "mboundView4")).getText().toString()));
        // Each round the dialog shows the pushes left, 2 then 1, and a confirm ends in a success
        // dialog.
        for (int left = 2; left > 0; left--) {
            ((View) b.tvCoursePush.getParent()).performClick();
            assertTrue(dialogTexts(), dialogTexts().contains("今日还可以推送" + left + "次"));
            clickInDialog("确认推送");
            waitFor(() -> dialogTexts().contains("推送成功"));
            clickInDialog("关闭");
        }
        ((View) b.tvCoursePush.getParent()).performClick();
        // A third push the same day only gives the used-up toast.
        assertEquals("您今日的推送次数已用完", ShadowToast.getTextOfLatestToast());
        // The server counts both pushes.
        assertEquals(2, RetrofitUtil.createService(CourseService.class).course(course.getId(), 1, "A").toBlocking().first()
                .getResult().getPushTotal());
        activity.finish();
    }

    @Test
    public void myAnnouncedCoursesAndColumnsAndDeleting() {
        loginAs("13600000561");
        int lecturerId = becomeLecturer("room56").getLecturerId();
        // A free course tomorrow and a charged one in two days; likewise a free and a charged
        // column.
        createCourse("Course 56a", inDays(1), 0, "0");
        createCourse("Course 56b", inDays(2), 1, "9.9");
        createColumn("Column 56a", 0, "0");
        createColumn("Column 56b", 1, "19.9");
        MyForenoticeActivity activity = start(MyForenoticeActivity.class, null);
        // Fragment 0 lists courses and fragment 1 columns, as the casts require.
        MyForenoticeOfCourseFragment courses = (MyForenoticeOfCourseFragment) activity.getSupportFragmentManager().getFragments().get(0);
        MyForenoticeOfColumnFragment columns = (MyForenoticeOfColumnFragment) activity.getSupportFragmentManager().getFragments().get(1);
        FragmentMyForenoticeCourseBinding cb = field(courses, "binding");
        FragmentMyForenoticeColumnBinding lb = field(columns, "binding");
        waitFor(() -> cb.recyclerView.getAdapter().getItemCount() == 2 && lb.recyclerView.getAdapter().getItemCount() == 2);
        // Course 56b, starting later, is row 0.
        assertEquals("Course 56b", text(item(cb.recyclerView, 0), R.id.common_course_item_title));

        // Tapping a row opens its detail; the header buttons open the create screens.
        item(cb.recyclerView, 1).findViewById(R.id.common_course_item_layout).performClick();
        assertEquals(CourseDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        item(lb.recyclerView, 0).findViewById(R.id.common_chat_list_item_layout).performClick();
        assertEquals(ColumnDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(cb, "mboundView1");
        assertEquals(CreateCourseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(lb, "mboundView1");
        assertEquals(CreateColumnActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the swipe menu's delete button removes the item here and on the server
        item(cb.recyclerView, 0).findViewById(R.id.common_course_item_del).performClick();
        // Waits for the row to go, then checks the toast and the server.
        waitFor(() -> cb.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, myCourses().size());
        assertEquals("Course 56a", myCourses().get(0).getTitle());
        // Row 1 is Column 56a, since Column 56b is the one the server keeps.
        item(lb.recyclerView, 1).findViewById(R.id.common_column_item_del).performClick();
        waitFor(() -> lb.recyclerView.getAdapter().getItemCount() == 1);
        TeacherService teachers = RetrofitUtil.createService(TeacherService.class);
        // First page of ten columns from the server.
        assertEquals(1, teachers.columns(lecturerId, 10, 1).toBlocking().first().getResult().size());
        assertEquals("Column 56b", teachers.columns(lecturerId, 10, 1).toBlocking().first().getResult().get(0).getColumnName());
        item(lb.recyclerView, 0).findViewById(R.id.common_column_item_del).performClick(); // the last one: the empty view
        // With the last column gone the list's adapter becomes an EmptyDataAdapter.
        waitFor(() -> lb.recyclerView.getAdapter() instanceof EmptyDataAdapter);
    }
}
