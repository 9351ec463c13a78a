/*
 * Backs the lecturer center screen. loadData requests the teacher summary from
 * LecturerCenterService, and refreshData writes its income, course count, total income and order
 * count as text into the bound fields. loadFinish is set false before the request and true after
 * any outcome, and a failed request also shows a toast. The remaining commands close the screen or
 * each open one screen: income statistics, distribution statistics, members, video upload, push
 * streaming and live room management.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.LecturerCenter;
import com.ixlevio.service.LecturerCenterService;
import com.ixlevio.ui.activity.DistributionStatisticsActivity;
import com.ixlevio.ui.activity.IncomeStatisticsActivity;
import com.ixlevio.ui.activity.LecturerCenterActivity;
import com.ixlevio.ui.activity.MemberActivity;
import com.ixlevio.ui.activity.MyLiveRoomActivity;
import com.ixlevio.ui.activity.PushFlowLiveTelecastActivity;
import com.ixlevio.ui.activity.VideoUploadActivity;
import com.ixlevio.utils.http.RetrofitUtil;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class LecturerCenterViewModel extends BaseViewModel {

    /**
     * 收益
     */
    public ObservableField<String> income = new ObservableField("0");
    /**
     * 发布课程总数
     */
    public ObservableField<String> totalCourses = new ObservableField("0");
    /**
     * 总收益
     */
    public ObservableField<String> totalIncome = new ObservableField("0");
    /**
     * 总订单
     */
    public ObservableField<String> totalOrders = new ObservableField("0");
    /**
     * 是否加载完成
     */
    public ObservableField<Boolean> loadFinish = new ObservableField(false);

    /**
     * The Retrofit service is created once in the constructor and reused by every loadData call.
     */
    private LecturerCenterService lecturerCenterService;

    public LecturerCenterViewModel(Context context) {
        super(context);
        lecturerCenterService = RetrofitUtil.createService(LecturerCenterService.class);
    }

    /**
     * 返回按钮
     */
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((LecturerCenterActivity)context).finish();
        }
    });


    /**
     * 收益统计
     */
    public BindingCommand incomeStatisticsOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            startActivity(IncomeStatisticsActivity.class);
        }
    });

    /**
     * 分销统计
     */
    public BindingCommand distributionStatisticsOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            startActivity(DistributionStatisticsActivity.class);
        }
    });

    /**
     * 会员管理
     */
    public BindingCommand memberManagementOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            startActivity(MemberActivity.class);
        }
    });

    /**
     * 视频上传
     */
    public BindingCommand videoUploadOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            startActivity(VideoUploadActivity.class);
        }
    });

    /**
     * 推流直播
     */
    public BindingCommand pushFlowLiveTelecastOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            startActivity(PushFlowLiveTelecastActivity.class);
        }
    });

    /**
     * 直播间管理
     */
    public BindingCommand channelManagementOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            startActivity(MyLiveRoomActivity.class);
        }
    });




    /**
     * 接口请求数据
     */
    public void loadData(){
        // Each call issues a new request, so loadData can be called again to refresh the figures.
        loadFinish.set(false); //正在加载
        //数据
        lecturerCenterService.teacherCenter().compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<LecturerCenter>>() {
                    @Override
                    public void call(BaseResponse<LecturerCenter> baseResponse) {
                        // A non-zero code is not reported to the user, unlike a thrown error,
                        // which shows a toast; both paths still end loading.
                        if(baseResponse.getCode() == 0) {
                            LecturerCenter lecturerCenter = baseResponse.getResult();
                            refreshData(lecturerCenter);
                        }
                        loadFinish.set(true);           //加载结束
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showShort("加载失败");
                        loadFinish.set(true);           //加载结束
                    }
                });
    }

    private void refreshData(LecturerCenter lecturerCenter) {
        // A null summary leaves every field unchanged. Otherwise each value becomes text by
        // concatenation with an empty string.
        if(lecturerCenter != null) {
            income.set(lecturerCenter.getIncome()+"");
            totalCourses.set(lecturerCenter.getTotalCourses()+"");
            totalIncome.set(lecturerCenter.getTotalIncome()+"");
            totalOrders.set(lecturerCenter.getTotalOrders()+"");
        }
    }
}
