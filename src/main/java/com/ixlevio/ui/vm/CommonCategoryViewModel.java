/*
 * Loads a category's details into dataCategories and pages through that category's courses, ten at
 * a time, into dataCourses. Both loaders move the same pageNo counter. Because of this, calling
 * loadCategories also resets or advances the page that the next loadCourses requests, even though
 * the category request itself takes no page.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Categories;
import com.ixlevio.entity.Courses;
import com.ixlevio.service.CategoriesService;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action1;

/**
 * 分类ViewModel
 */
public class CommonCategoryViewModel extends BaseViewModel {

    public ObservableField<Categories> dataCategories = new ObservableField<>();
    public ObservableField<List<Courses>> dataCourses = new ObservableField<>();

    private int pageNo = 1;

    private CategoriesService service = RetrofitUtil.createService(CategoriesService.class);

    public CommonCategoryViewModel(Context context) {
        super(context);
    }

    /**
     * 加载课程分类信息
     * @param isLoadMore 是否加载更多
     * @param id 分类id
     */
    public void loadCategories(boolean isLoadMore, int id) {
        // The category request does not use pageNo, yet this still changes the page that
        // loadCourses will use next.
        if(isLoadMore) {
            pageNo++;
        }else{
            pageNo = 1;
        }
        service.categories(id)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<Categories>>() {
                    @Override
                    public void call(BaseResponse<Categories> t) {
                        if(t.getCode() == 0) {
                            Categories result = t.getResult();
                            dataCategories.set(result);
                        }else{
                            // A failure keeps the previous categories but still notifies
                            // observers, so the view can react to the completed attempt.
                            dataCategories.notifyChange();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dataCategories.notifyChange();
                        // Transport errors notify observers in the same way before being logged.
                        KLog.e("查询出错");
                    }
                });
    }

    /**
     * 加载课程数据
     * @param isLoadMore 是否加载更多
     * @param id 分类id
     */
    public void loadCourses(final boolean isLoadMore, int id) {
        // For example, at page 3 a load-more requests page 4; if that fails, pageNo drops back to
        // 3.
        if(isLoadMore) {
            pageNo++;
        }else{
            pageNo = 1;
        }
        service.categoriesMoreCourses(id, 10, pageNo)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<List<Courses>>>() {
                    @Override
                    public void call(BaseResponse<List<Courses>> t) {
                        if(t.getCode() == 0) {
                            List<Courses> result = t.getResult();
                            // dataCourses holds only the page just fetched.
                            dataCourses.set(result);
                        }else if(isLoadMore) {
                            // Undoes the increment for this load-more. A failed fresh load keeps
                            // page 1, and dataCourses is left unchanged with no notification.
                            pageNo--;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(isLoadMore) {
                            pageNo--;
                        }
                        KLog.e("查询出错");
                    }
                });
    }
}
