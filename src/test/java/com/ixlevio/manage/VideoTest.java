/*
 * Covers lecture video uploads: the course detail screen opens the upload screen, a picked file
 * goes to the upload service, progress shows in the upload list, and the replay plays on the
 * detail screen and from the my-videos list. The third test ends the server session so the
 * upload's signature step fails, then checks that the service is not left busy: a new pick is
 * accepted, and a missing file fails on its own. The service is made by Robolectric and registered
 * for binding before any upload screen starts, because the screen binds to it and the tests poll
 * its isUploading flag.
 */
package com.ixlevio.manage;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixlevio.AppTest;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityCourseDetailBinding;
import com.ixlevio.databinding.ActivityMyVideoBinding;
import com.ixlevio.databinding.ActivityVideoUploadBinding;
import com.ixlevio.entity.Course;
import com.ixlevio.service.CommonService;
import com.ixlevio.service.CourseService;
import com.ixlevio.service.backend.VideoUploadBackendService;
import com.ixlevio.ui.activity.CourseDetailActivity;
import com.ixlevio.ui.activity.MyVideoActivity;
import com.ixlevio.ui.activity.VideoPlayerActivity;
import com.ixlevio.ui.activity.VideoUploadActivity;
import com.ixlevio.ui.widget.play.SuperVideoPlayer;
import com.ixlevio.utils.http.RetrofitUtil;
import com.tencent.rtmp.TXLivePlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.ixlevio.manage.Lecturing.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTest {
    /** Android binds the running upload service to the screen; Robolectric needs to be handed it. */
    static VideoUploadBackendService bindableUploadService() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its onCreate, so this must happen before the
        // upload screen tries to bind.
        VideoUploadBackendService service = Robolectric.setupService(VideoUploadBackendService.class);
        // A bindService call for this component name now receives this instance's binder, and the
        // instance is returned so tests can read isUploading.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VideoUploadBackendService.class),
                service.onBind(null));
        return service;
    }

    static File videoFile(String name) throws Exception {
        // Writes 200,000 zero bytes under the app cache dir, so a picked Uri points to a file that
        // exists and has a size.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[200_000]);
        return file;
    }

    @Test
    public void uploadARecordedVideoToACourseAndPlayItsReplay() throws Exception {
        loginAs("13600000621");
        becomeLecturer("room62");
        // The course opens three days out (inDays(3)), whereas the live tests use today.
        Course course = createCourse("Course 62", CourseManageTest.inDays(3), 0, "0");
        CourseDetailActivity detail = CourseManageTest.detail(course.getId());
        ActivityCourseDetailBinding db = field(detail, "binding");
        waitFor(() -> db.courseDetailTip.getText().length() > 0);
        ((View) db.tvCourseOperation.getParent()).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 上传视频
        ShadowActivity.IntentForResult open = shadowOf(detail).getNextStartedActivityForResult();
        // The detail screen opens the upload screen for a result under request code 82, and that
        // same request is answered below with receiveResult.
        assertEquals(82, open.requestCode);

        // The service must be bindable before the upload screen starts.
        VideoUploadBackendService service = bindableUploadService();
        VideoUploadActivity upload = start(VideoUploadActivity.class, open.intent);
        ActivityVideoUploadBinding b = field(upload, "binding");
        click(b, "mboundView2");
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(78, pick.requestCode);
        assertEquals("video/*", pick.intent.getType());
        // Answering the picker with a file Uri starts the upload.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(videoFile("lesson62.mp4"))));
        // A second pick while the upload runs is refused with 请等待文件上传完毕.
        click(b, "mboundView2");
        assertEquals("请等待文件上传完毕", ShadowToast.getTextOfLatestToast());
        // The service is waited on first, then the row is laid out through Lecturing.item until it
        // reads 上传成功 and shows progress 100.
        waitFor(() -> !service.isUploading());
        waitFor(() -> "上传成功".equals(text(item(b.videoUploadRecyclerView, 0), R.id.video_upload_item_progress_state)));
        assertEquals("100", text(item(b.videoUploadRecyclerView, 0), R.id.video_upload_item_progress_num));
        NotificationManager nm = (NotificationManager) upload.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification remains for the upload.
        assertEquals(1, shadowOf(nm).size());

        click(b, "mboundView1"); // back
        // Leaving sets refresh on the result, which is passed to the detail screen under the
        // original request so it reloads and shows the replay tip.
        assertTrue(shadowOf(upload).getResultIntent().getBooleanExtra("refresh", false));
        shadowOf(detail).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        waitFor(() -> "视频已上传，可以观看回放".contentEquals(db.courseDetailTip.getText()));
        Course onServer = RetrofitUtil.createService(CourseService.class).course(course.getId(), 1, "A").toBlocking().first().getResult();
        // The server reports uploadStatus 4 for the course after this upload.
        assertEquals(4, onServer.getUploadStatus());
        // Pressing the playback area shows the player and starts TXLivePlayer on the course's
        // videoUrl.
        db.courseDetailPlaybackLayout.performClick();
        assertEquals(View.VISIBLE, db.courseVideoPlayer.getVisibility());
        TXLivePlayer player = field(db.courseVideoPlayer, "player");
        assertEquals(onServer.getVideoUrl(), player.url);
        assertTrue(player.isPlaying());
    }

    @Test
    public void myVideosAndPlayingOne() throws Exception {
        loginAs("13600000631");
        becomeLecturer("room63");
        Course course = createCourse("Course 63", CourseManageTest.inDays(3), 0, "0");
        // No detail screen here: the upload screen gets the course directly as the one-element
        // entity list built by listOf.
        VideoUploadBackendService service = bindableUploadService();
        VideoUploadActivity upload = start(VideoUploadActivity.class,
                new Intent().putParcelableArrayListExtra("entity", listOf(course.getId())));
        click(field(upload, "binding"), "mboundView2");
        // The picker's own intent is reused to answer its request.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(videoFile("lesson63.mp4"))));
        waitFor(() -> !service.isUploading());

        MyVideoActivity mine = start(MyVideoActivity.class, null);
        ActivityMyVideoBinding b = field(mine, "binding");
        // The my-videos list loads asynchronously, so the wait holds until exactly one row is
        // there.
        waitFor(() -> b.myVideoRecyclerView.getAdapter().getItemCount() == 1);
        View row = item(b.myVideoRecyclerView, 0);
        assertEquals("Course 63", text(row, R.id.my_video_item_title));
        // Tapping the row starts VideoPlayerActivity; a real instance is then run from that intent
        // to inspect its player.
        row.performClick();
        Intent play = shadowOf(mine).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        VideoPlayerActivity player = start(VideoPlayerActivity.class, play);
        SuperVideoPlayer video = player.findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, video.getVisibility());
        TXLivePlayer tx = field(video, "player");
        assertNotNull(tx.url);
        // The player's url must match the course's videoUrl as the server reports it.
        assertEquals(RetrofitUtil.createService(CourseService.class).course(course.getId(), 1, "A").toBlocking().first()
                .getResult().getVideoUrl(), tx.url);
    }

    @Test
    public void aFailedSignatureLeavesTheServiceFreeForTheNextUpload() throws Exception {
        loginAs("13600000622");
        becomeLecturer("room62b");
        Course course = createCourse("Course 62b", CourseManageTest.inDays(3), 0, "0");
        VideoUploadBackendService service = bindableUploadService();
        VideoUploadActivity upload = start(VideoUploadActivity.class,
                new Intent().putParcelableArrayListExtra("entity", listOf(course.getId())));
        ActivityVideoUploadBinding b = field(upload, "binding");
        // With the server session gone, the next upload's signature request fails and the row
        // reads 校验失败.
        RetrofitUtil.createService(CommonService.class).logout().toBlocking().first(); // the session ends elsewhere
        click(b, "mboundView2");
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(videoFile("lesson62b.mp4"))));
        waitFor(() -> "校验失败".equals(text(item(b.videoUploadRecyclerView, 0), R.id.video_upload_item_progress_state)));

        // Logging in again restores a session, and the loop drains every activity the app started
        // after the failure so the next read sees only the picker.
        loginAs("13600000622");
        while (shadowOf(upload).getNextStartedActivity() != null) ; // the app's exit to its login screen
        click(b, "mboundView2");
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(78, pick.requestCode);
        // The failed signature must not leave isUploading set, or the click above would have
        // toasted instead of opening the picker.
        assertTrue(!service.isUploading());

        // A picked file that is gone: the uploader refuses it, and the service is free again.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(upload.getCacheDir(), "gone62b.mp4"))));
        waitFor(() -> text(item(b.videoUploadRecyclerView, 0), R.id.video_upload_item_progress_state).startsWith("上传失败, 错误码["));
        click(b, "mboundView2");
        // After that failure the next click is not refused with the wait toast and opens the
        // picker again under 78.
        assertNotEquals("请等待文件上传完毕", toast());
        assertEquals(78, shadowOf(upload).getNextStartedActivityForResult().requestCode);
    }
}
