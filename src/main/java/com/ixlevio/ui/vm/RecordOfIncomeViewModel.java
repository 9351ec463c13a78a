/*
 * Pages through the user's income records ten at a time, in the same way as the expenditure list.
 * loadData sets the page number, fetches it and puts the result into datas. loadFinish marks the
 * request as pending and then as finished on either outcome. On failure datas is cleared and a
 * forward page step is taken back.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Income;
import com.ixlevio.service.MyService;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action1;

public class RecordOfIncomeViewModel extends BaseViewModel {

    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);
    public ObservableField<List<Income>> datas = new ObservableField<>();

    private int pageno = 1;
    private MyService service = RetrofitUtil.createService(MyService.class);

    public RecordOfIncomeViewModel(Context context) {
        super(context);
    }

    /**
     * true moves to the next page and false resets to page 1. For example, with pageno at 3, a
     * true call requests page 4.
     */
    public void loadData(final boolean upRefresh) {
        loadFinish.set(false);
        if (upRefresh) {
            pageno ++;
        } else {
            pageno = 1;
        }

        service.income(10, pageno)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<List<Income>>>() {
                    @Override
                    public void call(BaseResponse<List<Income>> baseResponse) {
                        // Publishes the result without checking the response code.
                        datas.set(baseResponse.getResult());

                        loadFinish.set(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Restores the page number so the next load retries the page that failed.
                        if (upRefresh) {
                            pageno --;
                        }
                        datas.set(null);
                        loadFinish.set(true);
                    }
                });
    }
}
