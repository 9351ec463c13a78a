/*
 * Drives a checkout screen for a single course or column. A refreshData overload fills the bound
 * display fields and records which kind is being bought. payClick then validates the contact form,
 * creates an order and passes the returned payment data to WeChat or to Alipay, depending on
 * payType. The created order is kept in payEntity. updateStatus later uses it to report the
 * outcome to the server and, once the user confirms, closes the activity with a refresh result. A
 * refreshData overload must run before payClick fires.
 */
package com.ixlevio.ui.vm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ixlevio.app.AppApplication;
import com.ixlevio.entity.AliPayResult;
import com.ixlevio.entity.Column;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.PayEntity;
import com.ixlevio.service.OrderService;
import com.ixlevio.ui.activity.PurchaseActivity;
import com.ixlevio.ui.widget.im.util.StringUtil;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RegexUtils;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class PurchaseViewModel extends BaseViewModel {

    /**
     * refreshData fills the four display fields. payClick reads the four contact fields below
     * them: it requires a name and a valid phone, and sends address and remark as empty strings
     * when they are unset.
     */
    public ObservableField<String> title = new ObservableField<String>("");
    public ObservableField<String> desc = new ObservableField<String>("");
    public ObservableField<String> price = new ObservableField<String>("");
    public ObservableField<String> priceDesc = new ObservableField<String>("");
    public ObservableField<String> contactName = new ObservableField<String>("");
    public ObservableField<String> contactPhone = new ObservableField<String>("");
    public ObservableField<String> address = new ObservableField<String>("");
    public ObservableField<String> remark = new ObservableField<String>("");

    /**
     * Only the one that matches type is ever set by this class; the other stays null.
     */
    private Course course;
    private Column column;
    private OrderService payService = RetrofitUtil.createService(OrderService.class);
    /**
     * Stays 0 until a refreshData overload runs. It is sent as the order's target kind and decides
     * whether course or column supplies the target id.
     */
    private int type = 0;//1课程、2专栏
    /**
     * Read twice: when the order is created and again when choosing which payment SDK to start.
     */
    public int payType = 1;//1-微信支付，其他-支付宝支付

    public PurchaseViewModel(Context context) {
        super(context);
    }

    /**
     * Marks the purchase as a column and formats its figures. For example, a price of 30 gives
     * "¥30" and the pay line "需要支付30元".
     */
    public void refreshData(Column column) {
        type = 2;
        this.column = column;
        title.set(column.getColumnName());
        desc.set("订阅人数：" + column.getEnrollAmount() + "    已更新 " + column.getTotalCourse() + " 期");
        price.set("¥"+column.getPrice());
        priceDesc.set("需要支付"+column.getPrice()+"元");
    }

    /**
     * Same as the column overload but for a course, with its opening time as the description.
     */
    public void refreshData(Course course) {
        type = 1;
        this.course = course;
        title.set(course.getTitle());
        desc.set("开课时间:" + course.getOpenTime());
        price.set("¥"+course.getPrice());
        priceDesc.set("需要支付"+course.getPrice()+"元");

    }


    /**
     * The cast means this command only works while the view model is hosted by PurchaseActivity.
     */
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((PurchaseActivity) context).finish();
        }
    });


    //确定支付
    public BindingCommand payClick = new BindingCommand(new Action0() {
        @Override
        public void call() {

            // Checks run in order and stop at the first failure, showing a toast and sending no
            // request.
            if (TextUtils.isEmpty(contactName.get())) {
                ToastUtils.showShort("请输入联系人");
            } else if (TextUtils.isEmpty(contactPhone.get())) {
                ToastUtils.showShort("请输入手机号");
            } else if (!RegexUtils.isMobileExact(contactPhone.get())) {
                ToastUtils.showShort("手机号码格式不正确");
            } else {

                // Type 1 reads course and any other value reads column, so the matching
                // refreshData overload must have run.
                int targetId = type == 1 ? course.getId() : column.getId();

                String name = StringUtil.null2Empty(contactName.get());
                // Carriage returns and line feeds are stripped from every text field, so each
                // value reaches the order request as a single line.
                name = name.replaceAll("\n", "").replaceAll("\r", "");

                String phone = StringUtil.null2Empty(contactPhone.get());
                phone = phone.replaceAll("\n", "").replaceAll("\r", "");

                String address1 = StringUtil.null2Empty(address.get());
                address1 = address1.replaceAll("\n", "").replaceAll("\r", "");

                String remark1 = StringUtil.null2Empty(remark.get());
                remark1 = remark1.replaceAll("\n", "").replaceAll("\r", "");

                // On every path below, this dialog is either dismissed before payment starts or
                // turned into an error dialog.
                final SweetAlertDialog progressDialog = SweetAlertDialogUtil.showProgressDialog(context, "请稍候");

                // The subscription is bound to the screen's lifecycle, and the library's scheduler
                // transformer sets the threads the callbacks run on.
                payService.orderCreate(1, type, targetId, payType, name, phone, address1, remark1)
                        .compose(RxUtils.bindToLifecycle(context))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new Action1<BaseResponse<PayEntity>>() {
                            @Override
                            public void call(BaseResponse<PayEntity> response) {
                                // Code 0 means the order was created. It is stored in payEntity
                                // first, so that updateStatus can report on it later.
                                if (response.getCode() == 0) {
                                    payEntity = response.getResult();

                                    // A target status of 1 turns the dialog into the "no longer
                                    // available" error, and no payment is started.
                                    if(payEntity.getTargetStatus() == 1) {
                                        SweetAlertDialogUtil.changeErrorAlertType(progressDialog, context, "该课程或专栏已下架");
                                    } else {
                                        progressDialog.dismiss();
                                        // payType 1 goes to WeChat and every other value goes to
                                        // Alipay.
                                        if (payType == 1) {
                                            weixinPay(payEntity);
                                        } else {
                                            aliPay(payEntity);
                                        }
                                    }


                                } else {
                                    SweetAlertDialogUtil.changeErrorAlertType(progressDialog, context, "创建订单失败");
                                }

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                SweetAlertDialogUtil.changeErrorAlertType(progressDialog, context, "创建订单失败");

                            }
                        });
            }
        }
    });

    /**
     * Set by the last successful order creation. While it is null, updateStatus returns without
     * doing anything.
     */
    private PayEntity payEntity;

    /**
     * Copies the server-signed payment fields into a WeChat PayReq and sends it through the
     * application-wide API object. The payment result does not come back through this method.
     */
    private void weixinPay(PayEntity responseEntity) {
        PayReq request = new PayReq();
        request.appId = responseEntity.getAppId();
        request.partnerId = responseEntity.getPartnerId();
        request.prepayId = responseEntity.getPrepayId();
        request.nonceStr = responseEntity.getNonceStr();
        request.timeStamp = responseEntity.getTimeStamp();
        request.packageValue = responseEntity.getPackageValue();
        request.sign = responseEntity.getSign();
        request.extData = "app data";
        AppApplication.WXAPI.sendReq(request);
    }

    /**
     * Created without an explicit looper, so it delivers on the thread that constructs this view
     * model. It carries the Alipay result from the worker thread back there before updateStatus
     * opens dialogs.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // msg.obj is the result map produced by payV2 in aliPay.
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);

            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // The success status reports 1 to the server; any other result status, including a
                // cancel, reports 4.
                updateStatus(1);
            } else {
                updateStatus(4);
            }
        };
    };

    private void aliPay(final PayEntity payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread.
                // The activity cast again ties this to PurchaseActivity.
                PayTask alipay = new PayTask((PurchaseActivity) context);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo.getOrderInfo(), true);

                // The result is forwarded to mHandler rather than handled here, so all follow-up
                // work runs on the handler's thread.
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void updateStatus(final int status) {
        // Ignores status -1, the value this method writes into MemoryCache.payStatus after
        // confirmation, and any call made before an order exists.
        if(status == -1 || payEntity == null) {
            return;
        }

        final SweetAlertDialog dialog = SweetAlertDialogUtil.showProgressDialog(context, "正在查询订单状态");

        // Both outcomes of this request end in a dialog converted from the progress dialog opened
        // above.
        payService.orderUpdate(payEntity.getOrderNo(), status)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        if (response.getCode() == 0) {
                            String title = "";
                            // Status 1 is titled as paid and any other status as cancelled. Both
                            // use the success style, because reaching here means the server
                            // accepted the update.
                            if(status == 1) {
                                title = "支付成功";
                            } else {
                                title = "取消支付";
                            }
                            SweetAlertDialogUtil.showConfirmDialog(dialog, SweetAlertDialog.SUCCESS_TYPE, title, new SweetAlertDialogUtil.IConfirmClickListener() {
                                @Override
                                public void call() {
                                    // Runs only after the user taps confirm. It resets the shared
                                    // pay status and returns RESULT_OK with a refresh flag so the
                                    // calling screen can reload.
                                    MemoryCache.payStatus = -1;
                                    PurchaseActivity ac = (PurchaseActivity) context;
                                    Intent intent = new Intent();
                                    intent.putExtra("refresh", true);
                                    ac.setResult(Activity.RESULT_OK, intent);
                                    ac.finish();
                                }
                            });
                        } else {
                            // Server rejection and network failure show the same message, asking
                            // the user to contact support.
                            SweetAlertDialogUtil.changeErrorAlertType(dialog, context, "支付失败或网络延迟，如有任何问题联系客服");

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SweetAlertDialogUtil.changeErrorAlertType(dialog, context, "支付失败或网络延迟，如有任何问题联系客服");
                    }
                });
    }

}
