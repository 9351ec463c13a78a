/*
 * The login chooser: WeChat login (the result arrives in wxapi.WXEntryActivity) or login by mobile
 * number. Both are bound from the layout to WXLoginViewModel, which finishes this screen.
 */
package com.ixlevio.ui.activity;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityWxLoginBinding;
import com.ixlevio.ui.vm.WXLoginViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

public class WXLoginActivity extends BaseActivity<ActivityWxLoginBinding, WXLoginViewModel> {

    @Override
    public int initContentView() {
        return R.layout.activity_wx_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public WXLoginViewModel initViewModel() {
        return new WXLoginViewModel(this);
    }
}
