/*
 * Backs a coupon detail screen. loadData remembers the coupon id and fetches that coupon's entries
 * into the bound list. The share-all command sends a claim invitation through the share panel,
 * built from the public name, image, URL and discount fields, which nothing in this class assigns
 * beyond their defaults. couponId stays -1 until loadData runs, so share-all does nothing before
 * then. A successful updateStatus turns shareAll true, after which share-all only shows the
 * all-sent toast.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Bitmap;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ixlevio.entity.Coupons;
import com.ixlevio.service.CouponService;
import com.ixlevio.service.LecturerCenterService;
import com.ixlevio.ui.activity.ColumnDiscountDetailActivity;
import com.ixlevio.ui.activity.CreateDiscountActivity;
import com.ixlevio.ui.widget.ShareContentCustomizeIxlevio;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.http.RetrofitUtil;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class ColumnDiscountDetailViewModel extends BaseViewModel {
    /**
     * 优惠券回显
     */
    public ObservableField<List<Coupons>> datas = new ObservableField<>();
    /**
     * Turns true only after updateStatus gets code 0, and from then on blocks further share-all
     * attempts.
     */
    public ObservableField<Boolean> shareAll = new ObservableField<>(false);
    private CouponService service = RetrofitUtil.createService(CouponService.class);
    private LecturerCenterService lecturerCenterService = RetrofitUtil.createService(LecturerCenterService.class);
    /**
     * -1 until loadData runs; shareAllOnClick returns early on it, and updateStatus sends whatever
     * value is stored.
     */
    private int couponId = -1;

    public ColumnDiscountDetailViewModel(Context context) {
        super(context);
    }

    public void loadData(int couponId) {
        this.couponId = couponId;
        service.couponDetail(couponId)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<List<Coupons>>>() {
                    @Override
                    public void call(BaseResponse<List<Coupons>> response) {
                        if (response.getCode() == 0) {
                            List<Coupons> result = response.getResult();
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

    private void refreshData(List<Coupons> resultBeen) {
        // A null or empty result leaves the previously shown list in place.
        if (resultBeen == null || resultBeen.size() == 0) return;
        datas.set(resultBeen);
    }

    /**
     * Read by share as the card link, title suffix, thumbnail source and discount fraction.
     */
    public String shareAllUrl = "";
    public String columnName = "";
    public String columnImg = "";
    public double discount = 0.00;

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((ColumnDiscountDetailActivity) context).finish();
        }
    });

    /**
     * 微信一键分享
     */
    public BindingCommand shareAllOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Nothing happens until loadData has stored a coupon id.
            if (couponId == -1) return;
            if (!shareAll.get()) {//一键分享
                MemoryCache.shareType = 1;
                List<Coupons> list = datas.get();
                // The list is still null before the first successful load, so share-all does
                // nothing until then.
                if (list == null) return;
                // Share goes ahead only if at least one coupon has status 0; if none do, the
                // all-sent toast is shown instead.
                boolean noSend = false;
                for (Coupons coupons : list) {
                    if (coupons.getStatus() == 0) {//status 0未发送
                        noSend = true;
                        break;
                    }
                }
                if (!noSend) {
                    ToastUtils.showShort("优惠券已全部发送完毕");
                    return;
                }
                GlideUtil.loadWechatShareThumbnail(columnImg, new GlideUtil.IGlideLoadCallback() {
                    @Override
                    public void call(Bitmap bitmap) {
                        share(bitmap);
                    }
                });
            } else ToastUtils.showShort("优惠券已全部发送完毕");
        }
    });

    public BindingCommand generateDiscountOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            startActivity(CreateDiscountActivity.class);
        }
    });

    private void share(Bitmap bitmap) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        String columnTitle = "星河学堂优惠券-" + columnName;
        // The fraction is shown as a percent rounded down to two decimals; for example a discount
        // of 0.12345 times 100 gives 12.345, and ROUND_DOWN at scale 2 makes it 12.34, while 0.85
        // gives 85.0.
        String shareText = "您有一张优惠" + BigDecimal.valueOf(discount).multiply(new BigDecimal(100, new MathContext(2))).setScale(2, BigDecimal.ROUND_DOWN).doubleValue() + "%的课程优惠券尚未领取，请点击领取。";
        String imageUrl = shareAllUrl;

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeIxlevio(bitmap,columnTitle,shareText,imageUrl));
        oks.show(context);
    }

    /**
     * Reports the stored coupon as sent with the flag "0"; only code 0 sets shareAll, other codes
     * change nothing, and an error shows a retry toast.
     */
    public void updateStatus() {
        lecturerCenterService.teacherCouponsSend(couponId, "0")
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        if (response.getCode() == 0) {
                            shareAll.set(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShort("优惠码状态更新失败，请重新发送");
                    }
                });
    }
}
