/*
 * Drives a course detail screen through data binding. loadData(Courses) fetches the full Course
 * from the course service, and loadData(Course) copies its values into observable fields and then
 * calls checkCanPlayer. checkCanPlayer uses open status, upload status and video URL to choose
 * which of the live, playback and countdown views show, the playText shown, and whether play is
 * allowed. When the open time is still ahead, a one-second Timer updates timeDownValue; once that
 * time passes, it reloads through the stored courses so the state is worked out again. Binding
 * commands open other screens, a share panel, an operation panel and a push dialog; most first
 * check that course is loaded, and several also read the courses summary kept by
 * loadData(Courses).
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
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixlevio.R;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.Courses;
import com.ixlevio.entity.My;
import com.ixlevio.service.CommonService;
import com.ixlevio.service.CourseService;
import com.ixlevio.ui.activity.ColumnDiscountActivity;
import com.ixlevio.ui.activity.CourseDetailActivity;
import com.ixlevio.ui.activity.CreateCourseActivity;
import com.ixlevio.ui.activity.InvitationCardActivity;
import com.ixlevio.ui.activity.LiveRoomActivity;
import com.ixlevio.ui.activity.PushFlowLiveTelecastActivity;
import com.ixlevio.ui.activity.VideoUploadActivity;
import com.ixlevio.ui.widget.ShareContentCustomizeIxlevio;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

/**
 * Holds two views of the same course: the summary passed in from outside (courses) and the
 * detailed Course loaded from the server (course). Commands use whichever one their target screen
 * expects.
 */
public class CourseDetailViewModel extends BaseViewModel {
    /**
     * Turned on when playback is allowed; if it is already true, playMySelfOnClick calls
     * notifyChange so observers react again on every tap.
     */
    public ObservableField<Boolean> player = new ObservableField(false);
    public ObservableField<String> title = new ObservableField("");
    public ObservableField<String> desc = new ObservableField("");
    /**
     * Enrollment text, capped at "999+" once the count goes above 999.
     */
    public ObservableField<String> like = new ObservableField("");
    public ObservableField<String> price = new ObservableField("");
    public ObservableField<String> teacherImg = new ObservableField("");
    public ObservableField<String> liveRoomImg = new ObservableField("");
    public ObservableField<String> teacherName = new ObservableField("");
    public ObservableField<String> liveRoomName = new ObservableField("");
    public ObservableField<String> column = new ObservableField("");
    public ObservableField<String> intro = new ObservableField("");
    public ObservableField<String> totalCourse = new ObservableField("");
    public ObservableField<String> totalWatched = new ObservableField("");
    /**
     * The last Course passed to loadData(Course); the commands check it for null before acting, so
     * they do nothing until a load has finished.
     */
    public ObservableField<Course> course = new ObservableField();
    /**
     * Status line written by checkCanPlayer for the current live or playback state.
     */
    public ObservableField<String> playText = new ObservableField("");

    private CourseService service = RetrofitUtil.createService(CourseService.class);
    private CommonService commonService = RetrofitUtil.createService(CommonService.class);
    /**
     * Parses the open time, which must match "yyyy-MM-dd HH:mm:ss"; a string that does not match
     * throws ParseException, which checkCanPlayer catches, and the countdown is then not started.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * canPlay and tipMsg are written only by checkCanPlayer and read by playMySelfOnClick: play
     * starts when canPlay is true, otherwise tipMsg is shown if it is not empty.
     */
    private boolean canPlay = false;
    private String tipMsg = "";//点击播放按钮没有视频时的提示语
    /**
     * Summary given to loadData(Courses); reused to reload when the countdown ends and as the id
     * or payload for upload, coupon, invitation card, push and edit.
     */
    private Courses courses;
    private ClipboardManager clipboardManager;

