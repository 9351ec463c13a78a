/*
 * Drives the wallet screens against the order and wallet services. Helpers switch the logged-in
 * account with loginAs to create a lecturer and a paid course, then buy or tip as other accounts
 * and report the orders paid. Tests then start an activity and read its views through Ui. The
 * helpers end logged in as the lecturer, because the screen started next loads the current user's
 * data. waitFor polls because each screen fills in after an asynchronous load.
 */
package com.ixlevio.wallet;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ixlevio.AppTest;
import com.ixlevio.R;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.PayEntity;
import com.ixlevio.service.MyService;
import com.ixlevio.service.OrderService;
import com.ixlevio.ui.activity.ExtractMoneyActivity;
import com.ixlevio.ui.activity.ExtractMoneyHistoryActivity;
import com.ixlevio.ui.activity.IncomeHistoryActivity;
import com.ixlevio.ui.activity.IncomeStatisticsActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, withdrawal, withdrawal history, income and spending records. */
public class WalletTest extends AppTest {

    /** A paid course created as CreateCourseViewModel sends it. */
    static Course paidCourse(String title, String price) {
        return submitCourse(title, "2030-01-01 20:00:00", 1, price, 0, "", 0, 0, 0, "0.0", null);
    }

    /** The logged-in user buys the course as PurchaseViewModel does, then reports it paid. */
    static void buy(int courseId) {
        OrderService orders = RetrofitUtil.createService(OrderService.class);
        // toBlocking().first() waits for the single reply, so the order exists and its number is
        // known before orderUpdate reports it.
        PayEntity pay = orders.orderCreate(1, 1, courseId, 2, "", "", "", "").toBlocking().first().getResult();
        // A non-zero code fails the setup here, instead of surfacing later as a wrong total on
        // screen.
        assertEquals(0, orders.orderUpdate(pay.getOrderNo(), 1).toBlocking().first().getCode());
    }

    /** The logged-in user tips the lecturer as CourseChatViewModel does, then reports it paid. */
    static void tip(int lecturerId, int courseId, double amount) {
        OrderService orders = RetrofitUtil.createService(OrderService.class);
        // Same two steps as buy, but orderReward carries the tip amount, so a tip of 30 adds 30 to
        // the lecturer's income.
        PayEntity pay = orders.orderReward(lecturerId, 1, amount, courseId, 0).toBlocking().first().getResult();
        assertEquals(0, orders.orderUpdate(pay.getOrderNo(), 1).toBlocking().first().getCode());
    }

    /** A lecturer whose course was bought for 80 by one learner and who got a 30 tip from another. */
    static void lecturerWithIncome(String lecturer, String buyer, String tipper) {
        // The lecturer profile and course belong to whoever is logged in, so the lecturer logs in
        // first.
        loginAs(lecturer);
        int lecturerId = becomeLecturer("钱包讲堂" + lecturer).getLecturerId();
        int courseId = paidCourse("理财入门", "80").getId();
        loginAs(buyer);
        buy(courseId);
        loginAs(tipper);
        tip(lecturerId, courseId, 30);
        // Logging back in as the lecturer leaves 80 + 30 = 110 of income for the caller's screens
        // to show.
        loginAs(lecturer);
    }

    static View root(android.app.Activity a) {
        // The content container holds only the activity's own layout, so Ui searches skip the
        // window decor.
        return a.findViewById(android.R.id.content);
    }

