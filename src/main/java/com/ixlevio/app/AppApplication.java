/*
 * Application subclass that sets up process-wide services once in onCreate and exposes the
 * instance, the application context and a location provider through static getters. onCreate runs
 * a fixed order: Glide tag id, preferences and logging, the crash screen, the social and WeChat
 * SDKs, networking, city data, the downloader, a push channel chosen by device maker, storage and
 * screen helpers, and finally the Cockroach exception handler. Each Cockroach callback except
 * onEnterSafeMode uploads error details through CommonService.appLog. Two of them then end the
 * process once the upload succeeds or fails.
 */
package com.ixlevio.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import cn.addapp.pickers.entity.Province;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.ViewTarget;
import com.huawei.android.hms.agent.HMSAgent;
import com.liulishuo.filedownloader.FileDownloader;
import com.ixlevio.R;
import com.ixlevio.cockroach.Cockroach;
import com.ixlevio.cockroach.ExceptionHandler;
import com.ixlevio.service.CommonService;
import com.ixlevio.ui.activity.LauncherActivity;
import com.ixlevio.ui.widget.im.LocationProvider;
import com.ixlevio.ui.widget.im.location.NimDemoLocationProvider;
import com.ixlevio.ui.widget.im.storage.StorageUtil;
import com.ixlevio.ui.widget.im.util.ScreenUtil;
import com.ixlevio.utils.ConvertUtils;
import com.ixlevio.utils.IMSDK;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.OSUtil;
import com.ixlevio.utils.SharedPreferencesClient;
import com.ixlevio.utils.Tool;
import com.ixlevio.utils.http.RetrofitUtil;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.TXLiveBase;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.crash.CaocConfig;
import me.goldze.mvvmhabit.crash.CustomActivityOnCrash;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action1;

public class AppApplication extends BaseApplication {

    /*微信*/
    public static IWXAPI WXAPI = null;

    /**
     * These statics are set only in onCreate, so their getters return null if called before it
     * runs.
     */
    private static AppApplication instance;
    private static Context context;
    private static LocationProvider locationProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        // Glide keeps its request on each view under this tag id, so a view's own setTag use does
        // not collide with it; it must be set before any Glide view target is created.
        ViewTarget.setTagId(R.id.tag_glide);
        // Set before the SDK setup below, so getApplication is non-null from here on.
        instance = this;
        TXLiveBase.setConsoleEnabled(true);
        SharedPreferencesClient.init(this);
        //日志工具初始化
        KLog.init(true);
        // Must be assigned before initCity and the push branch, which both read context; moving it
        // lower would make them dereference null.
        context = getApplicationContext();
        initCrash();
        MobSDK.init(this);

        // The same app id is used to create the handle and to register it; false turns off the
        // signature check in createWXAPI.
        WXAPI = WXAPIFactory.createWXAPI(this, AppConst.WXSDK_APPID, false);
        WXAPI.registerApp(AppConst.WXSDK_APPID);
        IMSDK.init(this);
        RetrofitUtil.init(this);

