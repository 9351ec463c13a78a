/*
 * Drives the learner's purchase flow. Tapping enrol on a paid course, or subscribe on a charged
 * column, must start the purchase screen for result 86. That screen validates its form, takes
 * payment by WeChat or Alipay, and answers with RESULT_OK and a refresh flag. purchaseIntent, fill
 * and alipay are the shared steps; alipay closes the screen, so each attempt starts a fresh screen
 * from the same intent. Alipay reports success inside a PaidAlipay block and a cancel outside it.
 * Handing the result back to the opening page is what the tests expect to turn into enrolment.
 */
package com.ixlevio.learner;

import com.ixlevio.StartTest;
import com.ixlevio.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PaidAlipay;
import com.ixlevio.databinding.ActivityColumnBinding;
import com.ixlevio.entity.Column;
import com.ixlevio.entity.Columns;
import com.ixlevio.entity.Courses;
import com.ixlevio.service.ColumnService;
import com.ixlevio.ui.activity.ColumnActivity;
import com.ixlevio.ui.activity.CourseActivity;
import com.ixlevio.ui.activity.PurchaseActivity;
import com.ixlevio.ui.vm.FragmentCourseDetailViewModel;
import com.ixlevio.ui.vm.PurchaseViewModel;
import com.ixlevio.utils.http.RetrofitUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.robolectric.Shadows.shadowOf;

/** Buy a course or column; view a column and subscribe. */
public class PurchaseTest extends LearnerTest {

    /** What a click started for result 86: the purchase screen's intent. */
    private static Intent purchaseIntent(Activity from) {
        // Each call takes the next queued for-result start, so two purchase clicks need two calls.
        // If the click started nothing, next is null and the test stops with a
        // NullPointerException instead of an assertion message.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(PurchaseActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(86, next.requestCode);
        return next.intent;
    }

    private static void fill(PurchaseActivity screen, String name, String phone) {
        // Name and phone are set on the view model before paymentNow is clicked, so the check that
        // click runs sees exactly these strings, including the empty ones used to test the
        // prompts.
        PurchaseViewModel form = field(screen, "viewModel");
        form.contactName.set(name);
        form.contactPhone.set(phone);
        click(field(screen, "binding"), "paymentNow");
    }

    /** Pays by Alipay and confirms the answer; returns what the dialog said. */
    private static String alipay(PurchaseActivity screen) {
        // Choosing payZhifubao first sends the payment down the Alipay path; a plain fill, as in
        // the first valid submit of the course test, goes to WeChat Pay.
        click(field(screen, "binding"), "payZhifubao");
        fill(screen, "Li Lei", "13912345678");
        // "支付" is part of both the cancel text "取消支付" and the success text "支付成功", so one wait
        // covers both outcomes and the caller checks which one came.
        waitFor(() -> dialogTexts().contains("支付"));
        // The text is read before the dialog is closed, because closing it finishes the screen.
        String said = dialogTexts();
        clickInDialog("关闭");
        // Even a cancelled Alipay answer must finish the screen with RESULT_OK and refresh true,
        // as the cancel case that calls this helper shows.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("refresh", false));
        return said;
    }

