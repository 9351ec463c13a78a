/*
 * Drives the login entry screens. The two binding commands either send an SDK authorization
 * request or switch to mobile-number login. autoLogin waits one second, then tries to resume a
 * session from the cached tokens. A successful token refresh saves the new tokens and the user id,
 * and getUserInfo then fetches and stores the profile and IM account before opening MainActivity.
 * An empty token, a non-zero response code or an error at either step opens WXLoginActivity
 * instead, and onDestroy cancels a timer that has not yet fired.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.ixlevio.R;
import com.ixlevio.app.AppApplication;
import com.ixlevio.entity.My;
import com.ixlevio.service.CommonService;
import com.ixlevio.service.MyService;
import com.ixlevio.ui.activity.LauncherActivity;
import com.ixlevio.ui.activity.LoginMobileActivity;
import com.ixlevio.ui.activity.MainActivity;
import com.ixlevio.ui.activity.WXLoginActivity;
import com.ixlevio.ui.entity.AccessToken;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.SharedPreferencesClient;
import com.ixlevio.utils.http.RetrofitUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class WXLoginViewModel extends BaseViewModel {

    private static final String TAG = "WXLoginViewModel";

    /*service*/
    private MyService myService;
    private CommonService service;

    /*微信登录*/
    public BindingCommand wxLoginOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // If the client app is not installed, no request can be sent, so only a toast is shown
            // and the screen stays open.
            if (!AppApplication.WXAPI.isWXAppInstalled()) {
                Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            } else {
                // The request asks for the snsapi_userinfo scope and carries a fixed state string.
                // This screen finishes right after sending instead of waiting for a reply.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";
                AppApplication.WXAPI.sendReq(req);
                ((WXLoginActivity) context).finish();
            }
        }
    });

    /*手机登录*/
    public BindingCommand loginForPhone = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Opens mobile login with a left-to-right slide and finishes this screen, which
            // removes it from the back stack.
            startActivity(LoginMobileActivity.class);
            ((WXLoginActivity) context).overridePendingTransition(R.anim.anim_enter_from_left, R.anim.anim_exit_from_right);
            ((WXLoginActivity) context).finish();
        }
    });

    /**
     * Kept so onDestroy can cancel a countdown that has not fired yet. It stays null until
     * autoLogin runs.
     */
    private CountDownTimer autoLoginTimer;

    public WXLoginViewModel(Context context) {
        super(context);
        // Both clients are created once from RetrofitUtil. myService serves the profile call and
        // service serves the token refresh.
        myService = RetrofitUtil.createService(MyService.class);
        service = RetrofitUtil.createService(CommonService.class);
    }

    /**
     * 获取访问Token
     */
    public void autoLogin(){
        // Counts down 1000 ms with 500 ms ticks and an empty onTick, so it only acts as a
        // one-second delay before onFinish checks the tokens. Calling autoLogin again overwrites
        // the field, so only the latest timer is cancelled in onDestroy.
        autoLoginTimer = new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                String accessToken = MemoryCache.getCache("ACCESS_TOKEN", "");
                String refreshToken = MemoryCache.getCache("REFRESH_TOKEN", "");
                // Both tokens are required. If either is empty, including the empty default passed
                // to getCache, no refresh is attempted.
                if (accessToken.isEmpty() || refreshToken.isEmpty()) {
                    goWxLoginActivity();
                } else {
                    service
                            .refreshToken()
                            .compose(RxUtils.bindToLifecycle(context))
                            .compose(RxUtils.schedulersTransformer())
                            .subscribe(new Action1<BaseResponse<AccessToken>>() {
                                @Override
                                public void call(BaseResponse<AccessToken> baseResponse) {
                                    // Code 0 is the only success. The refreshed pair replaces the
                                    // stored tokens, and the numeric user id is saved as a string
                                    // before the profile request starts.
                                    if (baseResponse.getCode() == 0) {
                                        AccessToken accessToken = baseResponse.getResult();
                                        //保存token
                                        SharedPreferencesClient.saveToken(accessToken.getAccessToken(), accessToken.getRefreshToken());
                                        SharedPreferencesClient.saveUid(accessToken.getUserId() + "");
                                        //获取用户信息
                                        getUserInfo();
                                    } else {
                                        goWxLoginActivity();
                                    }
                                }

                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Any error from the refresh stream is treated like a rejected
                                    // refresh and falls back to the login screen.
                                    goWxLoginActivity();
                                }
                            });
                }
            }
        }.start();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(){
        // Runs only after a successful refresh. On code 0 it stores the profile and its
        // accid/token pair for IM before opening MainActivity; any other code or an error leads
        // back to the login screen.
        myService.my()
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<My>>() {
                    @Override
                    public void call(BaseResponse<My> baseResponse) {
                        if (baseResponse.getCode() == 0) {
                            //保存用户信息
                            SharedPreferencesClient.saveMy(baseResponse.getResult());
                            //保存IM账号
                            SharedPreferencesClient.saveIM(baseResponse.getResult().getAccid(), baseResponse.getResult().getToken());
                            goMainActivity();
                        } else {
                            goWxLoginActivity();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        goWxLoginActivity();
                    }
                });
    }

    /**
     * 跳转到MainActivity
     */
    public void goMainActivity(){
        //设置渐变动画
        if (Build.VERSION.SDK_INT > 5) {
            ((LauncherActivity) context).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }

        // Both navigation helpers cast context to LauncherActivity and finish it, so they expect
        // this model to be hosted by that activity.
        startActivity(MainActivity.class);
        ((LauncherActivity) context).finish();
    }

    /**
     * 跳转到WXLoginActivity
     */
    public void goWxLoginActivity(){
        startActivity(WXLoginActivity.class);
        ((LauncherActivity) context).finish();
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps onFinish from firing after the screen is destroyed, where it would
        // start a refresh and navigate from a dead activity.
        if (autoLoginTimer != null) {
            autoLoginTimer.cancel();
        }
    }
}
