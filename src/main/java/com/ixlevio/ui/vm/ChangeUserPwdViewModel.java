/*
 * Backs the change-password screen with three bound password fields, which all start empty. The
 * back command closes the hosting ChangeUserPwdActivity.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.ui.activity.ChangeUserPwdActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

//更改用户密码
public class ChangeUserPwdViewModel extends BaseViewModel {
    public ObservableField<String> currentPwd = new ObservableField<>("");
    public ObservableField<String> newPwd = new ObservableField<>("");
    public ObservableField<String> confirmNewPwd = new ObservableField<>("");


    public ChangeUserPwdViewModel(Context context) {
        super(context);
    }

    /**
     * The cast needs this view model to be built with a ChangeUserPwdActivity as its context; any
     * other context throws ClassCastException.
     */
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call()
        {
            ((ChangeUserPwdActivity)context).finish();
        }
    });

    public BindingCommand submitOnClick = new BindingCommand(new Action0() {
        @Override
        public void call()
        {
        }
    });

}
