/*
 * Handles phone-number login: the layout binds to the mobile and code fields and triggers the
 * three click commands. Sending a code first checks the number with validMobile, calls the
 * service, and on success starts a 60-second countdown that drives enableSend and sendText.
 * Logging in checks both inputs, then stores the session in SharedPreferencesClient. It then calls
 * loginIM, whose callbacks always end in goMainActivity. Network calls are tied to the context's
 * lifecycle through RxUtils.bindToLifecycle.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.widget.Toast;

import com.ixlevio.R;
import com.ixlevio.service.CommonService;
import com.ixlevio.ui.activity.LoginMobileActivity;
import com.ixlevio.ui.activity.MainActivity;
import com.ixlevio.ui.activity.WXLoginActivity;
import com.ixlevio.ui.entity.LoginResult;
import com.ixlevio.utils.IMSDK;
import com.ixlevio.utils.SharedPreferencesClient;
import com.ixlevio.utils.http.RetrofitUtil;
import com.netease.nimlib.sdk.auth.LoginInfo;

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

public class LoginMobileViewModel extends BaseViewModel {
    /**
     * Bound to the phone and code inputs, both starting as empty strings; the phone value is
     * trimmed before every check and before it is sent.
     */
    public ObservableField<String> mobile = new ObservableField<>("");
    public ObservableField<String> code = new ObservableField<>("");
    /**
     * enableSend and sendText together drive the send-code button: a successful send disables it,
     * and startCountDown rewrites its label each second until it turns it back on.
     */
    public ObservableField<Boolean> enableSend = new ObservableField<>(true);
    public ObservableField<String> sendText = new ObservableField<>("发送验证码");

    private CommonService service = RetrofitUtil.createServiceNoProxy(CommonService.class);


    public LoginMobileViewModel(Context context) {
        super(context);
    }

    /**
     * Returns to WXLoginActivity with a slide animation and closes this screen; context is cast to
     * LoginMobileActivity, so the view model must be hosted by one.
     */
    public BindingCommand backOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            startActivity(WXLoginActivity.class);
            ((LoginMobileActivity) context).overridePendingTransition(R.anim.anim_enter_from_right, R.anim.anim_exit_from_left);
            ((LoginMobileActivity) context).finish();
        }
    });

    public BindingCommand sendCodeOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            // Nothing is requested when validMobile fails, because it has already shown its own
            // toast.
            if (validMobile()) {
                // 发送验证码
                service.sendSMSCode(mobile.get().trim())
                        .compose(RxUtils.<BaseResponse>bindToLifecycle(context))
                        .compose(RxUtils.<BaseResponse>schedulersTransformer())
                        .subscribe(new Action1<BaseResponse>() {
                            @Override
                            public void call(BaseResponse response) {
                                // Only a zero response code counts as sent; any other code leaves
                                // the button enabled and shows nothing, while a thrown error shows
                                // the failure toast.
                                if (response.getCode() == 0) {
                                    enableSend.set(false);
                                    startCountDown();
                                    ToastUtils.showShort("验证码已发送");
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtils.showShort("发送失败");
                            }
                        });
            }
        }
    });

    public BindingCommand loginOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            if (validMobile()) {
                // The code is trimmed only for this emptiness check; mobileLogin receives it as
                // typed, while the phone number is sent trimmed.
                if (code.get().trim().isEmpty()) {
                    ToastUtils.showShort("请输入验证码");
                } else {
                    service.mobileLogin(mobile.get().trim(), code.get())
                            .compose(RxUtils.<BaseResponse<LoginResult>>bindToLifecycle(context))
                            .compose(RxUtils.<BaseResponse<LoginResult>>schedulersTransformer())
                            .subscribe(new Action1<BaseResponse<LoginResult>>() {
                                @Override
                                public void call(BaseResponse<LoginResult> response) {
                                    if (response.getCode() == 0) {
                                        // Profile, access and refresh tokens, IM account and
                                        // token, and user id are all written before loginIM
                                        // starts, so they stay stored whether or not the IM login
                                        // succeeds.
                                        LoginResult result = response.getResult();
                                        SharedPreferencesClient.saveMy(result.getMy());
                                        SharedPreferencesClient.saveToken(result.getToken().getAccessToken(), result.getToken().getRefreshToken());
                                        SharedPreferencesClient.saveIM(result.getImAccid(), result.getImToken());
                                        // Concatenating with an empty string turns the user id
                                        // into the String that saveUid takes.
                                        SharedPreferencesClient.saveUid("" + result.getToken().getUserId());
                                        loginIM(result.getImAccid(), result.getImToken());
                                    } else {
                                        ToastUtils.showShort(response.getMessage());
                                    }
                                }
                    }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    ToastUtils.showShort("登录失败");
                                }
                            });
                }
            }
        }
    });

    /**
     * 登陆云信
     * @param imAccid
     * @param imToken
     */
    public void loginIM(String imAccid, String imToken) {
        // Both outcomes end in goMainActivity; an IM failure only adds a toast carrying its error
        // number, so the user still reaches the main screen.
        IMSDK.loginIM(imAccid, imToken, new IMSDK.ICommonHandleCallback<LoginInfo>() {
            @Override
            public void success(LoginInfo info) {
                goMainActivity();
            }

            @Override
            public void failed(int errno, Throwable e) {
                Toast.makeText(context, "登录IM失败 " + errno, Toast.LENGTH_SHORT).show();
                goMainActivity();
            }
        });
    }

    /**
     * 登录完成跳转首页
     */
    public void goMainActivity() {
        // Finishing the login activity after starting MainActivity keeps it off the back stack;
        // context must be a LoginMobileActivity for the cast.
        startActivity(new Intent(context, MainActivity.class));
        ((LoginMobileActivity) context).finish();
    }


    // 验证手机号
    private boolean validMobile() {
        // An empty number and a malformed one get different toasts, and the first failing check
        // returns false right after its toast.
        if (mobile.get().trim().isEmpty()) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        } else if(!RegexUtils.isMobileExact(mobile.get().trim())) {
            ToastUtils.showShort("手机号码格式不正确");
            return false;
        }
        return true;
    }


    public void startCountDown() {
        // interval emits at once and then every second; take(61) keeps ticks 0 to 60, and the map
        // turns them into 60 down to 0, so the label reads "60 秒" first and "0 秒" about sixty
        // seconds later.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long increaseTime) {
                        return 60 - increaseTime;
                    }
                })
                .compose(RxUtils.<Long>bindToLifecycle(context))
                .compose(RxUtils.<Long>schedulersTransformer())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        enableSend.set(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // After the last tick the label returns to the default send text and
                        // sending is allowed again.
                        sendText.set("发送验证码");
                        if (enableSend != null) {
                            enableSend.set(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long num) {
                        sendText.set(num + " 秒");
                    }
                });
    }
}
