/*
 * Drives a course chat room screen: sending text messages, liking the course, and tipping the
 * lecturer through WeChat Pay. refreshData(course) must run first because it sets the course,
 * room, course and lecturer ids and the like state that the commands read. Tipping has two steps.
 * rewardOnClick creates an order, keeps payEntity and rewardPrice, and hands payment to WeChat.
 * Later updateStatus reports the outcome, posts a reward message after success and clears
 * payEntity. Each message sent from here is placed in sendData for the view to show.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import cn.addapp.pickers.util.ScreenUtils;

import com.ixlevio.app.AppApplication;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.PayEntity;
import com.ixlevio.service.CourseService;
import com.ixlevio.service.OrderService;
import com.ixlevio.service.impl.MemberServiceImpl;
import com.ixlevio.ui.activity.ChatContentActivity;
import com.ixlevio.ui.widget.RewardDialog;
import com.ixlevio.utils.IMSDK;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.SweetAlertDialogUtil;
import com.ixlevio.utils.http.RetrofitUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class CourseChatViewModel extends BaseViewModel {
    public ObservableField<String> input = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<Boolean> reload = new ObservableField<>(false);
    /**
     * Set true after a successful like and false after a refused or failed one.
     */
    public ObservableField<Boolean> changeGood = new ObservableField<>(false);
    public ObservableField<String> goodNums = new ObservableField<>("0");
    public ObservableField<ChatRoomMessage> sendData = new ObservableField<>();
    public String roomId;
    public String lecturerHeaderImg;
    public int lecturerId;
    public int courseId;
    /**
     * When false, pressing send clears the input and refuses to send.
     */
    public boolean enableSendMsg = true;
    private Course course;
    private OrderService service = RetrofitUtil.createService(OrderService.class);
    private CourseService courseService = RetrofitUtil.createService(CourseService.class);
    public MemberServiceImpl impl = new MemberServiceImpl();
    /**
     * Price chosen in the reward dialog, kept until updateStatus posts it in the reward message.
     */
    private double rewardPrice;
    /**
     * A value of 1 means the course is already liked; any other value lets goodOnClick send a
     * like.
     */
    public int isGood;
    public View view;
    /**
     * Order from the latest reward request; while it is non-null, updateStatus has an order number
     * to update.
     */
    public PayEntity payEntity;

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((ChatContentActivity) context).finish();
        }
    });
    public BindingCommand sendOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if (!enableSendMsg) {
                input.set("");
                ToastUtils.showShort("禁止发言");
                return;
            }
            String msg = input.get();
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showShort("请输入要发送的内容");
            } else {
                // Newlines are removed before sending, so "hi\nthere" is sent as "hithere".
                ChatRoomMessage message = IMSDK.sendChatRoomTextMsg(msg.replaceAll("\n", ""));
                sendData.set(message);
                input.set("");
            }
        }
    });
    public BindingCommand goodOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // After a successful like isGood becomes 1, so further taps send nothing.
            if (isGood != 1) {
                courseService.courseGood(courseId)
                        .compose(RxUtils.bindToLifecycle(context))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new Action1<BaseResponse>() {
                            @Override
                            public void call(BaseResponse response) {
                                if (response.getCode() == 0) {
                                    changeGood.set(true);
                                    isGood = 1;
                                    // The local count is incremented rather than fetched again,
                                    // then the displayed text is refreshed.
                                    course.setGoodAmount(course.getGoodAmount() + 1);
                                    changeGoodAmount();
                                } else {
                                    changeGood.set(false);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                e.printStackTrace();
                                changeGood.set(false);
                            }
                        });
            }
        }
    });
    public BindingCommand rewardOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            RewardDialog dialog = new RewardDialog(context, new RewardDialog.PriceClickListener() {
                @Override
                public void call(double price) {
                    // Kept before the order request so that updateStatus can announce the amount
                    // after payment.
                    rewardPrice = price;
                    final SweetAlertDialog progressDialog = SweetAlertDialogUtil.showProgressDialog(context, "请稍候");
                    service.orderReward(lecturerId, 1, price, courseId, 0)
                            .compose(RxUtils.bindToLifecycle(context))
                            .compose(RxUtils.schedulersTransformer())
                            .subscribe(new Action1<BaseResponse<PayEntity>>() {
                                @Override
                                public void call(BaseResponse<PayEntity> response) {
                                    if (response.getCode() == 0) {
                                        payEntity = response.getResult();
                                        // A targetStatus of 1 shows a "course removed" error in
                                        // place of starting payment.
                                        if (payEntity.getTargetStatus() == 1) {
                                            SweetAlertDialogUtil.changeErrorAlertType(progressDialog, context, "该课程已下架");
                                        } else {
                                            // The dialog is closed before handing off to WeChat
                                            // because the payment result comes back later through
                                            // updateStatus.
                                            progressDialog.dismiss();
                                            weixinPay(payEntity);
                                        }
                                    } else {
                                        SweetAlertDialogUtil.changeErrorAlertType(progressDialog, context, "打赏失败");
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    SweetAlertDialogUtil.changeErrorAlertType(progressDialog, context, "打赏失败");
                                    progressDialog.dismiss();
                                }
                            });
                }
            }, lecturerHeaderImg);
            // The dialog is sized to the screen width and shown against view, which must be set
            // before the tap.
            dialog.adjustLayout(ScreenUtils.widthPixels(context));
            dialog.show(view);
        }
    });

    public CourseChatViewModel(Context context) {
        super(context);
    }


    public void refreshData(Course course) {
        this.course = course;
        roomId = course.getRoomId();
        courseId = course.getId();
        lecturerHeaderImg = course.getLecturerHeaderImg();
        lecturerId = course.getLecturerId();
        isGood = course.getIsGood();
        changeGoodAmount();
    }

    /**
     * Caps the displayed count: 1000000 shows as "999999+", while 999999 shows unchanged.
     */
    private void changeGoodAmount() {
        if (course.getGoodAmount() > 999999) {
            goodNums.set("999999+");
        } else {
            goodNums.set(course.getGoodAmount() + "");
        }
    }

    /**
     * Copies the payment fields returned in PayEntity into a WeChat PayReq and sends it through
     * the shared WXAPI instance.
     */
    private void weixinPay(PayEntity payEntity) {
        PayReq req = new PayReq();
        req.appId = payEntity.getAppId();
        req.partnerId = payEntity.getPartnerId();
        req.prepayId = payEntity.getPrepayId();

        req.nonceStr = payEntity.getNonceStr();
        req.timeStamp = payEntity.getTimeStamp();
        req.packageValue = payEntity.getPackageValue();
        req.sign = payEntity.getSign();
        req.extData = "app data"; // optional
        AppApplication.WXAPI.sendReq(req);
    }

    /**
     * Tells the order service the final payment status for the pending order.
     */
    public void updateStatus(final int status) {
        // Without a pending order there is no order number to update.
        if (status == -1 || payEntity == null) { //默认值
            return;
        }

        final SweetAlertDialog progressDialog = SweetAlertDialogUtil.showProgressDialog(context, "正在查询支付状态");
        service.orderUpdate(payEntity.getOrderNo(), status)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        if (response.getCode() == 0) {
                            // Status 1 is reported as a successful tip; any other status is
                            // reported as cancelled.
                            final String msg = status == 1 ? "打赏成功" : "取消打赏";
                            SweetAlertDialogUtil.showConfirmDialog(progressDialog, SweetAlertDialog.SUCCESS_TYPE, msg, new SweetAlertDialogUtil.IConfirmClickListener() {
                                @Override
                                public void call() {
                                    if (status == 1) {
                                        // The reward message carrying the price text is sent only
                                        // after the user confirms the success dialog.
                                        ChatRoomMessage message = IMSDK.sendChatRoomRewardMsg(rewardPrice + "");
                                        sendData.set(message);
                                    }
                                    // Reset to -1, the value that makes this method return early.
                                    MemoryCache.payStatus = -1;
                                }
                            });
                        } else {
                            SweetAlertDialogUtil.changeErrorAlertType(progressDialog, context, "打赏失败或网络延迟，如有任何问题联系客服");
                        }
                        // Cleared after any server reply, so a repeated call for the same payment
                        // returns early.
                        payEntity = null;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Also cleared on failure, so the order is not queried again.
                        payEntity = null;
                        SweetAlertDialogUtil.changeErrorAlertType(progressDialog, context, "打赏失败或网络延迟，如有任何问题联系客服");
                    }
                });
    }
}
