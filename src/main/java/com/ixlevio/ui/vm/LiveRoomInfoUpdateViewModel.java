/*
 * Edits a live room's name, intro, poster and header image. loadData fills the fields from a
 * Teacher, and image picks come back through selectImgCallback, which uses imgType to know which
 * image to replace. Saving validates both texts, attaches only the images picked since loading,
 * and sends them with TeacherService.update. On success the activity returns RESULT_OK with a
 * refresh extra and finishes.
 */
package com.ixlevio.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.text.TextUtils;

import com.ixlevio.entity.Teacher;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.LiveRoomInfoUpdateActivity;
import com.ixlevio.ui.widget.im.util.StringUtil;
import com.ixlevio.utils.Camera;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action0;
import rx.functions.Action1;

public class LiveRoomInfoUpdateViewModel extends BaseViewModel {

    public ObservableField<String> roomName = new ObservableField<>("");
    public ObservableField<String> profile = new ObservableField<>("");
    public ObservableField<Uri> postImg = new ObservableField<>();
    public ObservableField<Uri> userImg = new ObservableField<>();
    /**
     * These flags are set only in selectImgCallback, so images loaded from the Teacher URLs are
     * never uploaded and their parts stay null.
     */
    private boolean needUploadUserImg = false;
    private boolean needUploadPostImg = false;
    /**
     * Records which button opened the picker; it is read later by the shared selectImgCallback.
     */
    public int imgType = 0; //0聊天室照片 1 头像
    private TeacherService service = RetrofitUtil.createService(TeacherService.class);

    public LiveRoomInfoUpdateViewModel(Context context) {
        super(context);
    }
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((LiveRoomInfoUpdateActivity)context).finish();
        }
    });

    public BindingCommand selectLiveRoomImgOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Must be set before the picker opens so that the returning URI lands in postImg.
            imgType=0;
            Camera camera = new Camera();
            camera.openImageSelect(context, 1);
        }
    });

    /**
     * Sets imgType to 1 so that the returning URI lands in userImg.
     */
    public BindingCommand selectUserImgOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            imgType=1;
            Camera camera = new Camera();
            camera.openImageSelect(context, 1);
        }
    });

    public BindingCommand saveOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // isEmpty rejects null or "", but a name made only of spaces passes.
            if (TextUtils.isEmpty(roomName.get())){
                ToastUtils.showShort("直播间名称不能为空");
                return;
            }
            if (TextUtils.isEmpty(profile.get())){
                ToastUtils.showShort("直播间简介不能为空");
                return;
            }

            // The room name has newlines and carriage returns removed, while the profile keeps
            // them.
            RequestBody body1=RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(roomName.get()).replaceAll("\n","").replaceAll("\r",""));
            RequestBody body3=RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(profile.get()));
            MultipartBody.Part part1 = null;
            // When no new header was picked, part1 stays null and is passed to update as null.
            if( needUploadUserImg ) {
                Uri uri = userImg.get();
                // A URI with authority media is uploaded as a File; any other URI is read into
                // bytes and named after its last path segment.
                if(uri.getAuthority().equals("media")) {
                    File file = new File(RetrofitUtil.uriConvertPath(context, uri));
                    RequestBody body4 = RequestBody.create(MediaType.parse("text/plain"), file);
                    part1 = MultipartBody.Part.createFormData("headImg", file.getName(), body4);
                }else{
                    byte[] picByte = RetrofitUtil.uriConvertByteArray(context, uri);
                    part1 = MultipartBody.Part.createFormData("headImg", uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1), RequestBody.create(MediaType.parse("text/plain"), picByte));
                }
            }
            MultipartBody.Part part2 = null;
            if( needUploadPostImg ) {
                Uri uri = postImg.get();
                if(uri.getAuthority().equals("media")) {
                    File file = new File(RetrofitUtil.uriConvertPath(context, uri));
                    RequestBody body4 = RequestBody.create(MediaType.parse("text/plain"), file);
                    part2 = MultipartBody.Part.createFormData("posterImg", file.getName(), body4);
                }else{
                    byte[] picByte = RetrofitUtil.uriConvertByteArray(context, uri);
                    part2 = MultipartBody.Part.createFormData("posterImg", uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1), RequestBody.create(MediaType.parse("text/plain"), picByte));
                }
            }
            SweetAlertDialog dialog = SweetAlertDialogUtil.showProgressDialog(context);
           service.update(body1,
                    body3,
                    part1,
                    part2)
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new Action1<BaseResponse>() {
                        @Override
                        public void call(BaseResponse result) {
                            if(result.getCode()==0){
                                // After the user confirms, the activity sets RESULT_OK with
                                // refresh=true before finishing.
                                SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.SUCCESS_TYPE, "保存成功", new SweetAlertDialogUtil.IConfirmClickListener() {
                                    @Override
                                    public void call() {
                                        Intent intent = new Intent();
                                        intent.putExtra("refresh", true);
                                        ((LiveRoomInfoUpdateActivity) context).setResult(Activity.RESULT_OK, intent);
                                        ((LiveRoomInfoUpdateActivity)context).finish();
                                    }
                                });
                            }else{
                                SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, result.getMessage());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "保存失败");
                        }
                    });
        }
    });

    /**
     * imgType 0 routes the URI to the poster and any other value to the header, marking that image
     * for upload on save.
     */
    public void selectImgCallback(Uri uri) {
       if(imgType ==0) {
           needUploadPostImg=true;
           postImg.set(uri);
       }else{
           needUploadUserImg=true;
           userImg.set(uri);
       }
    }

    /**
     * Turns the teacher's URLs into URIs for display. The upload flags stay false, so these images
     * are not sent back on save.
     */
    public void loadData(Teacher teacher) {
        roomName.set(teacher.getLiveRoomName());
        profile.set(teacher.getIntro());
        postImg.set(Uri.parse(teacher.getPostUrl()));
        userImg.set(Uri.parse(teacher.getHeadUrl()));
    }
}
