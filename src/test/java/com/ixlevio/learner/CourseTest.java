/*
 * Exercises CourseActivity from a learner's side against service calls made through RetrofitUtil.
 * It covers live and recorded playback, enrolment paths (free, password-locked, tied to a column,
 * withdrawn), the chat room and its mute, liking and tipping, and the share menu. Each test has a
 * fresh lecturer create content, then signs in a new learner and calls open. open stores the
 * activity and its detail fragment in fields that detail(), play(), chat() and chatBinding() read
 * back by reflection. It waits for a non-empty button label, so assertions afterwards see loaded
 * course state.
 */
package com.ixlevio.learner;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ixlevio.R;
import com.ixlevio.databinding.ActivityCourseBinding;
import com.ixlevio.databinding.FragmentCourseChatBinding;
import com.ixlevio.entity.Courses;
import com.ixlevio.service.BoardcastService;
import com.ixlevio.service.CommonService;
import com.ixlevio.service.CourseService;
import com.ixlevio.service.IMService;
import com.ixlevio.service.OrderService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.CourseActivity;
import com.ixlevio.ui.activity.InvitationCardActivity;
import com.ixlevio.ui.fragment.CourseDetailFragment;
import com.ixlevio.ui.vm.CourseChatViewModel;
import com.ixlevio.ui.vm.FragmentCourseDetailViewModel;
import com.ixlevio.ui.widget.videoupload.TXUGCPublish;
import com.ixlevio.ui.widget.videoupload.TXUGCPublishTypeDef;
import com.ixlevio.StartTest;
import com.ixlevio.utils.IMSDK;
import com.ixlevio.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.ixlevio.utils.http.RetrofitUtil;
import com.tencent.rtmp.TXLivePlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.robolectric.Shadows.shadowOf;

/** Watch, enrol, chat, like and tip on the course screen. */
public class CourseTest extends LearnerTest {
    /**
     * Replaced on each open call; every helper reads the screen opened most recently.
     */
    private CourseActivity activity;
    private CourseDetailFragment detail;

    private void open(Courses courses) {
        activity = start(CourseActivity.class, new Intent().putParcelableArrayListExtra("entity", list(courses)));
        detail = field(activity, "courseDetailFragment");
        // The button label is filled once course details load, so a non-empty label marks the
        // screen as ready.
        waitFor(() -> !detail().btnName.get().isEmpty());
    }

    private FragmentCourseDetailViewModel detail() {
        return field(detail, "viewModel");
    }

    /**
     * Enrolling, unlocking and watching all go through this one click; what it does depends on the
     * course and on the learner's enrolment.
     */
    private void play() {
        click(field(detail, "binding"), "mboundView15");
    }

