/*
 * Loads a teacher's columns ten per page for a selection screen, exposing the latest page in datas
 * and completion in loadFinish. pageno is shared state: a fresh load resets it to 1, a load-more
 * advances it, and a failed load-more steps it back so that a retry asks for the same page.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Columns;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.ColumnSelectActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 专栏选择ViewModel
 */
public class ColumnSelectViewModel extends BaseViewModel {

    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);
    public ObservableField<List<Columns>> datas = new ObservableField<>();

    private int pageno = 1;

    private TeacherService service = RetrofitUtil.createService(TeacherService.class);

    public ColumnSelectViewModel(Context context) {
        super(context);
    }

    //关闭页面
    public BindingCommand backOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            ((ColumnSelectActivity)context).finish();
        }
    });

    /**
     * 加载专栏
     * @param isLoadMore
     * @param teacherId
     */
    public void loadData(int teacherId , final boolean isLoadMore) {
        // loadFinish is cleared before the request and set true on both success and failure, so
        // observers can wait for it in either case.
        loadFinish.set(false);
        if(isLoadMore) {
            pageno++;
        }else{
            pageno = 1;
        }
        service.columns(teacherId, 10, pageno)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<List<Columns>>>() {
                    @Override
                    public void call(BaseResponse<List<Columns>> t) {
                        if(t.getCode() == 0) {
                            List<Columns> result = t.getResult();
                            // datas holds only the page just fetched, not the pages fetched so
                            // far.
                            datas.set(result);
                        }else{
                            // Rolls back the increment made for this load-more, so a failure on
                            // page 2 leaves pageno at 1; the guard keeps it from going below 1.
                            if(isLoadMore && pageno > 1) {
                                pageno--;
                            }
                            // null in datas is how observers learn that the load failed.
                            datas.set(null);
                        }
                        loadFinish.set(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(isLoadMore && pageno > 1) {
                            pageno--;
                        }
                        datas.set(null);
                        loadFinish.set(true);
                    }
                });
    }
}