    @Test
    public void walletShowsIncomeAndOpensWithdrawFromFifty() {
        loginAs("13400000011");
        int lecturerId = becomeLecturer("小钱包").getLecturerId();
        int courseId = paidCourse("记账课", "80").getId();
        loginAs("13400000012");
        tip(lecturerId, courseId, 30);
        loginAs("13400000011");
        IncomeStatisticsActivity small = start(IncomeStatisticsActivity.class, null);
        // The balance arrives asynchronously; 30.0 is the tip alone, below the threshold of 50.
        waitFor(() -> Ui.texts(root(small)).contains("30.0"));
        Ui.click(root(small), "提现");
        assertTrue(Ui.dialog().contains("可提现金额≥50元才可以提现"));
        // Below 50 the button only shows the dialog, and no activity is started.
        assertEquals(null, shadowOf(small).getNextStartedActivity());

        loginAs("13400000013");
        // A second account's purchase adds 80, raising the total to 110.
        buy(courseId);
        loginAs("13400000011");
        IncomeStatisticsActivity wallet = start(IncomeStatisticsActivity.class, null);
        waitFor(() -> Ui.texts(root(wallet)).contains("110.0"));
        Ui.click(root(wallet), "提现");
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(ExtractMoneyActivity.class.getName(), next.getComponent().getClassName());
        // The wallet hands its available total to the withdraw screen as the maxMoney extra.
        assertEquals(110.0, next.getDoubleExtra("maxMoney", 0), 0);
        Ui.click(root(wallet), "收入明细");
        assertEquals(IncomeHistoryActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        Ui.click(root(wallet), "提现记录");
        assertEquals(ExtractMoneyHistoryActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawChecksInputThenSubmits() {
        lecturerWithIncome("13400000021", "13400000022", "13400000023");
        ExtractMoneyActivity a = start(ExtractMoneyActivity.class, new Intent().putExtra("maxMoney", 110.0));
        View root = root(a);
        EditText amount = (EditText) Ui.find(root, "提现金额"), name = (EditText) Ui.find(root, "真实姓名");
        // Each row is amount, name and expected toast. Only the first failing check shows its
        // toast, so the rows also fix the order of the checks: over the maximum (120 > 110), then
        // under 50, then a missing name.
        String[][] cases = {{"120", "", "最多可提现 110.0 元"}, {"30", "", "提现金额不能小于50元"}, {"60", "", "请填写真实姓名"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            name.setText(c[1]);
            Ui.click(root, "提交");
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        amount.setText("70");
        amount.getText().replace(0, 2, "60"); // typing over the selection: "60" is checked, not "6070"
        assertEquals("60", amount.getText().toString());
        name.setText("王小明");
        // Choosing this payment option makes its account field required, as the next toast shows.
        a.findViewById(R.id.pay_zhifubao).performClick();
        Ui.click(root, "提交");
        assertEquals("请填写支付宝账号", ShadowToast.getTextOfLatestToast());
        ((EditText) Ui.find(root, "支付宝账号")).setText("wang@example.com");
        Ui.click(root, "提交");
        waitFor(() -> Ui.dialog().contains("提现申请已提交"));
        Ui.click(dialogView(), "关闭");
        // Closing the success dialog opens the history screen and finishes this one.
        assertEquals(ExtractMoneyHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Read straight from the service: 110 minus the 60 withdrawn leaves 50.
        assertEquals(50.0, RetrofitUtil.createService(MyService.class).wallet().toBlocking().first().getResult().getRemain(), 0);
    }

    @Test
    public void withdrawalHistoryListsEachWithdrawal() {
        lecturerWithIncome("13400000031", "13400000032", "13400000033");
        MyService my = RetrofitUtil.createService(MyService.class);
        // Withdrawals go through the service directly, 50 then 60, together the lecturer's whole
        // 110.
        assertEquals(0, my.walletExtract(50, 1, "王小明", "").toBlocking().first().getCode());
        assertEquals(0, my.walletExtract(60, 2, "王小明", "wang@example.com").toBlocking().first().getCode());
        ExtractMoneyHistoryActivity a = start(ExtractMoneyHistoryActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Ui.rows lays the list out at 1080×4000 so that both rows are bound; the poll waits for
        // the load to fill them.
        waitFor(() -> Ui.rows(list).size() == 2);
        List<String> rows = Ui.rows(list);
        // Newest first: the 60 made last is row 0, and both still carry the 待处理 status.
        assertTrue(rows.get(0), rows.get(0).startsWith("待处理") && rows.get(0).endsWith("¥60.0"));
        assertTrue(rows.get(1), rows.get(1).startsWith("待处理") && rows.get(1).endsWith("¥50.0"));
    }

    @Test
    public void incomeAndSpendingRecordsShowInTwoTabs() {
        lecturerWithIncome("13400000041", "13400000042", "13400000043");
        IncomeHistoryActivity income = start(IncomeHistoryActivity.class, null);
        ViewPager pager = income.findViewById(R.id.income_history_view_pager);
        assertEquals("收入记录", pager.getAdapter().getPageTitle(0));
        // Each tab's list is found through its fragment's index in the fragment manager; index 0
        // is income.
        RecyclerView incomeList = income.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.record_of_income_recycler_view);
        waitFor(() -> Ui.rows(incomeList).size() == 2);
        // Newest first again: the tip came after the purchase.
        assertTrue(Ui.rows(incomeList).get(0).contains("打赏：理财入门 ¥30.0"));
        assertTrue(Ui.rows(incomeList).get(1).contains("购买课程：理财入门 ¥80.0"));

        // The buyer sees the same 80 purchase as spending on the second tab.
        loginAs("13400000042");
        IncomeHistoryActivity spending = start(IncomeHistoryActivity.class, null);
        ViewPager pager2 = spending.findViewById(R.id.income_history_view_pager);
        pager2.setCurrentItem(1);
        assertEquals("支出记录", pager2.getAdapter().getPageTitle(1));
        RecyclerView spendList = spending.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.record_of_income_recycler_view);
        waitFor(() -> Ui.rows(spendList).size() == 1);
        // The row names the lecturer by the title given in lecturerWithIncome, 钱包讲堂 plus the
        // lecturer's account string.
        assertTrue(Ui.rows(spendList).get(0), Ui.rows(spendList).get(0).contains("钱包讲堂13400000041 购买课程：理财入门 ¥80.0"));
    }
}
