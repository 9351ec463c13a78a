/*
 * Loads purchased courses within one column, ten per page. loadData moves the page counter,
 * requests that page for the given column id and publishes the result through datas. loadFinish is
 * false for the duration of each request and true once either callback finishes. On failure datas
 * becomes null and a forward page step is undone.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Courses;
import com.ixlevio.service.CourseService;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action1;

/**
 * describe : 已购课程-课程
 */

public class PurchasedCoursesOfCourseViewModel extends BaseViewModel {

    public ObservableField<List<Courses>> datas = new ObservableField<>();
    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);

    private CourseService courseService = RetrofitUtil.createService(CourseService.class);
    private int pageNo = 1;

    public PurchasedCoursesOfCourseViewModel(Context context) {
        super(context);

    }

    /**
     * formUI true advances one page and false restarts at 1. The page counter is kept per view
     * model, not per column, so switching columns with formUI true continues the old count.
     */
    public void loadData(final boolean formUI, int columnId) {
        loadFinish.set(false);
        if (formUI) {
            pageNo ++;
        } else {
            pageNo = 1;
        }

        courseService.purchasedCourse(10, pageNo, columnId)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<List<Courses>>>() {
                    @Override
                    public void call(BaseResponse<List<Courses>> baseResponse) {

                        datas.set(baseResponse.getResult());
                        loadFinish.set(true);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Undoes the forward step; for example, a failed request for page 4 leaves
                        // pageNo at 3 for the next attempt.
                        if (formUI) {
                            pageNo --;
                        }
                        datas.set(null);

                        loadFinish.set(true);
                    }
                });

    }
}
