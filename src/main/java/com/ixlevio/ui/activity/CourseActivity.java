/*
 * Shows one course as a poster or video area above two tabs (details and chat), with the course id
 * taken from the first entry of the launching intent. Observable fields drive most updates: a
 * loaded course is passed to both fragments and the poster image, a waiting flag shows or hides
 * the waiting panel, and the detail fragment's player flag presses the play button and arms a
 * one-shot watched report. The play button starts a live stream when the open status is 1, or a
 * recorded video when it is 2 or 3. Player event callbacks tear playback down and bring back the
 * poster. Orientation requests switch between a half-height player and a full-screen landscape
 * layout, and isPlayer decides whether back goes to the player or closes the page.
 */
package com.ixlevio.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.addapp.pickers.util.DateUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityCourseBinding;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.Courses;
import com.ixlevio.ui.fragment.CourseChatFragment;
import com.ixlevio.ui.fragment.CourseDetailFragment;
import com.ixlevio.ui.view.adapter.common.CommonTabBarPagerAdapter;
import com.ixlevio.ui.vm.CourseViewModel;
import com.ixlevio.ui.widget.NoScrollViewPager;
import com.ixlevio.ui.widget.play.MediaController;
import com.ixlevio.ui.widget.play.SuperVideoPlayer;
import com.ixlevio.ui.widget.play.Video;
import com.ixlevio.ui.widget.play.VideoUrl;
import com.ixlevio.ui.widget.play.VodRspData;
import com.ixlevio.utils.DensityUtil;
import com.ixlevio.utils.GlideUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * initViewObservable and initFragmentObservable dereference the fragments built in initData, so
 * both rely on initData having run first.
 */
public class CourseActivity extends BaseActivity<ActivityCourseBinding, CourseViewModel> {

    /**
     * Created in initData and shared with the observers below; the detail fragment also supplies
     * the player and refreshCourse flags.
     */
    private CourseDetailFragment courseDetailFragment;
    private CourseChatFragment courseChatFragment;
    /**
     * Parses the course open time in the waiting observer; text in any other layout throws
     * ParseException, which is caught there.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * At most one pending watched report exists at a time; closeTimer clears this field and
     * watchedTask together.
     */
    private Timer watchedTimer;
    private TimerTask watchedTask;
    /**
     * First element of the "entity" list from the intent; its id is reused for every reload of the
     * course.
     */
    private Courses courses;
    /**
     * True once a live stream or recorded video has been started. While it is set, the play button
     * only jumps to the chat tab and back is routed to the player.
     */
    private boolean isPlayer = false;

    @Override
    public int initContentView() {
        return R.layout.activity_course;
    }

    @Override
    public int initVariableId() {
        // Binds the view model to the layout variable named viewModel.
        return BR.viewModel;
    }

    @Override
    public CourseViewModel initViewModel() {
        //Course ViewModel
        return  new CourseViewModel(this);
    }

    @Override
    public void initData() {
        // Keeps the display awake for the whole page so playback is not interrupted by screen
        // timeout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final SlidingTabLayout tabLayout = binding.teacherTabLayout;
        final NoScrollViewPager viewPager = binding.teacherViewPager;
        courseDetailFragment = new CourseDetailFragment();
        courseChatFragment = new CourseChatFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(courseDetailFragment);
        fragments.add(courseChatFragment);
        // When enablePaging is false, every tap ends on tab 0. A tap on the chat tab (position 1)
        // also shows a notice dialog that has only a confirm button, which just dismisses it.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (viewModel.enablePaging.get()){
                    tabLayout.setCurrentTab(position);
                }else {
                    if (position == 1){
                        SweetAlertDialog dialog = new SweetAlertDialog(CourseActivity.this,SweetAlertDialog.NORMAL_TYPE);
                        dialog.showCancelButton(false);
                        dialog.setConfirmText("确定");
                        dialog.setTitleText("订购课程后，可与讲师互动");
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                    tabLayout.setCurrentTab(0);
                }
            }

