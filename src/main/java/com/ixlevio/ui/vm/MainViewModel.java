/*
 * Runs checks for the main screen. checkAppVersion asks the server for the latest version and
 * shows an update dialog against view only when that version is newer and not marked ignored.
 * checkMobilePush connects to Huawei's HMS on Huawei devices and then requests a push token.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.view.View;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.ixlevio.entity.AppVersion;
import com.ixlevio.service.CommonService;
import com.ixlevio.ui.activity.MainActivity;
import com.ixlevio.ui.widget.AppVersionDialog;
import com.ixlevio.utils.AppVersionUtils;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.OSUtil;
import com.ixlevio.utils.http.RetrofitUtil;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action1;

public class MainViewModel extends BaseViewModel {

    /**
     * Must be set by the host before checkAppVersion's response arrives, because the update dialog
     * is shown against this view.
     */
    public View view;
    private CommonService service = RetrofitUtil.createService(CommonService.class);


    public MainViewModel(Context context) {
        super(context);
    }

    /**
     * 版本检测
     */
    public void checkAppVersion() {
        service.appVersionCheck()
            .compose(RxUtils.<BaseResponse<AppVersion>>bindToLifecycle(context))
            .compose(RxUtils.<BaseResponse<AppVersion>>schedulersTransformer())
            .subscribe(new Action1<BaseResponse<AppVersion>>() {
                @Override
                public void call(BaseResponse<AppVersion> response) {
                    if (response.getCode() == 0) {
                        AppVersion appVersion = response.getResult();
                        if (appVersion != null) {
                            // The dialog is considered only when the server's versionNo is higher
                            // than the installed version code; equal or lower versions do nothing.
                            if (AppVersionUtils.getVersionCode() < appVersion.getVersionNo()) {
                                // 是否忽略此版本
                                int cacheNo = MemoryCache.getCache("APP_VERSION_IGNORE", -1);
                                // The cache default of -1, or a stored 0, never suppresses
                                // anything. Example: installed 5, server 7; a cached 7 hides the
                                // dialog, while a cached 6 still shows it.
                                if (cacheNo > 0 && cacheNo == appVersion.getVersionNo()) {
                                    return;
                                }
                                new AppVersionDialog(context, appVersion).show(view);
                            }
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Failures are only logged; the user sees nothing.
                    KLog.e("版本检查错误");
                }
            });
    }

    /**
     * 检测移动推送
     */
    public void checkMobilePush() {
        // 获取华为推送token
        if (OSUtil.isHuawei()) {
            // Only Huawei devices connect; getHWToken runs from onConnect whatever result code rst
            // carries, and context must be a MainActivity for the cast.
            HMSAgent.connect((MainActivity) context, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    getHWToken();
                }
            });
        }
    }

    /**
     * 获取华为推送的token
     */
    private void getHWToken() {
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int i) {

            }
        });
    }
}
