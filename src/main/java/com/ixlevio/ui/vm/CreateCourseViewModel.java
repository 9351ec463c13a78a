/*
 * Backs a screen that both creates and edits a course: data-bound fields hold the form, commands
 * handle taps, and the save command checks the fields and posts them as multipart parts to the
 * course service. Whether the screen creates or edits depends on the course field, which stays
 * null until initData stores one, usually through loadData. Other screens feed results in through
 * selectImg, changeProfile and setColumns, and the first two also set the flags that decide
 * whether the cover and profile are sent again. After a successful save the hosting activity
 * closes, either returning a refresh flag or opening the new course's details.
 */
package com.ixlevio.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.text.TextUtils;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.ixlevio.R;
import com.ixlevio.entity.Columns;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.Courses;
import com.ixlevio.service.CourseService;
import com.ixlevio.ui.activity.ColumnProfileActivity;
import com.ixlevio.ui.activity.ColumnSelectActivity;
import com.ixlevio.ui.activity.CourseDetailActivity;
import com.ixlevio.ui.activity.CreateCourseActivity;
import com.ixlevio.ui.widget.im.util.StringUtil;
import com.ixlevio.utils.Camera;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Title:CreateCourseViewModel
 * Description:创建课程ViewModel
 */
public class CreateCourseViewModel extends BaseViewModel {
    public ObservableField<String> toolbarTitle = new ObservableField<>("创建专栏");
    public ObservableField<String> courseName = new ObservableField<>("");

    public ObservableField<String> time = new ObservableField<>("");
    public ObservableField<String> profile = new ObservableField<>("");
    public ObservableField<String> price = new ObservableField<>("");
    public ObservableField<String> playerPwd = new ObservableField<>("");
    public ObservableField<String> distributionRate = new ObservableField<>("");
    public ObservableField<String> columnName = new ObservableField<>("");

    /**
     * Flags compared with 1 in the save command; any other value counts as off, which skips the
     * related check and, for charge and distribution, resets the related text to "0".
     */
    public ObservableField<Integer> isCharge = new ObservableField<>(0);
    public ObservableField<Integer> isDistribution = new ObservableField<>(0);
    public ObservableField<Integer> isEncrypt = new ObservableField<>(0);

    /**
     * Cover shown in the form; after initData it holds the stored URL, and only a Uri passed to
     * selectImg is uploaded on save.
     */
    public ObservableField<Uri> postImg = new ObservableField<>();
    /**
     * Set to true once initData has copied a loaded course into the fields, so the view can react
     * to it.
     */
    public ObservableField<Boolean> needInit = new ObservableField<>(false);

    /**
     * Set by selectImg and changeProfile; while false, save sends no cover part or no profile
     * part, so unchanged values are not sent again.
     */
    private boolean needUploadImg = false;
    private boolean needUpdateProfile = false;
    /**
     * Public switch read after a successful create: true opens the new course's detail screen,
     * false returns a refresh result to the caller.
     */
    public boolean skipCourseDetail = false;

    /**
     * Non-null means edit mode: save calls update instead of create, the column picker is refused,
     * and the time picker depends on the course's open status.
     */
    private Course course;
    /**
     * Column picked elsewhere and stored by setColumns; while null, save sends column id "0" and
     * no old column id.
     */
    private Columns column;
    /**
     * Column the course was bound to, copied in initData; stays -1 for a new course and is sent
     * only when a column is set.
     */
    private int oldColumnId = -1;

