/*
 * Shows the details of one course: it takes the first Courses item from the "entity" intent list,
 * hands it to the view model, and sizes the cover image and player container to 0.561 of the
 * screen width. Observers on the view model load the cover image, render the intro as HTML in the
 * WebView, and press the play button when the player flag turns true. The play button builds a
 * one-entry video list from the course's video URL and starts the SuperVideoPlayer; the player's
 * callbacks and the back key switch between the portrait page and a landscape full-screen player
 * by hiding or showing the surrounding sections. isPlayer records whether the player is showing so
 * back presses go to it, and results for request codes 82, 89 and 88 carrying a true "refresh"
 * extra reload the same course.
 */
package com.ixlevio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.Observable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityCourseDetailBinding;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.Courses;
import com.ixlevio.ui.vm.CourseDetailViewModel;
import com.ixlevio.ui.widget.play.MediaController;
import com.ixlevio.ui.widget.play.SuperVideoPlayer;
import com.ixlevio.ui.widget.play.Video;
import com.ixlevio.ui.widget.play.VideoUrl;
import com.ixlevio.ui.widget.play.VodRspData;
import com.ixlevio.utils.DensityUtil;
import com.ixlevio.utils.GlideUtil;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ToastUtils;

//某个课程的详情
public class CourseDetailActivity extends BaseActivity<ActivityCourseDetailBinding, CourseDetailViewModel> {

    /**
     * Kept so onActivityResult can reload the same course; stays null when the intent carries no
     * list.
     */
    private Courses courses;
    /**
     * True from when the play button starts a video until it is closed or reported unplayable;
     * onBackPressed uses it to decide who handles back.
     */
    private boolean isPlayer = false;

    @Override
    public int initContentView() {
        return R.layout.activity_course_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CourseDetailViewModel initViewModel() {
        return new CourseDetailViewModel(this);
    }

    @Override
    public void initData() {
        ArrayList<Courses> datas = getIntent().getParcelableArrayListExtra("entity");//课程集合
        // With a null or empty list nothing is loaded, the play button gets no listener, and both
        // views keep their layout sizes.
        if (datas != null && datas.size() != 0) {
            courses = datas.get(0);//获取课程
            viewModel.loadData(courses);//课程数据绑定
            initPlayVideo();
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams layoutParams = binding.courseDetailImg.getLayoutParams();
            // Height is 0.561 of the screen width, truncated by intValue: a 1080 px wide screen
            // gives 605.88, so 605 px. The same LayoutParams object is then given to both the
            // cover image and the player container.
            layoutParams.height = (Double.valueOf(screenWidth * 0.561)).intValue();
            binding.courseDetailImg.setLayoutParams(layoutParams);
            binding.coursePlayerLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.course.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Course course = viewModel.course.get();
                // A null course skips the image load, leaving the cover as it was.
                if (course != null)
                    GlideUtil.loadImage(course.getUrl(), binding.courseDetailImg);
            }
        });

