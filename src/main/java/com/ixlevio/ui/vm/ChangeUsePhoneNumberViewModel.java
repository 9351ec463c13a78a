/*
 * Backs the change-phone-number screen, where the user enters a number, asks for an SMS code and
 * then submits the number with the code. The send command checks the number, turns off sending,
 * starts a 60-second countdown and calls sendSMSCode; sending is turned back on only when the
 * countdown finishes. The submit command shows a progress dialog and calls changeTelphone. On code
 * 0 it updates the cached login user and returns RESULT_OK with a "refreshMobile" extra. Every
 * stream is composed with RxUtils.bindToLifecycle(context) and the shared scheduler transformer.
 */
package com.ixlevio.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;

import com.ixlevio.service.CommonService;
import com.ixlevio.service.MyService;
import com.ixlevio.ui.activity.ChangeUserPhoneNumberActivity;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RegexUtils;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.Observable;
import rx.Observer;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

//更改用户手机号
public class ChangeUsePhoneNumberViewModel extends BaseViewModel {

    public ObservableField<String> phoneNumber = new ObservableField<>("");
    public ObservableField<String> validCode = new ObservableField<>("");
    /**
     * Set to false when a code is sent and back to true only when the countdown completes, so
     * sending stays off for the whole countdown.
     */
    public ObservableField<Boolean> enableSend = new ObservableField<>(true);
    /**
     * Shows the remaining seconds during the countdown, then goes back to this label.
     */
    public ObservableField<String> sendText = new ObservableField<>("发送验证码");

    private CommonService commonService = RetrofitUtil.createService(CommonService.class);
    private MyService myService = RetrofitUtil.createService(MyService.class);

    public ChangeUsePhoneNumberViewModel(Context context) {
        super(context);
    }

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((ChangeUserPhoneNumberActivity)context).finish();
        }
    });

    public BindingCommand sendValidCodeMsgOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Trimming makes input of only spaces count as empty.
            if(phoneNumber.get().trim().isEmpty()){
                ToastUtils.showShort("请输入手机号码");
                return;
            }
            // The format check runs on the untrimmed value, so a number with spaces around it
            // fails here.
            if(!RegexUtils.isMobileExact(phoneNumber.get())){
                ToastUtils.showShort("手机号码格式不正确");
                return;
            }
            // The countdown starts before the request is made, so it runs even when sending fails,
            // and a retry must wait for it to end.
            enableSend.set(false);
            startCountDown();

            commonService.sendSMSCode(phoneNumber.get()).compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer()).subscribe(new Action1<BaseResponse>() {
                @Override
                public void call(BaseResponse serverValidCodeResponse) {
                    // Only code 0 counts as success; any other code and any transport error show
                    // the same failure toast.
                    if(serverValidCodeResponse.getCode() ==0){
                        ToastUtils.showShort("发送成功");
                    }else{
                        ToastUtils.showShort("发送失败");
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtils.showShort("发送失败");
                }
            });
        }
    });

    public BindingCommand submitOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if(phoneNumber.get().trim().isEmpty()){
                ToastUtils.showShort("请输入手机号码");
                return;
            }
            // Submit only checks that both fields are non-empty; it does not check the number's
            // format again.
            if(validCode.get().trim().isEmpty()){
                ToastUtils.showShort("请输入验证码");
                return;
            }
            // The same dialog is reused by showConfirmDialog to show the outcome.
            final SweetAlertDialog dialog = SweetAlertDialogUtil.showProgressDialog(context);

            myService.changeTelphone(phoneNumber.get(), validCode.get()).compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer()).subscribe(new Action1<BaseResponse>() {
                @Override
                public void call(BaseResponse baseResponse) {
                    if(baseResponse.getCode() == 0){
                        // The cached user is changed only after the server returns code 0, and the
                        // trimmed number is stored.
                        MemoryCache.getLoginUser().setTelphone(phoneNumber.get().trim()); //改变当前用户手机号
                        SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.SUCCESS_TYPE, "绑定成功", new SweetAlertDialogUtil.IConfirmClickListener() {
                            @Override
                            public void call() {
                                Intent intent = new Intent();
                                // Tells the calling screen to refresh the phone number it shows.
                                intent.putExtra("refreshMobile", true);
                                ChangeUserPhoneNumberActivity activity = (ChangeUserPhoneNumberActivity) context;
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            }
                        });
                    }else{
                        // For a non-zero code the server's own message is shown.
                        SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, baseResponse.getMessage());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "绑定失败");
                }
            });

        }
    });

    /**
     * interval(0, 1s) emits 0, 1, 2 and so on. take(61) keeps 0 to 60, and map turns tick n into
     * 60 - n. So the label reads "60 秒" at once, reaches "0 秒" after about 60 seconds, and
     * onCompleted then restores the label.
     */
    public void startCountDown(){
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(61)
            .map(new Func1<Long, Long>() {
                @Override
                public Long call(Long aLong) {
                    return 60 - aLong;
                }
            })
            .compose(RxUtils.bindToLifecycle(context))
            .compose(RxUtils.schedulersTransformer())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    // Also turns off sending when the stream is subscribed, so any direct caller
                    // of this public method blocks resends as well.
                    enableSend.set(false);
                }
            })
            .subscribe(new Observer<Long>() {
                @Override
                public void onCompleted() {
                    sendText.set("发送验证码");
                    if(enableSend != null){
                        enableSend.set(true);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(Long aLong) {
                    sendText.set(aLong +" 秒");
                }
            });

    }
}
