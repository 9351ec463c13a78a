/*
 * Receives the result of an authorization or share request sent through AppApplication.WXAPI and
 * drives the login that follows. onCreate hands the launching Intent to handleIntent, which calls
 * back onResp; a successful authorization passes its code to login, which posts it to
 * CommonService and stores the profile, tokens, IM credentials and uid. It then logs into IM and,
 * whether that succeeds or not, continues to getUserInfo, which refreshes the stored profile and
 * opens MainActivity. Every failure along the way dismisses the one progress dialog and returns to
 * WXLoginActivity, while a successful share only sets MemoryCache.isShare and closes.
 */
package com.ixlevio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.ixlevio.R;
import com.ixlevio.app.AppApplication;
import com.ixlevio.entity.My;
import com.ixlevio.service.CommonService;
import com.ixlevio.service.MyService;
import com.ixlevio.ui.activity.MainActivity;
import com.ixlevio.ui.activity.WXLoginActivity;
import com.ixlevio.ui.entity.LoginResult;
import com.ixlevio.utils.IMSDK;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.SharedPreferencesClient;
import com.ixlevio.utils.http.RetrofitUtil;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import me.goldze.mvvmhabit.http.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 微信回调页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * These proxied services are built when the Activity is instantiated, so RetrofitUtil.init
     * must already have run.
     */
    private CommonService service = RetrofitUtil.createService(CommonService.class);

    private MyService myService = RetrofitUtil.createService(MyService.class);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // Passing this activity as the handler is what routes the result into onReq or onResp.
        AppApplication.WXAPI.handleIntent(getIntent(), this);
    }

    /**
     * Incoming requests are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Branches that return skip the tail of this method; every other case ends by reopening
        // WXLoginActivity and finishing.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only an authorization response is a SendAuth.Resp, so the cast is made only in
                // this branch.
                if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    login(((SendAuth.Resp) resp).code);
                    return;
                }else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    // Sets the shared flag and closes without opening any other screen.
                    MemoryCache.isShare = true;
                    finish();
                    return;
                }
                // An ERR_OK of any other type falls through to the login page.
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // A cancelled authorization shows its toast and still reaches the restart of
                // WXLoginActivity below, while a cancelled share only closes.
                if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    Toast.makeText(this,"取消登录",Toast.LENGTH_SHORT).show();
                }else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
                    finish();return;
                }
                break;
            default:
                // Any other error code, whether for a share or a login, shows the login-failed
                // text and goes to the login page.
                Toast.makeText(this,"登录失败",Toast.LENGTH_SHORT).show();
                break;
        }
        startActivity(new Intent(this, WXLoginActivity.class));
        finish();
    }

    /**
     * 登录
     * @param code 微信授权code
     */
    public void login(String code){
        // One non-cancelable dialog is passed through the whole chain; goMainActivity and
        // goLoginActivity are the only places that dismiss it.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setCancelable(false);
        dialog.setTitleText("正在登录");
        dialog.show();
        // The request runs on the io scheduler and the callbacks on the main thread, where the
        // Toasts, the dialog and startActivity must run.
        service.login(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<LoginResult>>() {
                    @Override
                    public void call(BaseResponse<LoginResult> loginResult) {
                        // Code 0 means success; any other code, like a thrown error, sends the
                        // user back to the login page.
                        if (loginResult.getCode() == 0) {
                            LoginResult result = loginResult.getResult();
                            SharedPreferencesClient.saveMy(result.getMy());
                            SharedPreferencesClient.saveToken(result.getToken().getAccessToken(), result.getToken().getRefreshToken());
                            SharedPreferencesClient.saveIM(result.getImAccid(), result.getImToken());
                            // The numeric userId is concatenated with an empty string so it is
                            // stored as text.
                            SharedPreferencesClient.saveUid(result.getToken().getUserId() + "");
                            loginIM(result.getImAccid(), result.getImToken(), dialog);
                        } else {
                            goLoginActivity(dialog);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        goLoginActivity(dialog);
                    }
                });
    }

    /**
     * 登录IM
     *
     * @param account 账户
     * @param token   token
     */
    public void loginIM(String account, String token, SweetAlertDialog dialog) {
        IMSDK.loginIM(account, token, new IMSDK.ICommonHandleCallback<LoginInfo>() {
            @Override
            public void success(LoginInfo loginInfo) {
                getUserInfo(dialog);
            }

            @Override
            public void failed(int code, Throwable error) {
                // An IM login failure is not fatal: it shows its code and the flow goes on to load
                // the user info.
                Toast.makeText(WXEntryActivity.this, "登录IM失败 " + code, Toast.LENGTH_SHORT).show();
                getUserInfo(dialog);
            }
        });
    }

    /**
     * 查询自己信息
     */
    private void getUserInfo(SweetAlertDialog dialog) {
        myService.my().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<My>>() {
                    @Override
                    public void call(BaseResponse<My> myBaseResponse) {
                        if (myBaseResponse.getCode() == 0) {
                            // Overwrites the profile and IM credentials saved during login with
                            // the values returned by my().
                            SharedPreferencesClient.saveMy(myBaseResponse.getResult());
                            SharedPreferencesClient.saveIM(myBaseResponse.getResult().getAccid(), myBaseResponse.getResult().getToken());
                            // 跳转到主页
                            goMainActivity(dialog);
                        } else {
                            goLoginActivity(dialog);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        goLoginActivity(dialog);
                    }
                });
    }

    /**
     * 跳转到主页
     */
    public void goMainActivity(SweetAlertDialog dialog) {
        // The dialog is dismissed before the Activity finishes.
        dialog.dismiss();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转到登录页
     */
    public void goLoginActivity(SweetAlertDialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(this, WXLoginActivity.class);
        // Server error codes and network errors all show the same message.
        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        startActivity(intent);
        finish();
    }
}
