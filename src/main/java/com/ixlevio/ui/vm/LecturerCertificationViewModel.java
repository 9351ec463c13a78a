/*
 * Runs the lecturer certification form: data-bound fields collect the text inputs, initData loads
 * lecturer categories for a picker, and two image pickers fill the header and poster URIs through
 * their callbacks. Sending an SMS code starts a 60-second countdown that locks the send button.
 * Submitting first validates every field in checking, then verifies the SMS code with the server,
 * and only on code 0 calls submit. submit builds a multipart request with both images and posts it
 * through TeacherService.auth. initData must have finished before selectLectureType can open the
 * picker.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;
import android.net.Uri;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.ixlevio.entity.Category;
import com.ixlevio.service.CommonService;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.LecturerCertificationActivity;
import com.ixlevio.ui.widget.im.util.StringUtil;
import com.ixlevio.utils.Camera;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class LecturerCertificationViewModel extends BaseViewModel {
    /**
     * CommonService serves the category list and both SMS calls, while teacherService only
     * receives the final certification upload.
     */
    private CommonService service = RetrofitUtil.createService(CommonService.class);
    private TeacherService teacherService = RetrofitUtil.createService(TeacherService.class);
    public ObservableField<String> realName = new ObservableField<>("");
    public ObservableField<String> orgName = new ObservableField<>("");
    public ObservableField<String> boardcastName = new ObservableField<>("");
    public ObservableField<String> intro = new ObservableField<>("");
    public ObservableField<String> wechatNo = new ObservableField<>("");
    public ObservableField<String> mobile = new ObservableField<>("");
    public ObservableField<String> verifyCode = new ObservableField<>("");
    /**
     * Shows the name of the picked category; the starting placeholder text is also what the picker
     * is asked to preselect before any pick.
     */
    public ObservableField<String> lectureType = new ObservableField<>("请选择");
    public ObservableField<Boolean> enableSend = new ObservableField<>(true);
    public ObservableField<String> sendText = new ObservableField<>("发送验证码");
    public ObservableField<Uri> headerImg = new ObservableField<>();
    public ObservableField<Uri> posterImg = new ObservableField<>();
    /**
     * Sent as the first form part, and a value of 2 makes orgName required in checking.
     */
    public Integer certificationType = 1;
    /**
     * datas and categories are parallel lists filled in the same loop, so position i in categories
     * is the name of datas.get(i); onItemPicked relies on this to map a picker index back to a
     * Category.
     */
    private List<Category> datas = new ArrayList<>();
    private List<String> categories = new ArrayList<>();
    /**
     * Id of the picked category, with 0 meaning nothing has been picked yet; checking rejects 0,
     * and submit sends it as a form part.
     */
    private Integer type = 0;
    private String code = "";

    /**
     * Each call appends to both lists without clearing them, so a second call would list every
     * category twice.
     */
    public void initData() {
        service.teacherCategories()
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<List<Category>>>() {
                    @Override
                    public void call(BaseResponse<List<Category>> response) {
                          // Only code 0 fills the lists; any other code or an error only logs,
                          // which leaves datas empty and keeps the picker from opening.
                          if(response.getCode()==0){
                              datas.addAll(response.getResult());
                              for (Category category: datas) {
                                  categories.add(category.getName());
                              }
                          }else{
                              KLog.e("查询出错");
                          }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e("查询出错");
                    }
                });
    }

    public LecturerCertificationViewModel(Context context) {
        super(context);
    }

    /**
     * Casts context to the activity, so this view model must be created with a
     * LecturerCertificationActivity as its context.
     */
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((LecturerCertificationActivity)context).finish();
        }
    });

    public BindingCommand selectLectureType = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // The picker opens only after initData has loaded at least one category.
            if (datas != null && datas.size() > 0){
                SinglePicker<String> picker = null;
                try{
                    picker = new SinglePicker<String>((LecturerCertificationActivity)context, categories);
                    picker.setCanLoop(false);//禁用循环
                    picker.setItemWidth(150);
                    picker.setOnItemPickListener(new OnItemPickListener() {
                        @Override
                        public void onItemPicked(int index, Object item) {
                            // Example: if the server returned A with id 3 and then B with id 7,
                            // picking index 1 sets type to 7 and lectureType to B.
                            Category category = datas.get(index);
                            type = category.getId();
                            lectureType.set(category.getName());
                        }
                    });
                    picker.setSelectedItem(lectureType.get());
                    picker.show();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    });

    public BindingCommand selectHeaderOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // The header picker builds Camera with 0 and the poster picker with 1; headerImg
            // itself changes only through selectHeaderCallback.
            Camera camera = new Camera<LecturerCertificationActivity>(0);
            camera.openImageSelect(context, 1);
        }
    });

    /**
     * These callbacks are the only writers of headerImg and posterImg. checking rejects a null
     * URI, and submit reads both URIs.
     */
    public void selectHeaderCallback(Uri uri) {
        headerImg.set(uri);
    }
    public void selectPosterCallback(Uri uri) {
        posterImg.set(uri);
    }

    public BindingCommand selectPosterOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            Camera camera = new Camera<LecturerCertificationActivity>(1);
            camera.openImageSelect(context, 1);
        }
    });
    public BindingCommand getCodeOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // The progress dialog opens before the mobile check, so on an empty number the same
            // dialog is turned into the error message.
            SweetAlertDialog dialog = SweetAlertDialogUtil.showProgressDialog(context);
            if(mobile.get().trim().length()==0){
                SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "请输入您的手机号码");
            }else {
                // The countdown starts before the request returns, so the button stays locked for
                // the full 60 seconds even if sending fails.
                startCountDown();
                service.sendSMSCode(mobile.get().trim())
                        .compose(RxUtils.bindToLifecycle(context))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new Action1<BaseResponse>() {
                            @Override
                            public void call(BaseResponse result) {
                                // The dialog is dismissed for any response, but the toast is shown
                                // only for code 0.
                                dialog.dismiss();
                                if(result.getCode()==0){
                                    ToastUtils.showShort("验证码已发送，请注意查收。");
                                }

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtils.showShort("获取验证码失败，请稍后再试");
                                dialog.dismiss();
                            }
                        });
            }
        }
    });

    public BindingCommand submitOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // This one dialog is passed to checking and reused by the verify callbacks to show
            // errors in place.
            SweetAlertDialog dialog = SweetAlertDialogUtil.showProgressDialog(context);
            if(checking(dialog)){

                // Only the code is sent for verification; the mobile number goes to the server
                // later, inside submit.
                service.verifySMSCode(verifyCode.get())
                        .compose(RxUtils.bindToLifecycle(context))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new Action1<BaseResponse<String>>() {
                            @Override
                            public void call(BaseResponse<String> result) {
                                    // The dialog is dismissed before submit, because submit opens
                                    // its own progress dialog.
                                    if(result.getCode()==0){
                                        dialog.dismiss();
                                        submit();
                                    }else{
                                        SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, result.getMessage());
                                    }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Every transport error is shown with the same wrong-code message.
                                SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "验证码不正确");
                            }
                        });
            }
        }
    });

    /**
     * Builds the text parts. Name, organisation and room name have newlines and carriage returns
     * removed, mobile is trimmed, and intro and WeChat id are sent unchanged. auth receives them
     * in its own order (body1, body10, body9, body2, body3, body6, body5, body4), not in
     * body-number order.
     */
    private void submit(){
        RequestBody body1=RequestBody.create(MediaType.parse("multipart/form-data"),certificationType.toString());
        RequestBody body2=RequestBody.create(MediaType.parse("multipart/form-data"),StringUtil.null2Empty(realName.get()).replaceAll("\n","").replaceAll("\r",""));
        RequestBody body9=RequestBody.create(MediaType.parse("multipart/form-data"),StringUtil.null2Empty(orgName.get()).replaceAll("\n","").replaceAll("\r",""));
        RequestBody body10=RequestBody.create(MediaType.parse("multipart/form-data"),StringUtil.null2Empty(boardcastName.get()).replaceAll("\n","").replaceAll("\r",""));

        // intro and wechatNo are not passed through null2Empty; on this path checking has already
        // called trim on them.
        RequestBody body3=RequestBody.create(MediaType.parse("multipart/form-data"),intro.get());
        RequestBody body4=RequestBody.create(MediaType.parse("multipart/form-data"),wechatNo.get());
        RequestBody body5=RequestBody.create(MediaType.parse("multipart/form-data"),mobile.get().trim());
        RequestBody body6=RequestBody.create(MediaType.parse("multipart/form-data"),type.toString());

        // checking has already rejected a null headerImg before this point.
        Uri uri = headerImg.get();
        MultipartBody.Part part2 = null;
        // A URI with authority media is resolved to a file path and uploaded as a File. Any other
        // URI is read into bytes and named after its last path segment; for example, a path
        // /a/b/pic.jpg yields the filename pic.jpg.
        if(uri.getAuthority().equals("media")) {
            File img = new File(RetrofitUtil.uriConvertPath(context, uri));
            RequestBody body7 = RequestBody.create(MediaType.parse("text/plain"), img);
            part2 = MultipartBody.Part.createFormData("headImg", img.getName(), body7);
        } else {
            byte[] picByte = RetrofitUtil.uriConvertByteArray(context, uri);
            part2 = MultipartBody.Part.createFormData("headImg", uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1), RequestBody.create(MediaType.parse("text/plain"), picByte));
        }

        // The poster goes through the same media-or-bytes split, under the part name posterImg.
        Uri uri2 = posterImg.get();
        MultipartBody.Part part3 = null;
        if(uri2.getAuthority().equals("media")) {
            File img2 = new File(RetrofitUtil.uriConvertPath(context, uri2));
            RequestBody body8 = RequestBody.create(MediaType.parse("text/plain"), img2);
            part3 = MultipartBody.Part.createFormData("posterImg", img2.getName(), body8);
        }else{
            byte[] picByte = RetrofitUtil.uriConvertByteArray(context, uri2);
            part3 = MultipartBody.Part.createFormData("posterImg", uri2.getPath().substring(uri2.getPath().lastIndexOf("/") + 1), RequestBody.create(MediaType.parse("text/plain"), picByte));
        }
        SweetAlertDialog dialog = SweetAlertDialogUtil.showProgressDialog(context);
        teacherService.auth(body1, body10, body9, body2, body3, body6, body5, body4, part2, part3)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<String>>() {
                    @Override
                    public void call(BaseResponse<String> result) {
                        if(result.getCode()==0){
                            // On success, confirming the dialog closes the activity; any other
                            // code shows the server's message instead.
                            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.SUCCESS_TYPE, "已提交审核，我们会尽快核实您的信息。", new SweetAlertDialogUtil.IConfirmClickListener() {
                                @Override
                                public void call() {
                                    ((LecturerCertificationActivity)context).finish();
                                }
                            });
                        }else{
                            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, result.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "提交失败，请稍后再试");
                    }
                });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing its message on
     * the given dialog, so the user sees one error at a time. The text fields start as empty
     * strings, which lets trim run on them.
     */
    private boolean checking(SweetAlertDialog dialog){
        if(realName.get().trim().length()==0){
            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "请输入您的真实姓名");
            return false;
        }

        // The organisation name is required only when certificationType is 2.
        if(certificationType == 2){
            if(orgName.get().trim().length()==0){
                SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "请输入单位名称");
                return false;
            }
        }

        // 0 is the value of type before any category has been picked.
        if(type==0){
            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "请选择讲师类型");
            return false;
        }

        if(boardcastName.get().trim().length()==0){
            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "请输入直播间名称");
            return false;
        }

        if(intro.get().trim().length()==0){
            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "请输入直播间简介");
            return false;
        }

        if(wechatNo.get().trim().length()==0){
            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "请输入您的微信号");
            return false;
        }
        if(mobile.get().trim().length()==0){
            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "请输入您的手机号码");
            return false;
        }

        if(verifyCode.get().trim().length()==0){
            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "请输入您收到的验证码");
            return false;
        }

        if(headerImg.get()==null){
            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "请选择直播间头像");
            return false;
        }

        if(posterImg.get()==null){
            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "请选择直播间头像");
            return false;
        }

        return true;
    }


    /**
     * interval emits 0 to 60 because of take(61), and map turns these into 60 down to 0. The label
     * therefore shows 60 at once and counts down each second; onCompleted then restores the send
     * text and unlocks the button.
     */
    public void startCountDown() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        // For example, aLong 0 gives 60 and aLong 60 gives 0.
                        return (long) (60 - aLong);
                    }
                })
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe locks the send button as soon as the countdown is
                        // subscribed, before the first tick arrives.
                        enableSend.set(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        sendText.set("发送验证码");
                        if (enableSend != null) {
                            enableSend.set(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only prints the trace, so enableSend keeps its false value.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long num) {
                        sendText.set("重新发送(" + num + ")");
                    }
                });
    }
}
