/*
 * Backs the personal "my" tab. loadData fetches the user's profile summary, stores it and the IM
 * credentials through SharedPreferencesClient, and refreshData turns it into the bound text
 * fields. The click commands open feature screens, almost all of them only when a login user is
 * cached, and the live-room, forenotice and video commands also need a lecturer id that is neither
 * null nor 0. Logout asks for confirmation, calls the logout service, then clears the stored
 * credentials and opens WXLoginActivity whatever the server answers.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.ixlevio.entity.My;
import com.ixlevio.service.CommonService;
import com.ixlevio.service.MyService;
import com.ixlevio.ui.activity.AboutActivity;
import com.ixlevio.ui.activity.BlacklistActivity;
import com.ixlevio.ui.activity.FocusLecturersActivity;
import com.ixlevio.ui.activity.IncomeStatisticsActivity;
import com.ixlevio.ui.activity.LecturerCenterActivity;
import com.ixlevio.ui.activity.LecturerCertificationActivity;
import com.ixlevio.ui.activity.MainActivity;
import com.ixlevio.ui.activity.MessageCenterActivity;
import com.ixlevio.ui.activity.MyForenoticeActivity;
import com.ixlevio.ui.activity.MyLiveRoomActivity;
import com.ixlevio.ui.activity.MyVideoActivity;
import com.ixlevio.ui.activity.PurchasedCoursesActivity;
import com.ixlevio.ui.activity.UserInfoActivity;
import com.ixlevio.ui.activity.WXLoginActivity;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.SharedPreferencesClient;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 我的
 */
public class MyViewModel extends BaseViewModel {
    // 直播间ID
    public ObservableField<String> idNumber = new ObservableField<>("");
    // 用户名称
    public ObservableField<String> nickname = new ObservableField<>("");
    // 个人说明
    public ObservableField<String> remark = new ObservableField<>("");
    // 头像地址
    public ObservableField<String> userImg = new ObservableField<>("");

    /**
     * Starts as null and is set from the profile in refreshData.
     */
    public ObservableField<Integer> lecturerId = new ObservableField<>(null);

    // 加载完毕
    public ObservableField<Boolean> loadFinish = new ObservableField<>();

    /**
     * Count strings are empty when the count is 0, so a zero shows as blank text.
     */
    public ObservableField<String> forenoticeAmount = new ObservableField<>("");
    public ObservableField<String> videoAmount = new ObservableField<>("");
    public ObservableField<String> likeAmount = new ObservableField<>("");

    private MyService service;
    private CommonService commonService;

    public MyViewModel(Context application) {
        super(application);
        service = RetrofitUtil.createService(MyService.class);
        commonService = RetrofitUtil.createService(CommonService.class);
    }

    public void loadData(){
        // Marked unfinished before the request and finished in both the success and error
        // handlers.
        loadFinish.set(false);
        service.my()
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .subscribe(new Action1<BaseResponse<My>>() {
                               @Override
                               public void call(BaseResponse<My> response) {
                                   if(response.getCode()==0){
                                       My result = response.getResult();
                                       // Profile and IM account/token are saved before the fields
                                       // are updated; refreshData saves the profile again.
                                       SharedPreferencesClient.saveMy(result);
                                       SharedPreferencesClient.saveIM(result.getAccid(),result.getToken());
                                       refreshData(result);
                                   }
                                   // Set after either outcome of the code check, so a non-zero
                                   // code also ends loading.
                                   loadFinish.set(true);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // Errors only end loading, with no message and no change to the
                                   // fields.
                                   loadFinish.set(true);
                               }
                           }
                );
    }

    /**
     * Public so a profile from elsewhere can fill the fields; a null profile is ignored.
     */
    public void refreshData(My my){
        if(my!=null){
            SharedPreferencesClient.saveMy(my);
            // The id text is set only for a non-empty room id; otherwise the previous text stays.
            if(!TextUtils.isEmpty(my.getLiveRoomId())){
                idNumber.set("ID："+my.getLiveRoomId());
            }
            nickname.set(my.getUserName());
            remark.set(my.getDescription());
            userImg.set(my.getHeadImgUrl());
            lecturerId.set(my.getLecturerId());

            // Example: 0 courses gives "", 5 gives "5"; videos and favors follow the same rule.
            forenoticeAmount.set(my.getCourses()==0?"":my.getCourses()+"");
            videoAmount.set(my.getVideos()==0?"":my.getVideos()+"");
            likeAmount.set(my.getFavors()==0?"":my.getFavors()+"");
        }
    }

