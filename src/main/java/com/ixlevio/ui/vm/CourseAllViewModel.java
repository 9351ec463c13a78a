/*
 * Loads one page of an organisation's courses, ten per page, into the bound datas field, and
 * finishes the activity on back. loadFinish is false while a request runs and true after either
 * outcome. Each call replaces datas with only that page, or with null on failure.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Courses;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.CourseAllActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class CourseAllViewModel extends BaseViewModel {
    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);
    public ObservableField<List<Courses>> datas = new ObservableField<>();
    private TeacherService service = RetrofitUtil.createService(TeacherService.class);
    /**
     * Current page, starting at 1. A load-more call increments it before the request and the error
     * handler rolls it back, so a failed load from page 2 leaves it at 2.
     */
    private int pageno = 1;

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((CourseAllActivity) context).finish();
        }
    });

    public CourseAllViewModel(Context context) {
        super(context);
    }

    /**
     * With loadMore false the page resets to 1, so the caller gets the first page again.
     */
    public void loadData(int orgId, final boolean loadMore) {
        loadFinish.set(false);
        if (loadMore) {
            pageno++;
        } else {
            pageno = 1;
        }
        service.courses(orgId, 10, pageno, 0)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<List<Courses>>>() {
                    @Override
                    public void call(BaseResponse<List<Courses>> o) {
                        datas.set(o.getResult());
                        loadFinish.set(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (loadMore) {
                            pageno--;
                        }
                        datas.set(null);
                        loadFinish.set(true);
                    }
                });
    }

}
