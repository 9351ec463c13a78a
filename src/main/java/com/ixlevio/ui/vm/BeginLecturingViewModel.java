/*
 * Runs the screen where a lecturer starts a live broadcast. startVideoOnClick asks the server for
 * a course that can be broadcast and hands the result to selectOperator. selectOperator either
 * offers to create a course or offers to bind the course it found and go live through begin, which
 * opens LiveRoomActivity with the course and closes this screen. queryLiveRoomInfo and
 * createEmptyCourse chain into a second route: load the logged-in lecturer's Teacher record,
 * create an empty course titled from the room name and the current day, then call begin. Every
 * step that leaves the screen casts context to BeginLecturingActivity, so that cast fails if the
 * view model was built with any other context.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.content.Intent;

import com.ixlevio.R;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.Teacher;
import com.ixlevio.service.BoardcastService;
import com.ixlevio.service.CourseService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.BeginLecturingActivity;
import com.ixlevio.ui.activity.CreateCourseActivity;
import com.ixlevio.ui.activity.LecturerCenterActivity;
import com.ixlevio.ui.activity.LiveRoomActivity;
import com.ixlevio.ui.activity.MyForenoticeActivity;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class BeginLecturingViewModel extends BaseViewModel {

    private BoardcastService service = RetrofitUtil.createService(BoardcastService.class);
    private CourseService courseService = RetrofitUtil.createService(CourseService.class);
    private TeacherService teacherService =  RetrofitUtil.createService(TeacherService.class);
    /**
     * The day-only pattern builds the empty course's title, and secFormat gives the full start
     * time sent with it; both use the device's default locale and time zone.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat secFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public BindingCommand startVideoOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // For each result the request delivers, this progress dialog is either dismissed
            // before a choice dialog opens or turned into the error message.
            SweetAlertDialog dialog = SweetAlertDialogUtil.showProgressDialog(context, "请稍候");
            service.boardcastAvailableCourse()
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new Action1<BaseResponse<Course>>() {
                                   @Override
                                   public void call(BaseResponse<Course> response) {
                                       // A code of 0 with a null result still counts as success,
                                       // and selectOperator then offers to create a new course.
                                       // For any other code, the server's message is shown
                                       // unchanged.
                                       if (response.getCode() == 0) {
                                           dialog.dismiss();
                                           Course entity = response.getResult();
                                           selectOperator(entity);
                                       } else {
                                           SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, response.getMessage());
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "拉取数据失败");
                                }
                            });

        }
    });

    public BindingCommand lecturerCenterOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Does nothing when no user is logged in; otherwise it opens the lecturer center and
            // closes this screen.
            if (MemoryCache.getLoginUser() != null) {
                startActivity(LecturerCenterActivity.class);
                ((BeginLecturingActivity) context).finish();
            }
        }
    });

    public BindingCommand createCourseOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Opens MyForenoticeActivity, not CreateCourseActivity, and then closes this screen.
            startActivity(MyForenoticeActivity.class);
            ((BeginLecturingActivity) context).finish();
        }
    });

    /**
     * Calling overridePendingTransition right after finish makes the closing screen fade with the
     * alpha animations instead of using the default transition.
     */
    public BindingCommand closeOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((BeginLecturingActivity) context).finish();
            ((BeginLecturingActivity) context).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
    });

    public BeginLecturingViewModel(Context context) {
        super(context);
    }

    /**
     * For a null course, confirming opens CreateCourseActivity with skipCourseDetail set to true
     * and fades this screen out, while cancelling only closes the dialog. For a non-null course,
     * confirming goes live through begin, while cancelling also opens CreateCourseActivity with
     * skipCourseDetail true and closes this screen, but without the fade.
     */
    private void selectOperator(final Course entity) {
        if (entity == null) {
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("是否创建课程?")
                    .setCancelText("不创建")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .setConfirmText("创建")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            Intent intent = new Intent(context, CreateCourseActivity.class);
                            intent.putExtra("skipCourseDetail", true);
                            context.startActivity(intent);
                            ((BeginLecturingActivity) context).finish();
                            ((BeginLecturingActivity) context).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                        }
                    })
                    .show();
        } else {
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("绑定到课程进行直播?")
                    .setContentText("课程 : " + entity.getTitle())
                    .setCancelText("不绑定")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            Intent intent = new Intent(context, CreateCourseActivity.class);
                            intent.putExtra("skipCourseDetail", true);
                            context.startActivity(intent);
                            ((BeginLecturingActivity) context).finish();
                        }
                    })
                    .setConfirmText("绑定课程直播")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            begin(entity);
                        }
                    }).show();
        }
    }

    /**
     * 开始直播
     */
    private void begin(Course data) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        // The course is sent as a one-element ArrayList under "entity", not as a single Course, so
        // the receiving activity gets a list.
        intent.putExtra("entity", new ArrayList<Course>() {{ add(data); }});
        startActivity(intent);
        ((BeginLecturingActivity) context).finish();
        ((BeginLecturingActivity) context).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * 请求服务器，创建一个空的课程
     */
    private void createEmptyCourse(final SweetAlertDialog dialog, Teacher teacher) {
        // A single Date feeds both formats, so the title's day and the start time come from the
        // same moment: a room named "Room" gets "Room" followed by the yyyy-MM-dd day. The same
        // title string fills the first two arguments, and the remaining numeric arguments are all
        // 0.
        final Date now = new Date();
        String title = teacher.getLiveRoomName() + dayFormat.format(now);
        String startTime = secFormat.format(now);
        courseService.createEmpty(title, title, startTime, 0,
                        0, 0, 0)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<Course>>() {
                    @Override
                    public void call(BaseResponse<Course> response) {
                        // Success closes the caller's progress dialog and goes live with the new
                        // course; any other code reuses that dialog to show a fixed error text.
                        if (response.getCode() == 0) {
                            dialog.dismiss();
                            Course entity = response.getResult();
                            begin(entity);
                        } else {
                            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "拉取数据失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                        SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "拉取数据失败");
                    }
                });
    }

    /**
     * 查询直播间配置信息
     */
    private void queryLiveRoomInfo(SweetAlertDialog dialog) {
        // The caller's dialog is closed and a new progress dialog takes its place;
        // createEmptyCourse later receives that new dialog and closes it.
        dialog.dismiss();
        final SweetAlertDialog progressDialog = SweetAlertDialogUtil.showProgressDialog(context, "请稍候");
        // A user must be logged in, because the lecturer id is read straight from
        // MemoryCache.getLoginUser().
        teacherService.teacher(MemoryCache.getLoginUser().getLecturerId())
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<Teacher>>() {
                    @Override
                    public void call(BaseResponse<Teacher> response) {
                        // On success the Teacher record goes directly to createEmptyCourse, with
                        // the progress dialog still open; any other code shows the server's
                        // message on that dialog.
                        if (response.getCode() == 0) {
                            Teacher data = response.getResult();
                            createEmptyCourse(progressDialog, data);
                        } else {
                            SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.ERROR_TYPE, response.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.ERROR_TYPE, "拉取数据失败");
                    }
                });
    }
}