        initCity();
        FileDownloader.init(this);
        // On Huawei, JPush is stopped and HMS push is started instead.
        if (OSUtil.isHuawei()) {
            JPushInterface.stopPush(context);
            HMSAgent.init(this);
        } else if (OSUtil.isXiaomi()) {
            // 仅在主进程注册小米推送
            if (shouldInit()) {
                // On a Xiaomi device in a non-main process, neither JPush nor MiPush is touched.
                JPushInterface.stopPush(context);
                MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            }
        } else {
            // Any maker other than Huawei or Xiaomi falls through to JPush with debug logging on.
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
        }
        // The storage root is the external storage directory plus "/" plus the package name, for
        // example /sdcard/<package name>.
        StorageUtil.init(context, Environment.getExternalStorageDirectory() + "/" + context.getPackageName());
        ScreenUtil.init(context);
        locationProvider = new NimDemoLocationProvider();
        // The Cockroach handler is installed last, after every other setup step.
        install();
    }

    /**
     * Reads assets/city.json into a string, parses it as a Province list and appends it to
     * MemoryCache.CITY_DATA. addAll appends, so a second call would duplicate the entries. Only
     * IOException is caught: a missing asset logs a stack trace and leaves the list unchanged, but
     * a JSON parse failure escapes onCreate.
     */
    private void initCity() {
        try {
            String json = ConvertUtils.toString(context.getAssets().open("city.json"));
            MemoryCache.CITY_DATA.addAll(JSON.parseArray(json, Province.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static AppApplication getApplication() {
        return instance;
    }

    /**
     * Configures the crash screen: it shows error details and a restart button that reopens
     * LauncherActivity, tracks activities, and uses a 2000 ms minimum gap between handled crashes.
     */
    private void initCrash() {
        CaocConfig.Builder.create()
                .enabled(true)
                .showErrorDetails(true)
                .showRestartButton(true)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(2000)
                .errorDrawable(R.mipmap.ic_launcher)
                .restartActivity(LauncherActivity.class)
                .apply();
    }

    /**
     * Each reporting callback builds the same appLog request. For example, on release 9 with SDK
     * 28, the first two arguments are "android:9" and "28". The last argument is the crash detail
     * text built from the throwable's printed stack.
     */
    private void install() {
        Cockroach.install(new ExceptionHandler() {
            @Override
            protected void onUncaughtExceptionHappened(Thread thread, Throwable throwable) {
                throwable.printStackTrace();
                // Unlike the two callbacks below, this path never exits the process; it only logs
                // the upload outcome.
                RetrofitUtil.createService(CommonService.class)
                        .appLog("android:" + android.os.Build.VERSION.RELEASE, "" + Build.VERSION.SDK_INT, "android",
                                CustomActivityOnCrash.getAllErrorDetailsFromIntent(getContext(), Tool.printStack(throwable))
                        )
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new Action1<BaseResponse>() {
                            @Override
                            public void call(BaseResponse baseResponse) {
                                // A response code of 0 counts as success; any other code is logged
                                // as a failure.
                                if (baseResponse.getCode() == 0) {
                                    KLog.e("发送异常信息置服务器端-成功");
                                } else {
                                    KLog.e("发送异常信息置服务器端-失败");
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable1) {
                                KLog.e("发送异常信息置服务器端-失败");
                            }
                        });
            }

            @Override
            protected void onBandageExceptionHappened(Throwable throwable) {
                throwable.printStackTrace();
                KLog.e("异常onBandageExceptionHappened");
                RetrofitUtil.createService(CommonService.class)
                        .appLog("android:" + android.os.Build.VERSION.RELEASE, "" + Build.VERSION.SDK_INT, "android",
                                CustomActivityOnCrash.getAllErrorDetailsFromIntent(getContext(), Tool.printStack(throwable))
                        )
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new Action1<BaseResponse>() {
                            @Override
                            public void call(BaseResponse baseResponse) {
                                if (baseResponse.getCode() == 0) {
                                    KLog.e("发送异常信息置服务器端-成功");
                                } else {
                                    KLog.e("发送异常信息置服务器端-失败");
                                }
                                // Exit happens only once a response arrives, so the process keeps
                                // running while the request is in flight.
                                System.exit(-1);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable1) {
                                // The error path also ends the process, so this exception never
                                // leaves the app running.
                                System.exit(-1);
                                KLog.e("发送异常信息置服务器端-失败");
                            }
                        });
            }

            @Override
            protected void onEnterSafeMode() {
                KLog.e("异常onEnterSafeMode");
            }

            @Override
            protected void onMayBeBlackScreen(Throwable throwable) {
                KLog.e("异常onMayBeBlackScreen");
                RetrofitUtil.createService(CommonService.class)
                        .appLog("android:" + android.os.Build.VERSION.RELEASE, "" + Build.VERSION.SDK_INT, "android",
                                CustomActivityOnCrash.getAllErrorDetailsFromIntent(getContext(), Tool.printStack(throwable))
                        )
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new Action1<BaseResponse>() {
                            @Override
                            public void call(BaseResponse baseResponse) {
                                if (baseResponse.getCode() == 0) {
                                    KLog.e("发送异常信息置服务器端-成功");
                                } else {
                                    KLog.e("发送异常信息置服务器端-失败");
                                }
                                System.exit(-1);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable1) {
                                System.exit(-1);
                                KLog.e("发送异常信息置服务器端-失败");
                            }
                        });
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns true only if the running process entry with this process's pid is named exactly the
     * package name. A process declared under a separate process name has a different name, so it
     * gets false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The provider is the NimDemoLocationProvider created once in onCreate.
     */
    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }
}
