/*
 * Supplies the back command for the MyForenoticeActivity screen, finishing it; context must be
 * that activity for the cast to succeed.
 */
package com.ixlevio.ui.vm;

import android.content.Context;

import com.ixlevio.ui.activity.MyForenoticeActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

public class MyForenoticeViewModel extends BaseViewModel {
    public MyForenoticeViewModel(Context context) {
        super(context);
    }

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((MyForenoticeActivity) context).finish();
        }
    });
}
