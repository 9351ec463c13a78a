/*
 * Loads the teachers the user follows and exposes them through datas, with loadFinish marking when
 * each load starts and ends. There is no paging. loadData fetches the whole list in one favors
 * call, bound to the view lifecycle and switched across threads. backOnClick closes the screen and
 * requires the context to be a FocusLecturersActivity.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Teacher;
import com.ixlevio.service.MyService;
import com.ixlevio.ui.activity.FocusLecturersActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 我的关注-教师
 */
public class FocusLecturersViewModel extends BaseViewModel {

    /**
     * Starts as null rather than false and stays null until the first loadData sets it to false.
     */
    public ObservableField<Boolean> loadFinish = new ObservableField<>();
    public ObservableField<List<Teacher>> datas = new ObservableField<>();

    private MyService service;
    private final String page = "FOCUSLECTURERS";

    public FocusLecturersViewModel(Context context) {
        super(context);
        service = RetrofitUtil.createService(MyService.class);
    }

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((FocusLecturersActivity) context).finish();
        }
    });

    public void loadData(){
        loadFinish.set(false);

        service.favors()
                .compose(RxUtils.bindToLifecycle(context))   //请求与View周期同步
                .compose(RxUtils.schedulersTransformer())   //线程调度
                .subscribe(new Action1<BaseResponse<List<Teacher>>>() {
                    @Override
                    public void call(BaseResponse<List<Teacher>> response) {
                        // The response code is not checked; whatever result the response carries
                        // replaces the list, while a failure stores null.
                        datas.set(response.getResult());
                        loadFinish.set(true);
                    }
                }, new Action1<Throwable>() {
                    public void call(Throwable throwable) {
                        datas.set(null);
                        loadFinish.set(true);
                    }
                });
    }
}
