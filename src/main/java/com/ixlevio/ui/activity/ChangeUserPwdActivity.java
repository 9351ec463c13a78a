/*
 * Hosts the change-password screen through the MVVM base activity: it inflates the layout, binds
 * the view model to the viewModel variable, and creates that view model with this activity.
 */
package com.ixlevio.ui.activity;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityChangeUserPwdBinding;
import com.ixlevio.ui.vm.ChangeUserPwdViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

public class ChangeUserPwdActivity extends BaseActivity<ActivityChangeUserPwdBinding, ChangeUserPwdViewModel> {

    @Override
    public int initContentView() {
        return R.layout.activity_change_user_pwd;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ChangeUserPwdViewModel initViewModel() {
        ChangeUserPwdViewModel changeUserPwdViewModel = new ChangeUserPwdViewModel(this);
        return changeUserPwdViewModel;
    }
}
