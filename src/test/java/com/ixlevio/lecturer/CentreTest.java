/*
 * Exercises the lecturer centre after one sale. sale builds a lecturer with a free course and a
 * paid one, has a buyer purchase the paid course, and logs the lecturer back in. It leaves paid
 * and buyer set for the tests. The tests read the centre's figures and links, the push screen's
 * stream info and the distribution totals and rows. They also check the member lists on both sides
 * of a direct message sent over the IM SDK. Each test passes its own pair of mobile numbers to
 * sale.
 */
package com.ixlevio.lecturer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixlevio.AppTest;
import com.ixlevio.R;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.My;
import com.ixlevio.ui.activity.DistributionStatisticsActivity;
import com.ixlevio.ui.activity.IncomeStatisticsActivity;
import com.ixlevio.ui.activity.LecturerCenterActivity;
import com.ixlevio.ui.activity.MemberActivity;
import com.ixlevio.ui.activity.MyLiveRoomActivity;
import com.ixlevio.ui.activity.PushFlowLiveTelecastActivity;
import com.ixlevio.ui.activity.VideoUploadActivity;
import com.ixlevio.ui.fragment.LecturerFragment;
import com.ixlevio.ui.fragment.MemberFragment;
import com.ixlevio.ui.widget.im.activity.P2PMessageActivity;
import com.ixlevio.utils.IMSDK;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.ixlevio.lecturer.Data.*;
import static com.ixlevio.lecturer.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lecturer centre and its push screen, distribution statistics, members and a message to one. */
public class CentreTest extends AppTest {
    /** A lecturer with a free and a paid course (20 % distribution); the buyer has bought the paid one. */
    private Course paid;
    /**
     * The buyer as returned by its login; later steps use its user name, IM account and phone.
     */
    private My buyer;

    /**
     * Order matters: the lecturer must be logged in to make the courses and the buyer to purchase.
     * The final login puts the lecturer back for the screens under test.
     */
    private void sale(String lecturer, String buyerMobile) {
        Data.lecturer(lecturer, "中心直播间");
        course("免费课", 0, 0);
        paid = course("收费课", 9.9, 20);
        buyer = loginAs(buyerMobile);
        buyCourse(paid.getId());
        loginAs(lecturer);
    }

