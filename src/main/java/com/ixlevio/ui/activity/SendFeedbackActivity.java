/*
 * Feedback screen that only tells the base activity which layout to inflate, which binding
 * variable receives the view model, and which view model to create.
 */
package com.ixlevio.ui.activity;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivitySendFeedbackBinding;
import com.ixlevio.ui.vm.SendFeedbackViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 *  反馈
 */
public class SendFeedbackActivity extends BaseActivity<ActivitySendFeedbackBinding, SendFeedbackViewModel>
{
    @Override
    public int initContentView () {
        return R.layout.activity_send_feedback;
    }

    @Override
    public int initVariableId () {
        return BR.viewModel;
    }

    @Override
    public SendFeedbackViewModel initViewModel () {
        return new SendFeedbackViewModel(this );
    }
}