    public CourseDetailViewModel(Context context) {
        super(context);
        // Used by the copy-link entry in the share panel.
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Casts context to CourseDetailActivity, so it only works when the view model was created with
     * that activity.
     */
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((CourseDetailActivity) context).finish();
        }
    });

    public BindingCommand beginLiveOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Opens the live room for the loaded course, with request code 89.
            if (null != course.get()) {
                Intent intent2 = new Intent(context, LiveRoomActivity.class);
                // Double-brace initialisation: an anonymous ArrayList subclass that holds only the
                // current Course, put under the extra "entity".
                intent2.putExtra("entity", new ArrayList<Course>() {{
                    add(course.get());
                }});
                startActivityForResult(89, intent2);
            }
        }
    });

    /**
     * 加载课程详情
     *
     * @param courses
     */
    public void loadData(Courses courses) {
        this.courses = courses;
        // Requests the course by the summary's id, with the fixed arguments 1 and "A". A result
        // with code 0 is passed on to loadData(Course); any other code is ignored, so nothing is
        // updated and no message appears.
        service.course(courses.getId(), 1, "A")
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .subscribe(new Action1<BaseResponse<Course>>() {
                    @Override
                    public void call(BaseResponse<Course> apiResponse) {
                        if (apiResponse.getCode() == 0) {
                            Course results = apiResponse.getResult();
                            loadData(results);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network or parse error, logs and shows a short toast; the fields
                        // keep their previous values.
                        KLog.e("查询出错");
                        ToastUtils.showShort("查询出错");
                    }
                });
    }

    /**
     * 加载课程详情
     *
     * @param entity
     */
    public void loadData(Course entity) {
        // entity must not be null, because its getters are called without a check.
        if (course != null) {
            course.set(entity);

            title.set(entity.getTitle());
            // Joins watch count and open time, e.g. watched 12 gives "人气 12 / " followed by the
            // open time string.
            desc.set("人气 " + entity.getWatched() + " / " + entity.getOpenTime());

            // e.g. 1000 gives "999+人报名", while 999 gives "999人报名".
            if(entity.getEnrollAmount()>999){
                like.set("999+人报名");
            }else{
                like.set(entity.getEnrollAmount() + "人报名");
            }

            // isCharge 0 shows free and 1 shows "¥" plus the price; any other value leaves the
            // previous price text in place.
            if (entity.getIsCharge() == 0) {
                price.set("免费");
            } else if (entity.getIsCharge() == 1) {
                price.set("¥" + entity.getPrice());
            }

            teacherImg.set(entity.getUrl()); //老师信息
            liveRoomImg.set(entity.getLecturerHeaderImg()); //直播间信息
            // Teacher name and live room name both take the same value.
            teacherName.set(entity.getBoardcastName());
            liveRoomName.set(entity.getBoardcastName());
            column.set(entity.getBoardcastDesc());

            // Concatenating with "" turns the numeric counts into strings for the text bindings.
            totalCourse.set("" + entity.getTotalCourse());
            totalWatched.set("" + entity.getTotalWatched());

            // A null intro leaves the previous intro text unchanged instead of clearing it.
            if (entity.getIntro() != null) {
                intro.set(entity.getIntro());
            }

            // Must run after course.set, because checkCanPlayer reads the course back through
            // course.get().
            checkCanPlayer();
        }
    }

    /**
     * The branches are tested top to bottom and the first match wins: open status 0 with upload
     * status 0 means waiting, open status 1 means live whatever the upload status, and after that
     * an empty video URL takes priority over upload statuses 3, 6 and 4.
     */
    private void checkCanPlayer() {
        Course data = course.get();
        if (data.getOpenStatus() == 0 && data.getUploadStatus() == 0) { //等待直播
            try {
                Date openDate = dateFormat.parse(data.getOpenTime());
                Date currentDate = new Date();
                // The open time has passed but the status still says waiting, so the host is asked
                // to start the live, with no countdown.
                if (openDate.before(currentDate)) {
                    playText.set("已到预告时间，请开始直播");
                    showPlayBackBtn.set(false);
                    showLiveBtn.set(true);
                    showTimeDown.set(false);
                } else {
                    playText.set("距离直播开始");
                    showPlayBackBtn.set(false);
                    showLiveBtn.set(true);
                    showTimeDown.set(true);
                    // Kept in milliseconds since the epoch as the countdown target; it is parsed
                    // with the static format, which has the same pattern.
                    startTime = format.parse(data.getOpenTime()).getTime();
                    startTimeDown();//播放倒计时
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Reached after both branches and after a parse failure, so a waiting course can never
            // be played.
            canPlay = false;
            tipMsg = "尚未开始直播!";
        } else if (data.getOpenStatus() == 1) { //直播中
            playText.set("直播中");
            canPlay = false;
            tipMsg = "正在直播";
            showPlayBackBtn.set(false);
            showLiveBtn.set(true);
            showTimeDown.set(false);
        } else if (TextUtils.isEmpty(data.getVideoUrl())) { //直播结束 回放为空
            playText.set("直播已经结束，可以观看回放");
            showPlayBackBtn.set(true);
            showLiveBtn.set(false);
            showTimeDown.set(false);
            canPlay = false;
            tipMsg = "暂时没有视频可回放!";
        } else if (data.getUploadStatus() == 0 && !TextUtils.isEmpty(data.getVideoUrl())) { //直播结束 回放不为空
            playText.set("视频已上传，可以观看回放");
            showPlayBackBtn.set(true);
            showLiveBtn.set(false);
            showTimeDown.set(false);
            canPlay = true;
        } else if (data.getUploadStatus() == 3) { //上传视频转码中
            playText.set("视频转码中");
            showPlayBackBtn.set(true);
            showLiveBtn.set(false);
            showTimeDown.set(false);
            canPlay = false;
            tipMsg = "转码完成后才能观看!";
        } else if (data.getUploadStatus() == 6) { //上传视频转码失败
            playText.set("视频转码失败");
            showPlayBackBtn.set(true);
            showLiveBtn.set(false);
            showTimeDown.set(false);
            canPlay = false;
            tipMsg = "视频转码失败!";
        }else if (data.getUploadStatus() == 4) { //上传视频可观看回放
            playText.set("视频已上传，可以观看回放");
            showPlayBackBtn.set(true);
            showLiveBtn.set(false);
            showTimeDown.set(false);
            canPlay = true;
        } else { //直播结束
            playText.set("直播已经结束，可以观看回放");
            showPlayBackBtn.set(true);
            showLiveBtn.set(false);
            showTimeDown.set(false);
            canPlay = false;
            tipMsg = "暂时没有视频可回放!";
        }
    }

    /**
     * Static, so one instance is shared by all view models; here it is used only to compute
     * startTime.
     */
    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private Timer timer;

    /**
     * Cancels any running countdown first so only one timer per view model updates timeDownValue.
     * The task runs at once and then every 1000 ms on the Timer's own background thread.
     */
    public void startTimeDown() {
        stopTimeDown();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                // e.g. a startTime 90,061,000 ms ahead gives that value here, which formatTime
                // turns into "01天01小时01分01秒".
                long remainingTime = startTime - currentTime;
                // Once the open time is reached, the countdown stops and the course is fetched
                // again so checkCanPlayer can pick the new state. This needs courses to have been
                // set by loadData(Courses).
                if (remainingTime < 0) {
                    stopTimeDown();
                    loadData(courses);
                } else {
                    formatTime(remainingTime);
                }
            }
        }, 0, 1000);
    }

    /**
     * Timer.cancel may be called more than once, so calling this again after the timer has already
     * stopped does nothing harmful.
     */
    public void stopTimeDown() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Visibility flags for the countdown, playback and live controls, applied to views through the
     * isShow binding adapter.
     */
    public ObservableField<Boolean> showTimeDown = new ObservableField(false);
    public ObservableField<Boolean> showPlayBackBtn = new ObservableField(false);
    public ObservableField<Boolean> showLiveBtn = new ObservableField(false);
    /**
     * Countdown text produced by formatTime.
     */
    public ObservableField<String> timeDownValue = new ObservableField("");

    /**
     * Target time in epoch milliseconds; it stays 0 until a countdown starts.
     */
    private long startTime = 0;
    /**
     * Milliseconds per second, minute, hour and day; a day is 86,400,000, which fits in an
     * Integer.
     */
    private Integer ss = 1000;
    private Integer mi = ss * 60;
    private Integer hh = mi * 60;
    private Integer dd = hh * 24;

    /**
     * Splits the remaining time by repeated division and subtraction. For 90,061,000 ms: day 1
     * leaves 3,661,000, hour 1 leaves 61,000, then min 1 and sd 1. Units equal to zero are left
     * out, so 3,600,000 gives just "01小时", and anything under 1000 ms gives an empty string.
     */
    private void formatTime(Long time) {
        long day = time / dd;
        long hour = (time - day * dd) / hh;
        long min = ((time - day * dd - hour * hh)) / mi;
        long sd = (time - day * dd - hour * hh - min * mi) / ss;

        String timeDown = "";
        if (day > 0) {
            // Days are capped at "100天", but the hours, minutes and seconds are still added after
            // it.
            if (day > 100) {
                timeDown += "100天";
            } else {
                timeDown += completionTime(day) + "天";
            }
        }
        if (hour > 0) {
            timeDown += completionTime(hour) + "小时";
        }
        if (min > 0) {
            timeDown += completionTime(min) + "分";
        }

        if (sd > 0) {
            timeDown += completionTime(sd) + "秒";
        }
        timeDownValue.set(timeDown);
    }



    /**
     * Pads to two digits, e.g. 7 gives "07" and 12 gives "12"; a day count of exactly 100 is
     * returned without padding.
     */
    private String completionTime(long left) {
        if (left >= 10) {
            return "" + left;
        } else {
            return "0" + left;
        }
    }

    /**
     * Binding adapter for the "isShow" attribute. With requireAll false, a view may set it alone.
     * False uses GONE, so the view also gives up its layout space.
     */
    @BindingAdapter(requireAll = false, //
            value = {"isShow"})
    public static void isShow(View view, boolean isShow) {
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public BindingCommand shareOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (null != course.get()) {
                // Loads the course image as a thumbnail and opens the share panel only when that
                // load calls back; if the course is not loaded, nothing happens.
                GlideUtil.loadWechatShareThumbnail(course.get().getUrl(), new GlideUtil.IGlideLoadCallback() {
                    @Override
                    public void call(Bitmap resource) {
                        share(resource);
                    }
                });
            }
        }
    });

    /**
     * Builds the share panel from the loaded course's title, lecturer name, open time and share
     * URL. The thumbnail goes to the per-platform customizer, and two extra entries are added:
     * copy link and invitation card.
     */
    private void share(Bitmap bitmap) {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        String title = course.get().getTitle();
        // e.g. a lecturer name N and open time T give "\"N\"向您推荐了一节人气好课，T我们不见不散".
        String text = "\"" + course.get().getBoardcastName() + "\"向您推荐了一节人气好课，"
                + course.get().getOpenTime() + "我们不见不散";
        String url = course.get().getShareUrl();
        // ShareContentCustomize 自定义加入的事件
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeIxlevio(bitmap, title, text, url));
        oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.operator_copy_link), "复制链接", new View.OnClickListener() {
            public void onClick(View v) {
                // 新建一个剪贴对象
                // ClipData对象是剪贴板中的一个数据
                ClipData clipData = ClipData.newPlainText("text", course.get().getShareUrl());
                // 把clip对象放在剪切板中
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showShort("复制成功");
            }
        });
        oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.operator_inviting_card), "邀请卡", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, InvitationCardActivity.class);
                intent.putExtra("targetType",1);
                // The invitation card uses the summary's id with targetType 1, the same as the
                // entry in the operation panel.
                intent.putExtra("id", courses.getId());
                startActivity(intent);
            }
        });


        // 启动分享GUI
        oks.show(context);
    }


    /**
     * Uses the share panel as an action menu: the Sina Weibo, WeChat Moments, QQ and WeChat
     * platforms are hidden, and upload, push-stream, coupon and invitation entries are added.
     */
    public BindingCommand operationOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (null != course.get()) {
                OnekeyShare oks = new OnekeyShare();

                oks.addHiddenPlatform(SinaWeibo.NAME);
                oks.addHiddenPlatform(WechatMoments.NAME);
                oks.addHiddenPlatform(QQ.NAME);
                oks.addHiddenPlatform(Wechat.NAME);
                oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.operator_upload_video), "上传视频", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Upload is allowed only while open status is 0 or lower; otherwise a
                        // one-button dialog explains this and closes when confirmed.
                        if (course.get().getOpenStatus() > 0) {
                            final SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                            dialog.setTitleText("提示").setContentText("只有未拍摄过的活动才可以上传视频哦").showCancelButton(false).setConfirmText("确定").
                                    setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            dialog.dismiss();
                                        }
                                    });
                            dialog.show();
                        } else {
                            Intent intent2 = new Intent(context, VideoUploadActivity.class);
                            // Sends the summary (courses) rather than the loaded Course, with
                            // request code 82.
                            intent2.putExtra("entity", new ArrayList<Courses>() {{
                                add(courses);
                            }});
                            startActivityForResult(intent2, 82);
                        }

                    }
                });

                oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.operator_push_flow_live_telecast), "推流直播", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(PushFlowLiveTelecastActivity.class);
                    }
                });

                oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.operator_discount), "优惠券", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Free courses, judged by the summary's isCharge, cannot get coupons;
                        // otherwise the coupon screen gets the summary's id, title and image, with
                        // targetType 1.
                        if(courses.getIsCharge()==0) {
                            ToastUtils.showShort("免费课程不能创建优惠券");
                        }else{
                            Intent intent = new Intent(context, ColumnDiscountActivity.class);
                            intent.putExtra("columnId", courses.getId());
                            intent.putExtra("columnName", courses.getTitle());
                            intent.putExtra("columnImg", courses.getUrl());
                            intent.putExtra("targetType", 1);
                            startActivity(intent);
                        }
                    }
                });


                oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.operator_inviting_card), "邀请卡", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, InvitationCardActivity.class);
                        intent.putExtra("targetType",1);
                        intent.putExtra("id", courses.getId());
                        startActivity(intent);
                    }
                });


                oks.show(context);
            }
        }
    });

    public BindingCommand pushOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (null == course.get())
                return;
            // The daily limit of two pushes is checked against the loaded course's pushTotal; e.g.
            // pushTotal 1 opens the dialog reading "今日还可以推送1次", while 2 only shows a toast.
            if (course.get().getPushTotal() == 2) {
                ToastUtils.showShort("您今日的推送次数已用完");
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                dialog.setTitleText("给您的粉丝推送该课程");
                dialog.setContentText("每日共2次推送机会\n今日还可以推送" + (2 - course.get().getPushTotal()) + "次");
                dialog.setCancelText("取消");
                dialog.setConfirmText("确认推送");
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // The progress dialog is reused by showConfirmDialog to display success or
                        // failure, so only one dialog stays on screen.
                        final SweetAlertDialog sweetAlertDialog1 = SweetAlertDialogUtil.showProgressDialog(context, "推送中");
                        // Requests a push with the fixed type 1 and the summary's id; code 0
                        // counts as success, and any other code or an error shows failure.
                        commonService.mobilePushDetail(1, courses.getId())
                                .compose(RxUtils.bindToLifecycle(context))
                                .compose(RxUtils.schedulersTransformer())
                                .subscribe(new Action1<BaseResponse<My>>() {
                                    @Override
                                    public void call(BaseResponse<My> myBaseResponse) {
                                        if (myBaseResponse.getCode() == 0) {
                                            SweetAlertDialogUtil.showConfirmDialog(sweetAlertDialog1, SweetAlertDialog.SUCCESS_TYPE, "推送成功",
                                                    new SweetAlertDialogUtil.IConfirmClickListener() {
                                                        @Override
                                                        public void call() {
                                                            // The local pushTotal is raised only when the user
                                                            // confirms the success dialog, so the next tap sees
                                                            // the new count without a reload.
                                                            course.get().setPushTotal(course.get().getPushTotal() + 1);
                                                        }
                                                    });
                                        } else {
                                            SweetAlertDialogUtil.showConfirmDialog(sweetAlertDialog1, SweetAlertDialog.ERROR_TYPE, "推送失败");
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        SweetAlertDialogUtil.showConfirmDialog(sweetAlertDialog1, SweetAlertDialog.ERROR_TYPE, "推送失败");
                                    }
                                });
                    }
                });
                dialog.show();
            }
        }
    });

    public BindingCommand editCourseOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Edits from the summary, passed as a Parcelable under "course", with request code 88.
            if (courses != null) {
                Intent intent = new Intent(context, CreateCourseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("course", courses);
                intent.putExtras(bundle);
                startActivityForResult(intent, 88);
            }
        }
    });

    public BindingCommand playMySelfOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (null == course.get())
                return;
            Course data = course.get();

            // canPlay comes from checkCanPlayer, so this reflects the state at the last load or
            // countdown reload.
            if (canPlay) {
                if (player.get()) {
                    player.notifyChange();
                } else {
                    player.set(true);
                }
            } else {
                // An empty tipMsg means no dialog at all; it is empty only until checkCanPlayer
                // first sets a message.
                if (!tipMsg.isEmpty()) {
                    SweetAlertDialogUtil.showTip(context, tipMsg);
                }
            }
        }
    });

}
