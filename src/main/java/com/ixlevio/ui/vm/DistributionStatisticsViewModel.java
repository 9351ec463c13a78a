/*
 * Shows a lecturer's distribution statistics: total income, orders and distribution amount, column
 * and course figures, and a detail list. loadData fetches one Distribution, puts its details into
 * datas and passes it to refreshData. refreshData writes the counts as plain text and formats the
 * amounts through formatDecimal. Every figure shows "0" until a successful response arrives.
 * backOnClick closes the screen and requires the context to be a DistributionStatisticsActivity,
 * since it casts to that type.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Distribution;
import com.ixlevio.entity.DistributionDetails;
import com.ixlevio.service.LecturerCenterService;
import com.ixlevio.ui.activity.DistributionStatisticsActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import java.text.DecimalFormat;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 分销统计
 */
public class DistributionStatisticsViewModel extends BaseViewModel{

    public ObservableField<List<DistributionDetails>> datas = new ObservableField<>();

    private int pageno=1;

    /**
     * Each figure starts as "0" and is replaced only by a response with code 0.
     */
    public ObservableField<String> totalIncome = new ObservableField<>("0");
    public ObservableField<String> totalOrders = new ObservableField<>("0");
    public ObservableField<String> totalDistribution = new ObservableField<>("0");
    public ObservableField<String> columnOrders = new ObservableField<>("0");
    public ObservableField<String> columnIncome = new ObservableField<>("0");
    public ObservableField<String> courseOrders = new ObservableField<>("0");
    public ObservableField<String> courseIncome = new ObservableField<>("0");
    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);

    /**
     * The pattern always prints two fraction digits but drops the leading zero below one; for
     * example 3 gives "3.00" and 0.5 gives ".50".
     */
    private DecimalFormat decimalFormat=new DecimalFormat("#.00");

    private LecturerCenterService service;


    public DistributionStatisticsViewModel(Context context) {
        super(context);
        service = RetrofitUtil.createService(LecturerCenterService.class);
    }

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call(){
            ((DistributionStatisticsActivity)context).finish();
        }
    });

    public void loadData(boolean loadMore){

        loadFinish.set(false);

        if ( loadMore ) {
            pageno++;
        } else
            pageno = 1;

        service.queryDistribution()
                .compose(RxUtils.bindToLifecycle(context))   //请求与View周期同步
                .compose(RxUtils.schedulersTransformer())   //线程调度
                .subscribe(new Action1<BaseResponse<Distribution>>() {
                    @Override
                    public void call(BaseResponse<Distribution> response) {
                        // Only code 0 updates the figures. A non-zero code or a failure clears
                        // datas but leaves the figures showing their previous values.
                        if (response.getCode() == 0){
                            Distribution distribution = response.getResult();
                            datas.set(distribution.getDetails());
                            refreshData(distribution);
                        }else {
                            datas.set(null);
                        }
                        loadFinish.set(true);
                    }
                }, new Action1<Throwable>() {
                    public void call(Throwable throwable) {
                        datas.set(null);
                        loadFinish.set(true);
                    }
                });
    }

    private void refreshData(Distribution distribution){
        // A null result leaves every figure unchanged.
        if (distribution != null) {
            totalIncome.set(formatDecimal(distribution.getTotalIncome()));
            // Order counts are converted by string concatenation without formatting, for example
            // 12 becomes "12".
            totalOrders.set(distribution.getTotalOrders()+"");
            totalDistribution.set(formatDecimal(distribution.getTotalDistribution()));
            columnOrders.set(distribution.getColumnOrders()+"");
            columnIncome.set(formatDecimal(distribution.getColumnIncome()));
            courseOrders.set(distribution.getCourseOrders()+"");
            courseIncome.set(formatDecimal(distribution.getCourseIncome()));
        }
    }

    /**
     * Formats with the two-decimal pattern and then adds a zero when the text starts with the
     * separator; for example 0.5 gives ".50" and then "0.50", and 0 gives "0.00".
     */
    private String formatDecimal(double aNumber){
        String result=decimalFormat.format(aNumber);
        if (result.startsWith(".")) {
            result = "0" + result;
        }
        return result;
    }

}
