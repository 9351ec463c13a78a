/*
 * Backs the income history screen with one back command, which finishes the hosting activity; the
 * context must be an IncomeHistoryActivity, because it is cast to that type.
 */
package com.ixlevio.ui.vm;

import android.content.Context;

import com.ixlevio.ui.activity.IncomeHistoryActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

public class IncomeHistoryViewModel extends BaseViewModel {

    public IncomeHistoryViewModel(Context context) {
        super(context);
    }

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((IncomeHistoryActivity) context).finish();
        }
    });
}
