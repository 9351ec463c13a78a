/*
 * Loads a paged list of announcement courses from the discover service, ten per page, and exposes
 * them through bindable fields. loadData either resets to page one or moves to the next page, then
 * sends the request bound to the view lifecycle and switched across threads. It publishes the
 * list, or null, into datas and then raises loadFinish, so the view should react to loadFinish
 * turning true and then read datas.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Courses;
import com.ixlevio.service.DiscoverService;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action1;

/**
 * 宣传公告
 */
public class DiscoverAnnounceViewModel extends BaseViewModel {

    /**
     * Set to false when each load starts and back to true on success, on a non-zero code and on
     * failure, so every request ends with true.
     */
    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);
    public ObservableField<List<Courses>> datas = new ObservableField<>();
    public ObservableField<Boolean> loadStatus = new ObservableField<>();

    private DiscoverService service;
    private int pageNo=1;

    public DiscoverAnnounceViewModel(Context context) {
        super(context);
        service = RetrofitUtil.createService(DiscoverService.class);
    }

    @Override
    public void onCreate() {

    }

    public void loadData(final boolean loadMore) {

        loadFinish.set(false);

        // Example: starting from a refresh, two load-more calls leave pageNo at 3, and the next
        // refresh sets it back to 1.
        if ( loadMore ) {
            pageNo++;
        } else
            pageNo = 1;

        service.notice(10,pageNo)
                .compose(RxUtils.bindToLifecycle(context))   //请求与View周期同步
                .compose(RxUtils.schedulersTransformer())   //线程调度
                .subscribe(new Action1<BaseResponse<List<Courses>>>() {
                    @Override
                    public void call(BaseResponse<List<Courses>> recommend) {
                        // A non-zero code clears datas, but unlike the error handler it leaves
                        // pageNo where it is.
                        if(recommend.getCode() == 0) {
                            List<Courses> list = recommend.getResult();

                            datas.set(list);

                        }
                        else{
                            datas.set(null);
                        }
                        loadFinish.set(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only a failed load-more steps back, so the next load-more asks for the
                        // same page again; for example, a failed page 3 leaves pageNo at 2.
                        if (loadMore) {
                            pageNo--;
                        }
                        datas.set(null);
                        loadFinish.set(true);
                    }
                });

    }
}