        viewModel.player.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only a change to true acts; callOnClick runs the listener set in initPlayVideo,
                // so the same open-status and URL checks apply as for a real tap.
                if (viewModel.player.get()) {
                    binding.coursePlayerBtn.callOnClick();
                }
            }
        });

        //显示数据
        viewModel.intro.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String intro = viewModel.intro.get();
                // A null or empty intro leaves the WebView untouched.
                if (!TextUtils.isEmpty(intro)) {
                    // The style scales every image to the WebView width with proportional height,
                    // and the wrapping div breaks long words so the text fits the screen width.
                    String data = "<style>img{width:100% !important;height:auto !important;max-width:100%}</style><div style=\"word-wrap:break-word;\">" + intro + "</div>";
                    binding.webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);//如果页面包含图片等的话就需要base URL了，否则的话仅仅设置data即可
                }
            }
        });
    }

    private SuperVideoPlayer.VideoPlayCallbackImpl videoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            // Closing returns the page to its idle state: player torn down and hidden, play button
            // shown again, and landscape dropped back to portrait.
            isPlayer = false;
            binding.courseVideoPlayer.onDestroy();
            binding.courseVideoPlayer.setVisibility(View.GONE);
            binding.coursePlayerBtn.setVisibility(View.VISIBLE);
            resetPageToPortrait();//设置屏幕为竖屏
        }

        @Override
        public void onSwitchPageType() {
            // Decides by the requested orientation, not the current one, and each branch also
            // shows or hides the page sections to match.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                CourseDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                unFullScreenPlay();
            } else {
                CourseDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullScreenPlay();
            }
        }

        @Override
        public void onPlayFinish() {
            binding.coursePlayerBtn.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBack() {
            // In landscape, back leaves full screen and keeps the page open; only in portrait does
            // it finish the activity.
            if (CourseDetailActivity.this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                CourseDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                unFullScreenPlay();
            } else {
                CourseDetailActivity.this.finish();
            }
        }

        @Override
        public void onLoadVideoInfo(VodRspData data) {
        }
    };

    private void initPlayVideo() {
        binding.courseVideoPlayer.setVideoPlayCallback(videoPlayCallback);
        binding.coursePlayerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Course course = viewModel.course.get();
                // A missing course or an open status of 0 or 1 makes the tap do nothing, without
                // any message.
                if (course == null || course.getOpenStatus() == 0 || course.getOpenStatus() == 1) {
                    return;
                }
                if (course.getVideoUrl() == null) {
                    ToastUtils.showShort("讲师未上传视频");
                } else {
                    // Hides the button and cover and shows the player before loading, so the video
                    // appears in the area sized in initData.
                    binding.coursePlayerBtn.setVisibility(View.GONE);
                    isPlayer = true;
                    binding.courseVideoPlayer.setVisibility(View.VISIBLE);
                    binding.courseDetailImg.setVisibility(View.GONE);
                    binding.coursePlayerLayout.setVisibility(View.VISIBLE);

                    binding.courseVideoPlayer.setVideoPlayInfoCallback(new SuperVideoPlayer.OnPlayInfoCallback() {
                        @Override
                        public void onPlayInfoCallback(int what, Bundle bundle) {
                            // The player reports codes 2006 and -2301 as unplayable: playback is
                            // torn down, the cover image comes back, and a landscape page returns
                            // to portrait. Any other code is ignored.
                            if (what == 2006 || what == -2301) {
                                //视频无法播放，恢复封面图
                                ToastUtils.showShort("该视频无法观看");
                                isPlayer = false;
                                binding.courseVideoPlayer.onDestroy();
                                binding.courseDetailImg.setVisibility(View.VISIBLE);
                                binding.coursePlayerLayout.setVisibility(View.GONE);
                                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                    CourseDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    unFullScreenPlay();
                                }
                            }
                        }
                    });

                    //单画质普通视频
                    Video video = new Video();

                    // The course URL becomes the only quality option, labelled 720P, inside a
                    // single Video, because the player takes a list of videos each holding a list
                    // of URLs.
                    VideoUrl videoUrl7 = new VideoUrl();
                    videoUrl7.setFormatName("720P");
                    videoUrl7.setFormatUrl( course.getVideoUrl());

                    ArrayList<VideoUrl> videoUrls = new ArrayList<>();
                    videoUrls.add(videoUrl7);
                    video.setVideoUrl(videoUrls);

                    ArrayList<Video> videos = new ArrayList<>();
                    videos.add(video);

                    binding.courseVideoPlayer.loadMultipleVideo(videos, 0, 0, 0);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While a video is showing, back is handed to the player instead of closing the screen.
        if (isPlayer) {
            binding.courseVideoPlayer.callBackClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (binding.webview != null) {
            // The WebView is emptied and its history cleared before destroy, and this runs before
            // super.onDestroy; the player is destroyed after it.
            binding.webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.webview.clearHistory();
            binding.webview.destroy();
        }
        super.onDestroy();
        if (binding.courseVideoPlayer != null)
            binding.courseVideoPlayer.onDestroy();
    }

    /**
     * 全屏播放
     */
    private void fullScreenPlay() {
        // Hides every page section except the player so it can fill the landscape screen.
        binding.courseDetailToolbarLayout.setVisibility(View.GONE);
        binding.courseDetailToolLayout.setVisibility(View.GONE);
        binding.courseDetailInfoLayout.setVisibility(View.GONE);
        binding.courseDetailTip.setVisibility(View.GONE);
        binding.courseDetailTimeDown.setVisibility(View.GONE);
        binding.courseDetailProfileTitle.setVisibility(View.GONE);
        binding.webview.setVisibility(View.GONE);
        binding.courseDetailPlayBtnGroupLayout.setVisibility(View.GONE);
        binding.courseVideoPlayer.setPageType(MediaController.PageType.EXPAND);

        // 屏幕宽度（像素）
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        ViewGroup.LayoutParams lp = binding.coursePlayerLayout.getLayoutParams();
        // Width and height are swapped because the metrics are read as the portrait ones: on a
        // 1080×1920 screen the container becomes 1920 wide and 1080 tall.
        lp.height = width;
        lp.width = height;
        binding.coursePlayerLayout.setLayoutParams(lp);
    }

    /**
     * 退出全屏播放
     */
    private void unFullScreenPlay() {
        binding.courseDetailToolbarLayout.setVisibility(View.VISIBLE);
        binding.courseDetailToolLayout.setVisibility(View.VISIBLE);
        binding.courseDetailInfoLayout.setVisibility(View.VISIBLE);
        binding.courseDetailTip.setVisibility(View.VISIBLE);
        binding.courseDetailTimeDown.setVisibility(View.VISIBLE);
        binding.courseDetailProfileTitle.setVisibility(View.VISIBLE);
        binding.webview.setVisibility(View.VISIBLE);
        binding.courseDetailPlayBtnGroupLayout.setVisibility(View.VISIBLE);
        binding.courseVideoPlayer.setPageType(MediaController.PageType.SHRINK);

        // heightPixels is used as the width because the metrics are read as the landscape ones: on
        // a 1920×1080 landscape reading, the container becomes 1080 wide and 605 tall (1080 ×
        // 0.561 = 605.88, truncated).
        int screenWidth = getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams layoutParams = binding.coursePlayerLayout.getLayoutParams();
        layoutParams.height = (Double.valueOf(screenWidth * 0.561)).intValue();
        layoutParams.width = screenWidth;
        binding.coursePlayerLayout.setLayoutParams(layoutParams);
        // Scrolls to the top 200 ms later, after the sections just made visible have been laid out
        // again.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                binding.courseDetailScroll.scrollTo(0, 0);
            }
        }, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent stops here, even when the result is RESULT_OK.
        if (data == null) return;
        // All three request codes are handled the same way: the course is reloaded only when
        // RESULT_OK comes with a true "refresh" extra.
        if (requestCode == 82 && resultCode == Activity.RESULT_OK) {
            boolean isRefresh = data.getBooleanExtra("refresh", false);
            if (isRefresh) {
                viewModel.loadData(courses);
            }
        } else if (requestCode == 89 && resultCode == Activity.RESULT_OK) {
            boolean isRefresh = data.getBooleanExtra("refresh", false);
            if (isRefresh) {
                viewModel.loadData(courses);
            }
        } else if (requestCode == 88 && resultCode == Activity.RESULT_OK) {
            boolean isRefresh = data.getBooleanExtra("refresh", false);
            if (isRefresh) {
                viewModel.loadData(courses);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity's resume and pause on to the player so playback follows the activity
        // lifecycle.
        binding.courseVideoPlayer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.courseVideoPlayer.onPause();
    }

    /**
     * 将屏幕方向改为竖向
     */
    private void resetPageToPortrait() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            unFullScreenPlay();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape turns on full-screen window flags and sizes the player from DensityUtil: the
        // getHeightInPx value becomes the player's height and the getWidthInPx value its width, so
        // the local variable names are reversed.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            float height = DensityUtil.getWidthInPx(this);
            float width = DensityUtil.getHeightInPx(this);
            binding.courseVideoPlayer.getLayoutParams().height = (int) width;
            binding.courseVideoPlayer.getLayoutParams().width = (int) height;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Full screen is cleared both through the window attributes and with clearFlags, along
            // with FLAG_LAYOUT_NO_LIMITS.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            float height = DensityUtil.getWidthInPx(this);
            // In portrait the player goes back to a fixed 200 dp height, converted to pixels, and
            // the width that DensityUtil.getWidthInPx returns.
            float width = DensityUtil.dip2px(this, 200.f);
            binding.courseVideoPlayer.getLayoutParams().height = (int) width;
            binding.courseVideoPlayer.getLayoutParams().width = (int) height;
        }
    }
}
