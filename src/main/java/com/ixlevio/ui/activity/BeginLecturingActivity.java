/*
 * Hosts the begin-lecturing screen through the MVVM base activity: it inflates the layout, binds
 * the view model to the viewModel variable, and creates that view model with this activity. It
 * adds no data or observer setup of its own.
 */
package com.ixlevio.ui.activity;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityBeginLecturingBinding;
import com.ixlevio.ui.vm.BeginLecturingViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

public class BeginLecturingActivity extends BaseActivity<ActivityBeginLecturingBinding,BeginLecturingViewModel> {
    @Override
    public int initContentView() {
        return R.layout.activity_begin_lecturing;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public BeginLecturingViewModel initViewModel() {
        BeginLecturingViewModel beginLecturingViewModel = new BeginLecturingViewModel(this);
        return beginLecturingViewModel;
    }

}
