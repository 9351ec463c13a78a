/*
 * Backs a feedback form with required text and an optional phone number. The submit command checks
 * the input, posts it and turns a progress dialog into a success or error dialog. Confirming the
 * success dialog closes the screen. Both commands read context only when invoked, so declaring
 * them as fields before the constructor works.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.ixlevio.service.CommonService;
import com.ixlevio.ui.activity.SendFeedbackActivity;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RegexUtils;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class SendFeedbackViewModel extends BaseViewModel {

    /**
     * Bound form input. The content is required after trimming; the phone number may be left
     * empty.
     */
    public ObservableField<String> content = new ObservableField<>("");
    public ObservableField<String> telphone = new ObservableField<>("");

    private CommonService service = RetrofitUtil.createService(CommonService.class);

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((SendFeedbackActivity)context).finish();
        }
    });

    public BindingCommand submitOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Whitespace-only content counts as empty, so nothing is sent.
            if (TextUtils.isEmpty(content.get().trim())) {
                ToastUtils.showShort("请输入反馈内容");
            } else if (!TextUtils.isEmpty(telphone.get()) && !RegexUtils.isMobileExact(telphone.get())) {
                // The phone number is validated only when one was typed; an empty number passes
                // and is sent as is.
                ToastUtils.showShort("手机号码格式不正确");
            } else {
                final SweetAlertDialog dialog = SweetAlertDialogUtil.showProgressDialog(context);
                // Sends the untrimmed content and phone number as entered.
                service.feedback(content.get(), telphone.get())
                        .compose(RxUtils.bindToLifecycle(context))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new Action1<BaseResponse>() {
                            @Override
                            public void call(BaseResponse baseResponse) {
                                if (baseResponse.getCode() == 0) {
                                    // Code 0 shows a success dialog, and tapping confirm closes
                                    // the activity.
                                    SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.SUCCESS_TYPE, "保存成功", new SweetAlertDialogUtil.IConfirmClickListener() {
                                        @Override
                                        public void call() {
                                            ((SendFeedbackActivity) context).finish();
                                        }
                                    });
                                } else {
                                    // Any other code shows the server's own message in an error
                                    // dialog, and the screen stays open so the user can try again.
                                    SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, baseResponse.getMessage());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A network or parsing failure shows a fixed save-failed message
                                // instead of a server message.
                                SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "保存失败");
                            }
                        });
            }
        }
    });

    public SendFeedbackViewModel(Context context) {
        super(context);
    }
}
