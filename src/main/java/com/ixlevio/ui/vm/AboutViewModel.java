/*
 * Backs the About screen: it shows the installed version name, checks the server for a newer
 * version, and opens the feedback and terms pages. Each button action is a BindingCommand field
 * bound from the layout. The version check makes one network request and reuses its progress
 * dialog to show the outcome. The owner must assign the view field before a newer version can be
 * displayed, because AppVersionDialog.show receives it.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.view.View;

import com.ixlevio.entity.AppVersion;
import com.ixlevio.service.CommonService;
import com.ixlevio.ui.activity.AboutActivity;
import com.ixlevio.ui.activity.SendFeedbackActivity;
import com.ixlevio.ui.activity.WebActivity;
import com.ixlevio.ui.widget.AppVersionDialog;
import com.ixlevio.utils.AppVersionUtils;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class AboutViewModel extends BaseViewModel {

    public ObservableField<String> version = new ObservableField<>("");
    /**
     * Service created through RetrofitUtil; only the version check uses it.
     */
    private CommonService service = RetrofitUtil.createService(CommonService.class);

    /**
     * Anchor passed to AppVersionDialog.show; it stays null until it is assigned from outside.
     */
    public View view;

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((AboutActivity) context).finish();
        }
    });

    public BindingCommand versionCheckOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // showConfirmDialog turns this same dialog into the success or error message, so only
            // one dialog appears during the whole check.
            SweetAlertDialog dialog = SweetAlertDialogUtil.showProgressDialog(context, "正在检查版本");
            service.appVersionCheck()
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new Action1<BaseResponse<AppVersion>>() {
                        @Override
                        public void call(BaseResponse<AppVersion> response) {
                            if (response.getCode() == 0) {
                                AppVersion version = response.getResult();
                                // A newer version counts only when the server's versionNo is
                                // greater than the local version code. A local 12 against a server
                                // 13 opens the update dialog, while 13 against 13, or a null
                                // result, reports the app as up to date.
                                if (version != null && AppVersionUtils.getVersionCode() < version.getVersionNo()) {
                                    dialog.dismiss();
                                    // 新版本
                                    new AppVersionDialog(context, version).show(view);
                                    return;
                                }
                                SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.SUCCESS_TYPE, "已是最新版本");
                                return;
                            }
                            // Reached when the response code is anything other than 0.
                            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "检查版本失败");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "检查版本失败");
                        }
                    });
        }
    });

    public BindingCommand sendFeedbackOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            startActivity(SendFeedbackActivity.class);
        }
    });

    public BindingCommand serviceTermOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", "https://terms.example/user/index.html");
            intent.putExtra("title", "服务条款");
            startActivity(intent);
        }
    });

    public BindingCommand clearCacheOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {

        }
    });

    public BindingCommand markOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {

        }
    });

    public AboutViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once when the view model is created and fills the bound label with the prefix and
        // the version name.
        version.set("当前版本：" + AppVersionUtils.getVersionName(context));
    }
}