            // Reselecting a tab follows the same rules as selecting it, so a locked chat tab
            // cannot be reached by tapping it twice.
            @Override
            public void onTabReselect(int position) {
                if (viewModel.enablePaging.get()){
                    tabLayout.setCurrentTab(position);
                }else {
                    if (position == 1){
                        SweetAlertDialog dialog = new SweetAlertDialog(CourseActivity.this,SweetAlertDialog.NORMAL_TYPE);
                        dialog.showCancelButton(false);
                        dialog.setConfirmText("确定");
                        dialog.setTitleText("订购课程后，可与讲师互动");
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                    tabLayout.setCurrentTab(0);
                }
            }
        });
        // Titles and fragments are matched by index: 0 is details and 1 is chat. Other code relies
        // on tab index 1 meaning chat.
        viewPager.setAdapter(new CommonTabBarPagerAdapter(getSupportFragmentManager(), new String[]{"详情", "聊天"}, fragments));
        tabLayout.setViewPager(viewPager);
        initPlayVideo();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The intent must carry a non-empty parcelable list under "entity"; only its first element
        // is used.
        courses = getIntent().<Courses>getParcelableArrayListExtra("entity").get(0);
        // The result arrives through viewModel.course, which the observer in initViewObservable
        // forwards to the fragments.
        viewModel.loadData(courses.getId());
        // Must come after the fragments are created, because it registers on fields of
        // courseDetailFragment.
        initFragmentObservable();

        // poster and player areas get a fixed ratio of the screen width
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = binding.coursePostLayout.getLayoutParams();
        // Height is a fixed share of the screen width; for example, 1080 px wide gives 1080 *
        // 0.561 = 605.88, truncated to 605 px.
        params.height = (int)(windowWidth* 0.561);
        binding.coursePostLayout.setLayoutParams(params);
        // Both layouts receive the same LayoutParams object, so they start with the same height.
        binding.coursePlayerLayout.setLayoutParams(params);
    }

    @Override
    public void initViewObservable() {
        // Each time the course changes, the detail fragment gets the new data, the chat room is
        // set up for it, and the poster image is loaded from its URL. A null value is ignored.
        viewModel.course.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                Course course = viewModel.course.get();
                if (course != null){
                    courseDetailFragment.changeData(viewModel.course.get());
                    courseChatFragment.initChatRoom(course);

                    GlideUtil.loadImage(course.getUrl(),binding.coursePostImg);

                }
            }
        });

        // Shows or hides the waiting panel as showWaiting changes.
        viewModel.showWaiting.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.showWaiting.get()){
                    binding.courseWaiting.setVisibility(View.VISIBLE);
                    try {
                        // Uses the open time of the intent's course, not the one loaded into the
                        // view model.
                        Date date =  format.parse(courses.getOpenTime());
                        long hourMinus = DateUtils.calculateDifferentHour(date, new Date());
                        // The hint text changes only when the hour difference computed by
                        // DateUtils between the open time and now is above 2; otherwise the hint
                        // keeps whatever text it already had.
                        if (hourMinus > 2){
                            binding.courseWaitingHint.setText("讲师未开讲");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else {
                    binding.courseWaiting.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Cancels any pending report, then schedules one run after 5 * 1000 = 5000 ms. A second call
     * within those 5 s restarts the countdown, so only the last trigger reports. The task reports
     * the course as watched and then clears the timer fields.
     */
    private void startCourseWatched(){
        closeTimer();
        watchedTask = new TimerTask() {
            @Override
            public void run() {
                viewModel.courseWatched();
                closeTimer();
            }
        };
        watchedTimer = new Timer();
        watchedTimer.schedule(watchedTask,5 * 1000);
    }

    /**
     * Null-checked and idempotent, so it can be called from the task itself, from
     * startCourseWatched and from onDestroy in any order.
     */
    private void closeTimer(){
        if (watchedTimer != null){
            watchedTimer.cancel();
            watchedTimer = null;
        }
        if (watchedTask != null){
            watchedTask.cancel();
            watchedTask = null;
        }
    }

    private void initFragmentObservable() {
        // A true player flag acts like a tap on the play button and then starts the 5-second
        // watched countdown. A false value does nothing.
        courseDetailFragment.player.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (courseDetailFragment.player.get()){
                    // callOnClick runs the listener set in initPlayVideo, including its isPlayer
                    // and open-status checks.
                    binding.coursePlayerBtn.callOnClick();
                    startCourseWatched();
                }
            }
        });
        // Reloads the course by the intent's id whenever the detail fragment sets refreshCourse to
        // true.
        courseDetailFragment.refreshCourse.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (courseDetailFragment.refreshCourse.get()){
                    viewModel.loadData(courses.getId());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when data is present, the request code is 0x56, the result is
        // RESULT_OK and the "refresh" extra is true. A missing extra counts as false.
        if(data!=null) {
            if(requestCode == 0x56){
                if(resultCode == RESULT_OK) {
                    if (data.getBooleanExtra("refresh",false)){
                        viewModel.loadData(courses.getId());
                    }
                }
            }
        }
    }

    /******************************************************************************************************************************
     ******************************************************************************************************************************
     直播部分
     ******************************************************************************************************************************
     ******************************************************************************************************************************
     */
    private void initPlayVideo() {
        // videoPlayCallback is a field initializer, so it is already built when this runs during
        // initData.
        binding.courseVideoPlayer.setVideoPlayCallback(videoPlayCallback);

        // Play button handler. It does nothing until a course has loaded, and when playback is
        // already active it only switches to the chat tab.
        binding.coursePlayerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlayer){
                    binding.teacherTabLayout.setCurrentTab(1);
                    return;
                }
                Course course = viewModel.course.get();
                if (course != null) {
                    // The button is hidden before the status checks; the recorded-video refusal
                    // paths below show it again.
                    binding.coursePlayerBtn.setVisibility(View.GONE);
                    binding.courseVideoPlayer.setVisibility(View.VISIBLE);
                    binding.teacherTabLayout.setCurrentTab(1);
                    // Open status 1 takes the live path; 2 or 3 take the recorded path. Any other
                    // status leaves the player shown with nothing started.
                    if (course.getOpenStatus() == 1){
                        if(TextUtils.isEmpty(course.getWatchUrl())) {
                            ToastUtils.showShort("该直播暂时无法观看");
                        }else {
                            isPlayer = true;
                            // The course direction value is passed to the player together with the
                            // watch URL.
                            binding.courseVideoPlayer.startLivePlayer(course.getWatchUrl(),course.getDirection());
                            binding.coursePostLayout.setVisibility(View.GONE);
                            binding.coursePlayerLayout.setVisibility(View.VISIBLE);
                            binding.courseVideoPlayer.setVideoPlayInfoCallback(new SuperVideoPlayer.OnPlayInfoCallback() {
                                @Override
                                public void onPlayInfoCallback(int event, Bundle param) {
                                    // Events 2006 and -2301 are handled together. With the network
                                    // up, only -2301 stops playback and 2006 is ignored; with the
                                    // network down, either one stops it. On each stop the waiting
                                    // panel is shown and the page returns to portrait if it was
                                    // landscape.
                                    if (event == 2006 || event == -2301) {
                                        if (NetworkUtil.isNetworkAvailable(CourseActivity.this)){
                                            if (event == -2301){
                                                ToastUtils.showShort("主播的网络可能出现了异常,请稍等片刻再尝试观看");
                                                binding.courseVideoPlayer.onDestroy();
                                                binding.coursePostLayout.setVisibility(View.VISIBLE);
                                                binding.coursePlayerLayout.setVisibility(View.GONE);
                                                binding.courseWaiting.setVisibility(View.VISIBLE);
                                                isPlayer = false;
                                                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                                    unFullScreenPlay();
                                                }
                                            }
                                        }else {
                                            ToastUtils.showShort("网络已断开， 请检查您的网络");
                                            binding.courseVideoPlayer.onDestroy();
                                            binding.coursePostLayout.setVisibility(View.VISIBLE);
                                            binding.coursePlayerLayout.setVisibility(View.GONE);
                                            binding.courseWaiting.setVisibility(View.VISIBLE);
                                            isPlayer = false;
                                            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                                unFullScreenPlay();
                                            }
                                        }
                                    }else if (event == 2105) {
                                        ToastUtils.showShort("您当前的网络不是太稳定");
                                    } else if (event == 2012) {
                                        try {
                                            // For event 2012, the EVT_GET_MSG bytes are decoded as
                                            // UTF-8, and playback stops only when the text equals
                                            // STREAM_END.
                                            if("STREAM_END".equals(new String(param.getByteArray("EVT_GET_MSG"),"UTF-8"))) {
                                                // Setting status 2 locally means a tap made before
                                                // the reload finishes already takes the
                                                // recorded-video path.
                                                viewModel.course.get().setOpenStatus(2);
                                                ToastUtils.showShort("直播已结束");
                                                binding.courseVideoPlayer.onDestroy();
                                                binding.coursePostLayout.setVisibility(View.VISIBLE);
                                                binding.coursePlayerLayout.setVisibility(View.GONE);
                                                // Unlike the network-failure paths, the waiting
                                                // panel is hidden here because the stream has ended.
                                                binding.courseWaiting.setVisibility(View.GONE);
                                                isPlayer = false;
                                                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                                    unFullScreenPlay();
                                                }
                                                // Reloads so the course data matches the finished
                                                // stream.
                                                viewModel.loadData(courses.getId());
                                            }
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    }else if (course.getOpenStatus() == 2 || course.getOpenStatus() == 3){
                        if (course.getVideoUrl() == null){
                            ToastUtils.showShort("讲师未上传视频");
                            binding.coursePlayerBtn.setVisibility(View.VISIBLE);
                        }else {
                            // Playable only when uploadStatus is 0 or below, or exactly 4; for
                            // example, 1, 2, 3 and 5 all show the transcoding notice.
                            if (course.getUploadStatus() > 0 && course.getUploadStatus() != 4){
                                ToastUtils.showShort("转码完成后就能观看啦");
                                binding.coursePlayerBtn.setVisibility(View.VISIBLE);
                            }else {
                                isPlayer = true;
                                binding.coursePostLayout.setVisibility(View.GONE);
                                binding.coursePlayerLayout.setVisibility(View.VISIBLE);
                                binding.courseVideoPlayer.setVideoPlayInfoCallback(new SuperVideoPlayer.OnPlayInfoCallback() {
                                    @Override
                                    public void onPlayInfoCallback(int event, Bundle param) {
                                        // For recorded video, either event ends playback right
                                        // away with no network check, and the waiting panel is
                                        // left unchanged.
                                        if (event == 2006 || event == -2301){
                                            isPlayer = false;
                                            binding.courseVideoPlayer.onDestroy();
                                            binding.coursePostLayout.setVisibility(View.VISIBLE);
                                            binding.coursePlayerLayout.setVisibility(View.GONE);
                                            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                                unFullScreenPlay();
                                            }
                                        }else if (event == 2105) {
                                            ToastUtils.showShort("您当前的网络不是太稳定");
                                        }
                                    }
                                });
                                // The single video URL is wrapped as one Video holding one format
                                // labelled 720P, the shape loadMultipleVideo takes.
                                Video video = new Video();
                                VideoUrl videoUrl = new VideoUrl();
                                videoUrl.setFormatName("720P");
                                videoUrl.setFormatUrl(course.getVideoUrl());
                                ArrayList<VideoUrl> videoUrls = new ArrayList<>();
                                videoUrls.add(videoUrl);
                                video.setVideoUrl(videoUrls);
                                ArrayList<Video> videos = new ArrayList<>();
                                videos.add(video);
                                binding.courseVideoPlayer.loadMultipleVideo(videos, 0, 0, 0);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Player-level callbacks registered once in initPlayVideo; they cover closing, page-type
     * toggling, finishing and back.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl videoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl(){
        @Override
        public void onCloseVideo(){
            isPlayer = false;
            binding.courseVideoPlayer.onDestroy();
            binding.courseVideoPlayer.setVisibility(View.GONE);
            binding.coursePlayerBtn.setVisibility(View.VISIBLE);
            resetPageToPortrait();
        }
        @Override
        public void onSwitchPageType(){
            // The toggle is based on the requested orientation, not the current configuration, so
            // it flips whatever was last requested.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                unFullScreenPlay();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullScreenPlay();
            }
        }
        @Override
        public void onLoadVideoInfo(VodRspData rspData){

        }
        @Override
        public void onPlayFinish(){
            binding.coursePlayerBtn.setVisibility(View.VISIBLE);
        }
        @Override
        public void onBack(){
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                unFullScreenPlay();
            } else {
                finish();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // While playing, the back key is handed to the player through callBackClick; otherwise the
        // default behaviour applies.
        if (isPlayer){
            binding.courseVideoPlayer.callBackClick();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The player is stopped on destroy, and the timer is cancelled so a pending watched report
        // does not run after the page is gone.
        if(binding.courseVideoPlayer != null) {
            binding.courseVideoPlayer.onDestroy();
        }

        closeTimer();
    }

    /**
     * Hides the toolbar, tabs and pager and puts the player controls in EXPAND mode.
     */
    private void fullScreenPlay() {
        binding.courseToolbar.setVisibility(View.GONE);
        binding.teacherTabLayout.setVisibility(View.GONE);
        binding.teacherViewPager.setVisibility(View.GONE);
        binding.courseVideoPlayer.setPageType(MediaController.PageType.EXPAND);

        //放全屏
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        ViewGroup.LayoutParams params = binding.coursePlayerLayout.getLayoutParams();
        // The current width becomes the height and the height becomes the width. For example,
        // portrait metrics of 1080 x 1920 give a layout 1920 wide and 1080 high for landscape.
        params.height = width;
        params.width = height;
        binding.coursePlayerLayout.setLayoutParams(params);
    }
    /**
     * Shows the toolbar, tabs and pager again and puts the player controls in SHRINK mode.
     */
    private void unFullScreenPlay() {
        binding.courseToolbar.setVisibility(View.VISIBLE);
        binding.teacherTabLayout.setVisibility(View.VISIBLE);
        binding.teacherViewPager.setVisibility(View.VISIBLE);
        binding.courseVideoPlayer.setPageType(MediaController.PageType.SHRINK);

        //半屏
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        // heightPixels is used as the width. For example, landscape metrics of 1920 x 1080 give
        // width 1080 and height 1080 * 0.561 = 605, the same ratio initData uses.
        int width = outMetrics.heightPixels;
        int height = outMetrics.widthPixels;
        ViewGroup.LayoutParams params = binding.coursePlayerLayout.getLayoutParams();
        params.height = (int)(width* 0.561);
        params.width = width;
        binding.coursePlayerLayout.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player along with the page. The chat fragment refreshes its status only once
        // it has been created.
        binding.courseVideoPlayer.onResume();
        if(courseChatFragment != null) {
            courseChatFragment.updateStatus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player along with the page.
        binding.courseVideoPlayer.onPause();
    }

    /**
     * Does nothing unless landscape was requested; otherwise it requests portrait and restores the
     * half-height layout.
     */
    private void resetPageToPortrait(){
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            unFullScreenPlay();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            float height = DensityUtil.getWidthInPx(this);
            float width = DensityUtil.getHeightInPx(this);
            binding.courseVideoPlayer.getLayoutParams().height = (int) width;
            binding.courseVideoPlayer.getLayoutParams().width = (int) height;
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Clears only the full-screen bit by ANDing with its complement, so all other window
            // flags are kept.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            float height = DensityUtil.getWidthInPx(this);
            float width = DensityUtil.dip2px(this, 200.f);
            binding.courseVideoPlayer.getLayoutParams().height = (int) width;
            binding.courseVideoPlayer.getLayoutParams().width = (int) height;
        }
    }
}
