/*
 * Loads the teacher's courses for a given state in pages of ten and publishes each page through
 * datas. loadFinish is false during a request and true once it succeeds or fails.
 * createCourseOnClick opens CreateCourseActivity.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Courses;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.CreateCourseActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class MyForenoticeCourseViewModel extends BaseViewModel {
    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);
    public ObservableField<List<Courses>> datas = new ObservableField<>();

    private TeacherService service = RetrofitUtil.createService(TeacherService.class);
    /**
     * Page number of the latest request, starting at 1; a refresh resets it and a load-more
     * advances it before the request.
     */
    private int pageno = 1;

    public MyForenoticeCourseViewModel(Context context) {
        super(context);
    }

    public void loadData(int state, final boolean isMore) {
        loadFinish.set(false);
        if (isMore) {
            pageno++;
        } else {
            pageno = 1;
        }
        // Asks for ten courses per page in the given state; the fourth argument is always 0 here.
        service.courses(state, 10, pageno, 0)
                .compose(RxUtils.<BaseResponse<List<Courses>>>bindToLifecycle(context))
                .compose(RxUtils.<BaseResponse<List<Courses>>>schedulersTransformer())
                .subscribe(new Action1<BaseResponse<List<Courses>>>() {
                    @Override
                    public void call(BaseResponse<List<Courses>> response) {
                        // Only the latest page reaches datas, and the response code is not
                        // inspected.
                        datas.set(response.getResult());
                        loadFinish.set(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed load-more steps pageno back whenever isMore is true; for
                        // example, a failed page 4 returns it to 3, so the next load-more asks for
                        // 4 again, and a failed refresh leaves it at 1.
                        if (isMore) {
                            pageno--;
                        }
                        // A null datas with loadFinish true tells observers the load ended without
                        // results.
                        datas.set(null);
                        loadFinish.set(true);
                    }
                });
    }


    /**
     * 创建课程
     */
    public BindingCommand createCourseOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            startActivity(CreateCourseActivity.class);
        }
    });


}
