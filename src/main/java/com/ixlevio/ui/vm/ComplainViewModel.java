/*
 * Collects a complaint about either a course or a column and submits it as one multipart request
 * with up to four images. One of the refreshData overloads must run first: it stores the target
 * object and the category, and fills the bound labels. commitClick checks the form with
 * validParam, turns each field into a form part and turns each held image URI into an "imgs" file
 * part. It then calls the complain service and shows the result in the same progress dialog,
 * closing the activity after a confirmed success.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;
import android.net.Uri;
import android.text.TextUtils;

import com.ixlevio.entity.Column;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.QuestionCategory;
import com.ixlevio.service.CommonService;
import com.ixlevio.ui.activity.ComplainActivity;
import com.ixlevio.ui.widget.im.util.StringUtil;
import com.ixlevio.utils.Camera;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RegexUtils;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action0;
import rx.functions.Action1;

public class ComplainViewModel extends BaseViewModel {
    /**
     * In this class it only sets the starting counter text, giving "0 / 200".
     */
    public int descMaxLen = 200;
    private QuestionCategory category;
    /**
     * URIs of the chosen images, in order; on submit each one becomes a separate "imgs" file part.
     */
    public List<Uri> imgs = new ArrayList<>();
    private Course course;
    private Column column;
    private CommonService service = RetrofitUtil.createService(CommonService.class);
    /**
     * commitClick uses this to choose between course and column, so it must match the refreshData
     * overload that was called.
     */
    public int type; //1 课程，其他为专栏
    public ObservableField<String> courseName = new ObservableField<>("");
    public ObservableField<String> teacherName = new ObservableField<>("");
    public ObservableField<String> desc = new ObservableField<>("");
    public ObservableField<String> descProgress = new ObservableField<>("0 / " + descMaxLen);
    public ObservableField<String> courseLink = new ObservableField<>("证据链接：");
    public ObservableField<String> telphone = new ObservableField<>("");
    public ObservableField<String> wechat = new ObservableField<>("");

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((ComplainActivity) context).finish();
        }
    });
    public BindingCommand selectImgClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // The picker opens only while fewer than four images are held; at four it shows a
            // toast and stops.
            if (imgs.size() == 4) {
                ToastUtils.showShort("最多只能上传4张图片");
                return;
            }
            new Camera<>().openImageSelect(context, 1);
        }
    });
    public BindingCommand commitClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (validParam()) {
                // Each text value is sent as its own multipart/form-data part, and numbers become
                // strings by concatenation with "".
                RequestBody categoryId = RequestBody.create(MediaType.parse("multipart/form-data"), "" + category.getId());
                RequestBody theType = RequestBody.create(MediaType.parse("multipart/form-data"), "" + type);
                RequestBody source = RequestBody.create(MediaType.parse("multipart/form-data"), "2");
                RequestBody descBody = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(desc.get()));
                RequestBody telphoneBody = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(telphone.get()));
                // Carriage returns and line feeds are removed so a pasted value is sent on one
                // line, for example "abc\r\n" becomes "abc".
                RequestBody wechatBody = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(wechat.get()).replaceAll("\n", "").replaceAll("\r", ""));
                RequestBody objId;
                RequestBody shareUrl;
                RequestBody title;
                // Only the object set by refreshData is read here; the other one may still be
                // null.
                if (type == 1) {
                    objId = RequestBody.create(MediaType.parse("multipart/form-data"), "" + course.getId());
                    shareUrl = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(course.getShareUrl()));
                    title = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(course.getTitle()));
                } else {
                    objId = RequestBody.create(MediaType.parse("multipart/form-data"), "" + column.getId());
                    shareUrl = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(column.getShareUrl()));
                    title = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(column.getColumnName()));
                }

                // When no image is held this stays null, and that null is what the service
                // receives for the file array.
                MultipartBody.Part[] files = null;
                if (imgs.size() > 0) {
                    files = new MultipartBody.Part[imgs.size()];
                    for (int i = 0; i < imgs.size(); i++) {
                        Uri uri = imgs.get(i);
                        // A URI with authority "media" is resolved to a disk path and streamed
                        // from that file. Any other URI is read fully into bytes and named after
                        // its last path segment, so a path "/a/b/img.jpg" gives "img.jpg".
                        if ("media".equals(uri.getAuthority())) {
                            File file = new File(RetrofitUtil.uriConvertPath(context, uri));
                            RequestBody file1 = RequestBody.create(MediaType.parse("text/plain"), file);
                            files[i] = MultipartBody.Part.createFormData("imgs", file.getName(), file1);
                        } else {
                            byte[] bytes = RetrofitUtil.uriConvertByteArray(context, uri);
                            RequestBody file1 = RequestBody.create(MediaType.parse("text/plain"), bytes);
                            files[i] = MultipartBody.Part.createFormData("imgs", uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1), file1);
                        }
                    }
                }

                // The same dialog is later switched into the result dialog by showConfirmDialog,
                // so it must be created before the request.
                SweetAlertDialog progressDialog = SweetAlertDialogUtil.showProgressDialog(context);
                // bindToLifecycle ties the subscription to the context's lifecycle, and the
                // scheduler transformer is applied before subscribing.
                service.complain(categoryId, theType, objId, source, title, descBody, shareUrl, telphoneBody, wechatBody, files)
                        .compose(RxUtils.bindToLifecycle(context))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new Action1<BaseResponse>() {
                            @Override
                            public void call(BaseResponse response) {
                                // Response code 0 means success, and closing the dialog then
                                // finishes the activity; any other code shows the server's
                                // message.
                                if (response.getCode() == 0) {
                                    SweetAlertDialogUtil.showConfirmDialog(progressDialog, 2, "提交成功", new SweetAlertDialogUtil.IConfirmClickListener() {
                                        @Override
                                        public void call() {
                                            ((ComplainActivity) context).finish();
                                        }
                                    });
                                } else {
                                    SweetAlertDialogUtil.showConfirmDialog(progressDialog, 1, response.getMessage());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A transport or parsing failure is logged and reported with a
                                // fixed message instead of the server text.
                                KLog.e(throwable.getMessage());
                                throwable.printStackTrace();
                                SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.ERROR_TYPE, "提交失败");
                            }
                        });
            }
        }
    });

    public ComplainViewModel(Context context) {
        super(context);
    }

    /**
     * Course variant: it stores the course and category, shows the title and broadcaster name, and
     * puts the share URL after the evidence-link label.
     */
    public void refreshData(Course course, QuestionCategory category) {
        this.course = course;
        this.category = category;
        courseName.set(course.getTitle());
        teacherName.set(course.getBoardcastName());
        courseLink.set("证据链接：" + StringUtil.null2Empty(course.getShareUrl()));
    }

    /**
     * Column variant: the column name fills the same title field, and the share URL is
     * concatenated as it is returned.
     */
    public void refreshData(Column column, QuestionCategory category) {
        this.column = column;
        this.category = category;
        courseName.set(column.getColumnName());
        teacherName.set(column.getBoardcastName());
        courseLink.set("证据链接：" + column.getShareUrl());
    }

    /**
     * Rules are checked in order and the first failure shows a toast and returns false. The
     * description must be non-blank after trimming. The phone number may be empty, but if it is
     * given, its trimmed form must pass isMobileExact. The WeChat field is not checked.
     */
    private boolean validParam() {
        if (desc.get().trim().isEmpty()) {
            ToastUtils.showShort("请填写描述");
            return false;
        }
        if (!TextUtils.isEmpty(telphone.get()) && !RegexUtils.isMobileExact(telphone.get().trim())) {
            ToastUtils.showShort("手机号码格式不正确");
            return false;
        }
        return true;
    }
}
