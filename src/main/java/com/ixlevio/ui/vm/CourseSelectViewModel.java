/*
 * Backs a course-picking screen: loadData fetches a list of courses into the observable datas,
 * choosing between a paged per-column query and an unpaged one by the sign of columnId. It sets
 * loadFinish false before each request and true when either callback has run, so the view can tell
 * when a load has ended. The page counter is advanced before a request and stepped back by
 * rollbackPage when that paged request fails. The two click commands close the hosting
 * CourseSelectActivity, and the second first hands back the activity's checked courses as the
 * result.
 */
package com.ixlevio.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;

import com.ixlevio.entity.Courses;
import com.ixlevio.service.LecturerCenterService;
import com.ixlevio.ui.activity.CourseSelectActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class CourseSelectViewModel extends BaseViewModel {
    /**
     * False while a request is in flight and true once either callback has run, whether the
     * request succeeded or failed.
     */
    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);
    /**
     * Holds only the latest response's list, not an accumulation of pages, and is set to null on
     * any failure.
     */
    public ObservableField<List<Courses>> datas = new ObservableField<>();
    private LecturerCenterService service = RetrofitUtil.createService(LecturerCenterService.class);
    /**
     * Defaults to 0, which takes the paged branch in loadData; only a negative value selects the
     * unpaged query.
     */
    private int columnId;
    /**
     * Page number starting at 1; see loadData and rollbackPage.
     */
    private int pageno = 1;


    public CourseSelectViewModel(Context application) {
        super(application);
    }

    /**
     * isLoadMore true asks for the next page and false restarts at page 1; for example, two
     * load-more calls after a refresh request pages 2 and then 3.
     */
    public void loadData(boolean isLoadMore) {
        loadFinish.set(false);
        if (isLoadMore) {
            pageno++;
        } else {
            pageno = 1;
        }
        // Captures the page this call asked for, so a failing callback can tell whether pageno has
        // moved on since.
        final int requestPage = pageno;
        if (this.columnId >= 0) {
            // Passes columnId, the constant 10 and the page number; only this branch is paged, so
            // only it rolls back on failure.
            service.teacherBindCourses(columnId, 10, pageno)
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.<BaseResponse<List<Courses>>>schedulersTransformer())
                    .subscribe(new Action1<BaseResponse<List<Courses>>>() {
                        @Override
                        public void call(BaseResponse<List<Courses>> response) {
                            // A code of 0 is the only result treated as success; any other code is
                            // handled the same way as an error.
                            if (response.getCode() == 0) {
                                datas.set(response.getResult());
                            } else {
                                rollbackPage(requestPage);
                                datas.set(null);
                            }
                            loadFinish.set(true);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            rollbackPage(requestPage);
                            datas.set(null);
                            loadFinish.set(true);
                        }
                    });
        } else {
            // Takes no column or page, so pageno has no effect on this request.
            service.teacherUploadCourses()
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.<BaseResponse<List<Courses>>>schedulersTransformer())
                    .subscribe(new Action1<BaseResponse<List<Courses>>>() {
                        @Override
                        public void call(BaseResponse<List<Courses>> response) {
                            if (response.getCode() == 0) {
                                datas.set(response.getResult());
                            } else {
                                datas.set(null);
                            }
                            loadFinish.set(true);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                            datas.set(null);
                            loadFinish.set(true);
                        }
                    });
        }

    }

    /**
     * Steps pageno back only when it still equals the failed page and that page was above 1. A
     * failed page 3 with pageno 3 gives 2, so the next load-more retries page 3; if a later
     * refresh has already reset pageno to 1, nothing changes.
     */
    private void rollbackPage(int requestPage) {
        if (requestPage > 1 && pageno == requestPage) {
            pageno--;
        }
    }

    /**
     * Must be called before loadData for the intended branch and column to be used.
     */
    public void setColumnId(int columnId){
        this.columnId = columnId;
    }

    /**
     * Assumes the view model's context is a CourseSelectActivity; otherwise the cast throws.
     */
    public BindingCommand backOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            ((CourseSelectActivity) context).finish();
        }
    });
    public BindingCommand resultOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            // Returns the activity's checked courses under the key entity with RESULT_OK before
            // finishing, so the screen that started this one can read them.
            CourseSelectActivity activity = (CourseSelectActivity) context;
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("entity", activity.getCheckedList());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    });
}
