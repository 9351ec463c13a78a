/*
 * Covers the lecturer's column screens: the rich-text intro editor, the column picker, creating
 * and editing a column, the course picker and the column detail page. columns and column read
 * server state back through blocking Retrofit calls unwrapped by ok, so screen checks are backed
 * by what was saved. pickCourses is the shared step for any screen that opens the course picker
 * for result 80. The caller clicks its add button first; pickCourses then runs the picker, ticks
 * rows and hands the picker's result back.
 */
package com.ixlevio.lecturer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixlevio.AppTest;
import com.ixlevio.R;
import com.ixlevio.entity.Column;
import com.ixlevio.entity.Columns;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.Courses;
import com.ixlevio.entity.My;
import com.ixlevio.service.ColumnService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.ColumnDetailActivity;
import com.ixlevio.ui.activity.ColumnProfileActivity;
import com.ixlevio.ui.activity.ColumnSelectActivity;
import com.ixlevio.ui.activity.CourseSelectActivity;
import com.ixlevio.ui.activity.CreateColumnActivity;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.utils.http.RetrofitUtil;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static com.ixlevio.lecturer.Data.*;
import static com.ixlevio.lecturer.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rich-text intro, picking a column, creating and editing a column, picking courses, managing a column. */
public class ColumnTest extends AppTest {
    private static List<Columns> columns(My me) {
        // Called with 10 and 1 as they stand; the tests treat the list as newest first, so get(0)
        // is the column created last.
        return ok(RetrofitUtil.createService(TeacherService.class).columns(me.getLecturerId(), 10, 1).toBlocking().first());
    }

    private static Column column(int id) {
        return ok(RetrofitUtil.createService(ColumnService.class).column(id, 1, "A").toBlocking().first());
    }

