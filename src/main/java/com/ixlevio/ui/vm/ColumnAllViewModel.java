/*
 * Loads the column entries of one type, ten per page, into datas, and sets loadFinish when each
 * request ends. loadData either restarts at page 1 or moves on to the next page for load-more. A
 * failed load-more steps back so that the next try asks for the same page. Each response replaces
 * datas, so it only ever holds the latest page, or null after a failure.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Columns;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.ColumnAllActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

//专栏全部列表
public class ColumnAllViewModel extends BaseViewModel {

    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);
    public ObservableField<List<Columns>> datas = new ObservableField<>();

    private TeacherService service = RetrofitUtil.createService(TeacherService.class);

    /**
     * 1-based page index, shared by all calls to loadData.
     */
    private int pageno = 1;

    public ColumnAllViewModel(Context context) {
        super(context);
    }

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((ColumnAllActivity)context).finish();
        }
    });

    public void loadData(int typeId, final boolean loadMore){
        // Cleared at the start and set again on both success and failure, so observers can tell
        // when a request has ended.
        loadFinish.set(false);
        if(loadMore){
            pageno ++;
        }else{
            pageno = 1;
        }

        service.columns(typeId, 10, pageno)
            .compose(RxUtils.bindToLifecycle(context))
            .compose(RxUtils.schedulersTransformer())
            .subscribe(new Action1<BaseResponse<List<Columns>>>() {
                @Override
                public void call(BaseResponse<List<Columns>> listBaseResponse) {
                    // The result is stored without checking the response code.
                    datas.set(listBaseResponse.getResult());
                    loadFinish.set(true);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Example: on page 3 a load-more moves to page 4; if that fails, pageno goes
                    // back to 3, so the next load-more asks for page 4 again.
                    if(loadMore){
                        pageno --;
                    }
                    datas.set(null);
                    loadFinish.set(true);
                }
            });
    }
}
