/*
 * Tests coupon batches for a charged course: creating, listing and deleting them, and sending
 * codes one at a time or all at once through WeChat. couponScreen reaches the coupon list the way
 * a lecturer does, through the course detail's operations dialog. generate fills the create screen
 * for one batch and hands its result back to the list. Results are checked both in the list rows
 * and through CouponService on the server. A share is completed by pausing the code screen,
 * delivering a successful WeChat response to the app's entry activity, and resuming the screen.
 */
package com.ixlevio.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixlevio.AppTest;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityColumnDiscountBinding;
import com.ixlevio.databinding.ActivityColumnDiscountDetailBinding;
import com.ixlevio.databinding.ActivityCourseDetailBinding;
import com.ixlevio.databinding.ActivityCreateDiscountBinding;
import com.ixlevio.entity.Coupon;
import com.ixlevio.entity.Coupons;
import com.ixlevio.entity.Course;
import com.ixlevio.service.CouponService;
import com.ixlevio.ui.activity.ColumnDiscountActivity;
import com.ixlevio.ui.activity.ColumnDiscountDetailActivity;
import com.ixlevio.ui.activity.CourseDetailActivity;
import com.ixlevio.ui.activity.CreateDiscountActivity;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ixlevio.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.ixlevio.manage.Lecturing.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponTest extends AppTest {
    /**
     * One client for reading coupons back from the server, shared by both tests.
     */
    private final CouponService coupons = RetrofitUtil.createService(CouponService.class);

    /** Opens the course's coupon screen from its operations menu, as managing a course does. */
    private ColumnDiscountActivity couponScreen(Course course) {
        CourseDetailActivity detail = CourseManageTest.detail(course.getId());
        ActivityCourseDetailBinding b = field(detail, "binding");
        // The tip text fills once the course has loaded; the operations dialog is opened only
        // after that.
        waitFor(() -> b.courseDetailTip.getText().length() > 0);
        ((View) b.tvCourseOperation.getParent()).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 优惠券
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // Only the coupon list is needed from here, so the detail screen is closed.
        detail.finish();
        return start(ColumnDiscountActivity.class, intent);
    }

    private void generate(ColumnDiscountActivity list, String name, String discount, String quantity) {
        // Opens the create screen for a result, which must be requested with code 87.
        click(field(list, "binding"), "mboundView3");
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(87, request.requestCode);
        CreateDiscountActivity create = start(CreateDiscountActivity.class, request.intent);
        ActivityCreateDiscountBinding b = field(create, "binding");
        ((EditText) field(b, "mboundView2")).setText(name);
        b.createDiscountInput.setText(discount);
        b.createCiscountTotalNo.setText(quantity);
        // Submits the batch; success is reported in a dialog whose close button ends the create
        // screen.
        click(b, "mboundView5");
        waitFor(() -> dialogTexts().contains("创建成功"));
        clickInDialog("关闭");
        assertTrue(create.isFinishing());
        // The list gets the create screen's own result code and intent, as on a real return.
        shadowOf(list).receiveResult(request.intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
    }

    @Test
    public void couponsListCreateDeleteABatch() {
        loginAs("13600000581");
        becomeLecturer("room58");
        // Charged at 20, since free courses are refused coupons, as CourseManageTest checks.
        Course course = createCourse("Course 58", CourseManageTest.inDays(1), 1, "20");
        ColumnDiscountActivity list = couponScreen(course);
        ActivityColumnDiscountBinding b = field(list, "binding");

        click(b, "mboundView3");
        CreateDiscountActivity create = start(CreateDiscountActivity.class, shadowOf(list).getNextStartedActivity());
        ActivityCreateDiscountBinding cb = field(create, "binding");
        ((EditText) field(cb, "mboundView2")).setText("No discount");
        // Saving with a name but no discount gives the prompt for a discount.
        click(cb, "mboundView5");
        assertEquals("请输入优惠比例", ShadowToast.getTextOfLatestToast());
        cb.createDiscountInput.setText("90"); // the filter keeps it at most 80
        // The filter drops the whole 90 rather than cutting it, leaving the field empty.
        assertEquals("", cb.createDiscountInput.getText().toString());
        cb.createDiscountInput.setText("."); // a lone point gets past the filter
        ShadowToast.reset(); // the same message as for no input
        click(cb, "mboundView5");
        assertEquals("请输入优惠比例", ShadowToast.getTextOfLatestToast());
        // Closes this create screen so that generate works with the next one started.
        create.finish();

        generate(list, "Spring", "20", "3");
        generate(list, "Summer", "35.5", "2");
        waitFor(() -> b.discountRecyclerView.getAdapter().getItemCount() == 2);
        View first = item(b.discountRecyclerView, 0);
        assertEquals("Spring", text(first, R.id.column_discount_item_name));
        // Discounts show with one decimal: 20 becomes 20.0% and 35.5 stays 35.5%.
        assertEquals("20.0%", text(first, R.id.column_discount_item_distribution_rate));
        assertEquals("生成数量 ：3张", text(first, R.id.column_discount_item_num));
        assertEquals("35.5%", text(item(b.discountRecyclerView, 1), R.id.column_discount_item_distribution_rate));

        // Deletes the first batch after a confirm dialog; the server then keeps only the other
        // one.
        first.findViewById(R.id.column_discount_item_del_btn).performClick();
        assertTrue(dialogTexts().contains("删除该批次下的优惠券吗？"));
        clickInDialog("删除");
        waitFor(() -> dialogTexts().contains("删除成功"));
        assertEquals(1, b.discountRecyclerView.getAdapter().getItemCount());
        List<Coupon> left = coupons.coupon(1, course.getId()).toBlocking().first().getResult();
        assertEquals(1, left.size());
        assertEquals("Summer", left.get(0).getCouponName());
    }

    /** WeChat reports a share as sent to the app's entry activity, which closes. */
    private static void wechatReportsShared() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // An errCode of 0 is the SDK's success code.
        resp.errCode = 0;
        // Only created, not resumed: onResp is called on it directly.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void sendCouponCodes() {
        loginAs("13600000591");
        becomeLecturer("room59");
        Course course = createCourse("Course 59", CourseManageTest.inDays(1), 1, "20");
        ColumnDiscountActivity list = couponScreen(course);
        // One batch of two codes, so the code screen lists two rows.
        generate(list, "Autumn", "10", "2");
        ActivityColumnDiscountBinding lb = field(list, "binding");
        waitFor(() -> lb.discountRecyclerView.getAdapter().getItemCount() == 1);
        item(lb.discountRecyclerView, 0).performClick();
        // Kept as a controller so the screen can be paused and resumed around each share.
        ActivityController<ColumnDiscountDetailActivity> controller =
                Robolectric.buildActivity(ColumnDiscountDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        ActivityColumnDiscountDetailBinding b = field(controller.get(), "binding");
        waitFor(() -> b.discountRecyclerView.getAdapter().getItemCount() == 2);
        View code = item(b.discountRecyclerView, 0);
        assertEquals("未使用", text(code, R.id.column_discount_detail_item_state));

        code.findViewById(R.id.column_discount_detail_item_btn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // Wechat
        // Pausing and resuming match leaving for WeChat and coming back; the row then reads as
        // sent.
        controller.pause();
        wechatReportsShared();
        controller.resume();
        waitFor(() -> "已发送".equals(text(item(b.discountRecyclerView, 0), R.id.column_discount_detail_item_state)));
        // The batch id the list passed to the code screen, used to read its codes from the server.
        int couponId = controller.get().getIntent().getIntExtra("couponId", 0);
        List<Coupons> codes = coupons.couponDetail(couponId).toBlocking().first().getResult();
        // The sent code has status 3 and the untouched one still 0.
        assertEquals(3, codes.get(0).getStatus());
        assertEquals(0, codes.get(1).getStatus());

        click(b, "mboundView2"); // share all
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        controller.pause();
        wechatReportsShared();
        controller.resume();
        // Sharing all sends the one code left, the second row.
        waitFor(() -> "已发送".equals(text(item(b.discountRecyclerView, 1), R.id.column_discount_detail_item_state)));
        assertEquals(3, coupons.couponDetail(couponId).toBlocking().first().getResult().get(1).getStatus());
        click(b, "mboundView2");
        // With no unsent code left, a second share-all only shows a toast.
        assertEquals("优惠券已全部发送完毕", ShadowToast.getTextOfLatestToast());
    }
}
