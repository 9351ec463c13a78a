/*
 * Screen for changing the user's phone number. Its send-code button follows the view model's
 * enableSend flag: red and clickable when the flag is true, tip colour and disabled when it is
 * false.
 */
package com.ixlevio.ui.activity;

import android.databinding.Observable;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityChangeUserPhoneNumberBinding;
import com.ixlevio.ui.vm.ChangeUsePhoneNumberViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

public class ChangeUserPhoneNumberActivity extends BaseActivity<ActivityChangeUserPhoneNumberBinding,ChangeUsePhoneNumberViewModel> {

    /**
     * Public constant 0x53, which is 83 in decimal, named as this screen's result code.
     */
    public static final int RESULT_CODE = 0x53;

    @Override
    public int initContentView() {
        return R.layout.activity_change_user_phone_number;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ChangeUsePhoneNumberViewModel initViewModel() {
        ChangeUsePhoneNumberViewModel cUPNVM = new ChangeUsePhoneNumberViewModel(this);
        return cUPNVM;
    }

    @Override
    public void initViewObservable() {
        // 设置发送验证码按钮能否被点击
        viewModel.enableSend.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The button changes only when enableSend reports a change, so until the first
                // change its look comes from the layout.
                if (viewModel.enableSend != null) {
                    if (viewModel.enableSend.get())
                    {
                        binding.sendValidCodeBtn.setBackgroundColor(ChangeUserPhoneNumberActivity.this.getResources().getColor(R.color.app_color_red));
                        binding.sendValidCodeBtn.setEnabled(true);
                    }else{
                        binding.sendValidCodeBtn.setBackgroundColor(ChangeUserPhoneNumberActivity.this.getResources().getColor(R.color.app_color_tip));
                        binding.sendValidCodeBtn.setEnabled(false);
                    }
                }
            }
        });
    }
}
