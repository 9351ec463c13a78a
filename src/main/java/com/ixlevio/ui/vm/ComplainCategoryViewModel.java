/*
 * Fetches the complaint reason categories on each loadData call and publishes them through datas.
 * The back command closes the hosting ComplainCategoryActivity. The context must be that activity,
 * because the back command casts it.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.QuestionCategory;
import com.ixlevio.service.CommonService;
import com.ixlevio.ui.activity.ComplainCategoryActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 投诉原因ViewModel
 */
public class ComplainCategoryViewModel extends BaseViewModel {

    public ObservableField<List<QuestionCategory>> datas = new ObservableField<>();

    private CommonService service = RetrofitUtil.createService(CommonService.class);

    public ComplainCategoryViewModel(Context context) {
        super(context);
    }

    //关闭页面
    public BindingCommand backOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            ((ComplainCategoryActivity)context).finish();
        }
    });

    /**
     * 加载投诉原因类别
     */
    public void loadData() {
        // The request carries no paging, so each call replaces the whole list.
        service.complainCategories()
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<List<QuestionCategory>>>() {
                    @Override
                    public void call(BaseResponse<List<QuestionCategory>> t) {
                        // On a non-zero code datas keeps its previous value and observers are not
                        // notified. Transport errors are only logged, so the view gets no signal
                        // that the load failed.
                        if(t.getCode() == 0) {
                            List<QuestionCategory> result = t.getResult();
                            datas.set(result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e("查询出错");
                    }
                });
    }
}
