/*
 * Backs a screen that either creates a new column or edits an existing one, keeping each form
 * value in an observable field for data binding. loadData fetches an existing column, and initData
 * copies it into the fields and stores it, which switches saving from create to update mode. The
 * setters selectImg, changeProfile and appendCourse raise dirty flags, and saveOnClick reads them
 * to decide which optional parts to send. saveOnClick validates the fields, builds multipart
 * request bodies, shows a progress dialog and, once the user confirms a success dialog, returns
 * RESULT_OK with a refresh extra to the caller.
 */
package com.ixlevio.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.text.TextUtils;

import com.ixlevio.entity.Column;
import com.ixlevio.entity.Courses;
import com.ixlevio.service.ColumnService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.ColumnProfileActivity;
import com.ixlevio.ui.activity.CourseSelectActivity;
import com.ixlevio.ui.activity.CreateColumnActivity;
import com.ixlevio.ui.widget.im.util.StringUtil;
import com.ixlevio.utils.Camera;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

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

public class CreateColumnViewModel extends BaseViewModel {
    public ObservableField<String> toolbarTitle = new ObservableField<>("创建专栏");
    public ObservableField<String> profile = new ObservableField<>("");
    public ObservableField<String> columnName = new ObservableField<>("");
    public ObservableField<Uri> postImg = new ObservableField<>();
    public ObservableField<String> suitablePeople = new ObservableField<>("");
    public ObservableField<String> purchaseNotes = new ObservableField<>("");
    public ObservableField<String> price = new ObservableField<>("");
    public ObservableField<String> distributionRate = new ObservableField<>("");
    /**
     * Course list shown on screen; after initData it holds existing courses followed by new ones,
     * and appendCourse adds to this same list.
     */
    public ObservableField<List<Courses>> datas = new ObservableField<>();
    /**
     * isCharge and isDistribution act as switches that saveOnClick treats as on only when equal to
     * 1; any other value counts as off.
     */
    public ObservableField<Integer> isCharge = new ObservableField<>(0);
    public ObservableField<Integer> isDistribution = new ObservableField<>(0);

    /**
     * Set to true once initData has filled the form from a loaded column; nothing here resets it
     * to false.
     */
    public ObservableField<Boolean> needInit = new ObservableField<>(false);
    /**
     * Null while creating; once initData stores a column, addCourseOnClick passes its id and
     * saveOnClick calls columnUpdate instead of columnCreate.
     */
    private Column column;
    /**
     * The three flags start false and are set only by selectImg, changeProfile and appendCourse,
     * so values filled in by initData alone are not resent as image, profile or course parts.
     */
    private boolean needUploadImg = false;
    private boolean needUpdateProfile = false;
    private boolean needUpdateCourse = false;
    /**
     * Pattern "#.00" always prints exactly two decimals, e.g. 15.0 becomes "15.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.00");

    private ColumnService service;
    private TeacherService teacherService;

    /**
     * Every command and callback casts context to CreateColumnActivity, so the context passed here
     * has to be that activity or those casts throw ClassCastException.
     */
    public CreateColumnViewModel(Context context) {
        super(context);
        this.service = RetrofitUtil.createService(ColumnService.class);
        this.teacherService = RetrofitUtil.createService(TeacherService.class);
    }

    /**
     * Loads the column with the given id; a code of 0 fills the form, while any other code or an
     * error shows a toast and finishes the activity, so the screen never stays open with an
     * unloaded column.
     */
    public void loadData(int columnId) {
        service.column(columnId, 1, "A")
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<Column>>() {
                    @Override
                    public void call(BaseResponse<Column> responseBaseResponse) {
                        if (responseBaseResponse.getCode() == 0) {
                            Column result = responseBaseResponse.getResult();
                            initData(result);
                        } else {
                            ToastUtils.showShort(responseBaseResponse.getMessage());
                            ((CreateColumnActivity) context).finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e(throwable);
                        ToastUtils.showShort("查询出错");
                        ((CreateColumnActivity) context).finish();
                    }
                });
    }

    /**
     * A null column is ignored and leaves the form and the create mode unchanged.
     */
    public void initData(Column column) {
        if (column != null) {
            this.column = column;
            profile.set(column.getIntro());
            columnName.set(column.getColumnName());
            postImg.set(Uri.parse(column.getUrl()));
            suitablePeople.set(column.getSuitablePeople());
            purchaseNotes.set(column.getPurchaseNotes());
            // A price of zero shows as an empty field rather than "0"; any other price is shown
            // through plain string concatenation.
            price.set(column.getPrice() == 0 ? "" : column.getPrice() + "");
            if (column.getDistributionRate() == 0) {
                distributionRate.set("");
            } else {
                // The stored rate is scaled by 100 for display, e.g. a stored 0.15 gives about
                // 15.0, which decimalFormat turns into "15.00".
                double value = column.getDistributionRate() * 100;

                String dFormat = decimalFormat.format(value);
                distributionRate.set(dFormat);
            }
            isCharge.set(column.getIsCharge());
            isDistribution.set(column.getIsDistribution());
            // Builds a fresh list so either course source may be null; after a non-null column is
            // loaded, datas is never null.
            List<Courses> datas = new ArrayList<>();
            if (column.getCourses() != null) {
                datas.addAll(column.getCourses());
            }
            if (column.getNewCourses() != null) {
                datas.addAll(column.getNewCourses());
            }
            this.datas.set(datas);
            this.needInit.set(true);
        }
    }