    /**
     * 讲师中心
     */
    public BindingCommand lecturerCenterOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Without a cached login user the click does nothing; the other guarded commands use
            // the same check.
            if(MemoryCache.getLoginUser()==null) return;
            startActivity(LecturerCenterActivity.class);
        }
    });

    /**
     * 讲师认证
     */
    public BindingCommand verificationOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if(MemoryCache.getLoginUser()==null) return;
            startActivity(LecturerCertificationActivity.class);
        }
    });

    /**
     * 编辑个人信息
     */
    public BindingCommand editUserInfoOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if(MemoryCache.getLoginUser()==null) return;
            startActivity(UserInfoActivity.class);
        }
    });

    /**
     * 我的直播间
     */
    public BindingCommand myLiveRoomOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if(MemoryCache.getLoginUser()==null) return;
            // A lecturer id that is null or 0 gets a toast asking the user to apply as a certified
            // lecturer instead of opening the screen.
            if(MemoryCache.getLoginUser().getLecturerId()!=null
                    &&!MemoryCache.getLoginUser().getLecturerId().equals(0)){
                startActivity(MyLiveRoomActivity.class);
            }else{
                ToastUtils.showShort("请先申请注册为认证讲师");
            }
        }
    });

    /**
     * 消息中心
     */
    public BindingCommand msgCenterOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if(MemoryCache.getLoginUser()==null) return;
            startActivity(MessageCenterActivity.class);
        }
    });

    /**
     * 我的预告
     */
    public BindingCommand forenoticeOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if(MemoryCache.getLoginUser()==null) return;
            if(MemoryCache.getLoginUser().getLecturerId()!=null
                    &&!MemoryCache.getLoginUser().getLecturerId().equals(0)){
                startActivity(MyForenoticeActivity.class);
            }else{
                ToastUtils.showShort("请先申请注册为认证讲师");
            }
        }
    });

    /**
     * 我的视频
     */
    public BindingCommand videoOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if(MemoryCache.getLoginUser()==null) return;
            if(MemoryCache.getLoginUser().getLecturerId()!=null
                    &&!MemoryCache.getLoginUser().getLecturerId().equals(0)){
                startActivity(MyVideoActivity.class);
            }else{
                ToastUtils.showShort("请先申请注册为认证讲师");
            }
        }
    });

    /**
     * 已购课程
     */
    public BindingCommand curriculumOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if(MemoryCache.getLoginUser()==null) return;
            startActivity(PurchasedCoursesActivity.class);
        }
    });

    /**
     * 关注的讲师
     */
    public BindingCommand lecturerOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if(MemoryCache.getLoginUser()==null) return;
            startActivity(FocusLecturersActivity.class);
        }
    });

    /**
     * 收入统计
     */
    public BindingCommand walletOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if(MemoryCache.getLoginUser()==null) return;
            startActivity(IncomeStatisticsActivity.class);
        }
    });

    /**
     * 黑名单
     */
    public BindingCommand blacklistOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            if(MemoryCache.getLoginUser()==null) return;
            startActivity(BlacklistActivity.class);
        }
    });

    /**
     * 关于
     */
    public BindingCommand aboutOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // The only navigation command here with no login check.
            startActivity(AboutActivity.class);
        }
    });

    /**
     * 设置的退出功能
     */
    public BindingCommand exitOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            // Logout is confirmed in a warning dialog; only the confirm button triggers the
            // request.
            SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("提示");
            dialog.setContentText("是否退出登录?");
            dialog.setCancelText("取消");
            dialog.setConfirmText("退出登录");
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(final SweetAlertDialog sweetAlertDialog) {
                    // The dialog stays open until the logout request answers or fails.
                    commonService.logout()
                            .compose(RxUtils.bindToLifecycle(context))
                            .compose(RxUtils.schedulersTransformer()) //线程调度
                            .subscribe(new Action1<BaseResponse<My>>() {
                                @Override
                                public void call(BaseResponse response) {
                                    sweetAlertDialog.dismiss();
                                    goLoginActivity();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // A failed request is handled exactly like a success, so local
                                    // logout never depends on the server.
                                    sweetAlertDialog.dismiss();
                                    goLoginActivity();
                                }
                            }
                    );
                }
            });
            dialog.show();
        }
    });

    // 清除登录信息并跳转到登录页
    private void goLoginActivity(){
        // Each stored credential is overwritten with empty values or null rather than removed.
        SharedPreferencesClient.saveIM("","");
        SharedPreferencesClient.saveUid("");
        SharedPreferencesClient.saveMy(null);
        SharedPreferencesClient.saveToken("","");
        // Starts the login screen, then finishes the host activity, which must be a MainActivity
        // for the cast to succeed.
        startActivity(WXLoginActivity.class);
        ((MainActivity)context).finish();
    }
}
