/*
 * Backs a member screen with an isPlay flag that starts false and is not changed here, and a back
 * command that finishes the hosting MemberActivity, which the cast requires context to be.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.ui.activity.MemberActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

public class MemberViewModel extends BaseViewModel {
    public ObservableField<Boolean> isPlay = new ObservableField<>(false);

    public MemberViewModel(Context context) {
        super(context);
    }

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((MemberActivity) context).finish();
        }
    });
}
