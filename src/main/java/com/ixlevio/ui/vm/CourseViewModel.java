/*
 * Drives a course detail screen. loadData fetches one course by id, stores it in the observable
 * course and calls refreshData, which sets the title and enables paging when getIsEnroll() is 1.
 * For a course whose open status is 0, refreshData either starts a once-a-second countdown to its
 * open time or shows a waiting state. The countdown runs on a java.util.Timer that splits the
 * remaining milliseconds into zero-padded day, hour, minute and second fields. Once the open time
 * passes, it stops itself and reloads the course so refreshData decides again. Sharing loads a
 * thumbnail first and then opens a share panel with copy-link and invitation-card buttons, while
 * two static binding adapters render HTML into a TextView and toggle a view's visibility.
 */
package com.ixlevio.ui.vm;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ixlevio.R;
import com.ixlevio.app.AppApplication;
import com.ixlevio.entity.Course;
import com.ixlevio.service.CourseService;
import com.ixlevio.ui.activity.CourseActivity;
import com.ixlevio.ui.activity.InvitationCardActivity;
import com.ixlevio.ui.widget.ShareContentCustomizeIxlevio;
import com.ixlevio.ui.widget.HtmlImageGetter;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.http.RetrofitUtil;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class CourseViewModel extends BaseViewModel {
    /**
     * Open-time strings must match this pattern exactly; a string in another layout makes parse
     * throw, which refreshData catches.
     */
    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<Course> course = new ObservableField<>();
    /**
     * Only ever switched on, in refreshData; no shown code sets it back to false.
     */
    public ObservableField<Boolean> enablePaging = new ObservableField<>(false);
    private ClipboardManager clipboardManager;
    /**
     * Remembered from the last loadData so that the countdown reload, the invitation card and
     * courseWatched all use the same course; it is 0 until loadData runs.
     */
    private int courseId;
    private CourseService service = RetrofitUtil.createService(CourseService.class);

    /**
     * Open time in epoch milliseconds, set by refreshData and read on each countdown tick.
     */
    private long startTime = 0;

    public CourseViewModel(Context application) {
        super(application);
        clipboardManager = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);

    }

    public void loadData(int courseId) {
        this.courseId = courseId;
        // Passes the id with the fixed arguments 1 and "0"; a non-zero code or an error leaves
        // course unchanged, and the error is only logged.
        service.course(courseId, 1, "0")
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<Course>>schedulersTransformer())
                .subscribe(new Action1<BaseResponse<Course>>() {
                    @Override
                    public void call(BaseResponse<Course> response) {
                        if (response.getCode() == 0) {
                            Course course = response.getResult();
                            CourseViewModel.this.course.set(course);
                            refreshData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e("查询出错");
                    }
                });
    }

    /**
     * Expects course to be set already. Parse errors are caught and printed, so the title and
     * paging still update. For example, status 0 with an open time one hour ahead gives startTime
     * minus now of about 3,600,000, which is above 0, so the countdown shows and starts; an open
     * time already past shows the waiting state instead.
     */
    private void refreshData() {
        Course course = this.course.get();
        try {
            if (course.getOpenStatus() == 0) {
                timeValue.set(course.getOpenTime());
                startTime = format.parse(course.getOpenTime()).getTime();
                if (startTime - System.currentTimeMillis() > 0) {
                    showTimeDown.set(true);
                    startTimeDown();
                } else {
                    showWaiting.set(true);
                    showTimeDown.set(false);
                }
            } else {
                // Any other open status hides the countdown without touching showWaiting.
                showTimeDown.set(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        title.set(course.getTitle());

        if (course.getIsEnroll() == 1)
            enablePaging.set(true);
    }

    public BindingCommand backOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            ((CourseActivity) context).finish();
        }
    });


    public BindingCommand shareOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            // Does nothing until a course has loaded; the share panel opens only after the
            // thumbnail callback delivers a bitmap.
            if (course.get() != null) {
                GlideUtil.loadWechatShareThumbnail(course.get().getUrl(), new GlideUtil.IGlideLoadCallback() {
                    @Override
                    public void call(Bitmap resopurce) {
                        share(resopurce);
                    }
                });
            }

        }
    });


    /**
     * Reads course again for the title, description and link, so it must still be set when the
     * thumbnail arrives; the description joins the broadcaster name and the open time into a fixed
     * sentence.
     */
    private void share(Bitmap resource) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        String title = course.get().getTitle();

        String text = "\"" + course.get().getBoardcastName() + "\"向您推荐了一节人气好课，" + course.get().getOpenTime() + "我们不见不散";

        String url = course.get().getShareUrl();

        // 自定义分享的回调接口
        ShareContentCustomizeIxlevio shareContentCustomizeIxlevio = new ShareContentCustomizeIxlevio(resource, title, text, url);
        oks.setShareContentCustomizeCallback(shareContentCustomizeIxlevio);

        //复制链接按钮
        oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.operator_copy_link), "复制链接", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 建立一个新的粘贴对象并赋值给它
                ClipData mClipData = ClipData.newPlainText("text", course.get().getShareUrl());
                // 把粘贴对象放在到剪切板管理类中
                clipboardManager.setPrimaryClip(mClipData);
                ToastUtils.showShort("复制成功");
            }
        });
        //邀请卡按钮
        oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.operator_inviting_card), "邀请卡", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the invitation card with targetType 1 and the stored courseId as id.
                Intent intent = new Intent(context, InvitationCardActivity.class);
                intent.putExtra("targetType", 1);
                intent.putExtra("id", courseId);
                startActivity(intent);
            }
        });
        // 启动分享GUI
        oks.show(context);
    }

    //region 倒计时

    public ObservableField<String> dayValue = new ObservableField<>("00");
    public ObservableField<String> hourValue = new ObservableField<>("00");
    public ObservableField<String> minValue = new ObservableField<>("00");
    public ObservableField<String> secValue = new ObservableField<>("00");
    public ObservableField<String> timeValue = new ObservableField<>("");
    public ObservableField<Boolean> showTimeDown = new ObservableField<>(false);
    public ObservableField<Boolean> showWaiting = new ObservableField<>(false);
    private Timer timer;
    /**
     * Millisecond sizes used by formatTime; a day is 86,400,000 ms, which fits in an int.
     */
    private Integer msPerSecond = 1000; //每秒的毫秒数
    private Integer msPerMinute = 1000 * 60;
    private Integer msPerHour = 1000 * 60 * 60;
    private Integer msPerDay = 1000 * 60 * 60 * 24;

    /**
     * Cancels any earlier timer first, so repeated calls never leave two tick tasks running; ticks
     * start at once and repeat every 1000 ms on the Timer's own thread.
     */
    public void startTimeDown() {
        stopTimeDown();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                long cutDownTime = startTime - currentTime;

                //为结束时时关闭倒计时任务
                if (cutDownTime < 0) {
                    stopTimeDown();
                    // Reloading refetches the course, and its refreshData then chooses again
                    // between countdown, waiting and opened; a remaining time of exactly 0 is
                    // still formatted as all zeros before this branch is reached.
                    loadData(courseId);
                } else {
                    formatTime(cutDownTime);
                }

            }
        }, 0, 1000);
    }

    /**
     * Cancelling leaves the field pointing at the cancelled Timer; startTimeDown creates a fresh
     * one.
     */
    public void stopTimeDown() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Peels off whole days, then hours, minutes and seconds from what is left, truncating each.
     * For example, 90,061,000 ms is 1 day (86,400,000) with 3,661,000 left, then 1 hour with
     * 61,000 left, then 1 minute with 1,000 left, then 1 second, shown as 01 01 01 01.
     */
    private void formatTime(Long countdown) {

        long days = countdown / msPerDay;
        long hours = (countdown - (days * msPerDay)) / msPerHour;
        long minutes = (countdown - (days * msPerDay) - (hours * msPerHour)) / msPerMinute;
        long seconds = (countdown - (days * msPerDay) - (hours * msPerHour) - (minutes * msPerMinute)) / msPerSecond;

        if (days > 0) {

            // Day counts above 100 are shown as 100, so the day field never shows more than three
            // digits.
            if (days > 100)
                dayValue.set("100");
            else
                dayValue.set(completionTime(days));
        } else {
            dayValue.set("00");
        }

        if (hours > 0)
            hourValue.set(completionTime(hours));
        else
            hourValue.set("00");

        if (minutes > 0)
            minValue.set(completionTime(minutes));
        else
            minValue.set("00");

        if (seconds > 0)
            secValue.set(completionTime(seconds));
        else
            secValue.set("00");

    }

    /**
     * Pads single digits to two places: 7 gives 07 and 12 stays 12.
     */
    private String completionTime(long times) {

        if (times >= 10)
            return times + "";
        else
            return "0" + times;

    }

    //endregion


    @BindingAdapter(value = {"convertTextViewHtml"}, requireAll = false)
    public static void convertTextViewHtml(View view, String convertTextViewHtml) {
        // Null or empty HTML leaves the current text in place; otherwise the view must be a
        // TextView, and images in the markup are resolved through HtmlImageGetter.
        if (!TextUtils.isEmpty(convertTextViewHtml)) {
            TextView textView = (TextView) view;
            HtmlImageGetter htmlImageGetter = new HtmlImageGetter(AppApplication.getContext(), textView);
            Spanned htmlSpanned = Html.fromHtml(convertTextViewHtml, htmlImageGetter, null);
            textView.setText(htmlSpanned);
        }
    }

    /**
     * 是否展示显示剩余时间布局
     */
    @BindingAdapter(value = {"showTimeDown"}, requireAll = false)
    public static void showTimeDown(View view, boolean showTimeDown) {
        // Uses GONE rather than INVISIBLE, so the hidden layout takes no space.
        if (showTimeDown)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }

    /**
     * VM删除销毁时调用
     */
    @Override
    public void onDestroy() {
        // Stops the timer so that no tick keeps updating fields or calling loadData after this
        // view model is destroyed.
        stopTimeDown();
    }

    /**
     * 课程观看数量
     */
    public void courseWatched() {

        // Reports a view for the courseId stored by the last loadData; the outcome is only logged
        // and changes no observable state.
        service.courseWatched(courseId)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<Course>>schedulersTransformer())
                .subscribe(new Action1<BaseResponse<Course>>() {
                    @Override
                    public void call(BaseResponse<Course> response) {
                        if (response.getCode() == 0) {
                            KLog.e("添加成功");
                        } else {
                            KLog.e("添加失败");

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e("添加失败");
                    }
                });
    }

}
