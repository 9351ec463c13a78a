/*
 * Backs the profile editing screen. initData copies the logged-in user from MemoryCache into bound
 * fields, then the address picker and image selector change those fields. submitOnClick validates
 * the input and sends everything as multipart parts through MyService. Province and city are kept
 * in private fields beside the combined address text, so the picker preselection and the upload
 * read them separately. The avatar is sent only after selectUserImgCallback has marked a newly
 * picked image. On success the same cached user object is updated and the success dialog closes
 * the screen.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;
import android.net.Uri;
import android.text.TextUtils;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;
import cn.addapp.pickers.picker.AddressPicker;

import com.ixlevio.service.MyService;
import com.ixlevio.ui.activity.ChangeUserPhoneNumberActivity;
import com.ixlevio.ui.activity.UserInfoActivity;
import com.ixlevio.ui.widget.im.util.StringUtil;
import com.ixlevio.utils.Camera;
import com.ixlevio.utils.MemoryCache;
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

public class UserInfoViewModel extends BaseViewModel {
    public ObservableField<Uri> userImg = new ObservableField<>();
    public ObservableField<String> username = new ObservableField<>("");
    /**
     * Keeps this default text when the cached user has no phone number, because initData overrides
     * it only for a non-empty value.
     */
    public ObservableField<String> phoneNumber = new ObservableField<>("绑定");
    public ObservableField<String> address = new ObservableField<>("");
    public ObservableField<String> age = new ObservableField<>("");
    /**
     * Set to "" instead of null by initData and overwritten by the picker; the upload sends these
     * values, not the address text.
     */
    private String province;
    private String city;
    /**
     * Set only by selectUserImgCallback, so an unchanged avatar is never uploaded.
     */
    private boolean needUploadUserImg = false;

    public UserInfoViewModel(Context context) {
        super(context);
    }

    public void initData() {
        userImg.set(Uri.parse(MemoryCache.getLoginUser().getHeadImgUrl()));
        username.set(MemoryCache.getLoginUser().getUserName());
        if (!TextUtils.isEmpty(MemoryCache.getLoginUser().getTelphone())) {
            phoneNumber.set(MemoryCache.getLoginUser().getTelphone());
        }
        // Nulls become "", so the address never shows "null": province "A" with no city gives "A
        // ".
        province = nullConvertEmpty(MemoryCache.getLoginUser().getProvince());
        city = nullConvertEmpty(MemoryCache.getLoginUser().getCity());
        address.set(province + " " + city);
        // A null age shows as "0"; otherwise the integer is turned into text, for example 25
        // becomes "25".
        age.set(MemoryCache.getLoginUser().getAge() == null ? "0" : MemoryCache.getLoginUser().getAge() + "");
    }

    private String nullConvertEmpty(String value) {
        return value == null ? "" : value;
    }

    private MyService service = RetrofitUtil.createService(MyService.class);

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((UserInfoActivity) context).finish();
        }
    });

    public BindingCommand changePhoneNumberOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Launched for a result with request code 83.
            startActivityForResult(ChangeUserPhoneNumberActivity.class, 83);
        }
    });

    public BindingCommand selectAddress = new BindingCommand(new Action0() {
        @Override
        public void call() {
            try {
                // Any exception here, including a failed cast or bad city data, is only printed,
                // so the picker simply does not appear.
                UserInfoActivity context = (UserInfoActivity) UserInfoViewModel.this.context;
                AddressPicker picker = new AddressPicker(context, MemoryCache.CITY_DATA);
                picker.setHideProvince(false);
                // With the county column hidden, only province and city are picked and the county
                // argument is ignored.
                picker.setHideCounty(true);
                picker.setOnLinkageListener(new OnLinkageListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // Updates both private fields and the displayed text, so the next submit
                        // sends the picked values.
                        UserInfoViewModel.this.province = province.getAreaName();
                        UserInfoViewModel.this.city = city.getAreaName();
                        UserInfoViewModel.this.address.set(UserInfoViewModel.this.province + " " + UserInfoViewModel.this.city);
                    }
                });
                // Preselects the current province and city; the county is blank because it is
                // hidden.
                picker.setSelectedItem(UserInfoViewModel.this.province, UserInfoViewModel.this.city, "");
                picker.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });

    public BindingCommand selectUserImgOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            new Camera<>().openImageSelect(context, 1);
        }
    });

    /**
     * Stores the picked URI for display and marks it for upload on the next submit.
     */
    public void selectUserImgCallback(Uri imgUri) {
        needUploadUserImg = true;
        userImg.set(imgUri);
    }

    public BindingCommand submitOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // An empty username or age stops the submit with a toast before any request is built.
            if (TextUtils.isEmpty(username.get())) {
                ToastUtils.showShort("用户名不能为空");
                return;
            }
            if (TextUtils.isEmpty(age.get())) {
                ToastUtils.showShort("年龄不能为空");
                return;
            }
            // Line breaks are removed from the name before sending, so "Tom\r\n" is sent as "Tom".
            RequestBody usernameBody = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(username.get()).replaceAll("\n", "").replaceAll("\r", ""));
            RequestBody ageBody = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(age.get()));
            RequestBody provinceBody = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(province));
            RequestBody cityBody = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(city));
            // Stays null when no new image was picked, and is passed to updateInfo as null.
            MultipartBody.Part part = null;
            if (needUploadUserImg) {
                Uri uri = userImg.get();
                // A "media" authority URI is resolved to a file path and uploaded as a file. Any
                // other URI is read as bytes and named by its last path segment, so "/x/y/pic.jpg"
                // is sent as "pic.jpg".
                if (uri.getAuthority().equals("media")) {
                    File file = new File(RetrofitUtil.uriConvertPath(context, uri));
                    RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), file);
                    part = MultipartBody.Part.createFormData("headImg", file.getName(), requestBody);
                } else {
                    byte[] bytes = RetrofitUtil.uriConvertByteArray(context, uri);
                    MediaType type = MediaType.parse("text/plain");
                    part = MultipartBody.Part.createFormData("headImg", uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1), RequestBody.create(type, bytes));
                }
            }
            // The same progress dialog is later turned into the success or error dialog by
            // showConfirmDialog.
            SweetAlertDialog pd = SweetAlertDialogUtil.showProgressDialog(context);
            service.updateInfo(usernameBody, ageBody, provinceBody, cityBody, part)
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new Action1<BaseResponse<String>>() {
                        @Override
                        public void call(BaseResponse<String> response) {
                            if (response.getCode() == 0) {
                                // A non-empty result is taken as the new head image URL; an empty
                                // one keeps the cached URL.
                                if (!TextUtils.isEmpty(response.getResult())) {
                                    MemoryCache.getLoginUser().setHeadImgUrl(response.getResult());
                                }
                                // Copies the submitted values into the cached user so other
                                // screens see them without a reload.
                                MemoryCache.getLoginUser().setAge(Integer.valueOf(age.get()));
                                MemoryCache.getLoginUser().setUserName(username.get());
                                MemoryCache.getLoginUser().setProvince(province);
                                MemoryCache.getLoginUser().setCity(city);
                                SweetAlertDialogUtil.showConfirmDialog(pd, SweetAlertDialog.SUCCESS_TYPE, "保存成功", new SweetAlertDialogUtil.IConfirmClickListener() {
                                    @Override
                                    public void call() {
                                        ((UserInfoActivity) context).finish();
                                    }
                                });
                            } else {
                                // Shows the server's own message for a non-zero code.
                                SweetAlertDialogUtil.showConfirmDialog(pd, SweetAlertDialog.ERROR_TYPE, response.getMessage());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A thrown error shows a generic failure message and leaves the cached
                            // user unchanged.
                            SweetAlertDialogUtil.showConfirmDialog(pd, SweetAlertDialog.ERROR_TYPE, "保存失败");
                        }
                    });
        }
    });
}
