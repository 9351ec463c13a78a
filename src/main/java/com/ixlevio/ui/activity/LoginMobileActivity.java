/*
 * Hosts the mobile login screen and keeps the send-code button's look and enabled state in step
 * with the view model's enableSend flag. The view model does the login work, and the activity only
 * binds it and reacts to that flag.
 */
package com.ixlevio.ui.activity;

import android.databinding.Observable;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityLoginMobileBinding;
import com.ixlevio.ui.vm.LoginMobileViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

public class LoginMobileActivity extends BaseActivity<ActivityLoginMobileBinding,LoginMobileViewModel> {
    @Override
    public int initContentView() {
        return R.layout.activity_login_mobile;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LoginMobileViewModel initViewModel() {
        return new LoginMobileViewModel(this);
    }

    @Override
    public void initViewObservable() {
        viewModel.enableSend.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if(viewModel.enableSend!=null ){
                    // When true, the button gets a blue background and blue text and becomes
                    // clickable. When false, it gets a gray background and white text and is
                    // disabled.
                    if(viewModel.enableSend.get()){
                        binding.sendValidCodeBtn.setBackgroundResource(R.drawable.btn_blue);
                        binding.sendValidCodeBtn.setTextColor(getResources().getColor(R.color.app_color_blue));
                        binding.sendValidCodeBtn.setEnabled(true);
                    }else {
                        binding.sendValidCodeBtn.setBackgroundResource(R.drawable.btn_gray);
                        binding.sendValidCodeBtn.setTextColor(getResources().getColor(R.color.app_color_white));
                        binding.sendValidCodeBtn.setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back kills the whole process instead of finishing the activity. Leaving the login screen
        // therefore exits the app rather than returning to any screen beneath it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