    private static String title(RecyclerView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.common_course_item_title)).getText().toString();
    }

    /** Runs the course picker the screen opened, ticks these rows, saves and hands the result back. */
    private static void pickCourses(Activity from, int columnId, int... rows) {
        // The caller's click must already have queued a for-result start. Its columnId extra must
        // match the expected one, which is 0 while a column is still being created.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(80, request.requestCode);
        assertEquals(columnId, request.intent.getIntExtra("columnId", -1));
        CourseSelectActivity select = start(CourseSelectActivity.class, request.intent);
        RecyclerView list = field(binding(select), "courseSelectRecyclerView");
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Rows are ticked by position in the picker's list, after the wait has made sure it has
        // rows.
        for (int r : rows) row(list, r).findViewById(R.id.common_course_item_checked).performClick();
        click(binding(select), "toolbarSaveBtn");
        // The picker's own result code and intent are passed back unchanged, so the caller gets
        // exactly what the save produced. idle then lets the caller update its list before
        // anything is asserted.
        shadowOf(from).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle();
    }

    @Test
    public void richIntroFormatsAndInsertsAnUploadedImage() throws Exception {
        lecturer("13500000071", "简介直播间");
        ColumnProfileActivity a = start(ColumnProfileActivity.class, new Intent().putExtra("profile", "<p>旧简介</p>"));
        Object b = binding(a);
        RichEditor editor = field(b, "columnProfileEditor");
        ShadowWebView web = shadowOf(editor);
        // The page-finished callback is fired by hand to mark the editor page loaded. The main
        // looper is then advanced 200 ms so posted work runs before the starting HTML is read.
        web.getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html"); // the page has loaded
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals("<p>旧简介</p>", editor.getHtml());
        // Each row names the button, the toast it must show (null for none) and the JavaScript
        // call it must evaluate: bold, italic, undo and redo.
        String[][] tools = {{"mboundView5", "加粗", "RE.setBold()"}, {"mboundView6", "斜体", "RE.setItalic()"},
                {"mboundView3", null, "RE.undo()"}, {"mboundView4", null, "RE.redo()"}};
        for (String[] tool : tools) {
            click(b, tool[0]);
            if (tool[1] != null) assertEquals(tool[1], ShadowToast.getTextOfLatestToast());
            assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains(tool[2]));
        }
        // Bold toggles, so a second click shows "取消加粗".
        click(b, "mboundView5");
        assertEquals("取消加粗", ShadowToast.getTextOfLatestToast());

        click(b, "mboundView7");
        pick(a, 78, 320, 200);
        waitFor(() -> web.getLastEvaluatedJavascript().contains("RE.insertImage"));
        String js = web.getLastEvaluatedJavascript();
        String url = js.substring(js.indexOf("'") + 1, js.indexOf("'", js.indexOf("'") + 1));
        assertTrue(url, url.contains("/files/"));
        String html = "<p>旧简介</p><img src=\"" + url + "\" alt=\"img\">";
        // Simulates the editor page reporting its content through a re-callback: URL. URLEncoder
        // writes spaces as +, so these become %20 and decode back to spaces rather than plus
        // signs.
        web.getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode(html, "UTF-8").replace("+", "%20"));
        idle();
        // The editor must have rewritten the inserted image tag with a full-width style ahead of
        // src.
        assertTrue(editor.getHtml(), editor.getHtml().contains("img style=\"width:100%\" src=\"" + url));

        click(b, "mboundView1");
        // mboundView1 asks whether to give up editing, and choosing to keep editing leaves the
        // screen open. mboundView2 then returns RESULT_CODE with the editor's HTML as profile.
        assertTrue(dialogTexts(), dialogTexts().contains("是否放弃编辑"));
        dialogButton("继续编辑");
        assertTrue(!a.isFinishing());
        click(b, "mboundView2");
        assertEquals(ColumnProfileActivity.RESULT_CODE, shadowOf(a).getResultCode());
        assertEquals(editor.getHtml(), shadowOf(a).getResultIntent().getStringExtra("profile"));
    }

    @Test
    public void columnPickerListsMyColumnsAndReturnsTheTappedOne() {
        My me = lecturer("13500000081", "选专栏直播间");
        Data.column("专栏一", 0);
        Data.column("专栏二", 9.9);
        ColumnSelectActivity a = start(ColumnSelectActivity.class, null);
        RecyclerView list = field(binding(a), "columnSelectRecyclerView");
        // The list runs newest first: row 0 is the 9.9 column and row 1 the free "专栏一". The free
        // column must match the server's second column.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("¥9.9", ((TextView) row(list, 0).findViewById(R.id.common_column_price)).getText().toString());
        row(list, 1).findViewById(R.id.common_chat_list_item_layout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        ArrayList<Columns> picked = shadowOf(a).getResultIntent().getParcelableArrayListExtra("entity");
        assertEquals("专栏一", picked.get(0).getColumnName());
        assertEquals(columns(me).get(1).getId(), picked.get(0).getId());

        lecturer("13500000082", "无专栏直播间");
        ColumnSelectActivity none = start(ColumnSelectActivity.class, null);
        RecyclerView empty = field(binding(none), "columnSelectRecyclerView");
        // A lecturer with no columns gets an EmptyDataAdapter in place of the normal one.
        waitFor(() -> empty.getAdapter() instanceof EmptyDataAdapter);
    }

    @Test
    public void createPaidColumnWithCoursesThenEditIt() throws Exception {
        My me = lecturer("13500000091", "专栏直播间");
        course("第一课", 0, 0);
        course("第二课", 0, 0);
        course("第三课", 0, 0);
        CreateColumnActivity a = start(CreateColumnActivity.class, null);
        Object b = binding(a);
        click(b, "mboundView3");
        // mboundView3 submits the form. Each missing or wrong field gets its own toast, tried one
        // at a time below: name, intro, then the price checks once the column is set to charged.
        assertEquals("专栏名称不能为空", ShadowToast.getTextOfLatestToast());
        type(b, "mboundView5", "代数专栏");
        click(b, "mboundView3");
        assertEquals("简介不能为空", ShadowToast.getTextOfLatestToast());
        click(b, "mboundView6");
        ShadowActivity.IntentForResult intro = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ColumnProfileActivity.class.getName(), intro.intent.getComponent().getClassName());
        // The intro comes back from ColumnProfileActivity; its reply is faked with RESULT_CODE and
        // the profile HTML.
        shadowOf(a).receiveResult(intro.intent, ColumnProfileActivity.RESULT_CODE, new Intent().putExtra("profile", "<p>代数</p>"));
        type(b, "createColumnSuitablepeople", "初中生");
        type(b, "createColumnPurchasenotes", "永久有效");
        ((View) field(b, "createColumnDistribution")).performClick();
        // Distribution is refused while the column is still free.
        assertEquals("免费的课程不能设置分销", ShadowToast.getTextOfLatestToast());
        ((View) field(b, "createColumnCharge")).performClick();
        click(b, "mboundView3");
        assertEquals("价格不能为空", ShadowToast.getTextOfLatestToast());
        type(b, "createColumnPrice", "0");
        click(b, "mboundView3");
        assertEquals("价格不能为0", ShadowToast.getTextOfLatestToast());
        type(b, "createColumnPrice", "."); // a lone point gets past the filter
        click(b, "mboundView3");
        assertEquals("价格格式不正确", ShadowToast.getTextOfLatestToast());
        type(b, "createColumnPrice", "29");
        // mboundView4 picks the cover picture, which is then cropped.
        click(b, "mboundView4");
        pick(a, 78, 750, 500);
        crop(a);

        click(b, "createColumnAddCourseBtn");
        // Create mode sends columnId 0 to the picker; ticking rows 0, 1 and 2 gives three courses.
        pickCourses(a, 0, 0, 1, 2);
        RecyclerView list = field(b, "createColumnCourseRecyclerView");
        assertEquals(3, list.getAdapter().getItemCount());
        String removed = title(list, 1);
        // Removing row 1 leaves two. The second pick adds one course, which lands at index 2 and
        // must be the removed one.
        row(list, 1).findViewById(R.id.common_course_item_del).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        click(b, "createColumnAddCourseBtn"); // the removed course can be picked again
        pickCourses(a, 0, 1);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(removed, title(list, 2));
        click(b, "mboundView3");
        waitFor(() -> dialogTexts().contains("创建成功"));
        dialogButton("关闭");
        // Creating reports success in a dialog and returns refresh true to the caller.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("refresh", false));

        // The server copy must hold every field typed, the price 29 within 0.001, three courses
        // and an uploaded cover under /files/.
        Columns made = columns(me).get(0);
        Column col = column(made.getId());
        assertEquals("代数专栏", col.getColumnName());
        assertEquals("<p>代数</p>", col.getIntro());
        assertEquals("初中生", col.getSuitablePeople());
        assertEquals(29, col.getPrice(), 0.001);
        assertEquals(3, col.getNewCourses().size());
        assertTrue(col.getUrl().contains("/files/"));

        // Passing columnId opens the same screen in edit mode, with a changed title and the
        // add-course button hidden; renaming must keep the three courses.
        CreateColumnActivity edit = start(CreateColumnActivity.class, new Intent().putExtra("columnId", made.getId()));
        Object e = binding(edit);
        waitFor(() -> "代数专栏".contentEquals(((TextView) field(e, "mboundView5")).getText()));
        assertEquals("修改专栏", ((TextView) field(e, "mboundView2")).getText().toString());
        assertEquals(View.GONE, ((View) field(e, "createColumnAddCourseBtn")).getVisibility());
        type(e, "mboundView5", "代数精讲");
        click(e, "mboundView3");
        waitFor(() -> dialogTexts().contains("修改成功"));
        col = column(made.getId());
        assertEquals("代数精讲", col.getColumnName());
        assertEquals(3, col.getNewCourses().size());
    }

    @Test
    public void coursePickerOffersCoursesOutsideTheColumnOrOneToTap() {
        My me = lecturer("13500000101", "选课直播间");
        Course inside = course("已在专栏", 0, 0);
        course("课程乙", 0, 0);
        course("课程丙", 0, 0);
        // With one course inside the column, the picker given its columnId is expected to offer
        // only the other two.
        Data.column("专栏X", 0, inside.getId());
        int columnId = columns(me).get(0).getId();
        CourseSelectActivity a = start(CourseSelectActivity.class, new Intent().putExtra("columnId", columnId));
        RecyclerView list = field(binding(a), "courseSelectRecyclerView");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Newest first, so the last course made is row 0.
        assertEquals("课程丙", title(list, 0));
        // Ticking row 0, then row 1, then row 0 again leaves only row 1 ticked, so the saved
        // result is the single "课程乙".
        row(list, 0).findViewById(R.id.common_course_item_checked).performClick();
        row(list, 1).findViewById(R.id.common_course_item_checked).performClick();
        row(list, 0).findViewById(R.id.common_course_item_checked).performClick();
        click(binding(a), "toolbarSaveBtn");
        ArrayList<Courses> picked = shadowOf(a).getResultIntent().getParcelableArrayListExtra("entity");
        assertEquals(1, picked.size());
        assertEquals("课程乙", picked.get(0).getTitle());

        // With showChecked false and no columnId, the picker lists all three courses and hides
        // save. A tapped row returns at once with RESULT_OK.
        CourseSelectActivity single = start(CourseSelectActivity.class, new Intent().putExtra("showChecked", false));
        RecyclerView all = field(binding(single), "courseSelectRecyclerView");
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, ((View) field(binding(single), "toolbarSaveBtn")).getVisibility());
        row(all, 2).findViewById(R.id.common_course_item_layout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(single).getResultCode());
        // Row 2 is the oldest course, "已在专栏", which this mode lists even though it is already in a
        // column.
        assertEquals("已在专栏", ((ArrayList<Courses>) shadowOf(single).getResultIntent().<Courses>getParcelableArrayListExtra("entity")).get(0).getTitle());
    }

    @Test
    public void manageColumnDeleteAndAddCoursesAndOpenItsActions() {
        My me = lecturer("13500000111", "管理直播间");
        Course c1 = course("课一", 0, 0);
        Course c2 = course("课二", 0, 0);
        course("课三", 0, 0);
        Data.column("管理专栏", 0, c1.getId(), c2.getId());
        Columns col = columns(me).get(0);
        ArrayList<Columns> entity = new ArrayList<>();
        entity.add(col);
        ColumnDetailActivity a = start(ColumnDetailActivity.class, new Intent().putParcelableArrayListExtra("entity", entity));
        Object b = binding(a);
        RecyclerView list = field(b, "recyclerView");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("管理专栏", ((TextView) field(b, "mboundView2")).getText().toString());

        // Deleting a row must remove the course from the column on the server as well, leaving
        // one.
        row(list, 0).findViewById(R.id.common_course_item_del).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, column(col.getId()).getNewCourses().size());

        click(b, "mboundView4");
        // The picker offers the courses outside the column; ticking rows 0 and 1 adds two,
        // bringing the column to three on screen and on the server.
        pickCourses(a, col.getId(), 0, 1);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, column(col.getId()).getNewCourses().size());

        click(b, "mboundView5");
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateColumnActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(col.getId(), edit.getIntExtra("columnId", 0));
        // The test waits for the view model's col before opening the actions menu. The menu must
        // have two items, and the first refuses a coupon on a free column with a toast.
        waitFor(() -> field(vm(a), "col") != null);
        click(b, "mboundView7");
        AlertDialog ops = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, ops.getListView().getAdapter().getCount());
        shadowOf(ops).clickOnItem(0);
        assertEquals("免费专栏不能创建优惠券", ShadowToast.getTextOfLatestToast());
    }
}
