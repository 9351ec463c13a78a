/*
 * Backs the coupon list for a column or another target type. loadData stores the column id and
 * target type and fetches the existing coupons into the bound list. The generate command opens
 * coupon creation with the same two values. A null, empty or failed response leaves the previous
 * list untouched.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;

import com.ixlevio.entity.Coupon;
import com.ixlevio.service.CouponService;
import com.ixlevio.ui.activity.ColumnDiscountActivity;
import com.ixlevio.ui.activity.CreateDiscountActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class ColumnDiscountViewModel extends BaseViewModel {
    public ObservableField<String> toolbarTitle = new ObservableField<>("");
    /**
     * 优惠券回显
     */
    public ObservableField<List<Coupon>> datas = new ObservableField<>();
    /**
     * Both stay null until loadData stores them; the generate command reads both.
     */
    private Integer columnId;
    private Integer targetType;
    private CouponService service = RetrofitUtil.createService(CouponService.class);


    public ColumnDiscountViewModel(Context context) {
        super(context);
    }

    public void loadData(int columnId,int targetType) {
        this.columnId = columnId;
        this.targetType = targetType;
        service.coupon(targetType,columnId)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<List<Coupon>>>() {
                    @Override
                    public void call(BaseResponse<List<Coupon>> response) {
                        if (response.getCode() == 0) {
                            List<Coupon> result = response.getResult();
                            refreshData(result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e("查询出错");
                    }
                });
    }

    private void refreshData(List<Coupon> resultBeen) {
        // A null or empty result keeps whatever list was shown before.
        if (resultBeen == null || resultBeen.size() == 0) return;
        datas.set(resultBeen);
    }

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((ColumnDiscountActivity) context).finish();
        }
    });

    public BindingCommand generateDiscountOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Opens coupon creation only for a positive column id, passing the same target type,
            // with request code 87.
            if (columnId > 0) {
                Intent intent = new Intent(context, CreateDiscountActivity.class);
                intent.putExtra("columnId", columnId);
                intent.putExtra("targetType", targetType);
                startActivityForResult(87, intent);
            }
        }
    });
}
