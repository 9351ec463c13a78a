/*
 * Backs the income statistics screen. loadData fetches the wallet from MyService, and refreshData
 * copies its four amounts as text into the bound fields while loadFinish tracks the request. The
 * fetched Wallet is also kept so the withdraw command can check the withdrawable amount and pass
 * it on. Until a load succeeds that wallet is null, and a withdraw click does nothing. The other
 * commands close the screen or open history screens.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;

import com.ixlevio.entity.Wallet;
import com.ixlevio.service.MyService;
import com.ixlevio.ui.activity.ExtractMoneyActivity;
import com.ixlevio.ui.activity.ExtractMoneyHistoryActivity;
import com.ixlevio.ui.activity.IncomeHistoryActivity;
import com.ixlevio.ui.activity.IncomeStatisticsActivity;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class IncomeStatisticsViewModel extends BaseViewModel {

    /**
     * 余额
     */
    public ObservableField<String> remain = new ObservableField("0.0");
    /**
     * 可提现金额
     */
    public ObservableField<String> withDrawable = new ObservableField("0.0");
    /**
     * 今日已提现金额
     */
    public ObservableField<String> todayWithDrawn = new ObservableField("0.0");
    /**
     * 累计已提现金额
     */
    public ObservableField<String> totalWithDrawn = new ObservableField("0.0");
    /**
     * 是否加载完成
     */
    public ObservableField<Boolean> loadFinish = new ObservableField(false);

    private MyService service;
    /**
     * Holds the last wallet accepted by refreshData and is read by extractOnClick; it stays null
     * until a response with code 0 and a non-null result arrives.
     */
    private Wallet wallet;

    public IncomeStatisticsViewModel(Context context) {
        super(context);
        service = RetrofitUtil.createService(MyService.class);
    }

    /**
     * 返回按钮
     */
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((IncomeStatisticsActivity)context).finish();
        }
    });


    /**
     * 收益记录
     */
    public BindingCommand incomeHistoryOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            startActivity(IncomeHistoryActivity.class);
        }
    });

    /**
     * 提现
     */
    public BindingCommand extractOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (wallet != null) {
                // Withdrawal needs at least 50 withdrawable. For example, 49.9 shows the tip
                // below, while 50 opens the withdraw screen with that amount as the "maxMoney"
                // extra.
                if(wallet.getWithDrawable() >= 50) {
                    Intent intent = new Intent(context,ExtractMoneyActivity.class);
                    intent.putExtra("maxMoney",wallet.getWithDrawable());
                    startActivity(intent);
                } else {
                    SweetAlertDialogUtil.showTip(context,"可提现金额≥50元才可以提现");
                }
            }
        }
    });

    /**
     * 提现记录
     */
    public BindingCommand extractHistoryOneOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            startActivity(ExtractMoneyHistoryActivity.class);
        }
    });

    /**
     * 接口请求数据
     */
    public void loadData(){
        loadFinish.set(false); //正在加载
        //数据
        service.wallet().compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<Wallet>>() {
                    @Override
                    public void call(BaseResponse<Wallet> baseResponse) {
                        // Only code 0 counts as success. Any other code keeps the earlier values
                        // but still sets loadFinish, so loading ends on every outcome.
                        if(baseResponse.getCode() == 0) {
                            Wallet wallet = baseResponse.getResult();
                            refreshData(wallet);
                        }
                        loadFinish.set(true);           //加载结束
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are not shown to the user; the values stay as they were and only
                        // loadFinish is reset.
                        loadFinish.set(true);           //加载结束
                    }
                });
    }

    private void refreshData(Wallet wallet) {
        // A null result is ignored, leaving both the displayed values and the stored wallet
        // unchanged.
        if (wallet != null) {
            this.wallet = wallet;
            remain.set(wallet.getRemain()+"");
            withDrawable.set(wallet.getWithDrawable()+"");
            todayWithDrawn.set(wallet.getTodayWithDrawn()+"");
            totalWithDrawn.set(wallet.getTotalWithDrawn()+"");
        }
    }
}
