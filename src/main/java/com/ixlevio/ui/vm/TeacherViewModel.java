/*
 * Backs a teacher profile screen: after setTeacherId, loadData fetches the teacher through
 * TeacherService, and refreshData copies the result into observable fields that the layout binds
 * to. The fetched Teacher is kept as shared state, and the follow and share handlers return early
 * until a load has stored it. Follow and unfollow both call teacherLike, with 1 or 0. The isPost
 * flag lets only one request or confirmation dialog run at a time. On success the cached like
 * count is adjusted locally instead of reloading. The column and course buttons open list screens
 * and pass the same teacher id.
 */
package com.ixlevio.ui.vm;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ixlevio.R;
import com.ixlevio.entity.Columns;
import com.ixlevio.entity.Courses;
import com.ixlevio.entity.Teacher;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.ColumnAllActivity;
import com.ixlevio.ui.activity.CourseAllActivity;
import com.ixlevio.ui.activity.TeacherActivity;
import com.ixlevio.ui.widget.ShareContentCustomizeIxlevio;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class TeacherViewModel extends BaseViewModel {
    public ObservableField<String> userImg = new ObservableField<>("");
    public ObservableField<String> postImg = new ObservableField<>("");
    public ObservableField<String> username = new ObservableField<>("");
    public ObservableField<String> intro = new ObservableField<>("");
    //用户编号
    public ObservableField<String> usercode = new ObservableField<>("");
    /**
     * Holds display text rather than a number: the count plus a suffix, so a likeAmount of 12
     * becomes "12人关注".
     */
    public ObservableField<String> likeNums = new ObservableField<>("");
    public ObservableField<List<Columns>> columns = new ObservableField<>();
    public ObservableField<List<Courses>> courses = new ObservableField<>();
    public ObservableField<List<Courses>> newCourses = new ObservableField<>();
    /**
     * Decides which branch followOnClick takes: true leads to the unfollow confirmation, false
     * follows straight away.
     */
    public ObservableField<Boolean> isLike = new ObservableField<>(false);
    /**
     * True only when both the courses list and the newCourses list are null or empty.
     */
    public ObservableField<Boolean> courseEmpty = new ObservableField<>(false);
    /**
     * Stays -1 until setTeacherId is called; loadData and both list buttons send whatever value it
     * holds at that moment.
     */
    private int teacherId = -1;
    /**
     * Null until the first successful load, then replaced by each later successful loadData.
     */
    private Teacher teacher;
    private ClipboardManager clipboardManager;

    public TeacherViewModel(Context context) {
        super(context);
        this.clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private TeacherService service = RetrofitUtil.createService(TeacherService.class);

    public void loadData() {
        // The request is composed with the library's lifecycle binding for this context and its
        // scheduler transformer before subscribing.
        service.teacher(teacherId).compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<Teacher>>() {
                    @Override
                    public void call(BaseResponse<Teacher> response) {
                        // A non-zero code is dropped without a message and the bound fields keep
                        // their old values; only a thrown error reaches the toast below.
                        if (response.getCode() == 0) {
                            teacher = response.getResult();
                            refreshData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e("查询出错");
                        ToastUtils.showShort("加载失败，请检查网络后重试");
                    }
                });
    }

    private void refreshData() {
        if (teacher != null) {
            userImg.set(teacher.getHeadUrl());
            postImg.set(teacher.getPostUrl());
            username.set(teacher.getUserName());
            intro.set(teacher.getIntro());
            // Adds a visible prefix, so user code 1001 shows as "ID：1001".
            usercode.set("ID：" + teacher.getUserCode());
            likeNums.set(teacher.getLikeAmount() + "人关注");
            columns.set(teacher.getColumns());
            courses.set(teacher.getCourses());
            newCourses.set(teacher.getNewCourses());
            // Any non-zero isLike from the server counts as followed.
            isLike.set(teacher.getIsLike() != 0);
            // Example: courses empty and newCourses holding 2 items gives false; both null or
            // empty gives true.
            if ((teacher.getCourses() == null || teacher.getCourses().size() <= 0)
                    && (teacher.getNewCourses() == null || teacher.getNewCourses().size() <= 0)) {
                courseEmpty.set(true);
            } else {
                courseEmpty.set(false);
            }
            // ObservableField.set does not notify when the stored value is unchanged, so this
            // forces bound views to re-evaluate on every refresh.
            courseEmpty.notifyChange();
        }
    }

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Needs the context to be a TeacherActivity; any other context makes this cast throw.
            TeacherActivity act = (TeacherActivity) context;
            act.finish();
        }
    });

    /**
     * True while a follow or unfollow is pending, including while the confirmation dialog is open;
     * the cancel listeners and the request callbacks clear it.
     */
    private boolean isPost = false;

    public BindingCommand followOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (teacher == null) {
                return;
            }
            // Extra taps during a pending action are ignored, so no second request or second
            // dialog is created.
            if (isPost) {
                return;
            }
            isPost = true;
            if (isLike.get()) {
                //取消关注
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                dialog.setTitleText("确定取消关注");
                dialog.setContentText("取消关注讲师后将不能接收到讲师最新消息");
                dialog.setCancelText("取消");
                dialog.setConfirmText("确定");
                // Covers a dialog cancelled without the buttons, such as by the back key, so the
                // flag does not stay set.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        isPost = false;
                    }
                });
                dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        isPost = false;
                        sweetAlertDialog.dismiss();
                    }
                });
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Passes 0 to unfollow; the follow branch below passes 1.
                        service.teacherLike(teacher.getUserId(), 0)
                                .compose(RxUtils.bindToLifecycle(context))
                                .compose(RxUtils.schedulersTransformer()).subscribe(new Action1<BaseResponse>() {
                            @Override
                            public void call(BaseResponse response) {
                                // State changes only on code 0; any other code just clears isPost.
                                // Example: 12 followers drop to 11 and the text becomes "11人关注".
                                if (response.getCode() == 0) {
                                    isLike.set(false);
                                    teacher.setLikeAmount(teacher.getLikeAmount() - 1);
                                    likeNums.set(teacher.getLikeAmount() + "人关注");
                                }
                                isPost = false;
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                KLog.e("异常出错");
                                ToastUtils.showShort("取消关注失败，请稍后重试");
                                isPost = false;
                            }
                        });
                    }
                });
                dialog.show();
            } else {
                service.teacherLike(teacher.getUserId(), 1)
                        .compose(RxUtils.bindToLifecycle(context))
                        .compose(RxUtils.schedulersTransformer()).subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        if (response.getCode() == 0) {
                            // Mirrors the unfollow path: 12 becomes 13, shown as "13人关注", and
                            // isLike turns true.
                            teacher.setLikeAmount(teacher.getLikeAmount() + 1);
                            likeNums.set(teacher.getLikeAmount() + "人关注");
                            isLike.set(true);
                        }
                        isPost = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e("异常出错");
                        ToastUtils.showShort("关注失败，请稍后重试");
                        isPost = false;
                    }
                });
            }
        }
    });

    public BindingCommand shareOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // The share panel opens only after the thumbnail load calls back with a bitmap, and
            // only once a teacher is loaded.
            if (teacher != null) {
                GlideUtil.loadWechatShareThumbnail(teacher.getPostUrl(), new GlideUtil.IGlideLoadCallback() {
                    @Override
                    public void call(Bitmap resource) {
                        share(resource);
                    }
                });
            }
        }
    });

    /**
     * The title is the live room name plus a suffix, the content is the intro and the link is the
     * share URL. All three go with the thumbnail to ShareContentCustomizeIxlevio.
     */
    private void share(Bitmap resource) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        String shareTitle = teacher.getLiveRoomName() + "的直播间";
        String shareContent = teacher.getIntro();
        String shareUrl = teacher.getShareUrl();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeIxlevio(resource, shareTitle, shareContent, shareUrl));
        //设置自定义的外部回调
        Bitmap copy = BitmapFactory.decodeResource(context.getResources(), R.drawable.operator_copy_link);
        oks.setCustomerLogo(copy, "复制链接", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the share URL at click time, from whichever teacher is loaded then.
                ClipData clipData = ClipData.newPlainText("text", teacher.getShareUrl());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showShort("复制成功");
            }
        });
        oks.show(context);
    }

    /**
     * Must be called before loadData or the list buttons, otherwise they use -1.
     */
    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public BindingCommand allColumnOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            Intent intent = new Intent(context, ColumnAllActivity.class);
            // The list screen receives the id under the "teacherId" extra key.
            intent.putExtra("teacherId", teacherId);
            startActivity(intent);
        }
    });

    public BindingCommand allCourseOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            Intent intent = new Intent(context, CourseAllActivity.class);
            intent.putExtra("teacherId", teacherId);
            startActivity(intent);
        }
    });
}
