/*
 * Creates a discount coupon for a column from a bound form whose name, discount and quota fields
 * are read when the generate command runs. The column id and target type must be stored through
 * addItem beforehand, because they go into the request as they are. Once the discount text parses
 * as a number, the fields are posted as multipart parts to the coupon service, and a successful
 * response closes the activity with a refresh result.
 */
package com.ixlevio.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;

import com.ixlevio.service.CouponService;
import com.ixlevio.ui.activity.CreateDiscountActivity;
import com.ixlevio.ui.widget.im.util.StringUtil;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Title:CreateDiscountViewModel
 */

public class CreateDiscountViewModel extends BaseViewModel {
    public ObservableField<String> couponName = new ObservableField<>("");
    public ObservableField<String> discount = new ObservableField<>("");
    public ObservableField<String> totalNo = new ObservableField<>("");

    /**
     * Set only by addItem and turned into request text with String.valueOf.
     */
    private Integer columnId;
    private Integer targetType;

    private CouponService couponService = RetrofitUtil.createService(CouponService.class);

    public CreateDiscountViewModel(Context context) {
        super(context);
    }


    //返回事件
    public BindingCommand backOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            ((CreateDiscountActivity) context).finish();
        }
    });

    //生成优惠券
    public BindingCommand generateDiscountOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            // Empty text and non-numeric text get the same toast; only a numeric check is made
            // here.
            String discountStr = discount.get();
            if (discountStr.isEmpty()) {
                ToastUtils.showShort("请输入优惠比例");
                return;
            }
            double discountVal;
            try {
                discountVal = Double.parseDouble(discountStr);
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请输入优惠比例");
                return;
            }
            SweetAlertDialog progressDialog = SweetAlertDialogUtil.showProgressDialog(context);
            // Line breaks are stripped from the coupon name before sending, so "Spring\nSale"
            // becomes "SpringSale".
            RequestBody couponNameBody = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtil.null2Empty(couponName.get()).replaceAll("\n","").replaceAll("\r",""));
            // The parsed value is sent back as double text, so "8" becomes "8.0".
            RequestBody couponRateBody = RequestBody.create(MediaType.parse("multipart/form-data"), discountVal + "");
            // The quota is sent exactly as typed.
            RequestBody couponQuotaBody = RequestBody.create(MediaType.parse("multipart/form-data"), totalNo.get());
            RequestBody columnIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(columnId));
            // targetType from addItem goes into the part passed to the service as its source
            // argument.
            RequestBody sourceBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(targetType));

            couponService.couponCreate(couponNameBody, couponRateBody, couponQuotaBody, columnIdBody, sourceBody)
                    .compose(RxUtils.bindToLifecycle(context))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new Action1<BaseResponse>() {
                        @Override
                        public void call(BaseResponse baseResponse) {
                            // Only code 0 counts as success; any other code has its server message
                            // shown through the progress dialog.
                            if (baseResponse.getCode() != 0) {
                                SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.ERROR_TYPE, baseResponse.getMessage());
                            } else {
                                SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.SUCCESS_TYPE, "创建成功", new SweetAlertDialogUtil.IConfirmClickListener() {
                                    @Override
                                    public void call() {
                                        // Returns RESULT_OK with "refresh" set so the caller can
                                        // reload.
                                        Intent intent = new Intent();
                                        intent.putExtra("refresh", true);
                                        CreateDiscountActivity self = ((CreateDiscountActivity) context);
                                        self.setResult(Activity.RESULT_OK, intent);
                                        self.finish();
                                    }
                                });
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.ERROR_TYPE, "创建失败");
                        }
                    });
        }
    });

    /**
     * Must be called before the generate command runs; the second argument is stored as
     * targetType.
     */
    public void addItem(Integer columnId, Integer couponType) {
        this.columnId = columnId;
        this.targetType = couponType;
    }

}
