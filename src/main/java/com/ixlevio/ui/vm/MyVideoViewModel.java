/*
 * Loads the user's videos ten per request into datas and toggles loadFinish around each request.
 * pageno is shared between the request and its error handler: a load-more call advances it, a
 * refresh resets it to 1, and a failed request steps it back. Each response replaces the whole
 * list.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Video;
import com.ixlevio.service.MyService;
import com.ixlevio.ui.activity.MyVideoActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 我的视频列表
 */
public class MyVideoViewModel extends BaseViewModel {
    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);

    public ObservableField<List<Video>> datas = new ObservableField<>();

    private MyService service;
    /**
     * One-based page number of the last request.
     */
    private int pageno = 1;

    public MyVideoViewModel(Context application) {
        super(application);
        service = RetrofitUtil.createService(MyService.class);
    }

    /**
     * Adds nothing to the base lifecycle step.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Example: after pages 1 and 2, a load-more requests page 3, while a refresh requests page 1
     * again.
     */
    public void loadData(boolean loadMore){
        loadFinish.set(false);
        if(loadMore){
            pageno++;
        }else{
            pageno = 1;
        }

        // Page size is fixed at 10.
        service.video(10,pageno)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .subscribe(new Action1<BaseResponse<List<Video>>>() {
                               @Override
                               public void call(BaseResponse<List<Video>> response) {
                                   // The list is replaced by this page alone, and the response
                                   // code is not checked.
                                   datas.set(response.getResult());
                                   loadFinish.set(true);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // Undoes the increment so a retry asks for the same page, e.g.
                                   // a failed page 3 leaves pageno at 2; page 1 is never lowered.
                                   if(pageno > 1){
                                       pageno--;
                                   }
                                   // On failure the list is cleared to null before loading is
                                   // marked finished.
                                   datas.set(null);
                                   loadFinish.set(true);
                               }
                           }
                );
    }

    /**
     * 返回
     */
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((MyVideoActivity)context).finish();
        }
    });
    
}
