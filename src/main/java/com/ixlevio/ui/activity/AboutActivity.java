/*
 * Shows the about screen through the MVVM base activity: it supplies the layout, binds the view
 * model to the viewModel variable, and hands the logo view to the view model during data setup.
 */
package com.ixlevio.ui.activity;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityAboutBinding;
import com.ixlevio.ui.vm.AboutViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

public class AboutActivity extends BaseActivity<ActivityAboutBinding,AboutViewModel> {
    @Override
    public int initContentView() {
        return R.layout.activity_about;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AboutViewModel initViewModel() {
        return new AboutViewModel(this);
    }

    @Override
    public void initData() {
        viewModel.view = binding.aboutLogo;
    }
}
