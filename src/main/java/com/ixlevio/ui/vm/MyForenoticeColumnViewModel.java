/*
 * Loads the teacher's columns for a given state in pages of ten and exposes each result through
 * datas. It also sets loadFinish to false while a request is in flight and back to true when it
 * ends. createVipColumnOnClick opens CreateColumnActivity.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Columns;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.CreateColumnActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class MyForenoticeColumnViewModel extends BaseViewModel {
    private TeacherService service = RetrofitUtil.createService(TeacherService.class);
    public ObservableField<List<Columns>> datas = new ObservableField<>();
    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);

    /**
     * Page number of the latest request, starting at 1; a refresh resets it and a load-more
     * advances it before the server is asked.
     */
    private int pageno = 1;

    public MyForenoticeColumnViewModel(Context context) {
        super(context);
    }

    public void loadData(int state, boolean isMore) {
        loadFinish.set(false);
        if (isMore) {
            pageno++;
        } else {
            pageno = 1;
        }
        final boolean more = isMore;
        // Capturing the requested page lets the error handler tell whether another loadData call
        // has changed pageno since this request went out.
        final int requested = pageno;
        service.columns(state, 10, pageno)
                .compose(RxUtils.<BaseResponse<List<Columns>>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<List<Columns>>>schedulersTransformer())
                .subscribe(new Action1<BaseResponse<List<Columns>>>() {
                    @Override
                    public void call(BaseResponse<List<Columns>> response) {
                        // datas receives only this page's list, not a merged list, and the
                        // response code is not checked.
                        datas.set(response.getResult());
                        loadFinish.set(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Example: a load-more asks for page 3 and fails; if pageno is still 3 it
                        // drops to 2, so the next load-more retries page 3; if a refresh reset it
                        // to 1 meanwhile, it stays 1.
                        if (more && pageno == requested) {
                            pageno--;
                        }
                        // A null datas with loadFinish true tells observers the request ended
                        // without results.
                        datas.set(null);
                        loadFinish.set(true);
                    }
                });
    }


    /**
     * 创建专栏
     */
    public BindingCommand createVipColumnOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            startActivity(CreateColumnActivity.class);
        }
    });
}