    /**
     * 退出事件
     */
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((CreateColumnActivity) context).finish();
        }
    });

    /**
     * 添加课程事件
     */
    public BindingCommand addCourseOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Without a loaded column the selector receives 0 as columnId, otherwise the column's
            // id; both branches use request code 80.
            if (column == null) {
                Intent intent = new Intent(context, CourseSelectActivity.class);
                intent.putExtra("columnId", 0);
                startActivityForResult(80, intent);
            } else {
                Intent intent = new Intent(context, CourseSelectActivity.class);
                intent.putExtra("columnId", column.getId());
                startActivityForResult(80, intent);
            }
        }
    });

    /**
     * 编辑简介
     */
    public BindingCommand editProfileOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Hands the current profile text to the profile editor under request code 79.
            Intent intent = new Intent(context, ColumnProfileActivity.class);
            intent.putExtra("profile", profile.get());
            startActivityForResult(79, intent);
        }
    });

    /**
     * 封面图片
     */
    public BindingCommand selectUserImgOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Opens the image picker through Camera with the activity and 1 as arguments.
            new Camera<CreateColumnActivity>().openImageSelect((CreateColumnActivity) context, 1);
        }
    });

    /**
     * Marks the cover as changed so saveOnClick uploads it, and shows the picked uri at once.
     */
    public void selectImg(Uri uri) {
        needUploadImg = true;
        postImg.set(uri);
    }

    /**
     * Marks the profile as changed so saveOnClick sends it; without this call the profile part
     * stays null.
     */
    public void changeProfile(String value) {
        needUpdateProfile = true;
        profile.set(value);
    }

    /**
     * Marks the course list as changed; if no list exists yet, the given list becomes datas
     * itself.
     */
    public void appendCourse(List<Courses> courses) {
        needUpdateCourse = true;
        if (datas.get() == null) {
            datas.set(courses);
        } else {
            // Adding to the held list does not notify observers by itself, so notifyChange is
            // called to refresh bound views.
            datas.get().addAll(courses);
            datas.notifyChange();
        }
    }

    /**
     * 创建或修改专栏
     */
    public BindingCommand saveOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Checks run in order and stop at the first failure with a toast; nothing is sent
            // until all pass.
            if (TextUtils.isEmpty(columnName.get())) {
                ToastUtils.showShort("专栏名称不能为空");
                return;
            }
            if (TextUtils.isEmpty(profile.get())) {
                ToastUtils.showShort("简介不能为空");
                return;
            }

            // String.length() counts UTF-16 code units, so characters outside the basic plane
            // count as two toward the 10000 limit.
            if (profile.get().length() > 10000) {
                ToastUtils.showShort("简介不能超过10000个字");
                return;
            }
            // With distribution on, the rate must be non-empty but is not parsed here; with it
            // off, the field is overwritten with "0" so a stale rate is not sent.
            if (isDistribution.get() == 1) {
                if (TextUtils.isEmpty(distributionRate.get())) {
                    ToastUtils.showShort("分销比例不能为空");
                    return;
                }
            } else {
                distributionRate.set("0");
            }

            // With charging on, the price must parse as a double and be nonzero; with it off, the
            // field is overwritten with "0".
            if (isCharge.get() == 1) {
                if (TextUtils.isEmpty(price.get())) {
                    ToastUtils.showShort("价格不能为空");
                    return;
                } else {
                    double priceValue;
                    try {
                        // Double.valueOf accepts forms such as "9.9" or "1e2"; unparseable text
                        // aborts with a toast.
                        priceValue = Double.valueOf(price.get());
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort("价格格式不正确");
                        return;
                    }
                    // Any text that parses to exactly zero, such as "0.00", is rejected here.
                    if (priceValue == 0) {
                        ToastUtils.showShort("价格不能为0");
                        return;
                    }
                }
            } else {
                price.set("0");
            }

            // Line breaks are stripped from the name before sending, e.g. "Java\nBasics" is sent
            // as "JavaBasics".
            RequestBody reqColumnName = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(columnName.get()).replaceAll("\n", "").replaceAll("\r", ""));
            RequestBody reqProfile = null;
            // The profile part stays null unless changeProfile was called.
            if (needUpdateProfile) {
                reqProfile = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(profile.get()));
            }

            RequestBody reqSuitablePeople = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(suitablePeople.get()));
            RequestBody reqPurchaseNotes = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(purchaseNotes.get()));
            RequestBody reqPrice = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.empty2DoubleString(price.get()));
            RequestBody reqDistributionRate = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.empty2DoubleString(distributionRate.get()));
            // The switch values are sent as their integer text, e.g. 1 becomes "1".
            RequestBody reqIsCharge = RequestBody.create(MediaType.parse("multipart/form-data"), isCharge.get() + "");
            RequestBody reqIsDistribution = RequestBody.create(MediaType.parse("multipart/form-data"), isDistribution.get() + "");
            // When the course list changed and is non-empty, one part per course holds that
            // course's id in list order, covering every entry in datas, including courses loaded
            // by initData; otherwise the array stays null.
            RequestBody[] reqNewCourses = null;
            if (needUpdateCourse) {
                if (datas.get() != null && datas.get().size() > 0) {
                    reqNewCourses = new RequestBody[datas.get().size()];
                    for (int i = 0; i < reqNewCourses.length; i++) {
                        reqNewCourses[i] = RequestBody.create(MediaType.parse("multipart/form-data"), datas.get().get(i).getId() + "");
                    }
                }
            }

            MultipartBody.Part reqPostImg = null;
            // The image part is built only after selectImg; otherwise it stays null and no cover
            // is sent.
            if (needUploadImg) {
                Uri uri = postImg.get();

                // A uri with authority "media" is resolved to a file path and sent from that file;
                // any other uri is read fully into a byte array first.
                if (uri.getAuthority().equals("media")) {//相册图片
                    final File file = new File(RetrofitUtil.uriConvertPath(context, uri));
                    final RequestBody requestFile =
                            RequestBody.create(MediaType.parse("text/plain"), file);
                    reqPostImg = MultipartBody.Part.createFormData("postImg", file.getName(), requestFile);

                } else {
                    byte[] bytes = RetrofitUtil.uriConvertByteArray(context, uri);
                    final RequestBody requestFile =
                            RequestBody.create(MediaType.parse("text/plain"), bytes);

                    // The part's file name is the last path segment, e.g. path "/images/cover.jpg"
                    // gives "cover.jpg".
                    reqPostImg = MultipartBody.Part.createFormData("postImg", uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1), requestFile);
                }
            }

            // Shown before the request starts; each result handler passes this dialog to
            // showConfirmDialog to report the outcome.
            final SweetAlertDialog progressDialog = SweetAlertDialogUtil.showProgressDialog(context);
            // A null column means create mode; update mode sends the same parts plus the column id
            // as an extra first part.
            if (column == null) {
                teacherService.columnCreate(reqColumnName, reqProfile, reqSuitablePeople, reqPurchaseNotes, reqPrice, reqDistributionRate, reqIsDistribution, reqIsCharge, reqNewCourses, reqPostImg)
                        .compose(RxUtils.bindToLifecycle(context))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new Action1<BaseResponse>() {
                                       @Override
                                       public void call(BaseResponse baseResponse) {
                                           if (baseResponse.getCode() == 0) {
                                               SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.SUCCESS_TYPE, "创建成功", new SweetAlertDialogUtil.IConfirmClickListener() {
                                                   @Override
                                                   public void call() {
                                                       Intent intent = new Intent();
                                                       // The result and finish happen only when the user
                                                       // confirms the success dialog, so the caller learns
                                                       // to refresh after that confirmation.
                                                       intent.putExtra("refresh", true);
                                                       CreateColumnActivity activity = (CreateColumnActivity) context;
                                                       activity.setResult(Activity.RESULT_OK, intent);
                                                       activity.finish();
                                                   }
                                               });
                                           } else {
                                               // A nonzero code shows the server message in an
                                               // error dialog and leaves the activity open, so the
                                               // user can correct the form and save again.
                                               SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.ERROR_TYPE, baseResponse.getMessage());
                                           }
                                       }
                                   }
                                , new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Failures show a fixed message; unlike loadData, the
                                        // throwable is not logged here.
                                        SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.ERROR_TYPE, "创建失败");
                                    }
                                });

            } else {
                // Column id is sent as its decimal text so the server knows which column to
                // update.
                final RequestBody reqColumnId = RequestBody.create(MediaType.parse("multipart/form-data"), column.getId() + "");
                teacherService.columnUpdate(reqColumnId, reqColumnName, reqProfile, reqSuitablePeople, reqPurchaseNotes, reqPrice, reqDistributionRate, reqIsDistribution, reqIsCharge, reqNewCourses, reqPostImg)
                        .compose(RxUtils.bindToLifecycle(context))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new Action1<BaseResponse>() {
                                       @Override
                                       public void call(BaseResponse baseResponse) {
                                           if (baseResponse.getCode() == 0) {
                                               SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.SUCCESS_TYPE, "修改成功", new SweetAlertDialogUtil.IConfirmClickListener() {
                                                   @Override
                                                   public void call() {
                                                       Intent intent = new Intent();
                                                       intent.putExtra("refresh", true);
                                                       CreateColumnActivity activity = (CreateColumnActivity) context;
                                                       activity.setResult(Activity.RESULT_OK, intent);
                                                       activity.finish();
                                                   }
                                               });
                                           } else {
                                               // As in create mode, a nonzero code shows the server
                                               // message and keeps the screen open for another
                                               // attempt.
                                               SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.ERROR_TYPE, baseResponse.getMessage());
                                           }
                                       }
                                   }
                                , new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.ERROR_TYPE, "修改失败");
                                    }
                                });
            }
        }
    });

}
