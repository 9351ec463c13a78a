/*
 * When loadData is called, fetches teacher categories from CommonService and publishes the list in
 * datas for the bound view; backOnClick closes CategoryActivity.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Category;
import com.ixlevio.service.CommonService;
import com.ixlevio.ui.activity.CategoryActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class CategoryViewModel extends BaseViewModel {

    /**
     * Stays null until a response arrives, so bound views must handle a null list.
     */
    public ObservableField<List<Category>> datas = new ObservableField<>();
    private CommonService service = RetrofitUtil.createService(CommonService.class);

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((CategoryActivity) context).finish();
        }
    });

    public CategoryViewModel(Context context) {
        super(context);
    }

    public void loadData() {
        service.teacherCategories()
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<List<Category>>>() {
                    @Override
                    public void call(BaseResponse<List<Category>> response) {
                        // Every response sets datas to its result, whatever the response code, and
                        // that result may be null.
                        datas.set(response.getResult());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request only writes a log line: datas keeps its previous value
                        // and no message is shown to the user.
                        KLog.e("查询出错");
                    }
                });
    }
}