    /**
     * Turns a stored rate fraction into percentage text with two decimals, e.g. 0.125 becomes 12.5
     * and then "12.50"; the pattern has no required integer digit, so 0.005 gives ".50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.00");

    private CourseService courseService = RetrofitUtil.createService(CourseService.class);

    //时间选择器
    private TimePickerDialog timePickerDialog = new TimePickerDialog.Builder()
            .setTitleStringId("开讲时间")
            .setCallBack(new OnDateSetListener() {
                @Override
                public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                    // Converts the picked milliseconds to "yyyy-MM-dd HH:mm:ss" text in the
                    // device's default time zone; this string is sent unchanged as the time part
                    // on save.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    time.set(dateFormat.format(new Date(millseconds)));

                }
            })
            .setType(Type.ALL)
            .setThemeColor(R.color.app_bg_white)
            .build();

    public CreateCourseViewModel(Context context) {
        super(context);
    }

    //返回事件
    public BindingCommand backOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            ((CreateCourseActivity) context).finish();
        }
    });

    //选择课程封面
    public BindingCommand selectCourseImgOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            // Opens the image picker with 1 as its argument; a picked image reaches the save only
            // through selectImg, which marks it for upload.
            new Camera<>().openImageSelect(context, 1);
        }
    });

    //编辑简介
    public BindingCommand editProfileOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            // Passes the current profile text to the editor under "profile" with request code 79;
            // edited text is sent on save only if it is handed to changeProfile.
            Intent intent = new Intent(context, ColumnProfileActivity.class);
            intent.putExtra("profile", profile.get());
            startActivityForResult(79, intent);
        }
    });

    //专栏选择
    public BindingCommand columnSelectOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            // When editing an existing course the column cannot be changed here; the dialog's text
            // points the user to the column's detail page, and its only button just closes it.
            if (course != null) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                dialog.setTitleText("提示");
                dialog.setContentText("该课程如需更换专栏，请前往该专栏详情页修改");
                dialog.showCancelButton(false);
                dialog.setConfirmText("确定");
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                // New courses pick a column on another screen with request code 81; the pick takes
                // effect only once it is passed to setColumns.
                startActivityForResult(ColumnSelectActivity.class, 81);
            }
        }
    });

    //时间选择
    public BindingCommand datetimeSelectOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            // Time can be changed for new courses and for courses whose open status is 0; any
            // other status is treated as already started, as the toast says.
            if (course == null || course.getOpenStatus() == 0) {
                timePickerDialog.show(((CreateCourseActivity) context).getSupportFragmentManager(), "all");
            } else {
                ToastUtils.showShort("已开播的课程不能修改时间");
            }
        }
    });

    //保存
    public BindingCommand saveOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            // Checks run in a fixed order and stop at the first failure with a toast, before any
            // dialog is shown or request is made.
            if (TextUtils.isEmpty(courseName.get())) {
                ToastUtils.showShort("请输入课程名称");
                return;
            }
            if (TextUtils.isEmpty(time.get())) {
                ToastUtils.showShort("开讲时间不能为空");
                return;
            }
            if (TextUtils.isEmpty(profile.get())) {
                ToastUtils.showShort("简介不能为空");
                return;
            }
            // Length is counted in Java chars, so the 10000 limit applies to UTF-16 units rather
            // than visible characters.
            if (profile.get().length() > 10000) {
                ToastUtils.showShort("简介不能超过10000个字");
                return;
            }
            // When distribution is off the rate field is overwritten with "0", so an old value in
            // the form is not sent.
            if (isDistribution.get() == 1) {
                if (TextUtils.isEmpty(distributionRate.get())) {
                    ToastUtils.showShort("分销比例不能为空");
                    return;
                }
            } else {
                distributionRate.set("0");
            }
            if (isCharge.get() == 1) {
                if (TextUtils.isEmpty(price.get())) {
                    ToastUtils.showShort("价格不能为空");
                    return;
                }
                //收费课程，收费价格为0时不提交
                try {
                    // Any text that parses to zero is refused, e.g. "0", "0.00" or "-0"; text such
                    // as "abc" throws and gets the format toast instead.
                    if (Double.valueOf(price.get()) == 0) {
                        ToastUtils.showShort("价格不能为0");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("价格格式不正确");
                    return;
                }
            } else {
                // Free courses always send a price of "0", whatever was typed.
                price.set("0");
            }
            // The password is required only when encryption is on, but the password part is sent
            // either way.
            if (isEncrypt.get() == 1) {
                if (TextUtils.isEmpty(playerPwd.get())) {
                    ToastUtils.showShort("密码不能为空");
                    return;
                }
            }
            // Shown before the request is built; each result path below hands this same dialog to
            // showConfirmDialog along with its outcome message.
            SweetAlertDialog progressDialog = SweetAlertDialogUtil.showProgressDialog(context);
            MultipartBody.Part postImgBody = null;
            if (needUploadImg) {
                Uri uri = postImg.get();
                // Uris with the "media" authority are read from a file path resolved by
                // RetrofitUtil; any other Uri is read as bytes and named after the text following
                // the last "/" of its path, so "/a/b/cover.jpg" is uploaded as "cover.jpg". Both
                // go in the form field "posterImg".
                if ("media".equals(uri.getAuthority())) {
                    File file = new File(RetrofitUtil.uriConvertPath(context, uri));
                    RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), file);
                    postImgBody = MultipartBody.Part.createFormData("posterImg", file.getName(), requestFile);
                } else {
                    byte[] bitmapByte = RetrofitUtil.uriConvertByteArray(context, uri);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("text/plain"), bitmapByte);
                    postImgBody = MultipartBody.Part.createFormData("posterImg",
                            uri.getPath().substring(uri.getPath().lastIndexOf("/")+1), requestFile);
                }

            }
            // Line breaks are removed from the name before sending, so "Java\r\nBasics" becomes
            // "JavaBasics".
            RequestBody courseNameBody = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(courseName.get()).replaceAll("\n","").replaceAll("\r",""));
            RequestBody timeBody = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(time.get()));
            // Left null unless changeProfile ran, so an unchanged profile is passed to the service
            // as null.
            RequestBody profileBody = null;
            if (needUpdateProfile) {
                profileBody = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(profile.get()));
            }
            // The price text goes through StringUtil.empty2DoubleString first; by this point
            // validation has set it to "0" or to a nonzero number.
            RequestBody priceBody = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.empty2DoubleString(price.get()));
            RequestBody isChargeBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(isCharge.get()));
            RequestBody isEncryptBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(isEncrypt.get()));
            RequestBody playerPwdBody = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(playerPwd.get()));
            // The rate text is parsed as a double after StringUtil.empty2DoubleString and sent as
            // rate + "", so a value of 12 is sent as "12.0".
            double rate = Double.parseDouble(StringUtil.empty2DoubleString(distributionRate.get()));
            RequestBody distributionRateBody;
            RequestBody isDistributionBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(isDistribution.get()));
            RequestBody columnIdBody, oldColumnIdBody = null, needNotifyBody;
            distributionRateBody = RequestBody.create(MediaType.parse("multipart/form-data"), rate + "");
            // With a column set, both its id and the previously bound column id are sent; without
            // one the column id is "0" and the old id part stays null.
            if (column != null) {
                columnIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(column.getId()));
                oldColumnIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(oldColumnId));
            } else {
                columnIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf("0"));
            }
            // The course field picks the request: create for a new course, with the notify part
            // fixed at "0", or update, which also sends the course id and the loaded course's bind
            // flag.
            if (course == null) {
                //创建课程
                needNotifyBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0");

                courseService.create(courseNameBody, timeBody,
                        isChargeBody, priceBody, isEncryptBody,
                        playerPwdBody, needNotifyBody, columnIdBody,
                        isDistributionBody, distributionRateBody,
                        profileBody, postImgBody)
                        .compose(RxUtils.bindToLifecycle(context))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new Action1<BaseResponse<Course>>() {
                            @Override
                            public void call(BaseResponse<Course> baseResponse) {
                                // A nonzero response code is a failure whose server message is
                                // shown; only code 0 counts as success.
                                if (baseResponse.getCode() != 0) {
                                    SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.ERROR_TYPE, baseResponse.getMessage());
                                } else {
                                    SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.SUCCESS_TYPE, "创建成功", new SweetAlertDialogUtil.IConfirmClickListener() {
                                        @Override
                                        public void call() {
                                            // The new course's id is wrapped in a one-item list of
                                            // Courses under "entity" for the detail screen, and
                                            // this screen finishes so Back does not return to the
                                            // form.
                                            if (skipCourseDetail) {
                                                Intent intent = new Intent();
                                                Courses cs = new Courses();
                                                cs.setId(baseResponse.getResult().getId());
                                                intent.setClass(context, CourseDetailActivity.class);
                                                ArrayList<Courses> courses = new ArrayList<Courses>(1) {{
                                                    add(cs);
                                                }};
                                                intent.putExtra("entity", courses);
                                                startActivity(intent);
                                                ((CreateCourseActivity) context).finish();
                                            } else {
                                                // Tells the calling screen to reload by returning
                                                // RESULT_OK with "refresh" set.
                                                Intent intent = new Intent();
                                                intent.putExtra("refresh", true);
                                                CreateCourseActivity self = ((CreateCourseActivity) context);
                                                self.setResult(Activity.RESULT_OK, intent);
                                                self.finish();
                                            }
                                        }
                                    });

                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any error from the request chain lands here; the form keeps its
                                // values, so the user can save again.
                                SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.ERROR_TYPE, "创建失败");
                            }
                        });
            } else {
                //更新课程
                RequestBody courseIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), course.getId() + "");
                // The bind flag is taken as is from the loaded course.
                RequestBody bindColumnBy = RequestBody.create(MediaType.parse("multipart/form-data"), course.getIsBindColumn() + "");
                courseService.update(courseIdBody, courseNameBody, timeBody,
                        isChargeBody, priceBody, isEncryptBody,
                        playerPwdBody, bindColumnBy, columnIdBody,
                        isDistributionBody, distributionRateBody,
                        profileBody, oldColumnIdBody, postImgBody)
                        .compose(RxUtils.bindToLifecycle(context))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new Action1<BaseResponse<Course>>() {
                            @Override
                            public void call(BaseResponse<Course> baseResponse) {
                                if (baseResponse.getCode() != 0) {
                                    SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.ERROR_TYPE, baseResponse.getMessage());
                                } else {
                                    // Edits always return to the caller with a refresh flag;
                                    // skipCourseDetail applies only to creation.
                                    SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.SUCCESS_TYPE, "修改成功", new SweetAlertDialogUtil.IConfirmClickListener() {
                                        @Override
                                        public void call() {
                                            Intent intent = new Intent();
                                            intent.putExtra("refresh", true);
                                            CreateCourseActivity self = ((CreateCourseActivity) context);
                                            self.setResult(Activity.RESULT_OK, intent);
                                            self.finish();
                                        }
                                    });
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.ERROR_TYPE, "修改失败");
                            }
                        });
            }
        }
    });

    //图片选中
    public void selectImg(Uri uri) {
        // Marks the cover for upload; since the flag is never cleared, every later save in this
        // view model sends it.
        needUploadImg = true;
        postImg.set(uri);
    }

    //简介修改
    public void changeProfile(String profileContent) {
        // Same pattern as selectImg: only profile text set through here is included in the save
        // request.
        needUpdateProfile = true;
        profile.set(profileContent);
    }

    //数据加载
    public void loadData(Courses courses) {
        // Fetches full course details by id, passing the list item's charge flag and "0"; on
        // success the result fills the form through initData.
        courseService.course(courses.getId(), courses.getIsCharge(), "0")
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<Course>>() {
                    @Override
                    public void call(BaseResponse<Course> baseResponse) {
                        if (baseResponse.getCode() == 0) {
                            Course course = baseResponse.getResult();
                            initData(course);
                        } else {
                            // A nonzero code, like a request error below, closes the screen after
                            // a toast, so the edit form is not left open without data.
                            ToastUtils.showShort(baseResponse.getMessage());
                            ((CreateCourseActivity) context).finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e("查询出错");
                        ToastUtils.showShort("查询出错");
                        ((CreateCourseActivity) context).finish();
                    }
                });
    }

    public void initData(Course course) {
        // A null course is ignored and leaves the view model in create mode.
        if (course != null) {
            this.course = course;
            courseName.set(course.getTitle());
            time.set(course.getOpenTime());
            profile.set(course.getIntro());
            price.set(course.getPrice() + "");
            playerPwd.set(course.getPassword());
            // A stored rate of 0 shows an empty field rather than "0"; any other value is shown as
            // a percentage through decimalFormat.
            if (course.getDistributionRate() == 0) {
                distributionRate.set("");
            } else {
                double rate = course.getDistributionRate() * 100;
                String oo = decimalFormat.format(rate);
                distributionRate.set(oo);
            }
            // "无" is shown when the course has no column name.
            columnName.set(TextUtils.isEmpty(course.getColumnName()) ? "无" : course.getColumnName());
            // Only the displayed Uri changes; needUploadImg stays false, so save does not upload
            // the existing cover again.
            postImg.set(Uri.parse(course.getUrl()));

            isCharge.set(course.getIsCharge());
            isEncrypt.set(course.getIsEncrypt());
            isDistribution.set(course.getIsDistribution());

            // Sent as the old column id when a column is set with setColumns.
            oldColumnId = course.getBindColumnId();
            needInit.set(true);
        }
    }

    /**
     * null转空
     */
    private String null2Empty(String str) {
        return (str == null ? "" : str);
    }
    /**
     * Stores the column chosen elsewhere; save reads it to fill the column id parts.
     */
    public void setColumns(Columns columns) {
        this.column = columns;
    }
}
