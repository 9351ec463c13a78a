/*
 * Exercises the My tab's screens against the test backend: the summary switching to the lecturer
 * centre, profile edits with their field checks, avatar crop and region picker, phone rebinding
 * with an SMS code, bought courses and columns, followed lecturers, IM chat through the message
 * centre, and the blacklist. Each test logs in its own phone numbers and first builds the data it
 * needs through services or IMSDK, such as becoming a lecturer, creating and taking courses,
 * following or blocking. It then starts the screen, reads binding fields by name and waits for
 * asynchronous loads before asserting. List contents are matched against texts(...), and the
 * patterns put | next to a value to pin it to the edge of one entry.
 */
package com.ixlevio.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import backend.BackendServer;

import com.ixlevio.databinding.ActivityBlacklistBinding;
import com.ixlevio.databinding.ActivityChangeUserPhoneNumberBinding;
import com.ixlevio.databinding.ActivityChatContentBinding;
import com.ixlevio.databinding.ActivityCropBinding;
import com.ixlevio.databinding.ActivityFocusLecturersBinding;
import com.ixlevio.databinding.ActivityMainBinding;
import com.ixlevio.databinding.ActivityMessageCenterBinding;
import com.ixlevio.databinding.ActivityPurchasedCoursesBinding;
import com.ixlevio.databinding.ActivityUserInfoBinding;
import com.ixlevio.databinding.FragmentMyBinding;
import com.ixlevio.databinding.FragmentPurchasedCoursesColumnBinding;
import com.ixlevio.databinding.FragmentPurchasedCoursesCourseBinding;
import com.ixlevio.entity.My;
import com.ixlevio.service.MyService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.BlacklistActivity;
import com.ixlevio.ui.activity.ChangeUserPhoneNumberActivity;
import com.ixlevio.ui.activity.FocusLecturersActivity;
import com.ixlevio.ui.activity.MainActivity;
import com.ixlevio.ui.activity.MessageCenterActivity;
import com.ixlevio.ui.activity.PurchasedCoursesActivity;
import com.ixlevio.ui.activity.SearchActivity;
import com.ixlevio.ui.activity.UserInfoActivity;
import com.ixlevio.ui.fragment.MyFragment;
import com.ixlevio.ui.fragment.PurchasedCoursesOfColumnFragment;
import com.ixlevio.ui.fragment.PurchasedCoursesOfCourseFragment;
import com.ixlevio.ui.widget.crop.CropActivity;
import com.ixlevio.ui.widget.im.activity.P2PMessageActivity;
import com.ixlevio.ui.widget.im.session.SessionCustomization;
import com.ixlevio.utils.IMSDK;
import com.ixlevio.utils.http.RetrofitUtil;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyJobsTest extends MyJobs {
    /** The My tab loads the user; the lecturer centre shows only once the user is a lecturer. */
    @Test
    public void summaryShowsLecturerCentreOnlyToLecturers() {
        // This user is not a lecturer yet, so the verification entry shows and the centre stays
        // hidden.
        My me = loginAs("13300000001");
        MainActivity main = start(MainActivity.class, null);
        ((ActivityMainBinding) field(main, "binding")).viewPager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        FragmentMyBinding b = (FragmentMyBinding) field(fragment(main, MyFragment.class), "binding");
        // The name appears once the user has loaded.
        waitFor(() -> me.getUserName().equals(b.tvName.getText().toString()));
        assertEquals(View.VISIBLE, b.lecurerVerification.getVisibility());
        assertEquals(View.GONE, b.lecturerCenter.getVisibility());

        My lecturer = becomeLecturer("我的直播间");
        // Becoming a lecturer changes nothing on screen until a refresh reloads the user.
        b.refreshLayout.startRefresh();
        waitFor(() -> b.lecturerCenter.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, b.lecurerVerification.getVisibility());
        // The ID line shows the lecturer's liveRoomId after the ID： prefix.
        assertEquals("ID：" + lecturer.getLiveRoomId(), b.tvIdno.getText().toString());
        // mboundView2 on this screen opens the profile screen.
        view(b, "mboundView2").performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Name and age checks; avatar picked and cropped, province and city picked, all saved in one multipart call. */
    @Test
    public void profileEditChecksPicksCropsAndSaves() throws Exception {
        // The old head URL is kept to prove that the save replaced it.
        String oldHead = loginAs("13300000002").getHeadImgUrl();
        UserInfoActivity info = start(UserInfoActivity.class, null);
        ActivityUserInfoBinding b = (ActivityUserInfoBinding) field(info, "binding");
        EditText name = (EditText) view(b, "mboundView4");
        // An empty name is refused first, before the age is looked at.
        name.setText("");
        view(b, "mboundView2").performClick();
        assertEquals("用户名不能为空", toast());
        name.setText("小明");
        b.userInfoAge.setText("250"); // over 200: the filter refuses it
        view(b, "mboundView2").performClick();
        // The refused 250 leaves the age field empty, hence the empty-age toast rather than a
        // range error.
        assertEquals("年龄不能为空", toast());
        b.userInfoAge.setText("30");
        b.userInfoAge.getText().replace(0, 2, "25"); // typing over the selection: "25" is checked, not "2530"
        assertEquals("25", b.userInfoAge.getText().toString());

        // The avatar click asks for content with ACTION_GET_CONTENT; returning a 400x300 PNG from
        // the cache dir makes the screen start the cropper under request code 69.
        b.userInfoHeadImg.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        // The crop screen runs for real from that intent; saving gives RESULT_OK and a result
        // intent that is fed back to the profile.
        CropActivity cropper = start(CropActivity.class, crop.intent);
        ((ActivityCropBinding) field(cropper, "binding")).cropActSaveFab.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        // mboundView6 opens the region dialog; its first NumberPicker is set to 1 and confirmed,
        // and the row then reads 上海市 上海市 for province and city.
        view(b, "mboundView6").performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).setValue(1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("上海市 上海市", ((TextView) view(b, "mboundView6")).getText().toString());

        // The save sends every field together; closing the 保存成功 dialog finishes the screen.
        view(b, "mboundView2").performClick();
        waitFor(() -> dialogTexts().contains("保存成功"));
        clickInDialog("关闭");
        assertTrue(info.isFinishing());
        // refreshMy reads the user back, so each field is checked as stored; the new head URL ends
        // in .jpeg although a PNG was picked.
        My saved = refreshMy();
        assertEquals("小明", saved.getUserName());
        assertEquals(Integer.valueOf(25), saved.getAge());
        assertEquals("上海市", saved.getProvince());
        assertEquals("上海市", saved.getCity());
        assertNotEquals(oldHead, saved.getHeadImgUrl());
        assertTrue(saved.getHeadImgUrl(), saved.getHeadImgUrl().endsWith(".jpeg"));
    }

    /** Phone and code checks, the countdown, then the new number is bound and handed back to the profile. */
    @Test
    public void changeMobileChecksCountsDownAndBinds() {
        loginAs("13300000003");
        UserInfoActivity info = start(UserInfoActivity.class, null);
        // mboundView5 is the phone row: it opens the change screen for a result under request code
        // 83 and later shows the new number.
        TextView phoneRow = (TextView) view(field(info, "binding"), "mboundView5");
        phoneRow.performClick();
        ShadowActivity.IntentForResult open = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(83, open.requestCode);
        ChangeUserPhoneNumberActivity change = start(ChangeUserPhoneNumberActivity.class, open.intent);
        ActivityChangeUserPhoneNumberBinding b = (ActivityChangeUserPhoneNumberBinding) field(change, "binding");
        EditText phone = (EditText) view(b, "mboundView2"), code = (EditText) view(b, "mboundView3");
        View submit = view(b, "mboundView5");
        // The checks run in order: an empty phone, then the 10-digit 1330000333 as a bad format,
        // then a submit with no code.
        b.sendValidCodeBtn.performClick();
        assertEquals("请输入手机号码", toast());
        phone.setText("1330000333");
        b.sendValidCodeBtn.performClick();
        assertEquals("手机号码格式不正确", toast());
        submit.performClick();
        assertEquals("请输入验证码", toast());

        // A valid 11-digit number gets a code sent; the button disables and its text counts down,
        // ending in 秒.
        phone.setText("13300000333");
        b.sendValidCodeBtn.performClick();
        waitFor(() -> "发送成功".equals(toast()));
        assertFalse(b.sendValidCodeBtn.isEnabled());
        waitFor(() -> b.sendValidCodeBtn.getText().toString().endsWith(" 秒"));
        // BackendServer.smsCode supplies the code the test backend issued for this number.
        code.setText(BackendServer.smsCode("13300000333"));
        submit.performClick();
        waitFor(() -> dialogTexts().contains("绑定成功"));
        clickInDialog("关闭");
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // The change screen's result goes back under the original request, and after idling the
        // row shows the new number without a reload.
        shadowOf(info).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        shadowOf(getMainLooper()).idle();
        assertEquals("13300000333", phoneRow.getText().toString());
        assertEquals("13300000333", refreshMy().getTelphone());
    }

    /** Bought courses under the chips (upcoming, earlier) and bought columns. */
    @Test
    public void boughtCoursesFilterAndColumnsList() {
        loginAs("13300000004");
        // The courses and column belong to this lecturer and are taken later by a second account,
        // so they appear there as bought.
        int lecturerId = becomeLecturer("讲师四").getLecturerId();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // One course opens a day from now (86,400,000 ms ahead) and one 30 days back, so each chip
        // keeps exactly one of them.
        int soon = createCourse("明天的课", format.format(new Date(System.currentTimeMillis() + 86_400_000L)));
        int old = createCourse("上月的课", format.format(new Date(System.currentTimeMillis() - 30 * 86_400_000L)));
        int column = createColumn(lecturerId, "四的专栏");
        loginAs("13300000044");
        // Orders type 1 for a course and type 2 for the column, both free.
        takeFree(1, soon);
        takeFree(1, old);
        takeFree(2, column);

        PurchasedCoursesActivity bought = start(PurchasedCoursesActivity.class, null);
        ActivityPurchasedCoursesBinding b = (ActivityPurchasedCoursesBinding) field(bought, "binding");
        View courses = ((FragmentPurchasedCoursesCourseBinding) field(fragment(bought, PurchasedCoursesOfCourseFragment.class), "binding")).purchasedCoursesCourse;
        // With no chip chosen both courses show; forenotice keeps only the future one and earlier
        // only the past one.
        waitFor(() -> texts(courses).contains("明天的课") && texts(courses).contains("上月的课"));
        b.forenotice.performClick();
        waitFor(() -> texts(courses).contains("明天的课") && !texts(courses).contains("上月的课"));
        b.earlier.performClick();
        waitFor(() -> !texts(courses).contains("明天的课") && texts(courses).contains("上月的课"));

        // Page 1 lists the bought columns, and the status chips are hidden there.
        b.purchasedCoursesViewPager.setCurrentItem(1);
        View columns = ((FragmentPurchasedCoursesColumnBinding) field(fragment(bought, PurchasedCoursesOfColumnFragment.class), "binding")).purchasedCoursesColumn;
        waitFor(() -> texts(columns).contains("四的专栏"));
        assertEquals(View.GONE, b.status.getVisibility());
    }

    /** The followed lecturers, unfollowing one from the list, and the teacher search. */
    @Test
    public void followedLecturersListUnfollowAndSearch() {
        loginAs("13300000005");
        // Two lecturers are made under their own accounts, then a third account follows both with
        // teacherLike(id, 1).
        int first = becomeLecturer("讲师甲").getLecturerId();
        loginAs("13300000006");
        int second = becomeLecturer("讲师乙").getLecturerId();
        loginAs("13300000055");
        TeacherService teachers = RetrofitUtil.createService(TeacherService.class);
        teachers.teacherLike(first, 1).toBlocking().first();
        teachers.teacherLike(second, 1).toBlocking().first();

        FocusLecturersActivity focus = start(FocusLecturersActivity.class, null);
        ActivityFocusLecturersBinding b = (ActivityFocusLecturersBinding) field(focus, "binding");
        // Both names have to appear before one is unfollowed.
        waitFor(() -> texts(b.recyclerView).contains("讲师甲|") && texts(b.recyclerView).contains("讲师乙|"));
        // The first 已关注 button is pressed and confirmed; that row's button then reads 关注 and the
        // server's favors list shrinks to one.
        withText(b.recyclerView, "已关注").performClick();
        clickInDialog("确定");
        waitFor(() -> texts(b.recyclerView).contains("|关注|"));
        assertEquals(1, RetrofitUtil.createService(MyService.class).favors().toBlocking().first().getResult().size());

        // The search button opens SearchActivity with SEARCHTYPE set to TEACHER.
        b.searchTeacher.performClick();
        Intent search = shadowOf(focus).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("TEACHER", search.getStringExtra("SEARCHTYPE"));
    }

    /** One user writes from the chat screen; the other sees the session, opens it, replies, then deletes it. */
    @Test
    public void messageCentreOpensChatRepliesAndDeletes() {
        // Both accounts are made first; the writer logs in last, so the first message centre runs
        // as the writer.
        My reader = loginAs("13300000007");
        My writer = loginAs("13300000077");
        MessageCenterActivity writerCentre = start(MessageCenterActivity.class, null);
        // IM must be online before the P2P chat with the reader's accid is opened.
        waitFor(IMSDK::isOnline);
        P2PMessageActivity.start(writerCentre, reader.getAccid(), reader.getUserName(), new SessionCustomization(), null);
        P2PMessageActivity chat = (P2PMessageActivity) started(writerCentre, P2PMessageActivity.class);
        ActivityChatContentBinding cb = (ActivityChatContentBinding) field(chat, "binding");
        cb.chatContentInput.setText("你好，讲师");
        cb.chatContentSendBtn.performClick();
        waitFor(() -> texts(cb.recyclerView).contains("你好，讲师"));
        // The writer's IM session ends before the switch to the reader.
        IMSDK.logoutIM();

        loginAs("13300000007");
        MessageCenterActivity centre = start(MessageCenterActivity.class, null);
        ActivityMessageCenterBinding b = (ActivityMessageCenterBinding) field(centre, "binding");
        // The reader's centre lists the writer's session with the last text, and the assert after
        // the wait shows an unread count of 1.
        waitFor(() -> texts(b.messageCenterRecyclerView).contains(writer.getUserName() + "|")
                && texts(b.messageCenterRecyclerView).contains("|你好，讲师|"));
        assertTrue(texts(b.messageCenterRecyclerView).contains("|1|"));
        ((View) withText(b.messageCenterRecyclerView, writer.getUserName()).getParent()).performClick();
        Activity opened = started(centre, P2PMessageActivity.class);
        ActivityChatContentBinding rb = (ActivityChatContentBinding) field(opened, "binding");
        waitFor(() -> texts(rb.recyclerView).contains("你好，讲师"));
        rb.chatContentInput.setText("收到");
        rb.chatContentSendBtn.performClick();
        waitFor(() -> texts(b.messageCenterRecyclerView).contains("|收到|"));

        // Deleting removes the writer's session from the list, and IM is logged out at the end.
        withText(b.messageCenterRecyclerView, "删除").performClick();
        waitFor(() -> !texts(b.messageCenterRecyclerView).contains(writer.getUserName()));
        IMSDK.logoutIM();
    }

    /** The accounts blocked in IM show on the blacklist screen. */
    @Test
    public void blacklistShowsBlockedAccounts() {
        // Two accounts exist only to be blocked; the test user logs in last, so its accid and
        // token are used for IM.
        My first = loginAs("13300000081"), second = loginAs("13300000082");
        My me = loginAs("13300000008");
        int[] blocked = new int[1];
        // Counts successful adds only; a failure is ignored, so the wait below holds until both
        // adds succeed.
        IMSDK.ICommonHandleCallback<Boolean> counted = new IMSDK.ICommonHandleCallback<Boolean>() {
            @Override
            public void success(Boolean ok) {
                blocked[0]++;
            }

            @Override
            public void failed(int code, Throwable e) {
            }
        };
        // The adds run inside the login callback, so neither is tried before IM is logged in.
        IMSDK.loginIM(me.getAccid(), me.getToken(), new IMSDK.ICommonHandleCallback<LoginInfo>() {
            @Override
            public void success(LoginInfo info) {
                IMSDK.addToBlackList(first.getAccid(), counted);
                IMSDK.addToBlackList(second.getAccid(), counted);
            }

            @Override
            public void failed(int code, Throwable e) {
            }
        });
        waitFor(() -> blocked[0] == 2);
        IMSDK.logoutIM();

        // Once both adds are counted, the blacklist screen must list both blocked names.
        BlacklistActivity blacklist = start(BlacklistActivity.class, null);
        View list = ((ActivityBlacklistBinding) field(blacklist, "binding")).blacklistRecyclerView;
        waitFor(() -> texts(list).contains(first.getUserName() + "|") && texts(list).contains(second.getUserName() + "|"));
    }
}
