/*
 * Splash screen that waits one second and then calls the WeChat-login view model's autoLogin.
 * Swipe-back is turned off so the user cannot dismiss the splash with a gesture.
 */
package com.ixlevio.ui.activity;

import android.os.Handler;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityLauncherBinding;
import com.ixlevio.ui.vm.WXLoginViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, WXLoginViewModel> {

    private Handler handler;

    @Override
    public int initContentView() {
        return R.layout.activity_launcher;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public WXLoginViewModel initViewModel() {
        return new WXLoginViewModel(this);
    }

    @Override
    public void initData() {
        setSwipeBackEnable(false);
        // The Handler is created on the UI thread in initData, so autoLogin runs there 1000 ms
        // later.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.autoLogin();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
