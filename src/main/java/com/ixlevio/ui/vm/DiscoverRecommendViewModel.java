/*
 * Loads the discover home recommendation block and then pages more hot courses onto its last
 * column. loadRecommendData fetches the whole DiscoverRecommend and resets paging. loadMoreData
 * asks for the next page of hot courses, ten at a time, and switchEntity appends them in place to
 * the course list of the final column of the data already loaded. The two loads report completion
 * through separate flags, loadFinish and loadMoreFinish. loadMoreData depends on loadRecommendData
 * having stored data with columns first; without it the fetched courses are dropped.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Courses;
import com.ixlevio.entity.DiscoverRecommend;
import com.ixlevio.service.DiscoverService;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action1;

/**
 * 发现首页-推荐
 */
public class DiscoverRecommendViewModel extends BaseViewModel {

    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);
    public ObservableField<DiscoverRecommend> discoverRecommendDatas = new ObservableField<>();

    public ObservableField<Boolean> loadMoreFinish = new ObservableField<>(false);

    private DiscoverService discoverService;
    /**
     * Page last asked of hot. loadRecommendData resets it to 1, so the first loadMoreData after it
     * asks for page 2.
     */
    private int pageno = 1;

    public DiscoverRecommendViewModel(Context context) {
        super(context);
        discoverService = RetrofitUtil.createService(DiscoverService.class);
    }

    /**
     * 加载推荐数据
     */
    public void loadRecommendData() {

        loadFinish.set(false);

        pageno = 1;

        discoverService.recommend()
                .compose(RxUtils.bindToLifecycle(context))   //请求与View周期同步
                .compose(RxUtils.schedulersTransformer())   //线程调度
                .subscribe(new Action1<BaseResponse<DiscoverRecommend>>() {
                    @Override
                    public void call(BaseResponse<DiscoverRecommend> recommend) {
                        // The response code is not checked; whatever result the response carries,
                        // including null, replaces the recommendation data.
                        DiscoverRecommend result = recommend.getResult();

                        discoverRecommendDatas.set(result);

                        loadFinish.set(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        discoverRecommendDatas.set(null);

                        loadFinish.set(true);
                    }
                });
    }

    public void loadMoreData() {
        loadMoreFinish.set(false);
        // Moved forward before the request; the error handler moves it back so that a retry asks
        // for the same page.
        pageno++;
        discoverService.hot(10, pageno)
                .compose(RxUtils.bindToLifecycle(context))   //请求与View周期同步
                .compose(RxUtils.schedulersTransformer())   //线程调度
                .subscribe(new Action1<BaseResponse<List<Courses>>>() {
                    @Override
                    public void call(BaseResponse<List<Courses>> response) {
                        List<Courses> courses = response.getResult();
                        //add 数据
                        switchEntity(courses);
                        loadMoreFinish.set(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pageno--;
                        // A null list leaves every column as it was and only completes the
                        // load-more flag.
                        switchEntity(null);
                        loadMoreFinish.set(true);
                    }
                });
    }

    /**
     * 把加载的课程追加到最后一个栏目
     */
    private void switchEntity(List<Courses> list){
        // Does nothing when there is no data, no column list or an empty column list.
        if ( discoverRecommendDatas.get() != null && discoverRecommendDatas.get().getColumns() != null && !discoverRecommendDatas.get().getColumns().isEmpty() ){
            // Only the last column receives courses; with three columns that is index 2.
            DiscoverRecommend.MainColumns item = discoverRecommendDatas.get().getColumns().get(discoverRecommendDatas.get().getColumns().size()-1);
            if ( item != null ) {
                // A column without a list adopts the fetched list itself, and later pages are then
                // added into that same list.
                if (item.getCourses() == null)
                    item.setCourses(list);
                else if (list != null)
                    item.getCourses().addAll(list);
            }
        }
    }
}
