/*
 * Loads the withdrawal history ten records per page and publishes each page through datas, with
 * loadFinish marking when each load ends. loadData moves the page counter forward or resets it,
 * then calls walletWithdraw bound to the view lifecycle. On failure, only a load-more that is
 * still current rolls the counter back. backOnClick closes the screen and requires the context to
 * be an ExtractMoneyHistoryActivity.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Withdraw;
import com.ixlevio.service.MyService;
import com.ixlevio.ui.activity.ExtractMoneyHistoryActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 提现历史
 */
public class ExtractMoneyHistoryViewModel extends BaseViewModel {

    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);
    public ObservableField<List<Withdraw>> datas = new ObservableField<>();

    private int pageno=1;
    private MyService service;

    public ExtractMoneyHistoryViewModel(Context context) {
        super(context);
        service = RetrofitUtil.createService(MyService.class);
    }

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((ExtractMoneyHistoryActivity)context).finish();
        }
    });

    public void loadData(boolean loadMore){
        loadFinish.set(false);

        if ( loadMore ) {
            pageno++;
        } else
            pageno = 1;
        // Copies kept for the error handler, so it can tell whether the counter still holds the
        // page this request used.
        final boolean requestedMore = loadMore;
        final int requestedPage = pageno;

        service.walletWithdraw(10,pageno)
                .compose(RxUtils.bindToLifecycle(context))   //请求与View周期同步
                .compose(RxUtils.schedulersTransformer())   //线程调度
                .subscribe(new Action1<BaseResponse<List<Withdraw>>>() {
                    @Override
                    public void call(BaseResponse<List<Withdraw>> response) {
                        // The response code is not checked. The result replaces datas, even when
                        // null, so the view receives each page on its own rather than an appended
                        // list.
                        datas.set(response.getResult());

                        loadFinish.set(true);
                    }
                }, new Action1<Throwable>() {
                    public void call(Throwable throwable) {
                        // Rolls back only a failed load-more whose page is still current. For
                        // example, if this request used page 3 and a later call has moved the
                        // counter to 4 or reset it to 1, the newer value stays.
                        if ( requestedMore && pageno == requestedPage )
                            pageno--;
                        datas.set(null);
                        loadFinish.set(true);
                    }
                });
    }
}
