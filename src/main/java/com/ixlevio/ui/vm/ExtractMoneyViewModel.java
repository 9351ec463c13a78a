/*
 * Checks and submits a wallet withdrawal request. The view fills the amount, name, account and
 * extractType through binding. It must call setMaxMoney with the available balance before the user
 * submits, because any amount above the limit is refused. extractSubmitOnClick checks the amount,
 * then the name, and for type 2 the account, then shows a progress dialog and calls walletExtract.
 * That same dialog then shows success or an error. Confirming success opens the withdrawal history
 * and closes this screen, which requires the context to be an ExtractMoneyActivity.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.ixlevio.service.MyService;
import com.ixlevio.ui.activity.ExtractMoneyActivity;
import com.ixlevio.ui.activity.ExtractMoneyHistoryActivity;
import com.ixlevio.ui.widget.im.util.StringUtil;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 提现
 */
public class ExtractMoneyViewModel extends BaseViewModel {

    public ObservableField<String> extractAmount = new ObservableField<>("0");
    public ObservableField<String> extractName = new ObservableField<>("");
    public ObservableField<String> extractAccount = new ObservableField<>("");

    /**
     * Only type 2 requires an account and sends it; every other type sends an empty account
     * string.
     */
    public int extractType = 1;

    /**
     * Upper limit for one withdrawal. Because the minimum is 50, every numeric amount is refused
     * while the limit is still 0.
     */
    private double maxMoney=0;

    private MyService service;

    public ExtractMoneyViewModel(Context context) {
        super(context);

        service = RetrofitUtil.createService(MyService.class);

    }

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((ExtractMoneyActivity)context).finish();
        }
    });

    public BindingCommand extractSubmitOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {

            // An amount that does not parse is ignored: no message is shown and no request is
            // sent.
            if (isNumber(extractAmount.get())){
                final double extractAmountValue = Double.valueOf(extractAmount.get());
                // Checks run in order: the limit, then the minimum of 50, then the name. For
                // example, with a limit of 120, 150 shows the limit message, 30 shows the minimum
                // message and 80 goes on to the name check.
                if (extractAmountValue > maxMoney){
                    ToastUtils.showShort("最多可提现 "+maxMoney+" 元");
                }else if (extractAmountValue < 50){
                    ToastUtils.showShort("提现金额不能小于50元");
                }else {
                    if (TextUtils.isEmpty(extractName.get())){
                        ToastUtils.showShort("请填写真实姓名");
                    }else {

                        // Line feeds and carriage returns are removed from the name before it is
                        // sent.
                        final String nameValue = StringUtil.null2Empty(extractName.get()).replaceAll("\n", "").replaceAll("\r", "");

                        String accountValue = "";
                        if (extractType == 2){
                            if (TextUtils.isEmpty(extractAccount.get())){
                                ToastUtils.showShort("请填写支付宝账号");
                                // Returning here skips the progress dialog and the request when a
                                // type 2 account is empty.
                                return;
                            }else {
                                accountValue = StringUtil.null2Empty(extractAccount.get()).replaceAll("\n", "").replaceAll("\r", "");
                            }
                        }

                        // Both result handlers pass this same dialog to showConfirmDialog, so the
                        // outcome appears in the dialog opened here.
                        final SweetAlertDialog dialog = SweetAlertDialogUtil.showProgressDialog(context);

                        service.walletExtract(extractAmountValue, extractType, nameValue, accountValue)
                                .compose(RxUtils.bindToLifecycle(context))   //请求与View周期同步
                                .compose(RxUtils.schedulersTransformer())   //线程调度
                                .subscribe(new Action1<BaseResponse>() {
                                    @Override
                                    public void call(BaseResponse baseResponse) {
                                        if (baseResponse.getCode()==0){
                                            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.SUCCESS_TYPE, "提现申请已提交", new SweetAlertDialogUtil.IConfirmClickListener() {
                                                @Override
                                                public void call() {
                                                    //提现成功，确定后进入提现历史页面
                                                    Intent intent = new Intent(context, ExtractMoneyHistoryActivity.class);
                                                    // The history screen is opened with the extra
                                                    // "withdrawtype" set to 1.
                                                    intent.putExtra("withdrawtype", 1);
                                                    startActivity(intent);
                                                    ((ExtractMoneyActivity)context).finish();
                                                }
                                            });
                                        }
                                        else {
                                            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, baseResponse.getMessage());
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // A network or parsing failure shows a fixed error text
                                        // instead of a server message.
                                        SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.ERROR_TYPE, "申请失败");
                                    }
                                });
                    }
                }
            }

        }
    });

    public void setMaxMoney(double money){
        maxMoney = money;
    }


    /**
     * Accepts anything Double.valueOf parses; for example "1e2" gives 100 and surrounding spaces
     * are ignored. A null or unparsable value throws, which is caught here and turned into false.
     */
    private boolean isNumber(String value){
        try {
            Double.valueOf(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
