/*
 * Drives a course detail screen through data binding. loadData(Courses) fetches the full course
 * and passes it to loadData(Course), which copies its fields into the observable fields and then
 * calls checkCanPlayer to set the button label, canPlay and tipMsg. playOnClick reads that state:
 * when playing is allowed it signals the player field, and otherwise it shows the tip and sends
 * unenrolled users to a password or pay dialog, the purchase screen or a free order. A successful
 * password check or free order sets refreshCourse to true so the observing view can reload. The
 * follow, share and lecturer commands all read the course field, so they act only on whatever
 * loadData last stored.
 */
package com.ixlevio.ui.vm;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ixlevio.R;
import com.ixlevio.app.AppApplication;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.Courses;
import com.ixlevio.entity.PayEntity;
import com.ixlevio.service.CourseService;
import com.ixlevio.service.OrderService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.CourseActivity;
import com.ixlevio.ui.activity.CourseDetailActivity;
import com.ixlevio.ui.activity.InvitationCardActivity;
import com.ixlevio.ui.activity.MyLiveRoomActivity;
import com.ixlevio.ui.activity.PurchaseActivity;
import com.ixlevio.ui.activity.TeacherActivity;
import com.ixlevio.ui.widget.ConfirmDialog;
import com.ixlevio.ui.widget.ShareContentCustomizeIxlevio;
import com.ixlevio.ui.widget.HtmlImageGetter;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.Tool;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class FragmentCourseDetailViewModel extends BaseViewModel {
    /**
     * Set to true on the first play; later plays call notifyChange instead, because setting an
     * ObservableField to the value it already holds does not notify observers.
     */
    public ObservableField<Boolean> player = new ObservableField<>(false);
    /**
     * Raised to true as a reload signal after a successful password check or free order; nothing
     * in this class sets it back to false.
     */
    public ObservableField<Boolean> refreshCourse = new ObservableField<>(false);
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> desc = new ObservableField<>("");
    public ObservableField<String> openTime = new ObservableField<>("");
    public ObservableField<String> like = new ObservableField<>("");
    public ObservableField<String> price = new ObservableField<>("");
    public ObservableField<String> teacherImg = new ObservableField<>("");
    public ObservableField<String> liveRoomImg = new ObservableField<>("");
    public ObservableField<String> teacherName = new ObservableField<>("");
    public ObservableField<String> liveRoomName = new ObservableField<>("");
    public ObservableField<String> column = new ObservableField<>("");
    public ObservableField<String> intro = new ObservableField<>("");
    public ObservableField<String> totalCourse = new ObservableField<>("");
    public ObservableField<String> totalWatched = new ObservableField<>("");
    /**
     * Holds the last course passed to loadData(Course) and stays null until then, which is why the
     * commands check get() before using it.
     */
    public ObservableField<Course> course = new ObservableField<>();
    public ObservableField<String> btnName = new ObservableField<>("");
    public ObservableField<Boolean> isLike = new ObservableField<>(false);

    private Courses courses;
    private CourseService service = RetrofitUtil.createService(CourseService.class);
    private OrderService orderService = RetrofitUtil.createService(OrderService.class);
    private TeacherService teacherService = RetrofitUtil.createService(TeacherService.class);

    /**
     * dateFormat parses server timestamps in the pattern yyyy-MM-dd HH:mm:ss; MMddDateFormat turns
     * a parsed date into the shorter month, day, hour and minute text shown on screen.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat MMddDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");

    /**
     * canPlay and tipMsg are written only by checkCanPlayer and read only by playOnClick; tipMsg
     * is shown only when canPlay is false and the message is not empty.
     */
    private boolean canPlay = false;
    private String tipMsg = "";

    /**
     * Taken from the context at construction and used by the copy link entry of the share panel.
     */
    private ClipboardManager clipboardManager;


    public FragmentCourseDetailViewModel(Context context) {
        super(context);
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Keeps the summary and asks the course service for the full course; only a response with code
     * 0 reaches loadData(Course), while other codes leave the screen unchanged and errors are only
     * logged. The request is bound to the context's lifecycle.
     */
    public void loadData(Courses courses) {
        this.courses = courses;
        service.course(courses.getId(), 1, "A")
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<Course>>() {
                               @Override
                               public void call(BaseResponse<Course> response) {
                                   if (response.getCode() == 0) {
                                       Course result = response.getResult();
                                       loadData(result);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                KLog.e("查询出错");
                            }
                        });
    }

    public void loadData(Course course) {
        if (this.course != null) {
            this.course.set(course);
            // Every field is overwritten on each load, except intro, which keeps its old value
            // when the new course has none.
            title.set(course.getTitle());
            desc.set("人气：" + course.getWatched());
            try {
                // The server open time is reformatted for display; if it cannot be parsed, the raw
                // string is shown instead.
                openTime.set(MMddDateFormat.format(dateFormat.parse(course.getOpenTime())));
            } catch (ParseException e) {
                e.printStackTrace();
                openTime.set(course.getOpenTime());
            }
            // A course with no column name shows its category label; any other course shows its
            // column label.
            like.set(course.getColumnName() == null ? "课程分类：" + course.getCategoryName() : "专栏：" + course.getColumnName());
            // An isCharge of 0 shows the free label and 1 shows a yen sign before the price, so a
            // price of 9.9 displays as ¥9.9; any other value leaves the previous price text in
            // place.
            if (course.getIsCharge() == 0) {
                price.set("免费");
            } else if (course.getIsCharge() == 1) {
                price.set("\u00a5" + course.getPrice());
            }
            teacherImg.set(course.getLecturerHeaderImg());
            // The teacher card and the live room card both take the lecturer header image and the
            // broadcast name.
            liveRoomImg.set(course.getLecturerHeaderImg());

            teacherName.set(course.getBoardcastName());
            liveRoomName.set(course.getBoardcastName());

            column.set(course.getBoardcastDesc());


            // Concatenating with an empty string turns the numeric totals into the text the bound
            // views expect.
            totalCourse.set(course.getTotalCourse() + "");
            totalWatched.set(course.getTotalWatched() + "");
            if (course.getIntro() != null) {
                intro.set(course.getIntro());
            }
            isLike.set(course.getIsLike() != 0);
            // Must run after course.set above, because checkCanPlayer reads the course back from
            // the field.
            checkCanPlayer();
        }
    }

    /**
     * 判断是否能播放，并设置按钮文字与提示
     */
    private void checkCanPlayer() {
        // The result depends on enrollment first. An unenrolled user can never play. For enrolled
        // users it depends on where the current time falls against the open and stream end times,
        // and then on openStatus.
        Course course = this.course.get();
        if (course.getIsEnroll() == 0) {
            //未报名
            btnName.set("立即报名");
            canPlay = false;
        } else {
            //已报名
            Date openDate;
            Date streamEndDate;
            // If either time fails to parse, control moves to the catch block below, which treats
            // the course as not started yet.
            try {
                openDate = dateFormat.parse(course.getOpenTime());
                streamEndDate = dateFormat.parse(course.getStreamEndTime());
                Date now = new Date();
                // Inside the live window: status 0 blocks play with the lecturer ready tip, 1
                // enters the live stream, 2 offers the replay and 3 offers watching. Any other
                // status leaves the label and canPlay as they were.
                if (openDate.before(now) && streamEndDate.after(now)) {
                    //开播时间小于当前时间
                    //直播结束时间大于当前时间
                    if (course.getOpenStatus() == 0) {
                        //未开播
                        btnName.set("即将开始");
                        canPlay = false;
                        tipMsg = "讲师已经准备，很快可以开始啦!";
                    } else if (course.getOpenStatus() == 1) {
                        //推流中
                        btnName.set("进入直播");
                        canPlay = true;
                    } else if (course.getOpenStatus() == 2) {
                        //已结束
                        btnName.set("观看回放");
                        canPlay = true;
                    } else if (course.getOpenStatus() == 3) {
                        btnName.set("观看");
                        canPlay = true;
                    }
                } else if (openDate.before(now) && streamEndDate.before(now)) {
                    //开播时间、结束时间小于当前时间
                    if (course.getOpenStatus() == 0) {
                        // Both the open time and the stream end time have passed: only status 0
                        // still blocks play, and every other status offers the replay.
                        btnName.set("即将开始");
                        canPlay = false;
                        tipMsg = "讲师已经准备，很快可以开始啦!";
                    } else {
                        btnName.set("观看回放");
                        canPlay = true;
                    }
                } else {
                    //开播时间大于当前时间
                    if (course.getOpenStatus() == 1) {
                        //推流中
                        canPlay = true;
                        // In this branch the open time has not passed yet, but statuses 1, 2 and 3
                        // still allow playing, so server status outranks the local clock.
                        btnName.set("进入直播");
                    } else if (course.getOpenStatus() == 2) {
                        //已结束
                        btnName.set("观看回放");
                        canPlay = true;
                    } else if (course.getOpenStatus() == 3) {
                        btnName.set("观看");
                        canPlay = true;
                    } else {
                        // The open time has not come and the status is none of 1, 2 or 3, so the
                        // button waits and the tip explains that it is not yet time to open.
                        btnName.set("即将开始");
                        canPlay = false;
                        tipMsg = "还没到开播时间呢!";
                    }
                }
            } catch (ParseException e) {
                // An unparsable time is handled like a future open time, so the user is blocked
                // with the not yet time tip rather than an error.
                e.printStackTrace();
                btnName.set("即将开始");
                canPlay = false;
                tipMsg = "还没到开播时间呢!";
            }
        }
    }

    /**
     * Requires the context to be a CourseDetailActivity, because the context is cast to that type
     * before finishing it.
     */
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((CourseDetailActivity) context).finish();
        }
    });

    public BindingCommand toLectureHomepage = new BindingCommand(new Action0() {
        @Override
        public void call() {
            Intent intent = new Intent();
            // When the lecturer is the signed-in user, this opens their own live room screen, and
            // otherwise the teacher's page; both screens receive the lecturer id as teacherId.
            if (Tool.isCurrentUser(course.get().getLecturerId())) {
                intent.setClass(context, MyLiveRoomActivity.class);
            } else {
                intent.setClass(context, TeacherActivity.class);
            }
            intent.putExtra("teacherId", course.get().getLecturerId());
            startActivity(intent);
        }
    });

    public BindingCommand shareOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (course.get() != null) {
                // The thumbnail is loaded asynchronously from the course url, and share runs only
                // in the callback, so it reads the course as it is when the bitmap arrives.
                GlideUtil.loadWechatShareThumbnail(course.get().getUrl(), new GlideUtil.IGlideLoadCallback() {
                    @Override
                    public void call(Bitmap bitmap) {
                        share(bitmap);
                    }
                });
            }
        }
    });

    public BindingCommand playOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (course.get() != null) {
                Course course = FragmentCourseDetailViewModel.this.course.get();
                // When playing is allowed, only the player field is touched, and the observing
                // view starts playback.
                if (canPlay) {
                    if (player.get()) {
                        player.notifyChange();
                    } else {
                        player.set(true);
                    }
                } else {
                    // The tip comes first; an unenrolled user then also gets the enrollment path,
                    // so two prompts can follow each other.
                    if (!tipMsg.isEmpty()) {
                        SweetAlertDialogUtil.showTip(context, tipMsg);
                    }
                    //判断状态
                    if (course.getIsEnroll() == 0) {
                        // A course bound to a column can only be bought through that column, so
                        // the user is told to buy the column instead of getting the pay dialog.
                        if (course.getIsBindColumn() == 1) {
                            SweetAlertDialogUtil.showTip(context, "该课程需要购买" + course.getColumnName() + "专栏，请购买" + course.getColumnName() + "专栏如果进行观看");
                        } else {
                            showDialog(course);
                        }
                    }
                }
            }
        }
    });

    /**
     * Receives the password typed into ConfirmDialog and checks it with the server. On code 0 it
     * closes the progress dialog and raises refreshCourse; another code turns the dialog into an
     * error showing the server message, and a failed request shows the fixed wrong-password text.
     */
    private ConfirmDialog.PwdListener pwdListener = new ConfirmDialog.PwdListener() {
        @Override
        public void onClick(String pwd) {
            Course course = FragmentCourseDetailViewModel.this.course.get();
            final SweetAlertDialog progressDialog = SweetAlertDialogUtil.showProgressDialog(FragmentCourseDetailViewModel.this.context, "正在验证密码");

            service.passwordValid(course.getId(), pwd)
                    .compose(RxUtils.bindToLifecycle(FragmentCourseDetailViewModel.this.context))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new Action1<BaseResponse>() {
                                   @Override
                                   public void call(BaseResponse response) {
                                       if (response.getCode() == 0) {
                                           refreshCourse.set(true);
                                           progressDialog.dismiss();
                                       } else {
                                           SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.ERROR_TYPE, response.getMessage());
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.ERROR_TYPE, "播放密码不正确");
                                }
                            });
        }
    };

    /**
     * Handles the pay choice of ConfirmDialog by opening the purchase screen.
     */
    private ConfirmDialog.PayListener payListener = new ConfirmDialog.PayListener() {
        @Override
        public void onClick() {
            goPurchaseActivity();
        }
    };

    /**
     * Guards against repeat taps while a follow change is pending. It is set before the dialog or
     * request and cleared on every way out: the cancel button, dismissing the dialog, and both the
     * success and error callbacks.
     */
    private boolean isPost = false;
    public BindingCommand followOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (course.get() != null) {
                if (isPost) return;
                isPost = true;
                // Unfollowing asks for confirmation first, while following sends the request right
                // away.
                if (isLike.get()) {
                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setTitleText("确定取消关注");
                    sweetAlertDialog.setContentText("取消关注讲师后将不能接收到讲师最新消息");
                    sweetAlertDialog.setCancelText("取消");
                    sweetAlertDialog.setConfirmText("确定");
                    sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            isPost = false;
                            sweetAlertDialog.dismiss();
                        }
                    });
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // Sends flag 0 for the lecturer; isLike becomes false only when the
                            // response code is 0.
                            teacherService.teacherLike(course.get().getLecturerId(), 0)
                                    .compose(RxUtils.bindToLifecycle(context))
                                    .compose(RxUtils.schedulersTransformer())
                                    .subscribe(new Action1<BaseResponse>() {
                                                   @Override
                                                   public void call(BaseResponse baseResponse) {
                                                       if (baseResponse.getCode() == 0) {
                                                           isLike.set(false);
                                                       }
                                                       // The guard is cleared whatever the response code
                                                       // is, so a rejected request lets the user try again.
                                                       isPost = false;
                                                   }
                                               },
                                            new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    KLog.e("异常出错");
                                                    ToastUtils.showShort("取消关注失败，请稍后重试");
                                                    isPost = false;
                                                }
                                            });
                        }
                    });
                    // Dismissing the dialog with back or an outside tap skips the cancel button
                    // listener, so the guard has to be cleared here as well.
                    sweetAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            isPost = false;
                        }
                    });
                    sweetAlertDialog.show();
                } else {
                    // Sends flag 1; isLike becomes true only on code 0, and the guard is cleared
                    // either way.
                    teacherService.teacherLike(course.get().getLecturerId(), 1)
                            .compose(RxUtils.bindToLifecycle(context))
                            .compose(RxUtils.schedulersTransformer())
                            .subscribe(new Action1<BaseResponse>() {
                                           @Override
                                           public void call(BaseResponse baseResponse) {
                                               if (baseResponse.getCode() == 0) {
                                                   isLike.set(true);
                                               }
                                               isPost = false;
                                           }
                                       },
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            KLog.e("异常出错");
                                            ToastUtils.showShort("关注失败，请稍后重试");
                                            isPost = false;
                                        }
                                    });
                }
            }
        }
    });


    /**
     * Builds the share panel. The content callback gets the thumbnail, the course title, a line
     * with the broadcast name and the raw, unformatted open time, and the share url. Two custom
     * entries are added: one copies the share url and one opens the invitation card screen.
     */
    private void share(Bitmap bitmap) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        String title = course.get().getTitle();
        String des = "\"" + course.get().getBoardcastName() + "\"向您推荐了一节人气好课，" + course.get().getOpenTime() + "我们不见不散";
        String url = course.get().getShareUrl();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeIxlevio(bitmap, title, des, url));
        //增加分享项"复制链接"
        oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.operator_copy_link), "复制链接", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is read from the course at click time, not when the panel was built.
                ClipData linkData = ClipData.newPlainText("text", FragmentCourseDetailViewModel.this.course.get().getShareUrl());
                clipboardManager.setPrimaryClip(linkData);
                ToastUtils.showShort("复制成功");
            }
        });

        //邀请卡
        oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.operator_inviting_card), "邀请卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InvitationCardActivity.class);
                // Passes targetType 1 with the course id to the invitation card screen.
                intent.putExtra("targetType", 1);
                intent.putExtra("id", FragmentCourseDetailViewModel.this.course.get().getId());
                startActivity(intent);
            }
        });
        //启动分享GUI
        oks.show(context);
    }

    /**
     * Used from layouts as convertTextViewHtml. A null or empty string leaves the view's current
     * text unchanged; otherwise the HTML is rendered, with images loaded through HtmlImageGetter.
     * The view must be a TextView, because it is cast to that type.
     */
    @BindingAdapter(requireAll = false, value = "convertTextViewHtml")
    public static void convertTextViewHtml(View textView, String html) {
        if (!TextUtils.isEmpty(html)) {
            TextView view = (TextView) textView;
            view.setText(Html.fromHtml(html,
                    new HtmlImageGetter(AppApplication.getContext(), view), null));
        }
    }

    /**
     * Sends the current course to PurchaseActivity as a one-element list under the course key,
     * started for a result with request code 86.
     */
    private void goPurchaseActivity() {
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.putExtra("course", new ArrayList<Course>() {
            {
                add(FragmentCourseDetailViewModel.this.course.get());
            }
        });

        startActivityForResult(86, intent);
    }

    /**
     * 显示支付弹窗
     */
    private void showDialog(Course course) {
        // There are three cases. A charged and encrypted course opens ConfirmDialog, anchored to
        // course_detail_desc in a CourseActivity, so the context must be a CourseActivity and the
        // user can enter a password or pay. A charged course opens the purchase screen directly.
        // Any other isCharge value creates a free order.
        if (course.getIsCharge() == 1 && course.getIsEncrypt() == 1) {
            //收费、加密 弹出付费框
            new ConfirmDialog(context, pwdListener, payListener, course.getUrl(), course.getTitle(), "\u00a5" + course.getPrice())
                    .show(((CourseActivity) context).findViewById(R.id.course_detail_desc));
        } else if (course.getIsCharge() == 1) {
            //收费、不需要输入密码 直接跳到支付界面
            goPurchaseActivity();
        } else {
            //免费课程
            final SweetAlertDialog progressDialog = SweetAlertDialogUtil.showProgressDialog(this.context, "请稍候");
            orderService.orderCreate(0, 1, course.getId(), 1, null, null, null, null)
                    .compose(RxUtils.bindToLifecycle(this.context))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new Action1<BaseResponse<PayEntity>>() {
                                   @Override
                                   public void call(BaseResponse<PayEntity> baseResponse) {
                                       if (baseResponse.getCode() == 0) {
                                           // Even when the order succeeds, a targetStatus of 1
                                           // turns the progress dialog into an error that says the
                                           // course or column was taken down, and no refresh is
                                           // raised.
                                           if (baseResponse.getResult().getTargetStatus() == 1) {
                                               SweetAlertDialogUtil.changeErrorAlertType(progressDialog, FragmentCourseDetailViewModel.this.context,
                                                       "该课程或专栏已下架");
                                           } else {
                                               progressDialog.dismiss();
                                               refreshCourse.set(true);
                                           }
                                       } else {
                                           // A non-zero response code and a failed request both
                                           // end in the same order creation error.
                                           SweetAlertDialogUtil.changeErrorAlertType(progressDialog, FragmentCourseDetailViewModel.this.context,
                                                   "创建订单失败");
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    SweetAlertDialogUtil.changeErrorAlertType(progressDialog, FragmentCourseDetailViewModel.this.context,
                                            "创建订单失败");
                                }
                            });
        }
    }
}
