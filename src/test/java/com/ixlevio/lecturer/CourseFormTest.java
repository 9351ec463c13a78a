/*
 * Drives the course form end to end in Robolectric. A lecturer and one free column are made
 * through the app's services. The form is then saved repeatedly as its fields are filled, and each
 * save expects the toast for the first field still missing. The complete course is saved, read
 * back from the server field by field, and reopened in the form to change its title. Ui's click
 * idles the main looper, so each toast or dialog can be read right after it.
 */
package com.ixlevio.lecturer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixlevio.AppTest;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.Courses;
import com.ixlevio.entity.My;
import com.ixlevio.service.CourseService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.ColumnProfileActivity;
import com.ixlevio.ui.activity.ColumnSelectActivity;
import com.ixlevio.ui.activity.CreateCourseActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.ixlevio.lecturer.Data.*;
import static com.ixlevio.lecturer.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Create a course with every field, then edit it. */
public class CourseFormTest extends AppTest {
    /**
     * Clicks save and reads the newest toast, which Ui.click has let appear by idling the main
     * looper.
     */
    private static void save(Object b, String toast) {
        click(b, "saveText");
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createPaidEncryptedCourseInAColumnThenEditIt() throws Exception {
        My me = lecturer("13500000061", "课程直播间");
        // A free column with no courses, so the column picker later has exactly one row.
        column("专栏甲", 0);
        // With no intent the form is for a new course; the edit part passes the course under the
        // course extra instead.
        CreateCourseActivity a = start(CreateCourseActivity.class, null);
        Object b = binding(a);
        save(b, "请输入课程名称");
        type(b, "courseNameEdit", "函数入门");
        save(b, "开讲时间不能为空");

        click(b, "timeText");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months start at 0, so month 4 is May, giving the 2031-05-06 checked below.
        first(picker.getWindow().getDecorView(), DatePicker.class).updateDate(2031, 4, 6);
        TimePicker time = first(picker.getWindow().getDecorView(), TimePicker.class);
        // With hour 19 and minute 30 the text ends 19:30:00, the seconds being 00.
        time.setHour(19);
        time.setMinute(30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2031-05-06 19:30:00", ((TextView) field(b, "timeText")).getText().toString());
        save(b, "简介不能为空");

        click(b, "editProfileText");
        ShadowActivity.IntentForResult profile = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ColumnProfileActivity.class.getName(), profile.intent.getComponent().getClassName());
        // Returns an HTML intro under the profile extra with the editor's own result code; it is
        // the intro the server reports below.
        shadowOf(a).receiveResult(profile.intent, ColumnProfileActivity.RESULT_CODE, new Intent().putExtra("profile", "<b>讲函数</b>"));
        idle();

        ((View) field(b, "createCourseEncryptSwitch")).performClick();
        // While the course is free the switch refuses to turn on and stays off.
        assertEquals("免费的课程不能加密", ShadowToast.getTextOfLatestToast());
        assertTrue(!((com.ixlevio.ui.widget.SwitchButton) field(b, "createCourseEncryptSwitch")).isChecked());
        ((View) field(b, "createCourseChargeSwitch")).performClick();
        assertEquals(View.VISIBLE, ((View) field(b, "createCoursePriceLayout")).getVisibility());
        save(b, "价格不能为空");
        type(b, "createCoursePrice", "0");
        save(b, "价格不能为0");
        type(b, "createCoursePrice", "."); // a lone point gets past the filter
        save(b, "价格格式不正确");
        type(b, "createCoursePrice", "19.9");
        ((View) field(b, "createCourseEncryptSwitch")).performClick();
        save(b, "密码不能为空");
        type(b, "playerPwdEdit", "1234");
        ((View) field(b, "createCourseDistributionSwitch")).performClick();
        // The distribution rate starts at 0; clearing it gives the empty-rate message.
        assertEquals("0", ((TextView) field(b, "createCourseDistributionRate")).getText().toString());
        type(b, "createCourseDistributionRate", "");
        save(b, "分销比例不能为空");
        // A percentage: 30 is stored as 0.3, as checked below.
        type(b, "createCourseDistributionRate", "30");

        click(b, "selectCourseImgLayout");
        // Answers the picture picker, expected under request code 78, with a 640 by 480 image,
        // then runs the crop screen on it.
        pick(a, 78, 640, 480);
        crop(a);
        click(b, "columnSelectLayout");
        ShadowActivity.IntentForResult select = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(81, select.requestCode);
        ColumnSelectActivity columns = start(ColumnSelectActivity.class, select.intent);
        android.support.v7.widget.RecyclerView list = field(binding(columns), "columnSelectRecyclerView");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(com.ixlevio.R.id.common_chat_list_item_layout).performClick();
        // Passes the selection screen's result code and intent back to the form, as the system
        // would on return.
        shadowOf(a).receiveResult(select.intent, shadowOf(columns).getResultCode(), shadowOf(columns).getResultIntent());
        idle();
        assertEquals("专栏甲", ((TextView) field(b, "columnNameText")).getText().toString());

        click(b, "saveText");
        waitFor(() -> dialogTexts().contains("创建成功"));
        dialogButton("关闭");
        // Closing the success dialog ends the form with RESULT_OK and a refresh flag for the
        // screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("refresh", false));

        TeacherService teachers = RetrofitUtil.createService(TeacherService.class);
        // First page of ten; exactly one course means the save created no duplicate.
        List<Courses> mine = ok(teachers.courses(me.getLecturerId(), 10, 1, 0).toBlocking().first());
        assertEquals(1, mine.size());
        Course made = ok(RetrofitUtil.createService(CourseService.class).course(mine.get(0).getId(), 1, "0").toBlocking().first());
        assertEquals("函数入门", made.getTitle());
        assertEquals("2031-05-06 19:30:00", made.getOpenTime());
        assertEquals("<b>讲函数</b>", made.getIntro());
        assertEquals(19.9, made.getPrice(), 0.001);
        assertEquals(1, made.getIsEncrypt());
        assertEquals("1234", made.getPassword());
        assertEquals(0.3, made.getDistributionRate(), 0.001);
        assertEquals("专栏甲", made.getColumnName());
        assertTrue(made.getUrl().contains("/files/"));

        // The listed course goes in as a Parcelable under the course extra, which puts the form in
        // edit mode.
        CreateCourseActivity edit = start(CreateCourseActivity.class, new Intent().putExtra("course", (android.os.Parcelable) mine.get(0)));
        Object e = binding(edit);
        waitFor(() -> "函数入门".contentEquals(((TextView) field(e, "courseNameEdit")).getText()));
        assertEquals("修改课程", ((TextView) field(e, "toolbarTitleText")).getText().toString());
        assertTrue(((com.ixlevio.ui.widget.SwitchButton) field(e, "createCourseEncryptSwitch")).isChecked());
        click(e, "columnSelectLayout");
        // The column cannot be changed here; a dialog sends the user to the column's detail page.
        assertTrue(dialogTexts(), dialogTexts().contains("请前往该专栏详情页修改"));
        type(e, "courseNameEdit", "函数进阶");
        click(e, "saveText");
        waitFor(() -> dialogTexts().contains("修改成功"));
        Course edited = ok(RetrofitUtil.createService(CourseService.class).course(made.getId(), 1, "0").toBlocking().first());
        assertEquals("函数进阶", edited.getTitle());
        assertEquals(19.9, edited.getPrice(), 0.001);
        assertEquals("专栏甲", edited.getColumnName());
        // Only the title was changed, so price, column and charging stay as created.
        assertNotEquals(0, edited.getIsCharge());
    }
}
