/*
 * Drives the lecturer's live flow under Robolectric against the app's services, first on the
 * begin-lecturing screen and then from a course's detail screen through the live room. The first
 * test checks that the begin button offers to create a course while the lecturer has none, and
 * offers to bind the one course once it exists. The second toggles orientation, camera, beauty and
 * chat mute before going live, checks that the pusher and the server's course record agree, then
 * ends the broadcast. roomMuted reads the chat room's mute flag through NimServer and blocks until
 * that callback has answered.
 */
package com.ixlevio.manage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixlevio.AppTest;
import com.ixlevio.databinding.ActivityBeginLecturingBinding;
import com.ixlevio.databinding.ActivityCourseDetailBinding;
import com.ixlevio.databinding.ActivityLiveRoomBinding;
import com.ixlevio.entity.Course;
import com.ixlevio.service.CourseService;
import com.ixlevio.ui.activity.BeginLecturingActivity;
import com.ixlevio.ui.activity.CourseDetailActivity;
import com.ixlevio.ui.activity.CreateCourseActivity;
import com.ixlevio.ui.activity.LiveRoomActivity;
import com.ixlevio.utils.http.RetrofitUtil;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.tencent.rtmp.TXLivePusher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static com.ixlevio.manage.Lecturing.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveTest extends AppTest {
    /**
     * One client for the whole test instance, used to read a course back as the server stores it
     * after a live step.
     */
    private final CourseService courses = RetrofitUtil.createService(CourseService.class);

    @Test
    public void startLecturingChoosesOrCreatesACourse() {
        // A lecturer with no course yet, so the begin button has to offer creating one.
        loginAs("13600000601");
        becomeLecturer("room60");
        BeginLecturingActivity begin = start(BeginLecturingActivity.class, null);
        click(field(begin, "binding"), "mboundView1");
        // The dialog appears after an asynchronous step, so its text is waited for rather than
        // checked at once.
        waitFor(() -> dialogTexts().contains("是否创建课程?"));
        clickInDialog("创建");
        Intent create = shadowOf(begin).getNextStartedActivity();
        assertEquals(CreateCourseActivity.class.getName(), create.getComponent().getClassName());
        assertTrue(create.getBooleanExtra("skipCourseDetail", false));

        // With one course opening today (inDays(0)), a second begin screen must offer to bind to
        // it and name it in the dialog.
        Course course = createCourse("Course 60", CourseManageTest.inDays(0), 0, "0");
        begin = start(BeginLecturingActivity.class, null);
        click(field(begin, "binding"), "mboundView1");
        waitFor(() -> dialogTexts().contains("绑定到课程进行直播?"));
        assertTrue(dialogTexts().contains("课程 : Course 60"));
        clickInDialog("绑定课程直播");
        Intent live = shadowOf(begin).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), live.getComponent().getClassName());
        // The live room receives the course as the first element of a parcelable list under
        // entity, the same key the second test reads.
        assertEquals(course.getId(), ((Course) live.getParcelableArrayListExtra("entity").get(0)).getId());
        // Binding hands over to the live room and closes the begin screen.
        assertTrue(begin.isFinishing());
    }

    /**
     * The AtomicReference starts null, so null means NimServer has not answered yet; the return
     * unboxes the stored isMute only after the wait has seen a value.
     */
    private static boolean roomMuted(String roomId) {
        AtomicReference<Boolean> muted = new AtomicReference<>();
        NimServer.roomInfo(roomId).setCallback(new RequestCallbackWrapper<ChatRoomInfo>() {
            @Override
            public void onResult(int code, ChatRoomInfo info, Throwable e) {
                muted.set(info.isMute());
            }
        });
        waitFor(() -> muted.get() != null);
        return muted.get();
    }

    @Test
    public void broadcastACourseLiveAndModerateItsChat() {
        loginAs("13600000611");
        becomeLecturer("room61");
        Course course = createCourse("Course 61", CourseManageTest.inDays(0), 0, "0");
        // The detail screen's tip text fills once the course has loaded, and the live button is
        // pressed only after that.
        CourseDetailActivity detail = CourseManageTest.detail(course.getId());
        ActivityCourseDetailBinding db = field(detail, "binding");
        waitFor(() -> db.courseDetailTip.getText().length() > 0);
        db.courseDetailLiveBtn.performClick();
        // The intent the detail screen started is used to run a real LiveRoomActivity, so the room
        // reads the same extras.
        LiveRoomActivity room = start(LiveRoomActivity.class, shadowOf(detail).getNextStartedActivity());
        ActivityLiveRoomBinding b = field(room, "binding");
        String roomId = ((Course) room.getIntent().getParcelableArrayListExtra("entity").get(0)).getRoomId();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation()); // direction 1
        waitFor(() -> "1".contentEquals(b.liveRoomWatched.getText())); // the lecturer entered the chat room

        // Each control flips one setting and toasts the new state; the switch to portrait shows up
        // later on the server as direction 2.
        b.liveRoomScreenHorizontal.performClick();
        assertEquals("切换竖屏", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
        b.liveRoomCameraVertical.performClick();
        assertEquals("启用后置摄像头", ShadowToast.getTextOfLatestToast());
        b.liveRoomLopiccaVertical.performClick();
        assertEquals("禁用美颜", ShadowToast.getTextOfLatestToast());
        b.liveRoomDisabledCommentVertical.performClick();
        assertEquals("禁用发言", ShadowToast.getTextOfLatestToast());
        // The mute is checked on the chat room itself, polling until the server reports it.
        waitFor(() -> roomMuted(roomId));

        // With no active network, starting stops at the 请连接网络 dialog; the old NetworkInfo is kept
        // and put back so the second start can proceed.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        b.liveRoomStartVertical.performClick();
        assertTrue(dialogTexts().contains("请连接网络"));
        clickInDialog("确定");
        shadowOf(cm).setActiveNetworkInfo(network);

        b.liveRoomStartVertical.performClick();
        clickInDialog("开始直播");
        // The 准备开始推流 toast is awaited before the pusher's fields are read.
        waitFor(() -> "准备开始推流".equals(ShadowToast.getTextOfLatestToast()));
        TXLivePusher pusher = field(room, "livePusher");
        Course onServer = courses.course(course.getId(), 1, "A").toBlocking().first().getResult();
        // Going live sets openStatus to 1 on the server; ending the broadcast below sets it to 2.
        assertEquals(1, onServer.getOpenStatus());
        assertEquals(2, onServer.getDirection()); // portrait
        assertEquals(onServer.getStreamUrl(), pusher.url);
        // The pusher carries the settings chosen before the start: the rear camera and the beauty
        // values for the disabled beauty mode.
        assertArrayEquals(new int[]{1, 0, 0, 0}, pusher.beauty);
        assertTrue(!pusher.frontCamera);
        b.liveRoomScreenVertical.performClick();
        // Once live, rotating is refused with a toast and the orientation stays as it was.
        assertEquals("直播过程中不支持旋转屏幕", ShadowToast.getTextOfLatestToast());

        // The same start button now ends the broadcast, after a confirm.
        b.liveRoomStartVertical.performClick();
        assertTrue(dialogTexts().contains("是否结束直播？"));
        clickInDialog("结束直播");
        waitFor(room::isFinishing);
        assertTrue(ShadowToast.showedToast("直播已结束"));
        // The first message sent through the pusher holds the bytes of STREAM_END.
        assertEquals("STREAM_END", new String(pusher.messages.get(0)));
        // The result sets refresh for the detail screen that opened the room.
        assertTrue(shadowOf(room).getResultIntent().getBooleanExtra("refresh", false));
        assertEquals(2, courses.course(course.getId(), 1, "A").toBlocking().first().getResult().getOpenStatus());
        assertTrue(!roomMuted(roomId)); // leaving a muted room lets the viewers speak again
    }
}
