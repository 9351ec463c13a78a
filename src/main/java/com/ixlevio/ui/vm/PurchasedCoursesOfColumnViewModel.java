/*
 * Loads the user's purchased columns ten per page for a list screen. loadData chooses the page,
 * requests it and publishes the result through datas. loadFinish goes false at the start and true
 * when either callback finishes, so the view can end its loading state. datas holds only the
 * latest page, not an accumulated list.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Columns;
import com.ixlevio.service.ColumnService;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action1;

/**
 * describe : 已购课程-专栏
 */

public class PurchasedCoursesOfColumnViewModel extends BaseViewModel {

    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);
    public ObservableField<List<Columns>> datas = new ObservableField<>();

    private ColumnService columnService = RetrofitUtil.createService(ColumnService.class);
    private int pageNo = 1;

    public PurchasedCoursesOfColumnViewModel(Context context) {
        super(context);
    }

    /**
     * true asks for the next page and false restarts at page 1. For example, with pageNo at 2, a
     * true call requests page 3.
     */
    public void loadData(final boolean upRefresh) {
        loadFinish.set(false);
        if (upRefresh) {
            pageNo ++;
        } else {
            pageNo = 1;
        }

        columnService.purchasedColumn(10, pageNo)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<List<Columns>>>() {
                    @Override
                    public void call(BaseResponse<List<Columns>> baseResponse) {

                        // The result is published whatever the response code.
                        datas.set(baseResponse.getResult());
                        loadFinish.set(true);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Steps the page back so a retry requests the same page again. A failed
                        // reload stays at page 1.
                        if (upRefresh) {
                            pageNo --;
                        }
                        datas.set(null);
                        loadFinish.set(true);
                    }
                });
    }

}