    @Test
    public void watchLiveClassCountsTheWatch() {
        lecturer();
        Courses live = course("Live class", 0, 0, 0, "", 0);
        // Starting the broadcast returns its push URL, and the learner's player URL must be a
        // prefix of it.
        String pushUrl = RetrofitUtil.createService(BoardcastService.class).boardcastStart(live.getId(), 1).toBlocking().first().getResult();
        loginAs(mobile());
        // The learner enrols through an order before opening, so the button shows the live-entry
        // label.
        RetrofitUtil.createService(OrderService.class).orderCreate(0, 1, live.getId(), 1, null, null, null, null).toBlocking().first();
        open(live);
        assertEquals("进入直播", detail().btnName.get());
        play();
        ActivityCourseBinding binding = field(activity, "binding");
        TXLivePlayer player = field(binding.courseVideoPlayer, "player");
        assertTrue(player.isPlaying());
        assertTrue(pushUrl.startsWith(player.url));
        ((View) field(field(binding.courseVideoPlayer, "controller"), "pageSwitch")).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, binding.courseToolbar.getVisibility());
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, binding.courseToolbar.getVisibility());
        // closing the video in full screen brings the page back; playing again then plays
        ((View) field(field(binding.courseVideoPlayer, "controller"), "pageSwitch")).performClick();
        ((View) field(field(binding.courseVideoPlayer, "controller"), "close")).performClick();
        assertEquals(View.VISIBLE, binding.courseToolbar.getVisibility());
        assertFalse(player.isPlaying());
        play();
        assertTrue(player.isPlaying());
        // The watch count is read back from the server after playback, so it is polled.
        waitFor(() -> read(live.getId()).getWatched() == 1);
    }

    @Test
    public void replayNeedsAnUploadedVideo() throws Exception {
        lecturer();
        Courses bare = course("No video", 0, 0, 0, "", 0), taped = course("Taped", 0, 0, 0, "", 0);
        for (Courses c : new Courses[]{bare, taped}) {
            // Both courses are started and ended, so both are in replay state; only taped later
            // gets an uploaded video.
            RetrofitUtil.createService(BoardcastService.class).boardcastStart(c.getId(), 1).toBlocking().first();
            RetrofitUtil.createService(BoardcastService.class).boardcastEnd(c.getId()).toBlocking().first();
        }
        // A one-element holder lets the listener callback hand its result to the test thread.
        TXUGCPublishTypeDef.TXPublishResult[] done = new TXUGCPublishTypeDef.TXPublishResult[1];
        TXUGCPublish publish = new TXUGCPublish(RuntimeEnvironment.getApplication(), null);
        publish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            public void onPublishProgress(long uploaded, long total) {
            }

            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                done[0] = result;
            }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = RetrofitUtil.createService(CommonService.class).tencentVideoSignature().toBlocking().first().getResult();
        File video = File.createTempFile("class", ".mp4");
        // Only a minimal MP4 header is written; publishVideo must return 0, and the listener later
        // fills done[0] with the video id and URL.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        param.videoPath = video.getPath();
        assertEquals(0, publish.publishVideo(param));
        waitFor(() -> done[0] != null);
        // The uploaded video id and URL are attached to taped, and the player must later use that
        // same URL.
        RetrofitUtil.createService(TeacherService.class).courseUpload(taped.getId(), done[0].videoId, done[0].videoURL).toBlocking().first();
        loginAs(mobile());
        for (Courses c : new Courses[]{bare, taped})
            RetrofitUtil.createService(OrderService.class).orderCreate(0, 1, c.getId(), 1, null, null, null, null).toBlocking().first();

        open(bare);
        assertEquals("观看回放", detail().btnName.get());
        play();
        // The bare course has no uploaded video, so playing only shows a toast.
        assertEquals("讲师未上传视频", ShadowToast.getTextOfLatestToast());

        open(taped);
        play();
        ActivityCourseBinding binding = field(activity, "binding");
        TXLivePlayer player = field(binding.courseVideoPlayer, "player");
        assertEquals(done[0].videoURL, player.url);
        assertTrue(player.isPlaying());
    }

    @Test
    public void enrolFreeOrUnlockWithPassword() {
        lecturer();
        Courses free = course("Free", 0, 0, 0, "", 0), locked = course("Locked", 1, 9.9, 1, "secret", 0);
        Courses bound = course("Bound", 1, 5, 0, "", column("Bundle", 1, 20).getId());
        Courses withdrawn = course("Withdrawn", 0, 0, 0, "", 0);
        String learner = mobile();
        loginAs(learner);
        // The withdrawn course is opened while it still exists, then deleted by its lecturer;
        // playing afterwards brings up the withdrawn dialog.
        open(withdrawn);
        loginAs(lecturerMobile);
        RetrofitUtil.createService(CourseService.class).delete(withdrawn.getId()).toBlocking().first();
        loginAs(learner);
        play();
        waitFor(() -> dialogTexts().contains("该课程或专栏已下架"));

        open(free);
        assertEquals("立即报名", detail().btnName.get());
        play();
        // A free course enrols on the click itself; the label then changes to the upcoming-class
        // state.
        waitFor(() -> detail().course.get().getIsEnroll() == 1);
        assertEquals("即将开始", detail().btnName.get());

        open(bound);
        play();
        // A course tied to a column shows a dialog that names the column Bundle instead of
        // enrolling.
        assertTrue(dialogTexts().contains("该课程需要购买Bundle专栏"));

        open(locked);
        // A wrong password shows an error and leaves the label unchanged; the right password
        // enrols, which the server read confirms.
        unlock("wrong");
        waitFor(() -> dialogTexts().contains("播放密码不正确"));
        assertEquals("立即报名", detail().btnName.get());
        unlock("secret");
        waitFor(() -> detail().course.get().getIsEnroll() == 1);
        assertEquals(1, read(locked.getId()).getIsEnroll());
    }

    private void unlock(String password) {
        play();
        // The password prompt is the latest PopupWindow: choose the password option, type into the
        // field, then press validate.
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        dialog.findViewById(R.id.widget_confirm_dialog_type_pwd).performClick();
        ((EditText) dialog.findViewById(R.id.widget_confirm_dialog_pwd)).setText(password);
        dialog.findViewById(R.id.widget_confirm_dialog_valid_btn).performClick();
    }

    /** A learner enrolled in the given courses, on the first one's screen. */
    private void enrolAndOpen(String learner, Courses... courses) {
        loginAs(learner);
        for (Courses c : courses)
            RetrofitUtil.createService(OrderService.class).orderCreate(0, 1, c.getId(), 1, null, null, null, null).toBlocking().first();
        open(courses[0]);
        // Waits for the IM connection, then drains the main looper so queued main-thread work runs
        // before the test acts.
        waitFor(IMSDK::isOnline);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CourseChatViewModel chat() {
        return field(field(activity, "courseChatFragment"), "viewModel");
    }

    private FragmentCourseChatBinding chatBinding() {
        return field(field(activity, "courseChatFragment"), "binding");
    }

    @Test
    public void chatInTheCourseRoom() {
        lecturer();
        Courses course = course("Chat", 0, 0, 0, "", 0);
        String roomId = read(course.getId()).getRoomId(), learner = mobile();
        enrolAndOpen(learner, course);
        // An empty input is refused with a toast; the two real sends then give two items and clear
        // the input.
        click(chatBinding(), "chatContentSendBtn");
        assertEquals("请输入要发送的内容", ShadowToast.getTextOfLatestToast());
        for (String text : new String[]{"hello", "second"}) {
            chat().input.set(text);
            click(chatBinding(), "chatContentSendBtn");
        }
        assertEquals(2, chatBinding().recyclerView.getAdapter().getItemCount());
        assertEquals("", chat().input.get());

        String other = mobile();
        // A second learner opening the same course must see both earlier messages, loaded from the
        // room rather than the first screen's local list.
        enrolAndOpen(other, course); // another member sees them in the room's history
        waitFor(() -> chatBinding().recyclerView.getAdapter().getItemCount() == 2);

        loginAs(lecturerMobile);
        // The lecturer mutes the whole room; the other learner gets the mute toast and is refused
        // on sending.
        RetrofitUtil.createService(IMService.class).chatRoomMute(roomId, 1).toBlocking().first();
        loginAs(other);
        waitFor(() -> "全体禁言".equals(ShadowToast.getTextOfLatestToast()));
        chat().input.set("hi");
        click(chatBinding(), "chatContentSendBtn");
        assertEquals("禁止发言", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeAndTip() {
        lecturer();
        Courses course = course("Likeable", 0, 0, 0, "", 0);
        enrolAndOpen(mobile(), course);
        // A like raises the shown count to 1 and is stored on the server as isGood.
        click(chatBinding(), "courseChatGoodImg");
        waitFor(() -> "1".equals(chat().goodNums.get()));
        assertEquals(1, read(course.getId()).getIsGood());

        click(chatBinding(), "mboundView1");
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Submitting with no amount is refused; choosing the 5 option creates an order, whose
        // payEntity carries a non-empty order number.
        dialog.findViewById(R.id.widget_reward_submit).performClick();
        assertEquals("请输入打赏金额", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.widget_reward_price_5).performClick();
        dialog.findViewById(R.id.widget_reward_submit).performClick();
        waitFor(() -> chat().payEntity != null);
        assertTrue(chat().payEntity.getOrderNo().length() > 0);

        PayResp paid = new PayResp(); // the WeChat app answers paid; back on the course the tip is reported and announced
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // A successful pay response is delivered to the pay entry activity; pausing and resuming
        // the course screen is what lets it report the tip.
        start(WXPayEntryActivity.class, StartTest.fromWeChat(paid).setClass(activity, WXPayEntryActivity.class));
        getInstrumentation().callActivityOnPause(activity);
        getInstrumentation().callActivityOnResume(activity);
        waitFor(() -> dialogTexts().contains("打赏成功"));
        clickInDialog("关闭");
        // The chat message announcing the tip ends with the amount, 5.0.
        assertTrue(chat().sendData.get().getContent().endsWith("5.0"));
    }

    @Test
    public void shareCourseCopiesLinkOrMakesCard() {
        lecturer();
        Courses course = course("Shared", 0, 0, 0, "", 0);
        loginAs(mobile());
        open(course);
        String url = read(course.getId()).getShareUrl();
        // Share menu item 0 copies the course's share URL to the clipboard; item 1 opens
        // InvitationCardActivity with targetType 1 and the course id.
        ShadowAlertDialog menu = shareMenu();
        assertEquals("复制链接", menu.getItems()[0]);
        menu.clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        menu = shareMenu();
        assertEquals("邀请卡", menu.getItems()[1]);
        menu.clickOnItem(1);
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvitationCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(1, card.getIntExtra("targetType", 0));
        assertEquals(course.getId(), card.getIntExtra("id", 0));
    }

    private ShadowAlertDialog shareMenu() {
        // The latest dialog stays set between calls, so the previous one is remembered in order to
        // spot the new menu.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(field(activity, "binding"), "mShareButton");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }
}
