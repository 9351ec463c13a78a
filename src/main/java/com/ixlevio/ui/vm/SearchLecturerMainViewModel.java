/*
 * Searches lecturers by keyword, ten per page, and exposes each fetched page through datas, with
 * loadFinish marking when a request ends. A non-zero response code is handled exactly like a
 * network error: datas is cleared and a forward page step is undone. The back command closes the
 * search activity.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Teacher;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.SearchLecturerMainActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class SearchLecturerMainViewModel extends BaseViewModel {

    public ObservableField<List<Teacher>> datas = new ObservableField<>();
    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);

    private TeacherService service = RetrofitUtil.createService(TeacherService.class);
    /**
     * Starts at 0, but every call assigns it before requesting, so even a first call with
     * upRefresh true asks for page 1.
     */
    private int pageno = 0;


    public SearchLecturerMainViewModel(Context context) {
        super(context);
    }

    /**
     * 获取老师列表
     */
    public void loadTeacherData(final boolean upRefresh, String keyWord) {
        // true continues to the next page of the current results and false starts a new search at
        // page 1. The keyword is not stored, so callers must pass the same one when paging.
        if (upRefresh) {
            pageno++;
        } else {
            pageno = 1;
        }

        loadFinish.set(false);

        // The keyword is passed through unchanged, so an empty or null keyword goes to the service
        // as is.
        service.search(keyWord, 10, pageno)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<List<Teacher>>>() {
                    @Override
                    public void call(BaseResponse<List<Teacher>> teachers) {
                        // Only code 0 publishes results. Any other code clears the list and rolls
                        // the page back, as the error callback does.
                        if (teachers.getCode() == 0) {
                            datas.set(teachers.getResult());

                        } else {
                            if (upRefresh) {
                                pageno--;
                            }
                            datas.set(null);
                        }
                        loadFinish.set(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (upRefresh) {
                            pageno--;
                        }
                        datas.set(null);
                        loadFinish.set(true);
                    }
                });
    }


    /**
     * The cast requires the view model to be hosted by SearchLecturerMainActivity.
     */
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((SearchLecturerMainActivity) context).finish();
        }
    });

}