    @Test
    public void buyCourseChecksContactThenPays() {
        lecturer();
        Courses course = course("Paid class", 1, 9.9, 0, "", 0);
        loginAs(mobile());
        CourseActivity page = start(CourseActivity.class, new Intent().putParcelableArrayListExtra("entity", list(course)));
        FragmentCourseDetailViewModel detail = field(field(page, "courseDetailFragment"), "viewModel");
        // The test waits for the enrol label so that the click on mboundView15 lands after the
        // detail has loaded.
        waitFor(() -> "立即报名".equals(detail.btnName.get()));
        click(field(field(page, "courseDetailFragment"), "binding"), "mboundView15");
        Intent next = purchaseIntent(page);
        // next is kept and used below to start three separate purchase screens for the same
        // course, one per payment attempt.
        PurchaseActivity screen = start(PurchaseActivity.class, next);
        assertEquals("¥9.9", ((PurchaseViewModel) field(screen, "viewModel")).price.get());

        // Each invalid form gets its own toast: an empty name, an empty phone, then "1391234",
        // seven digits where the valid number has eleven.
        fill(screen, "", "13912345678");
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        fill(screen, "Li Lei", "");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill(screen, "Li Lei", "1391234");
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        fill(screen, "Li Lei", "13912345678"); // WeChat Pay: the order is made, no WeChat app answers
        // A set payEntity shows the order was made, but with no WeChat answer yet the screen stays
        // open and the course stays unpaid.
        waitFor(() -> field(field(screen, "viewModel"), "payEntity") != null);
        assertFalse(screen.isFinishing());
        assertEquals(0, read(course.getId()).getIsEnroll());
        PayResp cancelled = new PayResp(); // the WeChat app answers cancelled; back on the screen the order is reported
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The cancel arrives through WXPayEntryActivity like a real reply. Pausing and resuming
        // the purchase screen stands for coming back from the WeChat app, and the cancel dialog is
        // expected only after that.
        start(WXPayEntryActivity.class, StartTest.fromWeChat(cancelled).setClass(screen, WXPayEntryActivity.class));
        getInstrumentation().callActivityOnPause(screen);
        getInstrumentation().callActivityOnResume(screen);
        waitFor(() -> dialogTexts().contains("取消支付"));
        clickInDialog("关闭");
        assertTrue(screen.isFinishing());
        assertEquals(0, read(course.getId()).getIsEnroll());

        // The second attempt uses Alipay outside PaidAlipay, so the answer is a cancel and
        // enrolment stays 0.
        assertTrue(alipay(start(PurchaseActivity.class, next)).contains("取消支付"));
        assertEquals(0, read(course.getId()).getIsEnroll());

        PurchaseActivity paid = start(PurchaseActivity.class, next);
        // try-with-resources closes PaidAlipay right after this payment, so the success is limited
        // to this one call.
        try (PaidAlipay ignored = new PaidAlipay()) {
            assertTrue(alipay(paid).contains("支付成功"));
        }
        // Hands the paid screen's result, with its refresh flag, back to the course page under the
        // same intent, as on a real return. The wait below then expects the detail to show
        // isEnroll 1.
        shadowOf(page).receiveResult(next, Activity.RESULT_OK, shadowOf(paid).getResultIntent());
        waitFor(() -> detail.course.get().getIsEnroll() == 1);
    }

    @Test
    public void subscribeFreeColumnOrBuyCharged() {
        lecturer();
        Columns free = column("Free talks", 0, 0), charged = column("Master class", 1, 20);
        // One course inside the free column lets the page's course list be checked for exactly one
        // row.
        course("First talk", 0, 0, 0, "", free.getId());
        loginAs(mobile());
        ColumnActivity page = start(ColumnActivity.class, new Intent().putParcelableArrayListExtra("entity", list(free)));
        ActivityColumnBinding binding = field(page, "binding");
        waitFor(() -> "订阅".contentEquals(binding.columnPayBtn.getText()));
        assertEquals(1, binding.teacherForeshowCourseRecyclerView.getAdapter().getItemCount());
        click(binding, "columnPayBtn");
        waitFor(() -> "已订阅".contentEquals(binding.columnPayBtn.getText()));
        assertTrue(dialogTexts().contains("订阅成功"));
        assertEquals(1, columnRead(free.getId()).getIsEnroll());

        ColumnActivity page2 = start(ColumnActivity.class, new Intent().putParcelableArrayListExtra("entity", list(charged)));
        ActivityColumnBinding binding2 = field(page2, "binding");
        waitFor(() -> "订阅".contentEquals(binding2.columnPayBtn.getText()));
        click(binding2, "columnPayBtn");
        Intent next = purchaseIntent(page2);
        PurchaseActivity screen = start(PurchaseActivity.class, next);
        assertEquals("Master class", ((PurchaseViewModel) field(screen, "viewModel")).title.get());
        try (PaidAlipay ignored = new PaidAlipay()) {
            assertTrue(alipay(screen).contains("支付成功"));
        }
        shadowOf(page2).receiveResult(next, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        waitFor(() -> "已订阅".contentEquals(binding2.columnPayBtn.getText()));
        assertEquals(1, columnRead(charged.getId()).getIsEnroll());
    }

    /**
     * Reads the column back through ColumnService, blocking on the first answer and unwrapping
     * getResult, so enrolment is checked on the server and not only on the button label.
     */
    private static Column columnRead(int id) {
        return RetrofitUtil.createService(ColumnService.class).column(id, 1, "A").toBlocking().first().getResult();
    }
}
