/*
 * Tests the lecturer's own live room screen and the screen that edits its name, intro and
 * pictures. The room helper makes a lecturer with two free courses and a column holding the first.
 * It then opens the room and returns once the room name has loaded. Each action is clicked by its
 * binding field name, and the activity it starts is taken from the shadow activity. Its result is
 * fed back by hand with receiveResult to check how the room reacts.
 */
package com.ixlevio.lecturer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixlevio.AppTest;
import com.ixlevio.R;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.Teacher;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.ColumnAllActivity;
import com.ixlevio.ui.activity.CreateColumnActivity;
import com.ixlevio.ui.activity.CreateCourseActivity;
import com.ixlevio.ui.activity.LiveRoomInfoUpdateActivity;
import com.ixlevio.ui.activity.MyLiveRoomActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ixlevio.lecturer.Data.*;
import static com.ixlevio.lecturer.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My live room and its actions; editing the room's name, intro and pictures. */
public class RoomTest extends AppTest {
    /**
     * Returns once the room name shows, so callers find the server data loaded.
     */
    private MyLiveRoomActivity room(String mobile) {
        lecturer(mobile, "我的直播间");
        Course c1 = course("第一课", 0, 0);
        course("第二课", 0, 0);
        // The column holds only the first course.
        column("入门专栏", 0, c1.getId());
        MyLiveRoomActivity a = start(MyLiveRoomActivity.class, null);
        waitFor(() -> "我的直播间".contentEquals(((TextView) field(binding(a), "mboundView3")).getText()));
        return a;
    }

    @Test
    public void roomShowsColumnsAndCoursesAndOffersItsActions() {
        MyLiveRoomActivity a = room("13500000041");
        Object b = binding(a);
        RecyclerView columns = field(b, "myLiveRoomColumnRecyclerView");
        RecyclerView courses = field(b, "myLiveRoomForeshowCourseRecyclerView");
        assertEquals(1, columns.getAdapter().getItemCount());
        assertEquals("入门专栏", ((TextView) row(columns, 0).findViewById(R.id.common_column_name)).getText().toString());
        assertEquals(2, courses.getAdapter().getItemCount());
        // The course made last is listed first.
        assertEquals("第二课", ((TextView) row(courses, 0).findViewById(R.id.common_course_item_title)).getText().toString());

        // Each entry: the binding field clicked, the activity it must start and the request code
        // it must use.
        Object[][] actions = {{"mboundView9", CreateColumnActivity.class, 85}, {"mboundView12", CreateCourseActivity.class, 88},
                {"mboundView7", LiveRoomInfoUpdateActivity.class, 84}};
        Intent createCourse = null;
        for (Object[] action : actions) {
            click(b, (String) action[0]);
            ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
            // The create-course request is kept so its result can be replayed after the loop.
            if (next.requestCode == 88) createCourse = next.intent;
            assertEquals(((Class<?>) action[1]).getName(), next.intent.getComponent().getClassName());
            assertEquals(action[2], next.requestCode);
        }

        // The third course exists on the server before the refresh, so the reload finds three.
        course("第三课", 0, 0);
        // A refresh extra set to true in the returned result makes the room reload its courses.
        shadowOf(a).receiveResult(createCourse, Activity.RESULT_OK, new Intent().putExtra("refresh", true));
        waitFor(() -> courses.getAdapter().getItemCount() == 3);

        click(b, "mboundView2");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        // The share dialog's first item copies the room's share link.
        shadowOf(share).clickOnItem(0);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("/share/teacher/"));
    }

    @Test
    public void allColumnsBeforeTheRoomHasLoaded() {
        lecturer("13500000042", "我的直播间");
        MyLiveRoomActivity a = start(MyLiveRoomActivity.class, null);
        click(binding(a), "myLiveRoomAllColumn"); // 全部 before the room's lecturer has come: nothing opens
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        waitFor(() -> "我的直播间".contentEquals(((TextView) field(binding(a), "mboundView3")).getText()));
        // Once the room has loaded, the same click opens the list of all columns.
        click(binding(a), "myLiveRoomAllColumn");
        assertEquals(ColumnAllActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editRoomNameIntroAndPictures() throws Exception {
        MyLiveRoomActivity room = room("13500000051");
        click(binding(room), "mboundView7");
        ShadowActivity.IntentForResult edit = shadowOf(room).getNextStartedActivityForResult();
        LiveRoomInfoUpdateActivity a = start(LiveRoomInfoUpdateActivity.class, edit.intent);
        Object b = binding(a);
        assertEquals("我的直播间", ((TextView) field(b, "roomNameEdit")).getText().toString());
        // The teacher record before editing, kept to show that both picture addresses change.
        Teacher before = ok(RetrofitUtil.createService(TeacherService.class).teacher(refreshMy().getLecturerId()).toBlocking().first());

        // The empty name is reported before the intro is checked.
        type(b, "roomNameEdit", "");
        click(b, "saveText");
        assertEquals("直播间名称不能为空", ShadowToast.getTextOfLatestToast());
        type(b, "roomNameEdit", "新直播间");
        type(b, "profileEdit", "");
        click(b, "saveText");
        assertEquals("直播间简介不能为空", ShadowToast.getTextOfLatestToast());
        type(b, "profileEdit", "新简介");

        click(b, "liveRoomUpdatePostImg");
        // The poster and the user picture are both requested with code 78; each pick is answered
        // before the next click, so the results stay apart.
        pick(a, 78, 800, 800);
        crop(a);
        click(b, "liveRoomUpdateUserImg");
        pick(a, 78, 300, 300);
        crop(a);
        click(b, "saveText");
        waitFor(() -> dialogTexts().contains("保存成功"));
        dialogButton("关闭");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The edit screen's result is passed back to the room, which then shows the new name.
        shadowOf(room).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        waitFor(() -> "新直播间".contentEquals(((TextView) field(binding(room), "mboundView3")).getText()));

        Teacher after = ok(RetrofitUtil.createService(TeacherService.class).teacher(refreshMy().getLecturerId()).toBlocking().first());
        // Read from the server, not the screen, so the save itself is checked.
        assertEquals("新简介", after.getIntro());
        assertNotEquals(before.getPostUrl(), after.getPostUrl());
        assertNotEquals(before.getHeadUrl(), after.getHeadUrl());
    }
}