    @Test
    public void centreShowsFiguresAndOpensItsScreens() {
        sale("13500000011", "13500000012");
        LecturerCenterActivity a = start(LecturerCenterActivity.class, null);
        Object b = binding(a);
        // mboundView5 reading 1 is taken as the sign that the figures have loaded; the others are
        // then read without waiting, and each 9.9 comes from the one paid sale.
        waitFor(() -> "1".equals(((TextView) field(b, "mboundView5")).getText().toString()));
        assertEquals("9.9", ((TextView) field(b, "mboundView2")).getText().toString());
        assertEquals("2", ((TextView) field(b, "mboundView3")).getText().toString());
        assertEquals("9.9", ((TextView) field(b, "mboundView4")).getText().toString());
        Class<?>[] links = {IncomeStatisticsActivity.class, DistributionStatisticsActivity.class, MemberActivity.class,
                VideoUploadActivity.class, PushFlowLiveTelecastActivity.class, MyLiveRoomActivity.class};
        // The buttons mboundView6 to mboundView11 map in order onto links. For example, i = 0
        // clicks mboundView6 and expects IncomeStatisticsActivity, and i = 5 clicks mboundView11
        // and expects MyLiveRoomActivity. getNextStartedActivity removes what it returns, so each
        // turn sees only its own click.
        for (int i = 0; i < links.length; i++) {
            click(b, "mboundView" + (6 + i));
            assertEquals(links[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }

        PushFlowLiveTelecastActivity push = start(PushFlowLiveTelecastActivity.class, null);
        TextView info = (TextView) ((android.view.ViewGroup) push.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> info.getText().toString().contains("rtmp://"));
        assertTrue(info.getText().toString(), info.getText().toString().contains("免费课") || info.getText().toString().contains("收费课"));

        // A new lecturer with no courses gets the screen's no-course message instead of stream
        // details.
        loginAs("13500000013");
        becomeLecturer("空直播间");
        PushFlowLiveTelecastActivity none = start(PushFlowLiveTelecastActivity.class, null);
        TextView noneInfo = (TextView) ((android.view.ViewGroup) none.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> noneInfo.getText().toString().contains("暂无可以直播的课程"));
    }

    @Test
    public void distributionShowsTotalsAndDetails() {
        sale("13500000021", "13500000022");
        DistributionStatisticsActivity a = start(DistributionStatisticsActivity.class, null);
        Object b = binding(a);
        waitFor(() -> "1".equals(((TextView) field(b, "mboundView3")).getText().toString()));
        // These totals come from the single 9.90 sale at 20 % distribution: 9.90 × 0.20 = 1.98 for
        // mboundView4.
        assertEquals("9.90", ((TextView) field(b, "mboundView2")).getText().toString());
        assertEquals("1.98", ((TextView) field(b, "mboundView4")).getText().toString());
        assertEquals("0", ((TextView) field(b, "mboundView5")).getText().toString());
        assertEquals("1", ((TextView) field(b, "mboundView7")).getText().toString());
        assertEquals("9.90", ((TextView) field(b, "mboundView8")).getText().toString());
        RecyclerView list = field(b, "recyclerView");
        View row = row(list, 0);
        assertEquals("收费课", ((TextView) row.findViewById(R.id.product)).getText().toString());
        assertEquals(buyer.getUserName(), ((TextView) row.findViewById(R.id.buyer)).getText().toString());
    }

    @Test
    public void membersListBuyersAndLecturersAndMessageOne() {
        sale("13500000031", "13500000032");
        My lecturer = loginAs("13500000031");
        loginIm(lecturer);
        MemberActivity a = start(MemberActivity.class, null);
        // idle runs pending main-thread work first, so the fragment is attached before fragment()
        // looks it up.
        idle();
        MemberFragment members = fragment(a, MemberFragment.class);
        RecyclerView list = field(binding(members), "memberRecyclerView");
        // The lecturer's member list holds the one buyer, and the header counts 1.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals(buyer.getUserName(), ((TextView) row.findViewById(R.id.common_chat_list_item_name)).getText().toString());
        assertEquals("会员数 1 人", ((TextView) field(binding(members), "mboundView1")).getText().toString());
        row.findViewById(R.id.common_chat_list_item_send_btn).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(buyer.getAccid(), chat.getStringExtra("targetAccid"));

        P2PMessageActivity p2p = start(P2PMessageActivity.class, chat);
        Object cb = binding(p2p);
        type(cb, "chatContentInput", "欢迎加入");
        click(cb, "chatContentSendBtn");
        // One row in the chat list shows the sent message was added.
        waitFor(() -> ((RecyclerView) field(cb, "recyclerView")).getAdapter().getItemCount() == 1);

        loginAs(buyer.getTelphone());
        loginIm(buyer);
        List<RecentContact> recent = new ArrayList<>();
        // querySessions answers through a callback that may come later, so recent::addAll fills
        // the list and the test polls until it is non-empty.
        IMSDK.querySessions(recent::addAll);
        waitFor(() -> !recent.isEmpty());
        assertEquals(lecturer.getAccid(), recent.get(0).getContactId());
        assertEquals("欢迎加入", recent.get(0).getContent());
        // From the buyer's side, the same MemberActivity shows a LecturerFragment listing the
        // lecturer's room by name.
        MemberActivity mine = start(MemberActivity.class, null);
        idle();
        LecturerFragment lecturers = fragment(mine, LecturerFragment.class);
        RecyclerView theirs = field(binding(lecturers), "lecturerRecyclerView");
        waitFor(() -> theirs.getAdapter().getItemCount() == 1);
        assertEquals("中心直播间", ((TextView) row(theirs, 0).findViewById(R.id.common_chat_list_item_name)).getText().toString());
    }
}
